/*
 * Shows up to four HomepagePeopleCell rows from the inflated layout and fills them from a list of
 * StockVoteAccuracyRate records. bindUI collects the cells in order, routes each cell's stock-name
 * callback to this section's own callback, and hides all four until data arrives.
 * setStockVoteAccuracyRate copies isStockDetail into each cell before filling it, so that flag has
 * to be set on the section before the list is passed in.
 */
package com.zalnetra.finance.main.homepage.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.zalnetra.finance.R;
import com.zalnetra.finance.main.homepage.model.HomepageModel;

import java.util.ArrayList;
import java.util.List;

public class HomepagePeopleSection extends LinearLayout {
    private List<HomepageModel.StockVoteAccuracyRate> stockVoteAccuracyRate;
    public boolean isStockDetail = false;
    private List<HomepagePeopleCell> cells;
    private HomepagePeopleCell peopleCell1;
    private HomepagePeopleCell peopleCell2;
    private HomepagePeopleCell peopleCell3;
    private HomepagePeopleCell peopleCell4;
    private HomepagePeopleSectionCallBack callBack;

    public HomepagePeopleSection(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.customview_homepage_peoplesection, this);
        bindUI();
    }

    public void bindUI()
    {
        cells = new ArrayList<>();
        peopleCell1 = (HomepagePeopleCell) findViewById(R.id.peopleCell1);
        peopleCell2 = (HomepagePeopleCell)  findViewById(R.id.peopleCell2);
        peopleCell3 = (HomepagePeopleCell) findViewById(R.id.peopleCell3);
        peopleCell4 = (HomepagePeopleCell) findViewById(R.id.peopleCell4);
        // The fourth cell is the last row, so its divider line is hidden.
        peopleCell4.bottomLine.setVisibility(GONE);

        // Each cell forwards to the section callback as read at tap time, so setCallBack can be
        // called at any point and a missing callback turns the tap into a no-op.
        peopleCell1.setCallBack(new HomepagePeopleCell.HomepagePeopleCellCallBack() {
            @Override
            public void action() {
                if (callBack != null) {
                    callBack.action();
                }
            }
        });
        peopleCell2.setCallBack(new HomepagePeopleCell.HomepagePeopleCellCallBack() {
            @Override
            public void action() {
                if (callBack != null) {
                    callBack.action();
                }

            }
        });
        peopleCell3.setCallBack(new HomepagePeopleCell.HomepagePeopleCellCallBack() {
            @Override
            public void action() {
                if (callBack != null) {
                    callBack.action();
                }
            }
        });
        peopleCell4.setCallBack(new HomepagePeopleCell.HomepagePeopleCellCallBack() {
            @Override
            public void action() {
                if (callBack != null) {
                    callBack.action();
                }
            }
        });

        // List order matches row order; setStockVoteAccuracyRate indexes it from 0 to 3.
        cells.add(peopleCell1);
        cells.add(peopleCell2);
        cells.add(peopleCell3);
        cells.add(peopleCell4);

        peopleCell1.setVisibility(GONE);
        peopleCell2.setVisibility(GONE);
        peopleCell3.setVisibility(GONE);
        peopleCell4.setVisibility(GONE);

    }

    public void setStockVoteAccuracyRate(List<HomepageModel.StockVoteAccuracyRate>  stockVoteAccuracyRate) {
        this.stockVoteAccuracyRate = stockVoteAccuracyRate;

        // Item i goes to row i. With three items, rows 1 to 3 are shown and filled and row 4 is
        // hidden; items past the fourth are never shown, and a null list hides every row.
        // isStockDetail is copied first because setAccuracyRate reads it while filling.
        for (int i = 0 ; i < 4 ; i++) {
            HomepagePeopleCell cell = cells.get(i);
            cell.isStockDetail = isStockDetail;
            if (stockVoteAccuracyRate != null) {
                if (i < stockVoteAccuracyRate.size()) {
                    cell.setVisibility(VISIBLE);
                    cell.setAccuracyRate(stockVoteAccuracyRate.get(i));
                }else
                {
                    cell.setVisibility(GONE);
                }
            }else{
                cell.setVisibility(GONE);
            }
        }

    }

    public void setCallBack(HomepagePeopleSectionCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Single notification with no arguments, raised when a row's stock name is tapped in
     * stock-detail mode.
     */
    public static interface HomepagePeopleSectionCallBack
    {
        void action();
    }

}
