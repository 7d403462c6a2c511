/*
 * Shows the user's collected items in a pull-to-refresh list, paging them from a server URL in the
 * same way as the user list but with CollectList data and CollectRAdapter rows. A pull-down runs
 * reload, which clears the rows and asks for page 1. A scroll to the end runs loadMore with the
 * list view's page number. Both write pageNo into params before calling request. In search mode a
 * page-1 response replaces the rows and the request can be cancelled by its url. setManager passes
 * the selection mode on to the adapter.
 */
package com.zalnetra.finance.classes.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.android.volley.RequestQueue;
import com.zalnetra.finance.util.networkingmanager.VolleyUtil;
import com.google.gson.Gson;
import com.zalnetra.finance.R;
import com.zalnetra.finance.main.attention.model.newmodel.CollectList;
import com.zalnetra.finance.util.common.WXXRecyclerView;
import com.zalnetra.finance.util.networkingmanager.VolleyRequest;
import com.zalnetra.finance.util.tools.RequestDataUtils;
import com.zalnetra.finance.util.tools.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CollectRecylerView extends LinearLayout {

    public RequestQueue requestQueue;
    public WXXRecyclerView recyclerView;
    /**
     * This is the same list instance the adapter holds, so it is cleared and appended in place.
     */
    public List<CollectList.Collect> mData;
    private CollectRAdapter mAdapter;
    private String url;
    private Map<String, String> params;
    private boolean isSearch;
    private boolean isManager;

    public CollectRecylerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflate from XML first
        LayoutInflater.from(context).inflate(R.layout.customview_recyclerview_dynamic, this);
        // Proceed with setup
        setup();
    }

    public void setup() {
        //Volley
        requestQueue = VolleyUtil.getVolleyUtil(getContext()).getRequestQueue();

        // Bind + prepare child views
        recyclerView = (WXXRecyclerView) findViewById(R.id.DynamicRecyclerView_WXXRecyclerView);
        mData = new ArrayList<>();
        mAdapter = new CollectRAdapter(mData);
        recyclerView.setAdapter(mAdapter);

        //parameter
        setParams(new HashMap<>());

        recyclerView.setLoadCallBack(new WXXRecyclerView.WXXRecyclerViewLoadCallBack() {
            @Override
            public void request(boolean isReload) {
                if (isReload == true) {
                    reload();
                } else {
                    loadMore();
                }
            }
        });
    }

    //load more
    public void loadMore() {
        params.put("pageNo", String.valueOf(recyclerView.pageNumber));
        request();
    }

    public void reload() {
        recyclerView.loadingIndicatorView.setVisibility(View.VISIBLE);
        mData.removeAll(mData);
        mAdapter.notifyDataSetChanged();
        params.put("pageNo", "1");
        request();
    }

    public void request() {
        VolleyRequest getData = RequestDataUtils.getData(url, params, new RequestDataUtils.RequestDataCallBack() {
            @Override
            public void returnResutlString(String resultStr) {
                Gson gson = new Gson();
                CollectList collectList = gson.fromJson(resultStr, CollectList.class);
                // The spinners and loading indicator are stopped before the null check, so they
                // stop even when the response carries no list.
                recyclerView.getmRefreshLayout().finishRefresh();
                recyclerView.getmRefreshLayout().finishLoadMore();
                recyclerView.loadingIndicatorView.setVisibility(View.GONE);
                if (collectList.getList() != null) {
                    // request relies on pageNo already being in params, which loadMore and reload
                    // put there. Clearing here, when the response arrives rather than when the
                    // request is sent, keeps the old results visible until the new page-1 results
                    // come in.
                    if (params.get("pageNo").equals("1") && isSearch == true) { //搜索时清空原数据
                        clean();
                    }
                    mData.addAll(collectList.getList());
                    mAdapter.notifyDataSetChanged();
                    if (mData.size() == 0) {
                        recyclerView.noResultBgLinearLayout.setVisibility(View.VISIBLE);
                    } else {
                        recyclerView.noResultBgLinearLayout.setVisibility(View.GONE);
                    }
                }
            }
        }, new RequestDataUtils.ErrorCallBack() {
            @Override
            public void returnErrorString(String message) {
                ToastUtil.show(getContext(), message);
                recyclerView.getmRefreshLayout().finishRefresh();
                recyclerView.getmRefreshLayout().finishLoadMore();
                recyclerView.loadingIndicatorView.setVisibility(View.GONE);
            }
        }, getContext());
        // Only in search mode is the returned request tagged with url and added to requestQueue
        // (the app's queue) once more. That lets requestQueue.cancelAll(url) drop it.
        if (getData != null && isSearch == true) {
            getData.setTag(url);
            requestQueue.add(getData);
        }
    }

    // setter&getter
    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    public Map<String, String> getParams() {
        return params;
    }

    /**
     * Empties the shared list in place and redraws, leaving url, params and paging untouched.
     */
    public void clean() {
        mData.removeAll(mData);
        mAdapter.notifyDataSetChanged();
    }

    public void setSearch(boolean search) {
        isSearch = search;
    }

    /**
     * The flag is forwarded to the adapter without triggering a redraw, so visible rows switch
     * mode only when next bound, for example after a reload.
     */
    public void setManager(boolean manager) {
        isManager = manager;
        mAdapter.setManager(isManager);
    }
}
