/*
 * Wraps a WXXRecyclerView in a LinearLayout to show a paged list of UserList.User rows from a
 * settable url, using VistedUserRAdapter for the rows. The constructor inflates the layout and
 * runs setup, which creates the shared list and adapter and sends the widget's load callback to
 * reload or loadMore. Both paths put pageNo into params and call request. setUrl and setU_Users
 * also configure the adapter, so they rely on setup having created it.
 */
package com.zalnetra.finance.classes.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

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

public class VistedUserRecylerView  extends LinearLayout {
    public WXXRecyclerView recyclerView;
    public VistedUserRAdapter mAdapter;
    private List<UserList.User> mData;
    private String url;
    private Map<String,String> params;
    /**
     * Forwarded to the adapter by setU_Users, where it enables the rank box.
     */
    private boolean isU_Users=false;
    private boolean isU_Stock;

    public VistedUserRecylerView(Context context, AttributeSet attrs){
        super(context,attrs);
        LayoutInflater.from(context).inflate(R.layout.customview_recyclerview_dynamic, this);
        setup();
    }
    public void setup(){
        recyclerView=(WXXRecyclerView) findViewById(R.id.DynamicRecyclerView_WXXRecyclerView);
        mData=new ArrayList<>();
        mAdapter=new VistedUserRAdapter(mData);

        recyclerView.setAdapter(mAdapter);

        recyclerView.mRefreshLayout.setEnableLoadMore(false);

        setParams(new HashMap<String, String>());
        recyclerView.setLoadCallBack(new WXXRecyclerView.WXXRecyclerViewLoadCallBack() {
            @Override
            public void request(boolean reload) {
                if (reload){
                    reload();
                }else {
                    loadMore();
                }
            }
        });
    }
    public void loadMore(){
        params.put("pageNo",String.valueOf(recyclerView.pageNumber));
        request();
    }
    public void reload(){
        // Empties the list and refreshes the adapter before asking for page 1, so stale rows go at
        // once.
        mData.removeAll(mData);
        mAdapter.notifyDataSetChanged();
        params.put("pageNo",String.valueOf(1));
        request();
    }

    public void request(){
        // No null check guards url here; it is passed to getData exactly as set.
        RequestDataUtils.getData(url, params, new RequestDataUtils.RequestDataCallBack() {
            @Override
            public void returnResutlString(String result) {
                Gson gson=new Gson();
                // Gson returns null for an empty body, which the check below covers.
                final UserList userList=gson.fromJson(result,UserList.class);
                // The refresh state is always finished; rows are appended only when the response
                // carries a list.
                recyclerView.getmRefreshLayout().finishRefresh();
                recyclerView.getmRefreshLayout().finishLoadMore();
                if (userList!=null && userList.getList()!=null) {
                    mData.addAll(userList.getList());
                    mAdapter.notifyDataSetChanged();

                    // The empty view is judged on the whole list after appending, so an empty
                    // later page keeps the existing rows and leaves the view hidden.
                    if (mData.size()==0){
                        recyclerView.noResultBgLinearLayout.setVisibility(View.VISIBLE);
                    }else{
                        recyclerView.noResultBgLinearLayout.setVisibility(View.GONE);
                    }
                }
            }
        },new RequestDataUtils.ErrorCallBack(){

            @Override
            public void returnErrorString(String error) {
                // On failure the error is shown, both indicators stop and the list is left
                // unchanged.
                ToastUtil.show(getContext(),error);
                recyclerView.getmRefreshLayout().finishRefresh();
                recyclerView.getmRefreshLayout().finishLoadMore();

            }
        },getContext());
    }

    public void setUrl(String url) {
        this.url = url;
        // A null url throws here. A search url makes the adapter save the keyword when a row is
        // tapped, and nothing here turns that off again.
        if (url.contains("/mobile/common/searchOption.htm")){
            mAdapter.setSearch(true);
        }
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

    public void setU_Users(boolean u_Users) {
        isU_Users = u_Users;
        mAdapter.setU_Users(u_Users);
    }
}
