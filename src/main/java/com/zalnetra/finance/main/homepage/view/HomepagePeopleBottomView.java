/*
 * Holds two GameCell views from its inflated layout and gives each one a list of GameModel.Rnak
 * items plus a fixed type label. setList1 and setList2 each keep their list in a public field,
 * pass it to the matching cell and then set that cell's label. The two calls are independent and
 * may come in either order.
 */
package com.zalnetra.finance.main.homepage.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.zalnetra.finance.R;
import com.zalnetra.finance.main.homepage.model.GameModel;

import java.util.List;

public class HomepagePeopleBottomView extends LinearLayout {

    public List<GameModel.Rnak> list1;

    public GameCell cell1;
    public GameCell cell2;

    public List<GameModel.Rnak> list2;

    public HomepagePeopleBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.customview_homepage_peoplebottomview, this);
        bindUI();
    }

    public void bindUI(){

        cell1 = (GameCell) findViewById(R.id.gameCell1);
        cell2 = (GameCell) findViewById(R.id.gameCell2);

    }

    public void setList1(List<GameModel.Rnak> list1) {
        this.list1 = list1;
        cell1.setList(list1);
        cell1.setType("操作");
    }

    public void setList2(List<GameModel.Rnak> list2) {
        this.list2 = list2;
        cell2.setList(list2);
        cell2.setType("趋势");
    }
}
