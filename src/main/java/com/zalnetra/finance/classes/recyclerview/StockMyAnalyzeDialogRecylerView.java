/*
 * A LinearLayout, built from XML attributes, that wraps a WXXRecyclerView and loads analysis
 * entries from a server into a StockMyAnalyzeDialogRAdapter. The constructor inflates the layout
 * and runs setup, which creates one list shared with the adapter. Callers set the url and fill
 * params, then call request; a successful response is parsed with Gson and its entries are
 * appended to the shared list.
 */
package com.zalnetra.finance.classes.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.zalnetra.finance.R;
import com.zalnetra.finance.main.attention.model.AnalyzeModel;
import com.zalnetra.finance.util.common.WXXRecyclerView;
import com.zalnetra.finance.util.tools.RequestDataUtils;
import com.zalnetra.finance.util.tools.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StockMyAnalyzeDialogRecylerView extends LinearLayout {

    public WXXRecyclerView recyclerView;
    /**
     * Shared with the adapter; this class only ever appends to it and never clears it.
     */
    private List<AnalyzeModel.AnalyzeList> mData ;
    private StockMyAnalyzeDialogRAdapter mAdapter;
    private String url;
    private Map<String,String> params;

    public StockMyAnalyzeDialogRecylerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.customview_recyclerview_analyze,this);
        // setup must run after inflate, because it finds the recycler view in the inflated layout.
        setup();
    }

    public void setup(){
        recyclerView = (WXXRecyclerView)findViewById(R.id.AnalyzeRecyclerView_WXXRecyclerView);
        mData = new ArrayList<>();
        mAdapter = new StockMyAnalyzeDialogRAdapter(mData);
        recyclerView.setAdapter(mAdapter);
        // Pull-to-refresh and load-more are both turned off, so loading happens only through
        // request.
        recyclerView.mRefreshLayout.setEnableRefresh(false);
        recyclerView.mRefreshLayout.setEnableLoadMore(false);
        // Starts with an empty map so request never sends null params.
        setParams(new HashMap<String, String>());
    }


    /**
     * Uses the url and params set beforehand. Each call appends its results to the earlier ones,
     * so calling it twice shows both result sets.
     */
    public void request(){
        RequestDataUtils.getData(url, params, new RequestDataUtils.RequestDataCallBack() {
            @Override
            public void returnResutlString(String resutlString) {
                AnalyzeModel analyzeModel = new Gson().fromJson(resutlString, AnalyzeModel.class);
                // With a null list nothing is added and the empty-result background is not
                // touched, but refresh and load-more are still finished.
                recyclerView.getmRefreshLayout().finishRefresh();
                recyclerView.getmRefreshLayout().finishLoadMore();
                if (analyzeModel.getList() != null) {
                    mData.addAll(analyzeModel.getList());
                    mAdapter.notifyDataSetChanged();
                    {
                        // The empty-result background is checked after appending, so it shows only
                        // when the total list is still empty.
                        if (mData.size() == 0) {
                            recyclerView.noResultBgLinearLayout.setVisibility(View.VISIBLE);
                        } else {
                            recyclerView.noResultBgLinearLayout.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }, new RequestDataUtils.ErrorCallBack() {
            @Override
            public void returnErrorString(String errorString) {
                // On failure the message is toasted and both loading states are finished, with the
                // list left unchanged.
                ToastUtil.show(getContext(),errorString);
                recyclerView.getmRefreshLayout().finishRefresh();
                recyclerView.getmRefreshLayout().finishLoadMore();
            }
        }, getContext());
    }

    public void setUrl(String url){
        this.url = url;
    }

    public String getUrl(){
        return url;
    }

    public void setParams(Map<String,String> params){
        // The map is stored by reference, so entries put into the map returned by getParams are
        // sent on the next request.
        this.params = params;
    }

    public Map<String,String> getParams(){
        return this.params;
    }

}
