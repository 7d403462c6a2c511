/*
 * Lists recommended users fetched from a URL that the caller sets. The constructor inflates a
 * shared layout, and setup wires a RecommendUserRAdapter to mData, installs empty params and
 * switches off both pull gestures. Refresh and load-more callbacks, and the public reload and
 * loadMore, all run the same request. On success the indicators are finished first, and then a
 * non-null list replaces the rows and updates the empty-state background. On failure a toast is
 * shown.
 */
package com.zalnetra.finance.classes.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.zalnetra.finance.R;
import com.zalnetra.finance.main.attention.model.AttentionUsersModel;
import com.zalnetra.finance.util.common.WXXRecyclerView;
import com.zalnetra.finance.util.tools.RequestDataUtils;
import com.zalnetra.finance.util.tools.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecommendUserRecyclerView extends LinearLayout {

    public WXXRecyclerView recyclerView;
    public List<AttentionUsersModel.AttentionUserList> mData;
    public RecommendUserRAdapter mAdapter;

    /**
     * Read each time request runs, so it must be set before the first fetch.
     */
    private String url;
    /**
     * Starts as an empty HashMap from setup and can be replaced through setParams.
     */
    private Map<String, String> params;

    public RecommendUserRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(com.zalnetra.finance.R.layout.customview_recyclerview_dynamic, this);
        this.setup();
    }

    /**
     * 初始化数据
     */
    public void setup() {
        recyclerView = this.findViewById(com.zalnetra.finance.R.id.DynamicRecyclerView_WXXRecyclerView);
        mData = new ArrayList();
        mAdapter = new RecommendUserRAdapter(mData);
        recyclerView.setAdapter(mAdapter);

        // Installed before any fetch, so getParams returns a map rather than null once
        // construction is done.
        Map<String, String> p = new HashMap<>();
        this.setParams(p);


        // Gestures are off, so rows load only when a caller invokes request, reload or loadMore.
        recyclerView.mRefreshLayout.setEnableLoadMore(false);
        recyclerView.mRefreshLayout.setEnableRefresh(false);
        // Both gesture directions are routed here, to reload for refresh and to loadMore
        // otherwise.
        recyclerView.setLoadCallBack(new WXXRecyclerView.WXXRecyclerViewLoadCallBack() {
            @Override
            public void request(boolean isRefresh) {
                if (isRefresh) {
                    RecommendUserRecyclerView.this.reload();
                } else {
                    RecommendUserRecyclerView.this.loadMore();
                }
            }
        });
    }
    /**
     * 加载更多
     */
    public void loadMore() {
        // Runs the same request as reload, so the rows are replaced, not extended.
        this.request();
    }

    /**
     * 刷新
     */
    public void reload() {
        this.request();
    }

    /**
     * 请求数据
     */
    public void request() {

        // Uses the URL current at call time.
        RequestDataUtils.getData(this.url, null, new RequestDataUtils.RequestDataCallBack() {
            @Override
            public void returnResutlString(String result) {
                Gson gson = new Gson();

                // Gson maps the response body onto AttentionUsersModel.
                AttentionUsersModel attentionUsersModel = gson.fromJson(result, AttentionUsersModel.class);
                // With a null list nothing is updated, but the refresh indicators are still
                // finished.
                //关闭上拉刷新和下拉加载的动画
                recyclerView.getmRefreshLayout().finishRefresh();
                recyclerView.getmRefreshLayout().finishLoadMore();
                // Both the model and its list are checked before use; with either one null, the
                // rows and empty-state view stay as they were.
                if (attentionUsersModel != null && attentionUsersModel.getList() != null){
                    // Replaces what is already shown with the fetched list.
                    mData.clear();
                    mData.addAll(attentionUsersModel.getList());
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
            public void returnErrorString(String errorString) {
                // On failure the shown rows stay unchanged and only the indicators are stopped.
                ToastUtil.show(RecommendUserRecyclerView.this.getContext(), errorString);
                //结束刷新和加载更多
                recyclerView.getmRefreshLayout().finishRefresh();
                recyclerView.getmRefreshLayout().finishLoadMore();
            }
        }, RecommendUserRecyclerView.this.getContext());

    }

    /**
     * Takes effect on the next request; a fetch already running keeps the URL it started with.
     */
    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() { return url; }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    public Map<String, String> getParams() {
        return params;
    }

}
