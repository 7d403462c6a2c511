/*
 * Runs a nickname search over a people list fetched from one fixed endpoint with fixed base
 * parameters. onCreate binds and styles the views, configures the list, and then attaches the
 * query listener that uses the list's URL. Each text change cancels requests for that URL.
 * Non-empty text is URL-encoded into the searchWord parameter and triggers a reload, and empty
 * text clears the list and its status views.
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
import com.zalnetra.finance.classes.recyclerview.UserRecyclerView;
import com.zalnetra.finance.util.tools.StatusBarTextColorUtil;
import com.zalnetra.finance.util.tools.URLEncodingUtil;

public class SearchUserActivity extends AppCompatActivity {

    private SearchView searchView;
    private TextView cancelTextView;
    private UserRecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_user);

        StatusBarTextColorUtil.setStatusBarTextColor(this,true);
        StatusBarUtil.setTransparent(this);
        StatusBarTextColorUtil.setStatusBarTextColor(this,true);

        bindUI();
        setUp();
        listenSearch();
    }


    /**
     * Sets the fields that setUp and listenSearch dereference, so it must be called first.
     */
    public void bindUI(){
        searchView=this.findViewById(R.id.SearchUserActivtity_SearchView);
        cancelTextView=this.findViewById(R.id.SearchUserActivtity_cancelTextView);
        recyclerView=this.findViewById(R.id.SearchUserActivtity_UserRecyclerView);

        cancelTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SearchUserActivity.this.finish();
            }
        });

        View searchPlateView = searchView.findViewById(R.id.search_plate);
        if (searchPlateView!=null){
            // Color.alpha(0) yields 0, a fully transparent plate background.
            searchPlateView.setBackgroundColor(Color.alpha(0));
        }

        EditText searchEditText = (EditText) searchView.findViewById(R.id.search_src_text);
        searchEditText.setHint("输入昵称");
        searchEditText.setTextSize(13);
        searchEditText.setText("");
        // No query listener is attached yet, so clearing the text here does not start a search.
        searchEditText.requestFocus();

    }

    /**
     * Refresh and load-more stay off until the first non-empty query enables load-more.
     */
    public void setUp(){
        recyclerView.recyclerView.mRefreshLayout.setEnableRefresh(false);
        recyclerView.recyclerView.mRefreshLayout.setEnableLoadMore(false);

        recyclerView.setSearch(true);

        // Base params for the people endpoint. The query text is added later under its own key.
        recyclerView.setUrl("/mobile/finance/stock/object/getInterPeopleEventList.htm");
        recyclerView.getParams().put("contentType","2");
        recyclerView.getParams().put("tagChannelId","0");
        recyclerView.getParams().put("classType","0");
        recyclerView.getParams().put("excTagChannel","");
    }

    public void listenSearch(){
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Returning false keeps SearchView's default submit handling, and results follow
                // text changes only.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Cancels requests keyed by the current URL, so a load for superseded text does
                // not compete with the new one.
                recyclerView.requestQueue.cancelAll(recyclerView.getUrl());
                if (s.length()>0){
                    recyclerView.recyclerView.mRefreshLayout.setEnableLoadMore(true);
                    // This endpoint receives the text as searchWord rather than the keyword name
                    // used by the other search screens. Typing "li" stores the encoded "li" under
                    // searchWord and reloads.
                    recyclerView.getParams().put("searchWord",URLEncodingUtil.toURLEncoded(s));
                    recyclerView.reload();
                } else {
                    // An empty box turns load-more off, hides the loading and no-result views and
                    // clears the rows. searchWord stays in params until the next non-empty query
                    // overwrites it.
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
