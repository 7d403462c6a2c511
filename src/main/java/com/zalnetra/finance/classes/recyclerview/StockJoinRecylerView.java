/*
 * Shows a paged list of OptionJoinModel.StockJoin rows, fetched from a settable url, inside the
 * shared dynamic recycler layout. The WXXRecyclerView load callback sends pull-to-refresh to
 * myReload, which empties the list and resets pageNo to 1. It sends load-more to loadMore, which
 * copies the view's pageNumber into pageNo. Both paths end in request, which parses the JSON
 * reply, appends rows, stops the refresh and load-more animations, and shows StockJoinEmptyView
 * when nothing is listed. Every request sends the params map, including its pageNo entry.
 */
package com.zalnetra.finance.classes.recyclerview;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.android.volley.RequestQueue;
import com.zalnetra.finance.util.networkingmanager.VolleyUtil;
import com.google.gson.Gson;
import com.zalnetra.finance.R;
import com.zalnetra.finance.main.option.model.OptionJoinModel;
import com.zalnetra.finance.main.option.view.StockJoinEmptyView;
import com.zalnetra.finance.util.common.WXXRecyclerView;
import com.zalnetra.finance.util.tools.RequestDataUtils;
import com.zalnetra.finance.util.tools.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StockJoinRecylerView extends LinearLayout{

    public RequestQueue requestQueue;
    public WXXRecyclerView recyclerView;
    private StockJoinEmptyView stockJoinEmptyView;
    public StockJoinRAdapter mAdapter;
    private String url;
    /**
     * This is the same list object the adapter was built with, so it is always changed in place
     * and followed by notifyDataSetChanged; assigning a new list would leave the adapter showing
     * the old one.
     */
    public List<OptionJoinModel.StockJoin> mData;
    /**
     * Each load writes pageNo into whichever map is current, so a map passed to setParams later
     * receives the paging key from then on.
     */
    private Map<String, String> params;
    public String screenType;

    private boolean isU_Stock;
    private boolean isSearch;

    public StockJoinRecylerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = LayoutInflater.from(context);

        inflater.inflate(R.layout.customview_recyclerview_dynamic, this);

        setup();

    }

    /**
     * Runs from the constructor after the layout is inflated, because every findViewById here
     * looks inside that inflated layout.
     */
    public void setup() {
        requestQueue = VolleyUtil.getVolleyUtil(getContext()).getRequestQueue();
        recyclerView = findViewById(R.id.DynamicRecyclerView_WXXRecyclerView);
        stockJoinEmptyView = findViewById(R.id.DynamicRecyclerView_StockJoinEmptyView);

        mData = new ArrayList<OptionJoinModel.StockJoin>();
        // The cast holds because mData was just created as an ArrayList.
        mAdapter = new StockJoinRAdapter((ArrayList<OptionJoinModel.StockJoin>) mData);
        recyclerView.setAdapter(mAdapter);

        // Starts with an empty map so that loadMore and myReload can put pageNo before any caller
        // sets params.
        setParams(new HashMap<String, String>());

        recyclerView.setLoadCallBack(new WXXRecyclerView.WXXRecyclerViewLoadCallBack() {
            @Override
            public void request(boolean isRefresh) {
                if (isRefresh) {
                    myReload();
                } else {
                    loadMore();
                }
            }
        });

        recyclerView.dividerItemDecoration.setDrawable(new ColorDrawable(getResources().getColor(R.color.color_white)));
    }

    public void loadMore(){
        // The page index comes from the recycler view itself, so it must have advanced before this
        // call; for example, pageNumber 2 sends pageNo "2" while the rows of page 1 stay in the
        // list.
        params.put("pageNo",String.valueOf(recyclerView.pageNumber));

        request();
    }

    /**
     * Unlike a pull-to-refresh, this also shows the recycler's loading indicator, which the
     * response and error callbacks in request hide again.
     */
    public void reload() {
        recyclerView.loadingIndicatorView.setVisibility(VISIBLE);

        myReload();
    }

    public void myReload() {
        // Removing the list from itself empties it while the adapter keeps its reference.
        mData.removeAll(mData);
        mAdapter.notifyDataSetChanged();

        // Stored as the string "1", which request later parses with Integer.valueOf to compare
        // against the total.
        params.put("pageNo", "1");

        request();
    }

    public void request(){
        // Hides any earlier empty view so it does not stay on screen while the new page loads.
        stockJoinEmptyView.setVisibility(GONE);

        RequestDataUtils.getData(url, params, new RequestDataUtils.RequestDataCallBack() {
            @Override
            public void returnResutlString(String resultString) {
                Gson gson = new Gson();
                OptionJoinModel dataBean = gson.fromJson(resultString, OptionJoinModel.class);

                // With a null list no rows are added, but the loading indicator, refresh and
                // load-more are still finished.
                recyclerView.loadingIndicatorView.setVisibility(GONE);
                recyclerView.getmRefreshLayout().finishRefresh();
                if (dataBean.getList() != null) {
                    mData.addAll(dataBean.getList());
                    mAdapter.notifyDataSetChanged();

                    // last page reached: no further loading
                    if (Integer.valueOf(params.get("pageNo")).equals(Integer.valueOf(dataBean.getTotal()))) {
                        recyclerView.getmRefreshLayout().finishLoadMoreWithNoMoreData();
                    }else {
                        recyclerView.getmRefreshLayout().finishLoadMore();
                    }

                    // The list is only empty here after a first page with no rows; the empty view
                    // then gets the stockList from the same response.
                    if (mData.size() == 0) {
                        stockJoinEmptyView.setVisibility(VISIBLE);
                        stockJoinEmptyView.setStockList(dataBean.getStockList());
                    }else {
                        stockJoinEmptyView.setVisibility(GONE);
                    }
                } else {
                    // A null list ends load-more without marking the end, so the user can pull
                    // again.
                    recyclerView.getmRefreshLayout().finishLoadMore();
                }
            }
        }, new RequestDataUtils.ErrorCallBack() {
            @Override
            public void returnErrorString(String errorString) {
                // Both refresh and load-more and the loading indicator shown by reload are
                // finished so none keeps running.
                ToastUtil.show(getContext(), errorString);
                recyclerView.getmRefreshLayout().finishRefresh();
                recyclerView.getmRefreshLayout().finishLoadMore();
                recyclerView.loadingIndicatorView.setVisibility(GONE);
            }
        }, getContext());
    }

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
    public void setU_Stock(boolean u_Stock) {
        isU_Stock = u_Stock;
    }

    /**
     * Empties the list and the screen without sending any request or touching pageNo.
     */
    public void clean() {
        mData.removeAll(mData);
        mAdapter.notifyDataSetChanged();
    }

    public void setSearch(boolean search) {
        isSearch = search;
    }
}
