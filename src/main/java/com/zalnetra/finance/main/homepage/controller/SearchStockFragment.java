/*
 * Drives a stock-search screen that switches between browse mode and search mode. Browse mode
 * shows stored search history and recently visited stocks, and search mode shows server results
 * for a keyword. onCreateView binds the views, which leaves the screen in browse mode, and then
 * setUp sets the search request parameters and starts loading the visited-stock list. The host
 * runs searches through setKeyword, and taps on history items go to the same method. History is
 * read from and cleared in the "searchStock" preference entry.
 */
package com.zalnetra.finance.main.homepage.controller;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.zalnetra.finance.R;
import com.zalnetra.finance.classes.recyclerview.SearchStockRecyclerView;
import com.zalnetra.finance.classes.recyclerview.VistedStockRecylerView;
import com.zalnetra.finance.main.homepage.view.HistorySearchView;
import com.zalnetra.finance.util.networkingmanager.VolleyUtil;
import com.zalnetra.finance.util.tools.SharedPreferencesUtil;
import com.zalnetra.finance.util.tools.URLEncodingUtil;

import java.util.Arrays;

public class SearchStockFragment extends Fragment {
    /**
     * Last keyword passed to setKeyword, kept as typed; the request parameter holds the
     * URL-encoded form.
     */
    private String keyword;

    private SearchStockRecyclerView searchStockRecyclerView;
    private VistedStockRecylerView vistedStockRecylerView;
    private LinearLayout recentVistedTiTleLinearLayout;
    private HistorySearchView historySearchView;
    private EditText editText;

    public SearchStockFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_search_stock, container, false);

        bindUI(view);

        setUp();

        return view;
    }

    /**
     * True while search results replace history and visited stocks on screen.
     */
    private boolean isOnSearch;
    public void bindUI(View view){

        recentVistedTiTleLinearLayout = (LinearLayout) view.findViewById(R.id.SearchStockFragment_recentVistedTitleLinearLayout);
        vistedStockRecylerView = (VistedStockRecylerView) view.findViewById(R.id.SearchStockFragment_VistedStockRecylerView);
        searchStockRecyclerView = (SearchStockRecyclerView) view.findViewById(R.id.SearchStockFragment_SearchStockRecyclerView);
        // Only keyword searches fill the result list, so pull-to-refresh is disabled.
        searchStockRecyclerView.recyclerView.mRefreshLayout.setEnableRefresh(false);
        historySearchView = (HistorySearchView)view.findViewById(R.id.SearchStockFragment_HistorySearchView);

        historySearchView.setCallBack(new HistorySearchView.HistorySearchViewCallBack() {
            @Override
            public void deleteAction() {
                // Deleting the "searchStock" entry makes later getRecords calls hide the history
                // view.
                SharedPreferencesUtil.deleteToFile(getContext(),"searchStock");
                historySearchView.setVisibility(View.GONE);
            }

            @Override
            public void searchAction(String keyword) {
                // A history tap only calls setKeyword, which enters search mode by itself for a
                // non-empty keyword. The host's text field is not updated here.
                setKeyword(keyword);
            }
        });
        // Starts in browse mode. This runs before setUp sets the URLs and parameters.
        setOnSearch(false);
    }

    public void setUp(){
        searchStockRecyclerView.setUrl("/mobile/common/searchOption.htm");
        searchStockRecyclerView.getParams().put("searchType", "6");
        // Searches by searchType "6"; the keyword starts empty and setKeyword fills it.
        searchStockRecyclerView.getParams().put("keyword", "");

        vistedStockRecylerView.setUrl("/mobile/user/getVisitStockList.htm");
        // autoRefresh starts the first load of recently visited stocks once its URL is set.
        vistedStockRecylerView.recyclerView.mRefreshLayout.autoRefresh();
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
        // Cancels any pending request tagged with the search URL, so a response for an earlier
        // keyword is not applied to the new one.
        VolleyUtil.getVolleyUtil(getContext()).cancelRequest("/mobile/common/searchOption.htm");
        // A non-empty keyword is URL-encoded into the parameters and the list reloads. An empty
        // keyword only clears results and hides the loading and no-result views, and the screen
        // stays in search mode.
        if (keyword.length() > 0) {
            setOnSearch(true);
            searchStockRecyclerView.getParams().put("keyword", URLEncodingUtil.toURLEncoded(keyword));
            searchStockRecyclerView.reload();
        } else {
            searchStockRecyclerView.recyclerView.loadingIndicatorView.setVisibility(View.GONE);
            searchStockRecyclerView.recyclerView.noResultBgLinearLayout.setVisibility(View.GONE);
            searchStockRecyclerView.clean();
        }
    }

    public void setOnSearch(boolean onSearch) {
        isOnSearch = onSearch;
        // Clearing on each switch means neither mode shows leftover results from the previous
        // search.
        searchStockRecyclerView.clean();
        if (onSearch) {
            searchStockRecyclerView.setVisibility(View.VISIBLE);
            historySearchView.setVisibility(View.GONE);
            recentVistedTiTleLinearLayout.setVisibility(View.GONE);
            vistedStockRecylerView.setVisibility(View.GONE);
        } else {
            searchStockRecyclerView.setVisibility(View.GONE);
            historySearchView.setVisibility(View.VISIBLE);
            recentVistedTiTleLinearLayout.setVisibility(View.VISIBLE);
            vistedStockRecylerView.setVisibility(View.VISIBLE);
            // Each return to browse mode reloads the visited-stock list, so stocks opened from the
            // results appear, and it also re-reads the stored history.
            vistedStockRecylerView.reload();
            getRecords();
        }
    }

    public void getRecords(){
        // Shows history only when the "searchStock" entry exists.
        if (SharedPreferencesUtil.isContains(getContext(),"searchStock")) {
            historySearchView.setVisibility(View.VISIBLE);
            String str = SharedPreferencesUtil.getFromFile(getContext(),"searchStock");
            // Keywords are stored comma-separated: "AAPL,TSLA" gives the two items "AAPL" and
            // "TSLA".
            String[] strArray = str.split(",");
            historySearchView.setItems(Arrays.asList(strArray));
        } else {
            historySearchView.setVisibility(View.GONE);
        }
    }

    public void setEditText(EditText editText) {
        this.editText = editText;
    }
}
