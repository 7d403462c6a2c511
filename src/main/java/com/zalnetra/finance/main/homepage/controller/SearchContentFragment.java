/*
 * Shows the content search page, which toggles between two views. One is a result list backed by
 * DynamicRecyclerView, which queries /mobile/common/searchOption.htm. The other is a history list
 * read from the SharedPreferences entry "searchContent". setOnSearch picks the visible view, and
 * setKeyword cancels any pending request, then either reloads with the URL-encoded keyword or
 * clears the list. SearchActivity drives it through setKeyword, setOnSearch and setEditText. Those
 * first two calls need onCreateView to have run, because they use views bound in bindUI.
 */
package com.zalnetra.finance.main.homepage.controller;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.zalnetra.finance.R;
import com.zalnetra.finance.classes.recyclerview.DynamicRecyclerView;
import com.zalnetra.finance.main.homepage.view.HistorySearchView;
import com.zalnetra.finance.util.networkingmanager.VolleyUtil;
import com.zalnetra.finance.util.tools.SharedPreferencesUtil;
import com.zalnetra.finance.util.tools.URLEncodingUtil;

import java.util.Arrays;

/**
 * 搜索内容Fragment
 */
public class SearchContentFragment extends Fragment{
    private DynamicRecyclerView dynamicRecyclerView;
    private EditText editText ;
    private HistorySearchView historySearchView;
    private String keyword;
    private boolean isOnSearch;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_content, container, false);
        bindUI(view);
        setUp();
        return view;
    }

    public void bindUI(View view){
        dynamicRecyclerView = view.findViewById(R.id.SearchContentFragment_UserRecyclerView);
        historySearchView = view.findViewById(R.id.SearchContentFragment_HistorySearchView);

        // Pull-to-refresh is turned off, so results only reload through setKeyword.
        dynamicRecyclerView.recyclerView.mRefreshLayout.setEnableRefresh(false);

        historySearchView.setCallBack(new HistorySearchView.HistorySearchViewCallBack() {
            @Override
            public void deleteAction() {
                // Clearing history removes the whole stored entry, so getRecords hides the history
                // view afterwards.
                SharedPreferencesUtil.deleteToFile(getContext(),"searchContent");
                historySearchView.setVisibility(View.GONE);
            }

            @Override
            public void searchAction(String itemText) {
                setOnSearch(true);
                setKeyword(itemText);
                // Tapping a history item runs the search directly and then copies the text into
                // the shared field. This needs setEditText to have been called first.
                editText.setText(itemText);
            }
        });
        // The page starts in history mode.
        setOnSearch(false);
    }

    public void setUp(){
        dynamicRecyclerView.setSearch(true);
        dynamicRecyclerView.setUrl("/mobile/common/searchOption.htm");
        // These parameters are sent with every reload. keyword starts empty and is overwritten by
        // setKeyword.
        dynamicRecyclerView.getParams().put("searchType","0");
        dynamicRecyclerView.getParams().put("seqType","addtime");
        dynamicRecyclerView.getParams().put("tagId","");
        dynamicRecyclerView.getParams().put("keyword","");
    }

    public void setKeyword(String text){
        this.keyword = text;
        // Any in-flight request tagged with the search URL is cancelled first, so the results from
        // an older keyword cannot arrive after a newer one.
        VolleyUtil.getVolleyUtil(getContext()).cancelRequest("/mobile/common/searchOption.htm");

        // An empty keyword clears the list and hides the loading and no-result indicators instead
        // of sending a request.
        if(keyword.length()>0){
            setOnSearch(true);
            dynamicRecyclerView.getParams().put("keyword", URLEncodingUtil.toURLEncoded(text));
            dynamicRecyclerView.reload();
        }
        else {
            dynamicRecyclerView.recyclerView.loadingIndicatorView.setVisibility(View.GONE);
            dynamicRecyclerView.recyclerView.noResultBgLinearLayout.setVisibility(View.GONE);
            dynamicRecyclerView.clean();
        }
    }

    public void setOnSearch(boolean on){
        this.isOnSearch = on;
        // Results are cleared on every mode change, in both directions.
        dynamicRecyclerView.clean();
        if(on){
            dynamicRecyclerView.setVisibility(View.VISIBLE);
            historySearchView.setVisibility(View.GONE);
        }
        else {
            dynamicRecyclerView.setVisibility(View.GONE);
            historySearchView.setVisibility(View.VISIBLE);
            getRecords();
        }
    }

    public void getRecords(){
        if(SharedPreferencesUtil.isContains(getContext(),"searchContent")) {
            historySearchView.setVisibility(View.VISIBLE);
            String string = SharedPreferencesUtil.getFromFile(getContext(),"searchContent");
            // History is stored as one comma-separated string. For example, "gold,bank" becomes
            // two items, gold and bank.
            String[] strings = string.split(",");
            historySearchView.setItems(Arrays.asList(strings));
        }
        else {
            historySearchView.setVisibility(View.GONE);
        }
    }

    public void setEditText(EditText editText) {
        this.editText = editText;
    }
}
