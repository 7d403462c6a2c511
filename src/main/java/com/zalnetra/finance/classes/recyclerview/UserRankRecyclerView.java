/*
 * Provides a self-contained, paged user-ranking list that fetches JSON pages from a configured URL
 * and shows them through UserRankRAdapter. A caller sets the URL and parameters, then calls
 * reload; pull-to-refresh runs myReload and pull-up runs loadMore. Both write pageNo into the
 * shared params map and call request, whose callback parses a UserList, appends its users to mData
 * and settles the refresh, load-more and empty-state indicators.
 */
package com.zalnetra.finance.classes.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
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

public class UserRankRecyclerView extends LinearLayout {
    public WXXRecyclerView recyclerView;
    public UserRankRAdapter mAdapter;
    /**
     * Each instance creates its own Volley queue in setup. The queue is started when the view is
     * attached to a window and stopped when it is detached.
     */
    public RequestQueue requestQueue;
    private List<UserList.User> mData;
    /**
     * The map set by setParams is used directly, so loadMore and myReload write pageNo into the
     * caller's own map.
     */
    private Map<String, String> params;

    private String url;
    private boolean isSearch; //是搜索还是 请求列表数据

    //用户  //股票用户
    private boolean isU_Users;
    private boolean isU_Stock;

    public UserRankRecyclerView(Context context, AttributeSet attr) {
        super(context, attr);
        LayoutInflater.from(context).inflate(R.layout.customview_recyclerview_dynamic,this);
        setup();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        requestQueue.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        requestQueue.stop();
        super.onDetachedFromWindow();
    }

    public void setup() {
        requestQueue = Volley.newRequestQueue(this.getContext());
        recyclerView = (WXXRecyclerView)findViewById(R.id.DynamicRecyclerView_WXXRecyclerView);
        //清除掉
        while(recyclerView.recyclerView.getItemDecorationCount()>0){
            recyclerView.recyclerView.removeItemDecorationAt(0);
        }
        mData = new ArrayList<>();
        mAdapter = new UserRankRAdapter(mData);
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
        // The page to fetch is WXXRecyclerView.pageNumber.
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
     * url must be set, and pageNo must already be in params when the response has a list, since
     * the callback reads it. loadMore and myReload make sure of that.
     */
    public void request() {
        RequestDataUtils.getData(url, this.params, new RequestDataUtils.RequestDataCallBack() {
            @Override
            public void returnResutlString(String string) {
                Gson gson = new Gson();
                UserList list = gson.fromJson(string, UserList.class);
                recyclerView.loadingIndicatorView.setVisibility(View.GONE);
                // A response without a list changes nothing apart from finishing the refresh and
                // load-more indicators.
                if (list.getList() == null) {
                    recyclerView.getmRefreshLayout().finishRefresh();
                    recyclerView.getmRefreshLayout().finishLoadMore();
                }
                if (list.getList() != null) {
                    //add data
                    if (params.get("pageNo").equals("1") && isSearch) {
                        //是搜索  清空当前数据
                        clean();
                    }
                    mData.addAll(list.getList());
                    mAdapter.notifyDataSetChanged();
                    recyclerView.getmRefreshLayout().finishRefresh();
                    recyclerView.getmRefreshLayout().finishLoadMore();
                    // total is compared as a page count. With total "3", the response for pageNo
                    // "3" disables further load-more, while page 2 leaves it enabled.
                    if (Integer.valueOf(params.get("pageNo")).equals(Integer.valueOf(list.getTotal()))) {
                        //当前最后一页
                        recyclerView.getmRefreshLayout().finishLoadMoreWithNoMoreData();
                    } else {
                        //不是最后一页
                        recyclerView.getmRefreshLayout().finishLoadMore();
                    }

                    //空白界面
                    if (mData.size() == 0) {
                        // The empty-state background is checked only after a response that
                        // contains a list, so an empty first page shows it.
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
                recyclerView.loadingIndicatorView.setVisibility(View.GONE);
                recyclerView.getmRefreshLayout().finishRefresh();
                recyclerView.getmRefreshLayout().finishLoadMore();
            }
        }, getContext());
    }

    //设置url
    public void setUrl(String url) {
        this.url = url;

        if (url.contains("/mobile/common/searchOption.htm")) {
        }
    }

    //获取url
    public String getUrl() {
        return this.url;
    }

    //param
    public void setParams(Map<String, String> newParams){
        // Replaces the map outright, so any pageNo set earlier is lost until the next loadMore or
        // myReload.
        params = newParams;

    }
    public Map<String, String> getParams() {
        return params;
    }

    public void setU_Users(boolean u_Users) {
        isU_Users = u_Users;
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
