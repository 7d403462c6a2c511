/*
 * Lists recommended stocks fetched from a URL that the caller sets. The constructor inflates a
 * shared layout, and setup wires a RecommendStockRAdapter to mData and switches off both pull
 * gestures. Setup makes no request; a caller must set the URL and then call request, reload or
 * loadMore, which all perform the same fetch. A successful response is parsed with Gson. The
 * indicators are finished first, and then a non-null list replaces the rows and updates the
 * empty-state background.
 */
package com.zalnetra.finance.classes.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.zalnetra.finance.R;
import com.zalnetra.finance.main.option.model.OptionStockDetails;
import com.zalnetra.finance.main.option.model.OptionStocksModel;
import com.zalnetra.finance.util.common.WXXRecyclerView;
import com.zalnetra.finance.util.tools.RequestDataUtils;
import com.zalnetra.finance.util.tools.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecommendStockRecyclerView extends LinearLayout {

    public WXXRecyclerView recyclerView;
    public List<OptionStockDetails> mData;
    public RecommendStockRAdapter mAdapter;

    /**
     * Read at the moment request runs, so setUrl must be called before any fetch.
     */
    private String url;
    /**
     * Set to a new empty HashMap in setup and replaceable through setParams.
     */
    private Map<String, String> params;

    public RecommendStockRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(com.zalnetra.finance.R.layout.customview_recyclerview_dynamic, this);

        this.setup();

    }

    /**
     * 初始化数据
     */
    public void setup() {
        recyclerView = this.findViewById(com.zalnetra.finance.R.id.DynamicRecyclerView_WXXRecyclerView);

        mData = new ArrayList();
        mAdapter = new RecommendStockRAdapter(mData);
        recyclerView.setAdapter(mAdapter);
        // With both gestures off, data arrives only through explicit calls to request, reload or
        // loadMore.
        recyclerView.mRefreshLayout.setEnableLoadMore(false);
        recyclerView.mRefreshLayout.setEnableRefresh(false);

        Map<String, String> p = new HashMap<>();
        this.setParams(p);

        // Only the refresh case is routed to reload; a load-more callback does nothing here.
        recyclerView.setLoadCallBack(new WXXRecyclerView.WXXRecyclerViewLoadCallBack() {
            @Override
            public void request(boolean isRefresh) {
                if (isRefresh) {
                    RecommendStockRecyclerView.this.reload();
                }
            }
        });


    }
    /**
     * 加载更多
     */
    public void loadMore() {

        // Same fetch as reload; each call replaces the rows rather than extending them.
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

        RequestDataUtils.getData(this.url, null, new RequestDataUtils.RequestDataCallBack() {
            @Override
            public void returnResutlString(String result) {
                // Writes the raw response to the verbose log under an empty tag.
                Log.v("", result);
                Gson gson = new Gson();

                OptionStocksModel optionStockModel = gson.fromJson(result, OptionStocksModel.class);
                // A null list leaves the rows untouched, but the refresh indicators are still
                // finished.
                //关闭上拉刷新和下拉加载的动画
                recyclerView.getmRefreshLayout().finishRefresh();
                recyclerView.getmRefreshLayout().finishLoadMore();
                if (optionStockModel.list != null) {
                    // Replaces what is already shown with the fetched stocks.
                    mData.clear();
                    mData.addAll(optionStockModel.list);
                    mAdapter.notifyDataSetChanged();
                    // The empty background is updated only when a list arrived; a null list leaves
                    // the previous state showing.
                    if (mData.size() == 0) {
                        recyclerView.noResultBgLinearLayout.setVisibility(View.VISIBLE);
                    } else {
                        recyclerView.noResultBgLinearLayout.setVisibility(View.GONE);
                    }
                }
            }
        }, new RequestDataUtils.ErrorCallBack() {
            @Override
            public void returnErrorString(String errorString) {
                // On failure the current rows and empty-state view stay unchanged.
                ToastUtil.show(RecommendStockRecyclerView.this.getContext(), errorString);
                //结束刷新和加载更多
                recyclerView.getmRefreshLayout().finishRefresh();
                recyclerView.getmRefreshLayout().finishLoadMore();
            }
        }, RecommendStockRecyclerView.this.getContext());

    }

    /**
     * Has no effect on a request already in flight, because the URL is read when request runs.
     */
    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() { return url; }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    public Map<String, String> getParams() {
        return params;
    }
}
