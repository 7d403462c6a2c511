/*
 * Provides a paged user list that fetches JSON pages from a configured URL and shows them through
 * UserRAdapter. Pull-to-refresh calls myReload and pull-up calls loadMore. Both set pageNo in the
 * shared params map before request, whose callback finishes the refresh indicators, appends any
 * returned users to mData and toggles the empty-state background. Unlike UserRankRecyclerView, it
 * takes its queue from VolleyUtil and never marks a last page.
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

public class UserRecyclerView extends LinearLayout {
    public WXXRecyclerView recyclerView;
    public UserRAdapter mAdapter;
    public RequestQueue requestQueue;
    private List<UserList.User> mData;
    private Map<String, String> params;

    private String url;
    private boolean isSearch; //是搜索还是 请求列表数据

    //用户  //股票用户
    private boolean isU_Users;
    private boolean isU_Stock;

    public UserRecyclerView(Context context, AttributeSet attr) {
        super(context, attr);
        LayoutInflater.from(context).inflate(R.layout.customview_recyclerview_dynamic,this);
        setup();
    }

    public void setup() {
        // The queue comes from VolleyUtil and is not started or stopped by this view.
        requestQueue = VolleyUtil.getVolleyUtil(this.getContext()).getRequestQueue();
        recyclerView = (WXXRecyclerView)findViewById(R.id.DynamicRecyclerView_WXXRecyclerView);
        mData = new ArrayList<>();
        mAdapter = new UserRAdapter(mData);
        recyclerView.setAdapter(mAdapter);

        //初始化参数
        Map<String, String> mapParams = new HashMap<String, String>();
        setParams(mapParams);
        //添加下拉刷新 上拉加载 请求
        recyclerView.setLoadCallBack(new WXXRecyclerView.WXXRecyclerViewLoadCallBack() {
            @Override
            public void request(boolean isReload) {
                if (isReload) {
                    //下拉 刷新
                    myReload();  //重新刷新 当前页面
                } else {
                    //上啦记载
                    loadMore();
                }
            }
        });
    }
    //上啦加载
    public void loadMore() {
        // The page to fetch is WXXRecyclerView.pageNumber, and the number is written into the
        // caller's params map.
        this.params.put("pageNo", String.valueOf(recyclerView.pageNumber));
        request();
    }

    //点击刷新
    public void reload() {
        recyclerView.loadingIndicatorView.setVisibility(View.VISIBLE);
        myReload();
    }

    //重新刷新
    public void myReload() {
        // The list is emptied before page 1 is requested, so a refresh replaces the rows instead
        // of appending to them.
        mData.removeAll(mData);
        mAdapter.notifyDataSetChanged();

        this.params.put("pageNo", "1");
        request();
    }
    /**
     * url must be set before this runs. If the response has a list, pageNo must also be in params,
     * which loadMore and myReload guarantee.
     */
    public void request() {
        RequestDataUtils.getData(url, this.params, new RequestDataUtils.RequestDataCallBack() {
            @Override
            public void returnResutlString(String string) {
                Gson gson = new Gson();
                UserList list = gson.fromJson(string, UserList.class);
                // Both indicators finish on every successful response, even one without a list.
                recyclerView.getmRefreshLayout().finishRefresh();
                recyclerView.getmRefreshLayout().finishLoadMore();
                // Hides the indicator that reload shows.
                recyclerView.loadingIndicatorView.setVisibility(View.GONE);
                // A response without a list leaves the data untouched.
                if (list.getList() != null) {
                    //add data
                    if (params.get("pageNo").equals("1") && isSearch) {
                        //是搜索  清空当前数据
                        clean();
                    }
                    mData.addAll(list.getList());
                    mAdapter.notifyDataSetChanged();

                    //空白界面
                    if (mData.size() == 0) {
                        recyclerView.noResultBgLinearLayout.setVisibility(View.VISIBLE);
                    } else {
                        recyclerView.noResultBgLinearLayout.setVisibility(View.GONE);
                    }
                }
            }
        }, new RequestDataUtils.ErrorCallBack() {
            @Override
            public void returnErrorString(String string) {
                ToastUtil.show(getContext(), string);
                recyclerView.getmRefreshLayout().finishRefresh();
                recyclerView.getmRefreshLayout().finishLoadMore();
                recyclerView.loadingIndicatorView.setVisibility(View.GONE);
            }
        }, getContext());
    }

    //设置url
    public void setUrl(String url) {
        this.url = url;

        // A URL containing the search path switches the adapter into search mode. This view's own
        // isSearch changes only through setSearch.
        if (url.contains("/mobile/common/searchOption.htm")) {
            mAdapter.setSearch(true); //搜索
        }
    }

    //获取url
    public String getUrl() {
        return this.url;
    }

    //param
    public void setParams(Map<String, String> newParams){
        params = newParams;

    }
    public Map<String, String> getParams() {
        return params;
    }

    public void setU_Users(boolean u_Users) {
        isU_Users = u_Users;
        // The flag is also passed to the adapter.
        mAdapter.setU_Users(u_Users);
    }


    //清空数据
    public void clean() {
        mData.removeAll(mData);
        mAdapter.notifyDataSetChanged();
    }

    //是否是搜索
    public void setSearch(boolean flag) {
        isSearch = flag;
    }



}
