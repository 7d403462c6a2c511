/*
 * Runs a keyword search over one of three event lists, chosen by the search type that
 * ScreenValueSingleton holds when the screen opens. onCreate binds and styles the views,
 * configures the list from that type, and only then attaches the query listener, which needs the
 * URL chosen by setUp. On each text change the listener cancels requests for the URL. Non-empty
 * text is URL-encoded into the keyword parameter and triggers a reload, and empty text hides the
 * list's status views and clears it.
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
import com.zalnetra.finance.classes.recyclerview.DynamicRecyclerView;
import com.zalnetra.finance.util.singleton.ScreenValueSingleton;
import com.zalnetra.finance.util.singleton.SpaceValueSingleton;
import com.zalnetra.finance.util.tools.StatusBarTextColorUtil;
import com.zalnetra.finance.util.tools.URLEncodingUtil;

public class SearchDynacmicActivity extends AppCompatActivity {

    private SearchView searchView;
    private TextView cancelTextView;
    private DynamicRecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_dynamic);

        StatusBarTextColorUtil.setStatusBarTextColor(this,true);
        StatusBarUtil.setTransparent(this);
        StatusBarTextColorUtil.setStatusBarTextColor(this,true);

        bindUI();
        setUp();
        listenSearch();
    }


    /**
     * Assigns the three fields, so it must run before setUp and listenSearch.
     */
    public void bindUI(){
        searchView=this.findViewById(R.id.SearchDynamicActivtity_SearchView);
        cancelTextView=this.findViewById(R.id.SearchDynamicActivtity_cancelTextView);
        recyclerView=this.findViewById(R.id.SearchDynamicActivtity_DynamicRecyclerView);

        cancelTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SearchDynacmicActivity.this.finish();
            }
        });

        View searchPlateView = searchView.findViewById(R.id.search_plate);
        if (searchPlateView!=null){
            // Color.alpha(0) returns 0, so the search plate is drawn fully transparent.
            searchPlateView.setBackgroundColor(Color.alpha(0));
        }

        EditText searchEditText = (EditText) searchView.findViewById(R.id.search_src_text);
        searchEditText.setHint("输入关键字");
        searchEditText.setTextSize(13);
        searchEditText.setText("");
        // The query listener is attached later, so clearing the text here does not start a search.
        searchEditText.requestFocus();

    }

    /**
     * The search type must already be set in ScreenValueSingleton. Any value other than the three
     * labels leaves the list without a URL or base params.
     */
    public void setUp(){
        String searchType = ScreenValueSingleton.getInstance().getSearchType();
        recyclerView.recyclerView.mRefreshLayout.setEnableRefresh(false);
        recyclerView.recyclerView.mRefreshLayout.setEnableLoadMore(false);
        recyclerView.setSearch(true);
        if (searchType.equals("我的动态")){
            recyclerView.setUrl("/mobile/finance/stock/my/getMyEventList.htm");
            recyclerView.getParams().put("eventType","0");
            recyclerView.getParams().put("tagChannelId","0");
            recyclerView.getParams().put("keyword","");
        } else if (searchType.equals("他人动态")){
            recyclerView.setUrl("/mobile/finance/stock/other/getOthersEventList.htm");
            // The user id is taken from the viewed user held in SpaceValueSingleton, so the
            // results come from that user's events.
            recyclerView.getParams().put("userId", SpaceValueSingleton.getInstance().getUserMap().getUserId());
            recyclerView.getParams().put("tagChannelId","0");
            recyclerView.getParams().put("eventType","0");
        } else if (searchType.equals("影子动态")){
            // The shadow user's name becomes a path segment. A name X gives
            // "/mobile/shadowuser/X/viewleftshadow.htm", with content type, order type and menu
            // parameters set below.
            recyclerView.setUrl("/mobile/shadowuser/"+SpaceValueSingleton.getInstance().getShaowUserMap().getUserName()+"/viewleftshadow.htm");
            recyclerView.getParams().put("contentType","add_time");
            recyclerView.getParams().put("orderType","0");
            recyclerView.getParams().put("secondMenuType","0");
            recyclerView.getParams().put("secondMenuType","0");
            recyclerView.getParams().put("secondMenuType","0");
            recyclerView.getParams().put("secondMenuType","0");
            recyclerView.getParams().put("secondMenuType","");
            recyclerView.getParams().put("secondMenuType","0");
        }
    }

    public void listenSearch(){
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Returning false keeps SearchView's default submit behaviour, so searching
                // depends only on text changes.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Cancels requests filed under the current URL, so a load for earlier text does
                // not compete with the next reload or clear.
                recyclerView.requestQueue.cancelAll(recyclerView.getUrl());
                // For example, typing "ab" reloads twice, with keyword set to the encoded "a" and
                // then "ab". Deleting both characters hides the spinner and the no-result view and
                // clears the rows, and the last keyword stays in params until replaced.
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
