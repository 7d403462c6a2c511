/*
 * Runs a search over one of three analysis lists, picking the endpoint from a search type that an
 * earlier screen stored in ScreenValueSingleton. onCreate binds and styles the views, configures
 * the list and only then attaches the query listener, because the listener needs the URL that
 * setUp chose. Each text change cancels requests for that URL. Non-empty text is URL-encoded into
 * the keyword parameter and the list reloads, while empty text hides the list's indicators and
 * clears it.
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
import com.zalnetra.finance.classes.recyclerview.AnalyzeRecylerView;
import com.zalnetra.finance.util.singleton.ScreenValueSingleton;
import com.zalnetra.finance.util.singleton.SpaceValueSingleton;
import com.zalnetra.finance.util.tools.StatusBarTextColorUtil;
import com.zalnetra.finance.util.tools.URLEncodingUtil;

public class SearchAnalyzeActivity extends AppCompatActivity {


    private SearchView searchView;
    private TextView cancelTextView;
    private AnalyzeRecylerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_analyze);

        StatusBarTextColorUtil.setStatusBarTextColor(this,true);
        StatusBarUtil.setTransparent(this);
        StatusBarTextColorUtil.setStatusBarTextColor(this,true);

        bindUI();
        setUp();
        listenSearch();
    }

    /**
     * Must run first, since setUp and listenSearch dereference the fields assigned here.
     */
    public void bindUI(){
        searchView=this.findViewById(R.id.SearchAnalyzeActivtity_SearchView);
        cancelTextView=this.findViewById(R.id.SearchAnalyzeActivtity_cancelTextView);
        recyclerView=this.findViewById(R.id.SearchAnalyzeActivtity_AnalyzeRecylerView);

        cancelTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SearchAnalyzeActivity.this.finish();
            }
        });

        View searchPlateView = searchView.findViewById(R.id.search_plate);
        if (searchPlateView!=null){
            // Color.alpha(0) is 0, giving the search plate a fully transparent background.
            searchPlateView.setBackgroundColor(Color.alpha(0));
        }

        EditText searchEditText = (EditText) searchView.findViewById(R.id.search_src_text);
        searchEditText.setHint("输入股票名称/代码/简拼");
        searchEditText.setTextSize(13);
        // The query listener is not attached yet, so setting empty text here starts no request.
        searchEditText.setText("");
        searchEditText.requestFocus();

    }



    /**
     * The search type must be set in ScreenValueSingleton before this screen opens. A value
     * matching none of the three labels leaves no URL or base params configured.
     */
    public void setUp(){
        String searchType = ScreenValueSingleton.getInstance().getSearchType();
        // Refresh and load-more stay off until the listener sees non-empty text.
        recyclerView.recyclerView.mRefreshLayout.setEnableRefresh(false);
        recyclerView.recyclerView.mRefreshLayout.setEnableLoadMore(false);
        recyclerView.setSearch(true);
        if (searchType.equals("我的分析")){
            recyclerView.setUrl("/mobile/finance/stock/my/getForecastList.htm");
            recyclerView.getParams().put("tagChannelId","");
            recyclerView.getParams().put("voteType","");
        } else if (searchType.equals("他人分析")){
            recyclerView.setUrl("/mobile/finance/stock/other/getOthersForecastList.htm");
            // The user id comes from the viewed user in SpaceValueSingleton, so the search covers
            // that user's list rather than the login user's.
            recyclerView.getParams().put("userId", SpaceValueSingleton.getInstance().getUserMap().getUserId());
            recyclerView.getParams().put("tagId","0");
            recyclerView.getParams().put("voteType","");
        } else if (searchType.equals("影子分析")){
            // The shadow user's name is built into the path. A name X gives
            // "/mobile/shadowuser/X/getShadowForecastList.htm", and the same user's id is also
            // sent as a parameter.
            recyclerView.setUrl("/mobile/shadowuser/"+SpaceValueSingleton.getInstance().getShaowUserMap().getUserName()+"/getShadowForecastList.htm");
            recyclerView.getParams().put("userId",SpaceValueSingleton.getInstance().getShaowUserMap().getUserId());
            recyclerView.getParams().put("voteType","");
        }
    }

    public void listenSearch(){
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Returning false keeps SearchView's default submit handling, and results come
                // only from text changes.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Cancels anything queued under the current URL before a new load or a clear, so a
                // load for superseded text does not compete with the result for the current text.
                recyclerView.requestQueue.cancelAll(recyclerView.getUrl());
                // Typing "a" enables load-more, sets keyword to the encoded "a" and reloads.
                // Clearing the box hides the loading and no-result views and empties the rows,
                // while the keyword entry stays until the next non-empty query replaces it.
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
