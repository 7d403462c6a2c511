/*
 * A list panel that pages through messages from a server URL and hands them to the message
 * adapter. The panel and the adapter share one list: a first load empties it and asks for page 1,
 * while each later load asks for the page number held by the inner recycler view and appends the
 * results. The URL, and usually the adapter's category, must be set before any load, since request
 * reads the URL directly. After each response the panel finishes both the refresh and the
 * load-more indicators and switches between the no-result background and the list.
 */
package com.zalnetra.finance.classes.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.zalnetra.finance.R;
import com.zalnetra.finance.main.message.model.MessageDetailModel;
import com.zalnetra.finance.main.message.model.MessageModel;
import com.zalnetra.finance.util.common.WXXRecyclerView;
import com.zalnetra.finance.util.tools.RequestDataUtils;
import com.zalnetra.finance.util.tools.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageDetailRecyclerView extends LinearLayout {

    public WXXRecyclerView recyclerView;
    public MessageDetailRAdapter mAdapter;
    /**
     * Optional outside view, shown only while the list has rows; null skips that step.
     */
    public LinearLayout deleteLinearLayout;
    private List<MessageModel.Message> mData;

    private String url;
    /**
     * One map reused for every request; each load only overwrites "pageNo", so other entries added
     * through getParams are sent every time.
     */
    private Map<String, String> params;

    public MessageDetailRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.customview_recyclerview_dynamic, this);
        setup();
    }

    public void setup(){
        recyclerView = findViewById(R.id.DynamicRecyclerView_WXXRecyclerView);

        recyclerView.recyclerView.setBackgroundColor(getResources().getColor(R.color.color_mainBackgroundColor));

        List<MessageModel.Message> list = new ArrayList<>();
        mData = list;
        MessageDetailRAdapter adapter = new MessageDetailRAdapter(list);
        mAdapter = adapter;
        recyclerView.setAdapter(adapter);

        // An empty map is set here so loadMore and reload can write the page key even if no params
        // were supplied.
        setParams(new HashMap<String, String>());

        recyclerView.setLoadCallBack(new WXXRecyclerView.WXXRecyclerViewLoadCallBack() {
            @Override
            public void request(boolean isFirst) {
                if (isFirst){
                    reload();
                } else {
                    loadMore();
                }
            }
        });

    }

    //    加载更多

    public void loadMore(){
        params.put("pageNo", String.valueOf(recyclerView.pageNumber));
        request();
    }

    //    重新加载
    public void reload(){
        // Removing the list from itself empties it, and the notify call clears the visible rows
        // before the new page arrives.
        mData.removeAll(mData);
        mAdapter.notifyDataSetChanged();
        params.put("pageNo", String.valueOf(1));
        request();
    }

    public void clear(){
        mData.removeAll(mData);
        mAdapter.notifyDataSetChanged();
    }

    public void request(){
        RequestDataUtils.getData(url, params, new RequestDataUtils.RequestDataCallBack() {
            @Override
            public void returnResutlString(String response) {
                // Each page is appended, so a reload relies on the list having been emptied first.
                MessageDetailModel model = new Gson().fromJson(response, MessageDetailModel.class);
                mData.addAll(model.getList());
                mAdapter.notifyDataSetChanged();

                // Both indicators are finished, because this same callback serves a
                // pull-to-refresh and a load-more.
                recyclerView.getmRefreshLayout().finishRefresh();
                recyclerView.getmRefreshLayout().finishLoadMore();

                // The empty check runs on the whole list, not on this page, so an empty later page
                // keeps the existing rows visible.
                if (mData.size() == 0){
                    recyclerView.noResultBgLinearLayout.setVisibility(View.VISIBLE);
                    if (deleteLinearLayout != null){
                        deleteLinearLayout.setVisibility(View.GONE);
                    }
                } else {
                    recyclerView.noResultBgLinearLayout.setVisibility(View.GONE);
                    if (deleteLinearLayout != null){
                        deleteLinearLayout.setVisibility(View.VISIBLE);
                    }

                }

            }
        }, new RequestDataUtils.ErrorCallBack() {
            @Override
            public void returnErrorString(String error) {
                // On an error the rows stay as they were; the message is shown and the indicators
                // are stopped so loading can be tried again.
                ToastUtil.show(getContext(), error);

                recyclerView.getmRefreshLayout().finishRefresh();
                recyclerView.getmRefreshLayout().finishLoadMore();

            }
        }, getContext());
    }

//    getset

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
}
