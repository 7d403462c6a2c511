/*
 * Paged stock search list whose url and params the caller supplies, with params starting as an
 * empty HashMap. Pull-to-refresh goes through myReload, which empties the list and asks for page
 * 1. Load-more sends WXXRecyclerView's pageNumber instead. request parses each reply as a
 * StockList: a page-1 reply replaces the rows, any other page appends, and then the indicators
 * stop and the no-result background is toggled.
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
import com.zalnetra.finance.main.attention.model.newmodel.StockList;
import com.zalnetra.finance.util.common.WXXRecyclerView;
import com.zalnetra.finance.util.tools.RequestDataUtils;
import com.zalnetra.finance.util.tools.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchStockRecyclerView extends LinearLayout {

    public WXXRecyclerView recyclerView;
    private SearchStockRAdapter mAdapter;
    private List<StockList.Stock> mData;
    private String url;
    private Map<String, String> params;
    public RequestQueue requestQueue;

    public SearchStockRecyclerView(Context context, AttributeSet attrs) {
        // The layout must be inflated before setup, which looks up the WXXRecyclerView inside it.
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.customview_recyclerview_dynamic, this);
        setup();
    }

    public void setup(){

        this.requestQueue = VolleyUtil.getVolleyUtil(getContext()).getRequestQueue();

        recyclerView = (WXXRecyclerView)findViewById(R.id.DynamicRecyclerView_WXXRecyclerView);

        this.mData = new ArrayList<>();

        this.mAdapter = new SearchStockRAdapter(mData);
        recyclerView.setAdapter(this.mAdapter);
        // Starts with an empty map so that loadMore and myReload can put pageNo before any
        // setParams call.
        setParams(new HashMap<String,String>());

        recyclerView.setLoadCallBack(new WXXRecyclerView.WXXRecyclerViewLoadCallBack() {
            @Override
            public void request(boolean isRefresh) {
                if(isRefresh){
                    myReload();
                }else{
                    loadMore();
                }
            }

        });

    }

    public void loadMore(){
        // The page number comes from WXXRecyclerView and is sent as a string.
        params.put("pageNo",String.valueOf(recyclerView.pageNumber));
        request();
    }

    /**
     * Shows the full loading indicator before reloading; the pull-to-refresh path skips this.
     */
    public void reload(){
        recyclerView.loadingIndicatorView.setVisibility(View.VISIBLE);
        myReload();
    }

    public void myReload(){
        // removeAll with the list itself empties it. The adapter is notified at once so it never
        // shows rows the list no longer holds.
        mData.removeAll(mData);
        mAdapter.notifyDataSetChanged();
        // Page "1" also makes the success callback clear the list again before adding rows.
        params.put("pageNo","1");
        request();
    }

    public void request(){

        RequestDataUtils.getData(url, params, new RequestDataUtils.RequestDataCallBack() {
            @Override
            public void returnResutlString(String result) {

                Gson gson = new Gson();
                StockList stockList = gson.fromJson(result, StockList.class);

                // The first page replaces the rows and later pages append. For example, page 1
                // with 20 stocks and then page 2 with 20 leave 40 rows.
                if(params.get("pageNo").equals("1")){
                    clean();
                }
                // The reply's list must be non-null, because addAll would throw on null.
                mData.addAll(stockList.getList());

                mAdapter.notifyDataSetChanged();
                recyclerView.getmRefreshLayout().finishRefresh();
                recyclerView.getmRefreshLayout().finishLoadMore();
                recyclerView.loadingIndicatorView.setVisibility(View.GONE);
                // An empty list after a reply shows the no-result background; any rows hide it.
                if(mData.size() == 0){
                    recyclerView.noResultBgLinearLayout.setVisibility(View.VISIBLE);
                }else{
                    recyclerView.noResultBgLinearLayout.setVisibility(View.GONE);
                }
            }
        }, new RequestDataUtils.ErrorCallBack() {
            @Override
            public void returnErrorString(String result) {
                // On error the refresh, load-more and loading indicators stop. mData keeps
                // whatever it held, which after myReload is already empty.
                ToastUtil.show(getContext(),result);
                recyclerView.getmRefreshLayout().finishRefresh();
                recyclerView.getmRefreshLayout().finishLoadMore();
                recyclerView.loadingIndicatorView.setVisibility(View.GONE);
            }
        },getContext());

    }

    public void clean(){
        mData.removeAll(mData);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Must be set before the first request, since request sends to this url.
     */
    public void  setUrl(String url){
        this.url = url;
    }

    public String getUrl(){
        return url;
    }

    /**
     * The map is kept by reference, so loadMore and myReload write pageNo into the caller's own
     * map.
     */
    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    public Map<String, String> getParams() {
        return params;
    }
}
