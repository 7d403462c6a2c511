/*
 * Shows a paged stock list by inflating a layout that holds a WXXRecyclerView and attaching a
 * StockRAdapter over mData. Pull-to-refresh and load-more from the recycler call myReload and
 * loadMore, which set pageNo in params and call request. request fetches url through
 * RequestDataUtils, parses the JSON into StockList with Gson, appends the list and updates the
 * refresh, load-more and empty-result views. setUrl must be called before the first load.
 */
package com.zalnetra.finance.classes.recyclerview;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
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

public class StockRecyclerView extends LinearLayout {
    private String url;
    private Map<String, String> params;
    private boolean isU_Stock;
    /**
     * The same list instance the adapter renders, so adding or clearing here followed by a notify
     * updates the rows.
     */
    public List<StockList.Stock> mData;
    public RequestQueue requestQueue;
    public StockRAdapter mAdapter;
    public WXXRecyclerView recyclerView;


    public StockRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.customview_recyclerview_dynamic, this);
        setup();
    }

    public void setup(){
        requestQueue = VolleyUtil.getVolleyUtil(getContext()).getRequestQueue();
        recyclerView = findViewById(R.id.DynamicRecyclerView_WXXRecyclerView);

        mData = new ArrayList<>();
        mAdapter = new StockRAdapter(mData);
        recyclerView.setAdapter(mAdapter);

        params = new HashMap<>();
        setParams(params);

        // isReload true means a refresh from page 1; false means the next page.
        recyclerView.setLoadCallBack(new WXXRecyclerView.WXXRecyclerViewLoadCallBack() {
            @Override
            public void request(boolean isReload) {
                if (isReload){
                    myReload();
                }else {
                    loadMore();
                }
            }
        });

        recyclerView.dividerItemDecoration.setDrawable(new ColorDrawable(getResources().getColor(R.color.color_white)));

    }

    public void loadMore(){
        // Takes the page number kept by the recycler rather than counting pages here.
        params.put("pageNo" , String.valueOf(recyclerView.pageNumber));
        request();
    }


    /**
     * Entry point that also shows the loading indicator; the refresh callback calls myReload
     * directly instead.
     */
    public void reload(){
        recyclerView.loadingIndicatorView.setVisibility(View.VISIBLE);
        myReload();
    }

    public void myReload(){
        // Clears the shared list and notifies before the request so old rows disappear at once,
        // then resets the page to 1.
        mData.removeAll(mData);
        mAdapter.notifyDataSetChanged();
        params.put("pageNo" , "1");
        request();
    }



    public void request(){
        RequestDataUtils.getData(url, params, new RequestDataUtils.RequestDataCallBack() {
            @Override
            public void returnResutlString(String result) {

                Gson gson = new Gson();
                StockList stockList = gson.fromJson(result, StockList.class);
                // A body Gson maps to null, or one without a list, only stops the indicators and
                // leaves the data as it was.
                if (stockList == null || stockList.getList() == null){
                    recyclerView.loadingIndicatorView.setVisibility(View.GONE);
                    recyclerView.getmRefreshLayout().finishRefresh();
                    recyclerView.getmRefreshLayout().finishLoadMore();
                    return;
                }
                if (stockList.getList() != null){


                        mData.addAll(stockList.getList());
                        mAdapter.notifyDataSetChanged();

                        recyclerView.loadingIndicatorView.setVisibility(View.GONE);
                        recyclerView.getmRefreshLayout().finishRefresh();


                        // pageNo and total must both be numeric strings; when the requested page
                        // equals total, load-more ends with no more data, for example pageNo 3
                        // with total 3.
                        if (Integer.valueOf(params.get("pageNo")).equals(Integer.valueOf(stockList.getTotal()))){
                            recyclerView.getmRefreshLayout().finishLoadMoreWithNoMoreData();
                        }else {
                            recyclerView.getmRefreshLayout().finishLoadMore();
                        }

                        // Checked after appending, so the empty panel appears only while the list
                        // is still empty, as after a reload that returns no items.
                        if (mData.size() == 0){
                            recyclerView.noResultBgLinearLayout.setVisibility(View.VISIBLE);
                        }else {
                            recyclerView.noResultBgLinearLayout.setVisibility(View.GONE);
                        }



                }


            }
        }, new RequestDataUtils.ErrorCallBack() {
            @Override
            public void returnErrorString(String errorString) {
                // On error the message is shown and all indicators stop, without touching the
                // list.
                ToastUtil.show(getContext(),  errorString);
                recyclerView.getmRefreshLayout().finishRefresh();
                recyclerView.getmRefreshLayout().finishLoadMore();
                recyclerView.loadingIndicatorView.setVisibility(View.GONE);
            }
        }, getContext());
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

    /**
     * Forwards the flag to the adapter, which already exists because setup runs in the
     * constructor.
     */
    public void setU_Stock(boolean u_Stock) {
        isU_Stock = u_Stock;
        mAdapter.setU_Stock(u_Stock);
    }
}
