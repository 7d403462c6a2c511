/*
 * Shows a paged, pull-to-refresh list of analysis items from a configurable URL and passes any
 * stock info in each response to a listener. Gestures from the inner WXXRecyclerView go through
 * its load callback. A refresh goes to myReload, which clears the list and sets pageNo to 1, and a
 * load-more goes to loadMore, which takes pageNo from the view's counter. Both call request, which
 * sends the params map to url and appends the parsed items to mData, the list the adapter was
 * built with. setRecordData is a separate offline path: it switches the adapter to vote-record
 * display, disables both gestures and appends the given items directly.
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
import com.zalnetra.finance.main.attention.model.newmodel.AnalyzeList;
import com.zalnetra.finance.util.common.WXXRecyclerView;
import com.zalnetra.finance.util.tools.RequestDataUtils;
import com.zalnetra.finance.util.tools.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AnalyzeRecylerView extends LinearLayout{
    /**
     * Query parameters sent with every request. pageNo is overwritten by loadMore and myReload,
     * and all other keys come from the caller.
     */
    private Map<String, String> params;
    public RequestQueue requestQueue;
    private boolean isSearch;
    private String url;
    private List<AnalyzeList.Analyze> mData;
    private AnalyzeRAdapter mAdapter;
    public WXXRecyclerView recyclerView;
    /**
     * Optional listener for stock info. request skips it when it is null.
     */
    private AnalyzeRecylerViewCallBack callBack;
    private List<AnalyzeList.Analyze> recordData;
    public AnalyzeRecylerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.customview_recyclerview_analyze,this);
        setup();
    }

    public void setup() {
        requestQueue = VolleyUtil.getVolleyUtil(getContext()).getRequestQueue();
        recyclerView = findViewById(R.id.AnalyzeRecyclerView_WXXRecyclerView);

        mData = new ArrayList<AnalyzeList.Analyze>();

        mAdapter = new AnalyzeRAdapter(mData);

        // The adapter keeps a reference to mData, so every later change to the list must be
        // followed by notifyDataSetChanged.
        recyclerView.setAdapter(mAdapter);

        setParams(new HashMap<String, String>());

        recyclerView.setLoadCallBack(new WXXRecyclerView.WXXRecyclerViewLoadCallBack() {
            @Override
            public void request(boolean isRefresh) {
                if (isRefresh) {
                    myReload();
                }else {
                    loadMore();
                }
            }
        });
    }

    /**
     * The page number comes from the inner view's counter and is not tracked here.
     */
    public void loadMore() {
        params.put("pageNo", String.valueOf(recyclerView.pageNumber));
        request();
    }
    /**
     * Shows the full loading indicator, which request's callbacks hide again, then reloads from
     * page 1.
     */
    public void reload() {
        recyclerView.loadingIndicatorView.setVisibility(View.VISIBLE);
        myReload();
    }
    public void myReload() {
        // Calling removeAll with the list itself empties it. The adapter is notified before the
        // request, so old rows disappear at once.
        mData.removeAll(mData);
        mAdapter.notifyDataSetChanged();
        params.put("pageNo", "1");
        request();
    }
    public void request() {
        RequestDataUtils.getData(url, params, new RequestDataUtils.RequestDataCallBack() {
            @Override
            public void returnResutlString(String resultString) {
                AnalyzeList analyzeList = new Gson().fromJson(resultString,AnalyzeList.class);
                // Items are handled only when the response carries a list. Stock info below is
                // handled on its own, so a response may update either part alone.
                if (analyzeList.getList() != null) {
                    // In search mode the first page empties the list before appending, so old
                    // results never stay above new ones.
                    if (params.get("pageNo").equals("1")) {
                        if (isSearch) {
                            clean();
                        }
                    }
                    mData.addAll(analyzeList.getList());
                    mAdapter.notifyDataSetChanged();
                    recyclerView.getmRefreshLayout().finishRefresh();
                    recyclerView.getmRefreshLayout().finishLoadMore();
                    recyclerView.loadingIndicatorView.setVisibility(View.GONE);

                    // Both values are parsed as integers, so the total field is compared as a page
                    // number. With pageNo "3" and total "3", load-more is marked as having no more
                    // data; with pageNo "2" it is finished normally.
                    if (Integer.valueOf(params.get("pageNo")).equals(Integer.valueOf(analyzeList.getTotal()))) {
                        recyclerView.getmRefreshLayout().finishLoadMoreWithNoMoreData();
                    }else{
                        recyclerView.getmRefreshLayout().finishLoadMore();
                    }
                    if (mData.size() == 0) {
                        recyclerView.noResultBgLinearLayout.setVisibility(View.VISIBLE);
                    }else{
                        recyclerView.noResultBgLinearLayout.setVisibility(View.GONE);
                    }
                }
                if (analyzeList.getStockInfoList() != null) {
                    // The stock info entries are copied into a new list before being passed on, so
                    // the listener gets a list separate from the parsed response.
                    List<AnalyzeList.StockInfo> selectedData = new ArrayList<AnalyzeList.StockInfo>();
                    for (int i = 0; i < analyzeList.getStockInfoList().size(); i++) {
                        AnalyzeList.StockInfo stockInfo = analyzeList.getStockInfoList().get(i);
                        selectedData.add(stockInfo);
                    }
                    if (callBack != null) {
                        callBack.returnTagDatas(selectedData);
                    }
                }

            }
        }, new RequestDataUtils.ErrorCallBack() {
            @Override
            public void returnErrorString(String errorString) {
                // On failure the rows already shown are kept, and the refresh layout's spinners
                // and the loading indicator are stopped.
                ToastUtil.show(getContext(),errorString);
                recyclerView.getmRefreshLayout().finishRefresh();
                recyclerView.getmRefreshLayout().finishLoadMore();
                recyclerView.loadingIndicatorView.setVisibility(View.GONE);
            }
        },getContext());
    }

    public void setUrl(String aUrl) {
        this.url = aUrl;
    }
    public String getUrl() {
        return this.url;
    }
    public void setParams(Map<String, String> aParams) {
        this.params = aParams;
    }
    public Map<String, String> getParams() {
        return this.params;
    }

    public void setCallBack(AnalyzeRecylerViewCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Receives the stock info carried by a successful response. It is called once for each
     * response that includes it.
     */
    public interface AnalyzeRecylerViewCallBack{
        public void returnTagDatas(List<AnalyzeList.StockInfo> selectedData);
    }



    /**
     * Puts the adapter into vote-record mode and turns off refresh and load-more, so the shown
     * items come only from calls like this one. Rows are appended to any that are already present.
     */
    public void setRecordData(List<AnalyzeList.Analyze> aRecordData) {
        this.recordData = aRecordData;
        (this.mAdapter).setAnalyzeVoteRecord(true);
        recyclerView.mRefreshLayout.setEnableRefresh(false);
        recyclerView.mRefreshLayout.setEnableLoadMore(false);
        mData.addAll(aRecordData);
        mAdapter.notifyDataSetChanged();
        if (mData.size() == 0) {
            recyclerView.noResultBgLinearLayout.setVisibility(View.VISIBLE);
        }else{
            recyclerView.noResultBgLinearLayout.setVisibility(View.GONE);
        }
    }

    public void clean(){
        mData.removeAll(mData);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Read only by request, on the first page. It is not passed on to the adapter.
     */
    public void setSearch(boolean aIsSearch){
        this.isSearch = aIsSearch;
    }
}
