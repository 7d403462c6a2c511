/*
 * Wraps a WXXRecyclerView in a LinearLayout to show a paged list of StockList.Stock rows fetched
 * from a settable url. The constructor inflates the layout and calls setup, which creates the
 * shared mData list, hands it to a VistedStockRAdapter and sends the widget's load callback to
 * reload or loadMore. Both paths write pageNo into the params map and call request. The success
 * callback of request parses the JSON and appends rows to mData. request does nothing until setUrl
 * has been called.
 */
package com.zalnetra.finance.classes.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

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

public class VistedStockRecylerView extends LinearLayout {

    public WXXRecyclerView recyclerView;
    public VistedStockRAdapter mAdapter;
    /**
     * Owned by this view and passed by reference to the adapter, so whatever is added or cleared
     * here is what the adapter shows after notifyDataSetChanged.
     */
    private List<StockList.Stock> mData;
    private String url;
    private Map<String,String> params;

    public VistedStockRecylerView(Context context, AttributeSet attrs){
        super(context,attrs);
        LayoutInflater.from(context).inflate(R.layout.customview_recyclerview_dynamic, this);
        setup();
    }
    public void setup(){
        recyclerView=(WXXRecyclerView) findViewById(R.id.DynamicRecyclerView_WXXRecyclerView);
        mData=new ArrayList<>();
        mAdapter =new VistedStockRAdapter(mData);

        recyclerView.setAdapter(mAdapter);

        recyclerView.mRefreshLayout.setEnableLoadMore(false);

        // Starts with an empty map so loadMore and reload can always put pageNo; a map passed to
        // setParams later replaces it and then receives pageNo itself.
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
        // The page number is read from the WXXRecyclerView field; every other params entry is sent
        // unchanged.
        params.put("pageNo",String.valueOf(recyclerView.pageNumber));
        request();
    }
    public void reload(){
        // Removing the list from itself empties it; the adapter is notified before the request so
        // old rows disappear at once instead of staying until the response arrives.
        mData.removeAll(mData);
        mAdapter.notifyDataSetChanged();
        // A reload always asks for page 1, whatever pageNumber holds.
        params.put("pageNo",String.valueOf(1));
        request();
    }

    public void request(){
        // While no url is set, nothing is sent and neither indicator is finished.
        if (url!=null) {
            RequestDataUtils.getData(url, params, new RequestDataUtils.RequestDataCallBack() {
                @Override
                public void returnResutlString(String result) {
                    Gson gson=new Gson();
                    // Gson returns null for an empty body, which is why the result is null-checked
                    // below; malformed JSON throws from here instead.
                    final StockList stockList=gson.fromJson(result,StockList.class);

                    // Both indicators are always finished, because the same callback serves
                    // refresh and load-more. Rows are appended only when the response has a list.
                    // The empty-result view is shown only if the whole list is still empty after
                    // appending.
                    recyclerView.getmRefreshLayout().finishRefresh();
                    recyclerView.getmRefreshLayout().finishLoadMore();
                    if (stockList!=null && stockList.getList()!=null) {
                        mData.addAll(stockList.getList());
                        mAdapter.notifyDataSetChanged();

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
                    // On failure the error text is shown and both indicators stop, while mData
                    // keeps whatever it already held.
                    ToastUtil.show(getContext(),error);
                    recyclerView.getmRefreshLayout().finishRefresh();
                    recyclerView.getmRefreshLayout().finishLoadMore();
                }
            },getContext());
        }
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
