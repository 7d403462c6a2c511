/*
 * Runs a search screen over the logged-in user's achievement list. onCreate lays out the view,
 * then calls bindUI, setUp and listenSearch in that order, because each call uses fields or the
 * URL that the earlier call set. Every change to the search text cancels outstanding requests for
 * the list's endpoint. A non-empty text then reloads the list with that text URL-encoded as the
 * keyword, and an empty box clears the list.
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
import com.zalnetra.finance.classes.recyclerview.AchievementRecylerView;
import com.zalnetra.finance.util.singleton.LoginUserInfoValueSingleton;
import com.zalnetra.finance.util.tools.StatusBarTextColorUtil;
import com.zalnetra.finance.util.tools.URLEncodingUtil;

public class SearchAchievementActivity extends AppCompatActivity {

    private SearchView searchView;
    private TextView cancelTextView;
    private AchievementRecylerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_achievement);

        StatusBarTextColorUtil.setStatusBarTextColor(this,true);
        StatusBarUtil.setTransparent(this);
        StatusBarTextColorUtil.setStatusBarTextColor(this,true);

        bindUI();
        setUp();
        listenSearch();
    }


    /**
     * Finds the three views and styles the SearchView's inner parts through the appcompat ids
     * search_plate and search_src_text. It must run before setUp, which dereferences recyclerView.
     */
    public void bindUI(){
        searchView=this.findViewById(R.id.SearchAchievementActivtity_SearchView);
        cancelTextView=this.findViewById(R.id.SearchAchievementActivtity_cancelTextView);
        recyclerView=this.findViewById(R.id.SearchAchievementActivtity_AchievementRecylerView);

        cancelTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SearchAchievementActivity.this.finish();
            }
        });

        View searchPlateView = searchView.findViewById(R.id.search_plate);
        if (searchPlateView!=null){
            // Color.alpha(0) evaluates to 0, so the plate gets a fully transparent background. The
            // null check tolerates a SearchView without that child.
            searchPlateView.setBackgroundColor(Color.alpha(0));
        }

        EditText searchEditText = (EditText) searchView.findViewById(R.id.search_src_text);
        searchEditText.setHint("输入股票名称/代码/简拼");
        searchEditText.setTextSize(13);
        // No query listener is attached yet, so clearing the text here does not start a search.
        searchEditText.setText("");
        searchEditText.requestFocus();
    }

    /**
     * Gives the adapter the current login user's nickname and id from the shared singleton.
     * Pull-to-refresh and load-more are turned off so the screen fetches nothing until a query
     * arrives.
     */
    public void setUp(){
        recyclerView.mAdapter.setLoginUserAchievement(true);
        recyclerView.mAdapter.setShadow(false);
        recyclerView.mAdapter.setNickName(LoginUserInfoValueSingleton.getInstance().getNickName());
        recyclerView.mAdapter.setUserId(LoginUserInfoValueSingleton.getInstance().getUserId());
        recyclerView.recyclerView.mRefreshLayout.setEnableRefresh(false);
        recyclerView.recyclerView.mRefreshLayout.setEnableLoadMore(false);

        recyclerView.setSearch(true);

        recyclerView.setUrl("/mobile/finance/stock/my/getHonor.htm");
        recyclerView.getParams().put("orderType","2");
    }

    public void listenSearch(){
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Returning false leaves submit handling to SearchView's default behaviour, since
                // searching is driven only by text changes.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Asks the request queue to cancel whatever is filed under the current URL, so a
                // pending load for older text does not compete with the reload below.
                recyclerView.requestQueue.cancelAll(recyclerView.getUrl());
                // For example, typing "60" runs this branch once per character with load-more on.
                // Deleting both characters reaches the else branch, which hides the spinner and
                // the empty-state view and clears the rows. The old keyword stays in params until
                // the next non-empty query overwrites it.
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
