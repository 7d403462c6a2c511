/*
 * A search screen that queries "/mobile/user/getUserStockJoin.htm" through a StockJoinRecylerView.
 * Each text change sets a URL-encoded keyword parameter and reloads the list, and clearing the
 * text empties it. bindUI wires the views and setUp fixes the URL and the constant parameters.
 * listenSearch runs last because it drives the list that setUp configured.
 */
package com.zalnetra.finance.function.screen.controller;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;

import com.jaeger.library.StatusBarUtil;
import com.zalnetra.finance.R;
import com.zalnetra.finance.classes.recyclerview.StockJoinRecylerView;
import com.zalnetra.finance.util.tools.StatusBarTextColorUtil;
import com.zalnetra.finance.util.tools.URLEncodingUtil;

public class ScreenJoinActivity extends AppCompatActivity {
    private SearchView searchView;
    private TextView cancelTextView;
    private StockJoinRecylerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_join);
        StatusBarTextColorUtil.setStatusBarTextColor(this, true);
        StatusBarUtil.setTransparent(this);
        StatusBarTextColorUtil.setStatusBarTextColor(this,true);
        bindUI();
        setUp();
        listenSearch();
    }

    public void bindUI() {
        searchView = (SearchView) findViewById(R.id.SearchJoinActivtity_SearchView);
        cancelTextView = (TextView) findViewById(R.id.SearchJoinActivtity_cancelTextView);
        recyclerView = (StockJoinRecylerView) findViewById(R.id.SearchJoinActivtity_StockJoinRecylerView);
        cancelTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ScreenJoinActivity.this.finish();
            }
        });
        // The plate is looked up with a null check and its background is made transparent only
        // when it is found.
        View plate = (View) searchView.findViewById(R.id.search_plate);
        if (plate != null) {
            plate.setBackgroundColor(Color.TRANSPARENT);
        }
        EditText searchEditText = searchView.findViewById(R.id.search_src_text);
        searchEditText.setHint("输入股票名称/代码/简拼");
        searchEditText.setTextSize(13);
        searchEditText.setText("");
        // Focus goes to the text field at once, so typing can start without a tap.
        searchEditText.requestFocus();
    }

    public void setUp() {
        // Pull-to-refresh stays off for good; load-more stays off until a keyword is typed.
        recyclerView.recyclerView.mRefreshLayout.setEnableRefresh(false);
        recyclerView.recyclerView.mRefreshLayout.setEnableLoadMore(false);
        recyclerView.setSearch(true);
        recyclerView.setUrl("/mobile/user/getUserStockJoin.htm");
        // These parameters go with every query; the keyword is added for each query in
        // listenSearch.
        recyclerView.getParams().put("analysisType", "0");
        recyclerView.getParams().put("optionName", "");
    }

    public void listenSearch() {
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Returning false leaves submit to the SearchView's default handling, since
                // searching already happens on each text change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Requests queued under the list's URL are cancelled first, so answers for earlier
                // text are dropped before a new query starts.
                recyclerView.requestQueue.cancelAll(recyclerView.getUrl());
                if (s.length() > 0) {
                    recyclerView.recyclerView.mRefreshLayout.setEnableLoadMore(true);
                    // The keyword is URL-encoded before it is stored with the other parameters.
                    recyclerView.getParams().put("keyword", URLEncodingUtil.toURLEncoded(s));
                    recyclerView.reload();
                } else {
                    // Empty text sends no request: load-more is turned off, the loading and
                    // no-result views are hidden and the list is cleared.
                    recyclerView.recyclerView.mRefreshLayout.setEnableLoadMore(false);
                    recyclerView.recyclerView.loadingIndicatorView.setVisibility(View.GONE);
                    recyclerView.recyclerView.noResultBgLinearLayout.setVisibility(View.GONE);
                    recyclerView.clean();
                }
                return false;
            }
        });
    }
}
