/*
 * Wraps a WXXRecyclerView and a MyPushAdapter, fetching pages of push records from a URL and
 * appending them to a list shared with the adapter. The view's refresh callback routes to reload,
 * which starts again at page 1, and its load-more callback routes to loadMore, which sends the
 * view's current page number; both end in request. setUrl has to be called before the first load,
 * and setParams replaces the map that pageNo is written into.
 */
package com.zalnetra.finance.classes.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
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

public class MyPushRecyclerView extends LinearLayout {
    public WXXRecyclerView recyclerView;
    public MyPushAdapter mAdapter;
    private List<PushList.Push > mData;
    private Map<String,String> params;
    private String url;
    public MyPushRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.customview_recyclerview_dynamic, this);
        setup();
    }

    public void setup(){
        recyclerView=this.findViewById(R.id.DynamicRecyclerView_WXXRecyclerView);
        mData=new ArrayList<PushList.Push >();
        // The adapter gets this same list, so every change below is followed by
        // notifyDataSetChanged.
        mAdapter=new MyPushAdapter(mData);
        recyclerView.setAdapter(mAdapter);
        // Starts with an empty map. A map given to setParams replaces it, and its other keys are
        // sent with each page.
        setParams(new HashMap<String, String>());
        recyclerView.setLoadCallBack(new WXXRecyclerView.WXXRecyclerViewLoadCallBack() {
            @Override
            public void request(boolean isRefresh) {
                if (isRefresh){
                    reload();
                }else{
                    loadMore();
                }
            }
        });

    }
    public void loadMore(){
        // WXXRecyclerView owns the page number; only the value it holds at call time is sent.
        params.put("pageNo",String.valueOf(recyclerView.pageNumber));
        request();

    }
    public void reload(){
        // This empties the shared list right away and tells the adapter at once.
        mData.removeAll(mData);
        mAdapter.notifyDataSetChanged();
        params.put("pageNo","1");
        request();
    }
    public  void request(){
        RequestDataUtils.getData(url,params, new RequestDataUtils.RequestDataCallBack() {
            @Override
            public void returnResutlString(String jsonResult) {
                Gson gson=new Gson();
                // Parsed results are appended and never replace rows; only reload empties the list
                // beforehand.
                PushList pushList=gson.fromJson(jsonResult,PushList.class);
                List<PushList.Push > pushs=pushList.getList();
                if (pushs != null){
                    mData.addAll(pushs);
                    mAdapter.notifyDataSetChanged();
                    recyclerView.getmRefreshLayout().finishRefresh();
                    recyclerView.getmRefreshLayout().finishLoadMore();
                    // An empty list after appending, for example a first page with no items, shows
                    // the no-result background.
                    if (mData.size()==0){
                        recyclerView.noResultBgLinearLayout.setVisibility(VISIBLE);
                    }else{
                        recyclerView.noResultBgLinearLayout.setVisibility(GONE);
                    }

                }

            }
        }, new RequestDataUtils.ErrorCallBack() {
            @Override
            public void returnErrorString(String erroStr) {
                ToastUtil.show(getContext(),erroStr);
                recyclerView.getmRefreshLayout().finishRefresh();
                recyclerView.getmRefreshLayout().finishLoadMore();
            }
        },getContext());
    }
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
