/*
 * Loads a paged list of stocks from a configurable url into a WXXRecyclerView backed by
 * ManagerStockRAdapter. A refresh clears the rows and requests page 1, and load-more requests the
 * page number the recycler view reports; both go through request, which appends the parsed rows
 * and toggles the empty-result background. setUrl must be called before the first request, and
 * params starts as an empty map that pageNo is written into. A Volley queue is created in setup
 * and started and stopped as the view is attached to and detached from its window.
 */
package com.zalnetra.finance.classes.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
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

public class ManagerStockRecyclerView extends LinearLayout {
    public ManagerStockRAdapter mAdapter;
    public RequestQueue requestQueue;
    private String url;
    private Map<String, String> params;
    public WXXRecyclerView recyclerView;
    public List<StockList.Stock> mData;

    public ManagerStockRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.customview_recyclerview_dynamic, this);
        this.setup();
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
        // Created in setup so that onAttachedToWindow can start it.
        requestQueue = Volley.newRequestQueue(getContext());
        recyclerView = (WXXRecyclerView) findViewById(R.id.DynamicRecyclerView_WXXRecyclerView);
        this.mData = new ArrayList<StockList.Stock>();
        this.mAdapter = new ManagerStockRAdapter(mData);
        recyclerView.setAdapter(mAdapter);

        // Params start as an empty map so loadMore and reload can put pageNo at once; setParams
        // replaces the whole map, and the next load writes pageNo into the new one.
        Map<String, String> firstParams = new HashMap<String, String>();
        setParams(firstParams);


        recyclerView.setLoadCallBack(new WXXRecyclerView.WXXRecyclerViewLoadCallBack() {
            @Override
            public void request(boolean isRefresh) {
                //如果是刷新，则重新加载
                if (isRefresh) {
                    reload();
                } else {
                    loadMore();
                }
            }
        });
    }


    public void loadMore() {
        // Uses the page number held by the recycler view; rows from the reply are appended after
        // the existing ones.
        params.put("pageNo", String.valueOf(recyclerView.pageNumber));
        request();
    }

    public void reload() {
        // removeAll with the list itself empties it, and the adapter is notified before the
        // request so the old rows vanish at once.
        mData.removeAll(mData);
        mAdapter.notifyDataSetChanged();
        params.put("pageNo", "1");
        request();
    }

    public void request() {
        RequestDataUtils.getData(this.url
                , this.params, new RequestDataUtils.RequestDataCallBack() {
                    @Override
                    public void returnResutlString(String responseString) {
                        // Gson returns null for an empty reply body, which the null check below
                        // turns into no new rows.
                        Gson gson = new Gson();
                        StockList stockListModel = gson.fromJson(responseString, StockList.class);
                        // Both finish calls run on every reply, so whichever indicator started the
                        // request stops.
                        recyclerView.getmRefreshLayout().finishRefresh();
                        recyclerView.getmRefreshLayout().finishLoadMore();
                        // A reply without a list adds no rows.
                        if (stockListModel != null && stockListModel.getList() != null) {
                            mData.addAll(stockListModel.getList());
                            mAdapter.notifyDataSetChanged();
                            // The empty background depends on the total row count, so it shows
                            // only when nothing has been loaded at all.
                            if (mData.size() == 0) {
                                recyclerView.noResultBgLinearLayout.setVisibility(VISIBLE);
                            } else {
                                recyclerView.noResultBgLinearLayout.setVisibility(GONE);
                            }
                        }
                    }
                }, new RequestDataUtils.ErrorCallBack() {
                    @Override
                    public void returnErrorString(String error) {
                        // Shows the error text and stops both indicators, leaving the rows already
                        // loaded in place.
                        ToastUtil.show(getContext(), error);
                        recyclerView.getmRefreshLayout().finishRefresh();
                        recyclerView.getmRefreshLayout().finishLoadMore();
                    }
                }, getContext());
    }

    /**
     * Must be set before any load, since request passes this url straight to RequestDataUtils.
     */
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
