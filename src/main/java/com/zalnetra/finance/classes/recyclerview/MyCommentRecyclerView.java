/*
 * Hosts a WXXRecyclerView wired to a MyCommentAdapter over one shared list and fills it page by
 * page from a settable URL. The view's load callback routes to reload, which empties the list and
 * asks for page 1, or to loadMore, which asks for the view's current pageNumber. Both go through
 * request, which appends parsed PushList items, rebinds, ends the refresh and load-more
 * indicators, and toggles the empty-result background. setUrl must be called before the first
 * request.
 */
package com.zalnetra.finance.classes.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.zalnetra.finance.R;
import com.zalnetra.finance.main.homepage.model.TagModel;
import com.zalnetra.finance.main.my.model.PushList;
import com.zalnetra.finance.util.common.WXXRecyclerView;
import com.zalnetra.finance.util.tools.RequestDataUtils;
import com.zalnetra.finance.util.tools.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyCommentRecyclerView extends LinearLayout {



    private List<PushList.Push> mData;
    public WXXRecyclerView recyclerView;
    public MyCommentAdapter mAdapter;
    /**
     * Parameters sent with every request; pageNo is written into this map before each call, so a
     * map passed to setParams also receives that key.
     */
    private Map<String,String> params;
    private String url ;



    public MyCommentRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.customview_recyclerview_dynamic,this);

        setup();
    }

    public void setup(){
        recyclerView = findViewById(R.id.DynamicRecyclerView_WXXRecyclerView);
        mData = new ArrayList<>();
        // The adapter gets this same list object, so additions and removals here are exactly what
        // it displays.
        mAdapter =new MyCommentAdapter(mData);
        recyclerView.setAdapter(mAdapter);

        Map<String,String> param = new HashMap<>();
        setParams(param);

        // A true flag from WXXRecyclerView triggers a full reload; false loads another page.
        recyclerView.setLoadCallBack(new WXXRecyclerView.WXXRecyclerViewLoadCallBack() {
            @Override
            public void request(boolean isLoad) {
                if (isLoad) {
                    reload();
                } else {
                    loadMore();
                }
            }
        });


    }
    public void setUrl(String url) {
        this.url = url;
    }
    public String getUrl() {
        return url;
    }

    public void loadMore(){

        // Uses the page number kept by WXXRecyclerView; this class does not change pageNumber
        // itself.
        params.put("pageNo",String.valueOf(recyclerView.pageNumber));
        request();
    }


    public void reload(){

        // Calling removeAll with the list itself empties it, and the adapter is told at once so
        // rows clear before the response arrives.
        mData.removeAll(mData);
        mAdapter.notifyDataSetChanged();
        params.put("pageNo","1");
        request();
    }

    public void request(){
        RequestDataUtils.getData(url, params, new RequestDataUtils.RequestDataCallBack() {
            @Override
            public void returnResutlString(String jsonString) {

               PushList pushList = new Gson().fromJson(jsonString,PushList.class);

               // A null parse result or missing list adds nothing, but the indicators still finish
               // and the empty-state view is still updated.
               if (pushList != null && pushList.getList() != null){
                   mData.addAll(pushList.getList());
               }
               mAdapter.notifyDataSetChanged();

               // Both finish calls run whichever kind of load started the request.
               recyclerView.getmRefreshLayout().finishRefresh();
               recyclerView.getmRefreshLayout().finishLoadMore();

               if (mData.size() == 0){
                   recyclerView.noResultBgLinearLayout.setVisibility(VISIBLE);
               }else{
                   recyclerView.noResultBgLinearLayout.setVisibility(GONE);
               }

            }
        }, new RequestDataUtils.ErrorCallBack() {
            @Override
            public void returnErrorString(String errorString) {
                // On failure the error text is shown and both indicators stop; the list stays as
                // it was, which after a reload means already emptied.
                ToastUtil.show(getContext(),errorString);
                recyclerView.getmRefreshLayout().finishRefresh();
                recyclerView.getmRefreshLayout().finishLoadMore();
            }
        },getContext());
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    public Map<String, String> getParams() {
        return params;
    }







    public interface DynamicRecyclerViewCallBack{
        void returnTagDatas(List<TagModel.Tag> tagList);
    }
}
