/*
 * Switches a people-search screen between two modes: browse mode shows stored search history and
 * recently visited users, and search mode shows server results for a keyword. onCreateView binds
 * the views, which leaves the screen in browse mode, and then setUp configures the search request
 * and starts loading the visited list. The host passes in its text field through setEditText and
 * runs searches through setKeyword. Tapping a history item comes back through the
 * HistorySearchView callback. Both paths share the search list's request parameters and the
 * "searchPeople" preference entry.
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
import com.zalnetra.finance.classes.recyclerview.UserRecyclerView;
import com.zalnetra.finance.classes.recyclerview.VistedUserRecylerView;
import com.zalnetra.finance.main.homepage.view.HistorySearchView;
import com.zalnetra.finance.util.networkingmanager.VolleyUtil;
import com.zalnetra.finance.util.tools.SharedPreferencesUtil;
import com.zalnetra.finance.util.tools.URLEncodingUtil;

import java.util.Arrays;

public class SearchPeopleFragment extends Fragment {

    /**
     * Last keyword passed to setKeyword, kept as typed; the request parameter holds the
     * URL-encoded form.
     */
    private String keyword;

    private UserRecyclerView userRecyclerView;
    private VistedUserRecylerView vistedUserRecyclerView;
    private LinearLayout recentVistedTiTleLinearLayout;
    private HistorySearchView historySearchView;
    private EditText editText;

    public SearchPeopleFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_search_people, container, false);

        bindUI(view);

        setUp();

        return view;
    }

    /**
     * True while search results are shown in place of history and visited users.
     */
    private boolean isOnSearch;
    public void bindUI(View view){

        recentVistedTiTleLinearLayout = (LinearLayout) view.findViewById(R.id.SearchUserFragment_recentVistedTitleLinearLayout);
        vistedUserRecyclerView = (VistedUserRecylerView) view.findViewById(R.id.SearchUserFragment_VistedUserRecyclerView);
        userRecyclerView = (UserRecyclerView) view.findViewById(R.id.SearchUserFragment_UserRecyclerView);
        // The result list loads only through keyword searches, so pull-to-refresh is turned off on
        // it.
        userRecyclerView.recyclerView.mRefreshLayout.setEnableRefresh(false);
        historySearchView = (HistorySearchView) view.findViewById(R.id.SearchUserFragment_HistorySearchView);

        userRecyclerView.setU_Users(false);
        historySearchView.setCallBack(new HistorySearchView.HistorySearchViewCallBack() {
            @Override
            public void deleteAction() {
                // Clearing history removes the stored "searchPeople" entry, so later getRecords
                // calls keep the history view hidden.
                SharedPreferencesUtil.deleteToFile(getContext(),"searchPeople");
                historySearchView.setVisibility(View.GONE);
            }
            @Override
            public void searchAction(String keyword) {
                setOnSearch(true);
                setKeyword(keyword);
                editText.setText(keyword);
            }
        });

        // Starts in browse mode. This runs before setUp, so the search list is cleared before its
        // URL and parameters are set.
        setOnSearch(false);
    }

    public void setUp(){
        userRecyclerView.setSearch(true);
        userRecyclerView.setUrl("/mobile/common/searchOption.htm");
        userRecyclerView.getParams().put("searchType", "2");
        userRecyclerView.getParams().put("appType", "2000");
        // The keyword starts empty, and setKeyword replaces it on each search.
        userRecyclerView.getParams().put("keyword", "");

        vistedUserRecyclerView.setUrl("/mobile/common/getUserVisit.htm");
        // Once the URL is set, autoRefresh starts the first load of recently visited users.
        vistedUserRecyclerView.recyclerView.mRefreshLayout.autoRefresh();
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
        // Cancels any pending request tagged with the search URL before a new keyword is applied,
        // so responses for an earlier keyword are dropped.
        VolleyUtil.getVolleyUtil(getContext()).cancelRequest("/mobile/common/searchOption.htm");
        // A non-empty keyword such as "ab" is encoded into the keyword parameter and the list
        // reloads. An empty keyword only clears the results and hides the loading and no-result
        // views, which leaves the screen in search mode.
        if (keyword.length() > 0) {
            setOnSearch(true);
            userRecyclerView.getParams().put("keyword", URLEncodingUtil.toURLEncoded(keyword));
            userRecyclerView.reload();
        } else {
            userRecyclerView.recyclerView.loadingIndicatorView.setVisibility(View.GONE);
            userRecyclerView.recyclerView.noResultBgLinearLayout.setVisibility(View.GONE);
            userRecyclerView.clean();
        }
    }

    public void setOnSearch(boolean onSearch) {
        isOnSearch = onSearch;
        // Results are cleared on every switch, so search mode starts from an empty list and browse
        // mode keeps no stale rows.
        userRecyclerView.clean();
        if (onSearch) {
            userRecyclerView.setVisibility(View.VISIBLE);
            historySearchView.setVisibility(View.GONE);
            recentVistedTiTleLinearLayout.setVisibility(View.GONE);
            vistedUserRecyclerView.setVisibility(View.GONE);
        } else {
            userRecyclerView.setVisibility(View.GONE);
            historySearchView.setVisibility(View.VISIBLE);
            recentVistedTiTleLinearLayout.setVisibility(View.VISIBLE);
            vistedUserRecyclerView.setVisibility(View.VISIBLE);
            // Returning to browse mode reads the stored history again, so keywords saved since
            // then appear.
            getRecords();
        }
    }

    public void getRecords(){
        // Shows the history view only when the "searchPeople" entry exists, and hides it
        // otherwise.
        if (SharedPreferencesUtil.isContains(getContext(),"searchPeople")) {
            historySearchView.setVisibility(View.VISIBLE);
            String str = SharedPreferencesUtil.getFromFile(getContext(),"searchPeople");
            // The entry holds comma-separated keywords: "alice,bob" gives the items "alice" and
            // "bob".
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
