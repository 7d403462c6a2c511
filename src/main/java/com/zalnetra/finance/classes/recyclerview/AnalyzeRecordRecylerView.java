/*
 * Wraps a WXXRecyclerView as a fixed list of vote records supplied by the caller through
 * setMydata, without making any network request. setup turns off pull-to-refresh and load-more and
 * installs a load callback that does nothing. As a result, the list changes only when setMydata is
 * called.
 */
package com.zalnetra.finance.classes.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.zalnetra.finance.R;
import com.zalnetra.finance.function.stockdetail.model.VoteMap;
import com.zalnetra.finance.util.common.WXXRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class AnalyzeRecordRecylerView extends LinearLayout {
    private List<VoteMap.VoteRecord> mData;
    public AnalyzeRecordRAdapter mAdapter;
    public WXXRecyclerView recyclerView;
    private List<VoteMap.VoteRecord> mydata;

    public AnalyzeRecordRecylerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.customview_recyclerview_dynamic,this);
        setup();
    }

    public void setup() {
        recyclerView = findViewById(R.id.DynamicRecyclerView_WXXRecyclerView);
        // Both the list and its empty-state layout get a white background.
        recyclerView.recyclerView.setBackgroundColor(getResources().getColor(R.color.color_white));
        recyclerView.noResultBgLinearLayout.setBackgroundColor(getResources().getColor(R.color.color_white));
        recyclerView.mRefreshLayout.setEnableRefresh(false);
        recyclerView.mRefreshLayout.setEnableLoadMore(false);

        mData = new ArrayList<VoteMap.VoteRecord>();

        mAdapter = new AnalyzeRecordRAdapter(mData);

        recyclerView.setAdapter(mAdapter);

        recyclerView.setLoadCallBack(new WXXRecyclerView.WXXRecyclerViewLoadCallBack() {
            @Override
            public void request(boolean isRefresh) {

            }
        });
    }
    /**
     * Each call appends to the rows already shown instead of replacing them, so passing the same
     * list twice shows its rows twice. A null list adds nothing, but the empty-state background is
     * still updated.
     */
    public void setMydata(List<VoteMap.VoteRecord> aMydata){
        this.mydata = aMydata;
        if (mydata != null){
            mData.addAll(mydata);
            mAdapter.notifyDataSetChanged();
            recyclerView.getmRefreshLayout().finishRefresh();
            recyclerView.getmRefreshLayout().finishLoadMore();
        }
        if (mData.size() == 0) {
            recyclerView.noResultBgLinearLayout.setVisibility(View.VISIBLE);
        }else{
            recyclerView.noResultBgLinearLayout.setVisibility(View.GONE);
        }

    }
}
