/*
 * Runs a nickname search over the collect list, which is fetched from one fixed endpoint. onCreate
 * binds and styles the views, then sets up the list's URL and base params, then attaches the query
 * listener, because the listener relies on that URL. Each text change cancels requests filed under
 * the URL. Non-empty text is URL-encoded into the keyword parameter and triggers a reload, and an
 * empty box clears the list.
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
import com.zalnetra.finance.classes.recyclerview.CollectRecylerView;
import com.zalnetra.finance.util.tools.StatusBarTextColorUtil;
import com.zalnetra.finance.util.tools.URLEncodingUtil;

public class SearchCollectActivity extends AppCompatActivity {

    private SearchView searchView;
    private TextView cancelTextView;
    private CollectRecylerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_collect);

        StatusBarTextColorUtil.setStatusBarTextColor(this,true);
        StatusBarUtil.setTransparent(this);
        StatusBarTextColorUtil.setStatusBarTextColor(this,true);

        bindUI();
        setUp();
        listenSearch();
    }


    /**
     * Assigns the fields that setUp and listenSearch use, so it must run before them.
     */
    public void bindUI(){
        searchView=this.findViewById(R.id.SearchCollectActivtity_SearchView);
        cancelTextView=this.findViewById(R.id.SearchCollectActivtity_cancelTextView);
        recyclerView=this.findViewById(R.id.SearchCollectActivtity_CollectRecylerView);

        recyclerView.setSearch(true);

        cancelTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SearchCollectActivity.this.finish();
            }
        });

        View searchPlateView = searchView.findViewById(R.id.search_plate);
        if (searchPlateView!=null){
            // Color.alpha(0) is 0, so the plate background becomes fully transparent.
            searchPlateView.setBackgroundColor(Color.alpha(0));
        }

        EditText searchEditText = (EditText) searchView.findViewById(R.id.search_src_text);
        searchEditText.setHint("输入昵称");
        searchEditText.setTextSize(13);
        // No query listener exists at this point, so clearing the text triggers no search.
        searchEditText.setText("");
        searchEditText.requestFocus();

    }

    /**
     * Refresh and load-more start disabled, so the list loads nothing until text is typed.
     */
    public void setUp(){
        recyclerView.recyclerView.mRefreshLayout.setEnableRefresh(false);
        recyclerView.recyclerView.mRefreshLayout.setEnableLoadMore(false);

        recyclerView.setSearch(true);

        recyclerView.setUrl("/mobile/common/getCollectList.htm");
        recyclerView.getParams().put("storeChannelId","");
        // Seeds an empty keyword, which the listener later overwrites with the encoded query text.
        recyclerView.getParams().put("keyword","");
    }

    public void listenSearch(){
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Returning false keeps SearchView's default submit behaviour, since text changes
                // alone drive searching.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Cancels requests keyed by the current URL before each new load or clear, so a
                // load for an older query does not compete with the current one.
                recyclerView.requestQueue.cancelAll(recyclerView.getUrl());
                System.out.println(recyclerView.requestQueue+"?????????");
                // Typing "x" enables load-more, stores the encoded "x" as keyword and reloads.
                // Clearing the box hides the loading and no-result views, empties the rows and
                // turns load-more off again.
                if (s.length()>0){
                    recyclerView.recyclerView.mRefreshLayout.setEnableLoadMore(true);
                    recyclerView.getParams().put("keyword",URLEncodingUtil.toURLEncoded(s));
                    recyclerView.reload();
                } else {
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
