/*
 * Wraps a WXXRecyclerView of tag groups, with pull-to-refresh and load-more both turned off,
 * backed by a ManagerRAdapter. The list in mData is the same object the adapter holds, so callers
 * fill it and then notify mAdapter. The two setters store the mode flags here and forward them to
 * the adapter, which uses them to choose which selection singleton and group cache each row works
 * with.
 */
package com.zalnetra.finance.classes.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.zalnetra.finance.R;
import com.zalnetra.finance.main.homepage.model.TagModel;
import com.zalnetra.finance.util.common.WXXRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ManagerRecyclerView extends LinearLayout {
    public ManagerRAdapter mAdapter;
    public WXXRecyclerView recyclerView;
    public List<TagModel.Tag> mData;
    public boolean isStockManager;
    public boolean isCollectManager;

    public ManagerRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.customview_recyclerview_dynamic, this);
        this.setup();
    }

    public void setup() {
        recyclerView = (WXXRecyclerView) findViewById(R.id.DynamicRecyclerView_WXXRecyclerView);
        recyclerView.mRefreshLayout.setEnableLoadMore(false);
        recyclerView.mRefreshLayout.setEnableRefresh(false);
        // Passed to the adapter by reference, so rows added here appear once the adapter is
        // notified.
        this.mData = new ArrayList<TagModel.Tag>();
        this.mAdapter = new ManagerRAdapter(mData);
        recyclerView.setAdapter(mAdapter);
    }

    public void setStockManager(boolean isManager) {
        this.isStockManager = isManager;
        mAdapter.setStockManager(isManager);
    }
    public void setCollectManager(boolean isManager) {
        this.isCollectManager = isManager;
        mAdapter.setCollectManager(isManager);
    }
}
