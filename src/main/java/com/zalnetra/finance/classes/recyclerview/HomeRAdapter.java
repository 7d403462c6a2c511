/*
 * Binds each Home.HomeMap in the list to one row that holds several home-page sections: hot
 * stocks, analyses, vote accuracy, views, a recommended stock and that stock's operation pager.
 * onBindViewHolder stores the holder and position in fields and then calls bindData, which reads
 * those fields, so bindData works only right after onBindViewHolder has set them. onBindViewHolder
 * also adds click listeners that open UStockActivity, UPersonActivity or the recommended stock's
 * detail page. It shows the stock info views only in the first row. The list belongs to the
 * caller, who must call notifyDataSetChanged after changing it.
 */
package com.zalnetra.finance.classes.recyclerview;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnetra.finance.R;
import com.zalnetra.finance.main.homepage.controller.UPersonActivity;
import com.zalnetra.finance.main.homepage.controller.UStockActivity;
import com.zalnetra.finance.main.homepage.model.Home;
import com.zalnetra.finance.main.homepage.view.HomeStockInfoViews;
import com.zalnetra.finance.main.homepage.view.HomepageAnalyzeSection;
import com.zalnetra.finance.main.homepage.view.HomepagePeopleSection;
import com.zalnetra.finance.main.homepage.view.HomepageStockSection;
import com.zalnetra.finance.main.homepage.view.HomepageViewSection;
import com.zalnetra.finance.main.homepage.view.StockOperateViews;
import com.zalnetra.finance.main.option.view.TopStockinfoView;
import com.zalnetra.finance.util.tools.ToStockDetailUtil;

import java.util.List;

public class HomeRAdapter extends RecyclerView.Adapter<HomeRAdapter.VH> {
    /**
     * Shared scratch state filled by onBindViewHolder for bindData; it only ever describes the
     * most recently bound row.
     */
    private VH myHolder;
    private int index;
    public List<Home.HomeMap> mData;
    public HomeRAdapter(List<Home.HomeMap> data) {
        this.mData = data;
    }
    @Override
    public int getItemViewType(int postion) {
        return super.getItemViewType(postion);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listview_item_home, parent, false);
        VH vh = new VH(view);
        return vh;
    }


    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        index = position;
        myHolder = holder;
        // Must come after the two assignments above, because bindData takes no parameters and
        // reads index and myHolder instead.
        bindData();
        // Listeners are set again on every bind, replacing whatever the reused holder had from its
        // previous row.
        myHolder.uStockTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), UStockActivity.class);
                Bundle bundle = new Bundle();
                // Each launcher passes a fixed text under the key "tag"; UPersonActivity receives
                // a different one below.
                bundle.putString("tag", "买入");
                intent.putExtras(bundle);
                v.getContext().startActivity(intent);
            }
        }); 

        myHolder.uPersonTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), UPersonActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("tag", "1M收益率");
                intent.putExtras(bundle);
                v.getContext().startActivity(intent);
            }
        });
        // 只有第一项显示 stockInfoViews
        if(position==0){
            myHolder.stockInfoViews.setVisibility(View.VISIBLE);
        }else{
            // The else branch matters because holders are recycled: a holder first bound at
            // position 0 would otherwise keep these views visible in later rows.
            myHolder.stockInfoViews.setVisibility(View.GONE);
        }

        myHolder.topStockinfoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                  // The position captured at bind time picks the row in mData when the click
                  // happens, and that row's recommended stock id is sent to ToStockDetailUtil with
                  // the clicked view's context.
                  String stockId =  mData.get(position).getRecommendStock().getStockObjectId();
                  ToStockDetailUtil.toStockDetailUtil(stockId,v.getContext());
            }
        });


    }

    /**
     * Looks up the item's section views once per holder, so each bind can use them without further
     * findViewById calls.
     */
    public static class VH extends RecyclerView.ViewHolder {
        private View view;

        private HomeStockInfoViews stockInfoViews;

        private HomepageStockSection stockSection;

        private HomepageAnalyzeSection analyzeSection;

        private HomepagePeopleSection peopleSection;

        private HomepageViewSection viewSection;

        private TextView uStockTextView;

        private TextView uPersonTextView;

        private TopStockinfoView topStockinfoView;

        private StockOperateViews stockOperateViews;


        public VH(View itemView) {
            super(itemView);
            stockInfoViews = (HomeStockInfoViews) itemView.findViewById(R.id.HomeCell_HomeStockInfoViews);
            stockSection = (HomepageStockSection) itemView.findViewById(R.id.HomeCell_HomepageStockSection);
            analyzeSection = (HomepageAnalyzeSection) itemView.findViewById(R.id.HomeCell_HomepageAnalyzeSection);
            peopleSection = (HomepagePeopleSection) itemView.findViewById(R.id.HomeCell_HomepagePeopleSection);
            viewSection = (HomepageViewSection) itemView.findViewById(R.id.HomeCell_HomepageViewSection);
            uStockTextView = (TextView) itemView.findViewById(R.id.HomeCell_UstockTextView);
            uPersonTextView = (TextView)itemView.findViewById(R.id.HomeCell_UPersonTextView);
            topStockinfoView = (TopStockinfoView) itemView.findViewById(R.id.HomeCell_TopStockinfoView);
            stockOperateViews = (StockOperateViews)itemView.findViewById(R.id.HomeCell_StockOperateViews);
            this.view = itemView;
        }
    }

    public void bindData() {
        // index must be a valid position in mData, which holds as long as bindData runs right
        // after onBindViewHolder.
        Home.HomeMap homeMap = mData.get(index);
        myHolder.stockSection.setHotQuote(homeMap.getUstockList());
        myHolder.analyzeSection.setAnalyzes(homeMap.getAlist());
        // 投票准确率
        myHolder.peopleSection.setStockVoteAccuracyRate(homeMap.getPeopleList());
        myHolder.viewSection.setList(homeMap.getUlist());
        // 推荐股票信息
        myHolder.topStockinfoView.setStock(homeMap.getRecommendStock());
        // 推荐股票的操作信息
        myHolder.stockOperateViews.setStock(homeMap.getRecommendStock());
        // 回到第一页
        myHolder.stockOperateViews.viewPager.setCurrentItem(0);
    }
}
