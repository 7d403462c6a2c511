/*
 * Shows the system notices in a list that fills itself as soon as the view is inflated. The
 * constructor inflates a shared layout, and setup wires a NoticeRAdapter to the mData list and
 * switches off both pull gestures. Setup then starts the first request. A successful response is
 * parsed with Gson, added to mData and pushed to the adapter. The refresh indicators are then
 * finished, and an empty-state background is shown when no rows exist. A failed request shows a
 * toast and finishes the indicators.
 */
package com.zalnetra.finance.classes.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.zalnetra.finance.R;
import com.zalnetra.finance.main.message.model.MessageDetailModel;
import com.zalnetra.finance.main.message.model.MessageModel;
import com.zalnetra.finance.util.common.WXXRecyclerView;
import com.zalnetra.finance.util.tools.RequestDataUtils;
import com.zalnetra.finance.util.tools.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class NoticeRecyclerView extends LinearLayout {

    public WXXRecyclerView recyclerView;
    /**
     * The adapter is built over this same list instance, so adding to mData and then calling
     * notifyDataSetChanged is how new rows reach the screen.
     */
    public List<MessageModel.Message> mData;
    public NoticeRAdapter mAdapter;

    public NoticeRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout is inflated into this view itself, so setup can find the inner list by id;
        // setup must run after this call.
        LayoutInflater.from(context).inflate(com.zalnetra.finance.R.layout.customview_recyclerview_dynamic, this);

        this.setup();

    }

    /**
     * 初始化数据
     */
    public void setup() {
        recyclerView = this.findViewById(com.zalnetra.finance.R.id.DynamicRecyclerView_WXXRecyclerView);

        mData = new ArrayList();
        mAdapter = new NoticeRAdapter(mData);
        recyclerView.setAdapter(mAdapter);
        // Both pull gestures are switched off, so rows come only from the request made at the end
        // of setup or from a direct call to reload or loadMore.
        recyclerView.mRefreshLayout.setEnableLoadMore(false);
        recyclerView.mRefreshLayout.setEnableRefresh(false);
        recyclerView.setLoadCallBack(new WXXRecyclerView.WXXRecyclerViewLoadCallBack() {
            @Override
            public void request(boolean isRefresh) {
                if (isRefresh) {
                    NoticeRecyclerView.this.reload();
                }
            }
        });

        // The fetch starts during construction, so notices load without any caller action.
        this.request();
    }
    /**
     * 加载更多
     */
    public void loadMore() {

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

        RequestDataUtils.getData("/mobile/common/getSystemNotice.htm", null, new RequestDataUtils.RequestDataCallBack() {
            @Override
            public void returnResutlString(String result) {
                Gson gson = new Gson();
                MessageDetailModel messageDetailModel = gson.fromJson(result, MessageDetailModel.class);
                // Fetched notices are added after any rows already held, because nothing clears
                // mData first.
                mData.addAll(messageDetailModel.getList());
                mAdapter.notifyDataSetChanged();

                //关闭上拉刷新和下拉加载的动画
                recyclerView.getmRefreshLayout().finishRefresh();
                recyclerView.getmRefreshLayout().finishLoadMore();
                // The empty background follows the total row count, not just this response.
                if (mData.size() == 0) {
                    recyclerView.noResultBgLinearLayout.setVisibility(View.VISIBLE);
                } else {
                    recyclerView.noResultBgLinearLayout.setVisibility(View.GONE);
                }
            }
        }, new RequestDataUtils.ErrorCallBack() {
            @Override
            public void returnErrorString(String errorString) {
                // On failure mData and the empty-state view are left as they were.
                ToastUtil.show(NoticeRecyclerView.this.getContext(), errorString);
                //结束刷新和加载更多
                recyclerView.getmRefreshLayout().finishRefresh();
                recyclerView.getmRefreshLayout().finishLoadMore();
            }
        }, NoticeRecyclerView.this.getContext());

    }
}
