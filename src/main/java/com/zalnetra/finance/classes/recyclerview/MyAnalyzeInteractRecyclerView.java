/*
 * A LinearLayout that inflates a layout containing a WXXRecyclerView, attaches a
 * MyAnalyzeInteractActivityRAdapter over its own list, and pages data in from a URL. The
 * recycler's load callback calls reload on refresh, which clears the list and requests page 1, and
 * loadMore otherwise, which requests recyclerView.pageNumber. Both go through request, which
 * parses the JSON into PushList, appends its items, ends the refresh and load-more states, and
 * toggles the empty-result view. The URL and the adapter type must be set before the first load is
 * triggered.
 */
package com.zalnetra.finance.classes.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.zalnetra.finance.R;
import com.zalnetra.finance.main.my.model.PushList;
import com.zalnetra.finance.util.common.WXXRecyclerView;
import com.zalnetra.finance.util.tools.RequestDataUtils;
import com.zalnetra.finance.util.tools.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyAnalyzeInteractRecyclerView extends LinearLayout{

    public MyAnalyzeInteractRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.customview_recyclerview_dynamic,this);
        setup();
    }

    public WXXRecyclerView recyclerView;

    /**
     * The same list instance is given to the adapter, so items added here appear after
     * notifyDataSetChanged.
     */
    public void setup(){
        recyclerView = findViewById(R.id.DynamicRecyclerView_WXXRecyclerView);
        mData = new ArrayList<>();
        mAdapter = new MyAnalyzeInteractActivityRAdapter(mData);
        recyclerView.setAdapter(mAdapter);


        // Starts with an empty map so that the pageNo puts in loadMore and reload have a map to
        // write to; setParams can replace it.
        setParams(new HashMap<>());
        recyclerView.setLoadCallBack(new WXXRecyclerView.WXXRecyclerViewLoadCallBack() {
            @Override
            public void request(boolean isReferesh) {
                if(isReferesh){
                    //刷新
                    reload();
                }else{
                    //加载
                    loadMore();
                }
            }
        });
    }

    private List<PushList.Push> mData;

    public MyAnalyzeInteractActivityRAdapter mAdapter;

    /**
     * The page number is read from the recycler view as is; nothing in this class advances it.
     */
    public void loadMore(){
        //加载数据
        params.put("pageNo",String.valueOf(recyclerView.pageNumber));
        request();
    }

    public void reload(){
        // The list is emptied and the adapter notified before the request, so old rows disappear
        // before new data arrives.
        mData.removeAll(mData);
        mAdapter.notifyDataSetChanged();
        params.put("pageNo","1");
        request();
    }

    public void request() {

        // Both the refresh and load-more states are finished whichever one started the request.
        // When the parsed list is null, nothing is appended and the empty-result view keeps its
        // state.
        RequestDataUtils.getData(url, params, new RequestDataUtils.RequestDataCallBack() {
            @Override
            public void returnResutlString(String returnStr) {
                Gson gson = new Gson();
                PushList p = gson.fromJson(returnStr, PushList.class);
                recyclerView.getmRefreshLayout().finishRefresh();
                recyclerView.getmRefreshLayout().finishLoadMore();
                if (p.getList() != null) {
                    mData.addAll(p.getList());
                    mAdapter.notifyDataSetChanged();
                    //检测mData
                    if(mData.size() == 0){
                        recyclerView.noResultBgLinearLayout.setVisibility(View.VISIBLE);
                    }else{
                        recyclerView.noResultBgLinearLayout.setVisibility(View.GONE);
                    }
                }
            }
        }, new RequestDataUtils.ErrorCallBack() {
            @Override
            public void returnErrorString(String error) {
                ToastUtil.show(getContext(), error);
                recyclerView.getmRefreshLayout().finishRefresh();
                recyclerView.getmRefreshLayout().finishLoadMore();
            }
        }, getContext());
    }

    /**
     * Sent with every request; pageNo is overwritten before each one.
     */
    private Map<String, String> params;

    private String url;

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return this.url;
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    public Map<String, String> getParams() {
        return this.params;
    }

}
