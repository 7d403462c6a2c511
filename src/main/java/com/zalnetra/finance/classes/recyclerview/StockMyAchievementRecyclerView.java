/*
 * Hosts a StockMyAchievementRAdapter in the shared dynamic recycler layout, with white list and
 * footer backgrounds. The adapter shares the public mData list, so callers fill mData and then
 * call loadMore, which refreshes the adapter and shows the no-result layout when the list is
 * empty. Pull-to-refresh is routed to reload and load-more to loadMore.
 */
package com.zalnetra.finance.classes.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.zalnetra.finance.R;
import com.zalnetra.finance.my.model.AchieveMapModel;
import com.zalnetra.finance.util.common.WXXRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class StockMyAchievementRecyclerView extends LinearLayout {

    public WXXRecyclerView recyclerView;
    public StockMyAchievementRAdapter mAdapter;
    private String url;
    public List<AchieveMapModel.HonorRecord> mData;
    private Map<String, String> params;

    public StockMyAchievementRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = LayoutInflater.from(context);

        inflater.inflate(R.layout.customview_recyclerview_dynamic, this);

        setup();

    }

    public void setup() {
        recyclerView = findViewById(R.id.DynamicRecyclerView_WXXRecyclerView);

        // The adapter keeps this exact list, so rows added to mData appear once
        // notifyDataSetChanged runs.
        mData = new ArrayList<>();
        mAdapter = new StockMyAchievementRAdapter(mData);
        recyclerView.setAdapter(mAdapter);
        recyclerView.recyclerView.setBackgroundResource(R.color.color_white);
        recyclerView.classicsFooter.setBackgroundResource(R.color.color_white);



        recyclerView.setLoadCallBack(new WXXRecyclerView.WXXRecyclerViewLoadCallBack() {
            @Override
            public void request(boolean isRefresh) {
                if (isRefresh) {
                    reload();
                } else {
                    loadMore();
                }
            }
        });
    }

    public void loadMore(){
        mAdapter.notifyDataSetChanged();

        // An empty list shows the recycler's no-result background; any rows hide it again.
        if (mData.size() == 0) {
            recyclerView.noResultBgLinearLayout.setVisibility(View.VISIBLE);
        }else {
            recyclerView.noResultBgLinearLayout.setVisibility(View.GONE);
        }
    }

    public void reload() {

    }
}
