/*
 * Shows up to five discussion cells from a list of entries and hides any cell that has no entry.
 * bindUI finds the cells, removes the divider under the last one and hides all five. setDynamics
 * then fills the cells in list order.
 */
package com.zalnetra.finance.main.homepage.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.zalnetra.finance.R;
import com.zalnetra.finance.main.attention.model.newmodel.DynamicList;

import java.util.ArrayList;
import java.util.List;

public class HomepageDiscussSection extends LinearLayout {
	private List<DynamicList.Dynamic> dynamics;

	private HomepageDiscussCell cell1;
	private HomepageDiscussCell cell2;
	private HomepageDiscussCell cell3;
	private HomepageDiscussCell cell4;
	private HomepageDiscussCell cell5;
	private List<HomepageDiscussCell> cells;
	
	public HomepageDiscussSection(Context context,AttributeSet attrs) {
		super(context,attrs);
		LayoutInflater.from(context).inflate(R.layout.customview_homepage_discussection, this);
		bindUI();
	}
	
	public void bindUI() {
		cells = new ArrayList<HomepageDiscussCell>();
		
		cell1 = (HomepageDiscussCell) findViewById(R.id.discussCell1);
		cell2 = (HomepageDiscussCell) findViewById(R.id.discussCell2);
		cell3 = (HomepageDiscussCell) findViewById(R.id.discussCell3);
		cell4 = (HomepageDiscussCell) findViewById(R.id.discussCell4);
		cell5 = (HomepageDiscussCell) findViewById(R.id.discussCell5);
		
		// The fifth cell is the last one, so its bottom divider is removed.
		cell5.bottomLine.setVisibility(View.GONE);
		
		cells.add(cell1);
		cells.add(cell2);
		cells.add(cell3);
		cells.add(cell4);
		cells.add(cell5);
		
		cell1.setVisibility(View.GONE);
		cell2.setVisibility(View.GONE);
		cell3.setVisibility(View.GONE);
		cell4.setVisibility(View.GONE);
		cell5.setVisibility(View.GONE);
	}
	
	public void setDynamics(List<DynamicList.Dynamic> dynamics) {
		this.dynamics = dynamics;
		
		// Cell i shows entry i. With three entries, cells 1 to 3 are shown and cells 4 and 5 are
		// hidden; a null list hides all five, and entries past the fifth are not shown.
		for (int i = 0; i < 5; i ++) {
			HomepageDiscussCell cell = cells.get(i);
			if (dynamics != null) {
				if (i < dynamics.size()) {
					cell.setVisibility(View.VISIBLE);
					DynamicList.Dynamic dynamic = dynamics.get(i);
					cell.setDynamicList(dynamic);
				}else {
					cell.setVisibility(View.GONE);
				}
			}else {
				cell.setVisibility(View.GONE);
			}
		}
	}
}
