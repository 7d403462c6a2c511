/*
 * Shows a paged list of users from a server URL inside a pull-to-refresh list view inflated from a
 * shared layout. The list's load callback sends a pull-down to reload, which clears the rows and
 * asks for page 1. A scroll to the end goes to loadMore, which asks for the list view's current
 * page number. Both write pageNo into the shared params map and then call request, which parses
 * the response as UserList, appends its users to the adapter's list and stops the spinners. setUrl
 * has to be called before the first load, and any map passed to setParams must be mutable because
 * pageNo is written into it.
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
import com.zalnetra.finance.main.attention.model.newmodel.UserList;
import com.zalnetra.finance.util.common.WXXRecyclerView;
import com.zalnetra.finance.util.tools.RequestDataUtils;
import com.zalnetra.finance.util.tools.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChooseUsersRecyclerView extends LinearLayout {

    public RequestQueue requestQueue;
    public WXXRecyclerView recyclerView;
    private ChooseUsersRAdapter mAdapter;
    /**
     * Backing list owned by this view and handed to the adapter once; rows change only by clearing
     * or appending to this same instance, so the adapter keeps seeing them.
     */
    private List<UserList.User> mList;

    private String mUrl;
    private Map<String, String> mParams;

    public ChooseUsersRecyclerView(Context context, AttributeSet attrs) {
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
        mList = new ArrayList<>();
        mAdapter = new ChooseUsersRAdapter(mList);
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
        // The page number is read from the list view itself, so this view keeps no page count of
        // its own.
        mParams.put("pageNo", String.valueOf(recyclerView.pageNumber));
        request();
    }

    public void reload() {
        recyclerView.loadingIndicatorView.setVisibility(View.VISIBLE);
        // Empties the list in place instead of replacing it, because the adapter holds this same
        // instance.
        mList.removeAll(mList);
        mAdapter.notifyDataSetChanged();
        mParams.put("pageNo", "1");
        request();
    }

    public void request() {
        RequestDataUtils.getData(mUrl, mParams, new RequestDataUtils.RequestDataCallBack() {
            @Override
            public void returnResutlString(String resultStr) {
                Gson gson = new Gson();
                UserList userList = gson.fromJson(resultStr, UserList.class);
                // When the parsed list is null, the rows, spinners and empty-state view are all
                // left unchanged.
                if (userList.getList() != null) {
                    mList.addAll(userList.getList());
                    mAdapter.notifyDataSetChanged();
                    recyclerView.getmRefreshLayout().finishRefresh();
                    recyclerView.getmRefreshLayout().finishLoadMore();
                    recyclerView.loadingIndicatorView.setVisibility(View.GONE);
                    // The empty-state view is judged on the whole accumulated list, so an empty
                    // later page does not show it once earlier rows exist.
                    if (mList.size() == 0) {
                        recyclerView.noResultBgLinearLayout.setVisibility(View.VISIBLE);
                    } else {
                        recyclerView.noResultBgLinearLayout.setVisibility(View.GONE);
                    }
                }
            }
        }, new RequestDataUtils.ErrorCallBack() {
            // Loaded rows are kept on error; the refresh and load-more spinners and the loading
            // indicator are stopped.
            @Override
            public void returnErrorString(String message) {
                ToastUtil.show(getContext(), message);
                recyclerView.getmRefreshLayout().finishRefresh();
                recyclerView.getmRefreshLayout().finishLoadMore();
                recyclerView.loadingIndicatorView.setVisibility(View.GONE);
            }
        }, getContext());
    }

    // setter&getter
    public void setUrl(String url) {
        this.mUrl = url;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setParams(Map<String, String> params) {
        this.mParams = params;
    }

    public Map<String, String> getParams() {
        return mParams;
    }

}
