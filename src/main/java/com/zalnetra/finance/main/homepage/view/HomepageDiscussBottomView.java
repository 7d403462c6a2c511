/*
 * Shows up to eight tag labels for a discussion and opens a discussion screen for the tapped tag.
 * setTags filters the incoming tags, keeps the ones that pass in myTags and fills the cells in
 * order. Each cell's view tag holds its index, so a tap looks up its tag in myTags by that index.
 * setUDiscuss selects which singleton fields and which activity onClick uses, and setStockobjectId
 * supplies the id passed to StockDiscusionActivity; both should be set before a tap.
 */
package com.zalnetra.finance.main.homepage.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnetra.finance.R;
import com.zalnetra.finance.function.stockdetail.controller.StockDiscusionActivity;
import com.zalnetra.finance.main.homepage.controller.UDiscussActivity;
import com.zalnetra.finance.main.homepage.model.TagModel;
import com.zalnetra.finance.util.singleton.DiscussValueSingleton;
import com.zalnetra.finance.util.singleton.StockDetailValuesSingleton;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HomepageDiscussBottomView extends LinearLayout implements View.OnClickListener {
	private TextView cell1;
	private TextView cell2;
	private TextView cell3;
	private TextView cell4;
	private TextView cell5;
	private TextView cell6;
	private TextView cell7;
	private TextView cell8;
	private List<TextView> cells;
	private List<TagModel.Tag> tags;
	private List<TagModel.Tag> myTags;

	private String stockobjectId;
	private boolean isUDiscuss;
	
	public HomepageDiscussBottomView(Context context,AttributeSet attrs) {
		super(context,attrs);
		LayoutInflater.from(context).inflate(R.layout.customview_homepage_discussbottomview, this);
		bindUI();
	}

	public void bindUI() {
		cell1 = (TextView) findViewById(R.id.homepage_discussBottomView_cell1);
		// The view tag is the cell's position, and onClick uses it as the index into myTags.
		cell1.setTag(0);
		cell2 = (TextView) findViewById(R.id.homepage_discussBottomView_cell2);
		cell2.setTag(1);
		cell3 = (TextView) findViewById(R.id.homepage_discussBottomView_cell3);
		cell3.setTag(2);
		cell4 = (TextView) findViewById(R.id.homepage_discussBottomView_cell4);
		cell4.setTag(3);
		cell5 = (TextView) findViewById(R.id.homepage_discussBottomView_cell5);
		cell5.setTag(4);
		cell6 = (TextView) findViewById(R.id.homepage_discussBottomView_cell6);
		cell6.setTag(5);
		cell7 = (TextView) findViewById(R.id.homepage_discussBottomView_cell7);
		cell7.setTag(6);
		cell8 = (TextView) findViewById(R.id.homepage_discussBottomView_cell8);
		cell8.setTag(7);
		
		cell1.setOnClickListener(this);
		cell2.setOnClickListener(this);
		cell3.setOnClickListener(this);
		cell4.setOnClickListener(this);
		cell5.setOnClickListener(this);
		cell6.setOnClickListener(this);
		cell7.setOnClickListener(this);
		cell8.setOnClickListener(this);
		
		// The list order matches the view tags 0 to 7, so cells.get(i) is the cell that shows
		// myTags.get(i).
		cells = new ArrayList<TextView>();
		
		cells.add(cell1);
		cells.add(cell2);
		cells.add(cell3);
		cells.add(cell4);
		cells.add(cell5);
		cells.add(cell6);
		cells.add(cell7);
		cells.add(cell8);
	}
	
	public void setTags(List<TagModel.Tag> tags) {
		this.tags = tags;
		
		List<String> stringList = new ArrayList<String>();
		myTags = new ArrayList<TagModel.Tag>();
		
		// Name and code are read from the singleton on each call, so it must hold the current
		// stock before setTags runs.
		String stockName = StockDetailValuesSingleton.getInstance().getStockName();
		String stockCode = StockDetailValuesSingleton.getInstance().getStockCode();
		// Generic tags and the current stock's own name/code are not shown
		List<String> wordsList = Arrays.asList("财经","股票","指数","个股","板块","↑财经","↑股票","↑指数","↑个股","↑板块",stockName,stockCode,"↑"+stockName,"↑"+stockCode);
		// A null list leaves myTags empty and hides all eight cells. stringList and myTags are
		// filled together, so index i in one matches index i in the other.
		if (tags != null) {
			for (int i = 0; i < tags.size(); i ++) {
				TagModel.Tag tag = tags.get(i);
				if (!wordsList.contains(tag.getMyTagTitle())) {
					stringList.add(tag.getMyTagTitle());
					myTags.add(tag);
				}
			}
		}
		
		// Only the first eight kept tags get a cell; any extra tags stay in myTags. Example: with
		// stock name "ABC" and titles "ABC", "↑Alpha", "Beta", two tags are kept, cell1 shows
		// "Alpha", cell2 shows "Beta", and cells 3 to 8 are hidden.
		for (int i = 0; i < 8; i ++) {
			TextView textView = cells.get(i);
			if (i < stringList.size()) {
				textView.setVisibility(View.VISIBLE);
				String showText = stringList.get(i);
				// Any title that contains the arrow loses its first character, which removes a
				// leading arrow.
				if (showText.contains("↑")) {
					textView.setText(showText.substring(1));
				}else {
					textView.setText(showText);
				}
			}else {
				textView.setVisibility(View.GONE);
			}
		}
	}
	
	@Override
	public void onClick(View view) {
		TextView clickTextView = (TextView)view;
		// In U-discuss mode the tag goes into the uDiscuss singleton fields and UDiscussActivity
		// opens. Otherwise it goes into the stock fields, and StockDiscusionActivity opens with
		// the stock id in its extras.
		if (isUDiscuss) {
        	
        	// A visible cell's index is always below myTags.size(), because setTags hides every
        	// cell past the kept tags.
        	int flag = (Integer) ((TextView)view).getTag();
    		TagModel.Tag tag = myTags.get(flag);
    		
    		DiscussValueSingleton.getInstance().setuDiscussValue(tag.getMyTagTitle());
        	DiscussValueSingleton.getInstance().setuDiscussValueTagId(tag.getTag_id());
    		
    		Intent targetIntent = new Intent(getContext(), UDiscussActivity.class);
        	getContext().startActivity(targetIntent);
		}else {
			int flag = (Integer) ((TextView)view).getTag();
			TagModel.Tag tag = myTags.get(flag);
    		
    		DiscussValueSingleton.getInstance().setStockUDiscussValue(tag.getMyTagTitle());
        	DiscussValueSingleton.getInstance().setStockUDiscussValueTagId(tag.getTag_id());
        	
			Bundle bundle =new Bundle();
			bundle.putString("stockObjectId", stockobjectId);
			Intent targetIntent = new Intent(getContext(), StockDiscusionActivity.class);
			targetIntent.putExtras(bundle);
    		getContext().startActivity(targetIntent);
		}
	}

	public void setUDiscuss(boolean isUDiscuss) {
		this.isUDiscuss = isUDiscuss;
	}
	
	public void setStockobjectId(String stockobjectId) {
		this.stockobjectId = stockobjectId;
	}
}
