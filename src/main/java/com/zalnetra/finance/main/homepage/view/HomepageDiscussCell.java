/*
 * Shows one discussion entry as a single styled line and opens the entry's detail screen on tap.
 * The line is the author's nickname, a colon, then either the tag-stripped content or the bold
 * title. setDynamicList builds the text and stores the entry, and onClick reads that entry, so
 * setDynamicList must run before the cell can be tapped.
 */
package com.zalnetra.finance.main.homepage.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnetra.finance.R;
import com.zalnetra.finance.main.attention.model.newmodel.DynamicList;
import com.zalnetra.finance.util.tools.DealHtmlStringUtil;
import com.zalnetra.finance.util.tools.SpanUtil;
import com.zalnetra.finance.util.tools.StringDelTagUtil;
import com.zalnetra.finance.util.tools.TextViewMyLineHeightUtil;
import com.zalnetra.finance.util.tools.ToDetailUtil;

public class HomepageDiscussCell extends LinearLayout implements View.OnClickListener {

	private TextView contentTextView;
	private LinearLayout cell;
	public LinearLayout bottomLine;
	
    private DynamicList.Dynamic dynamic;
    
	public HomepageDiscussCell(Context context,AttributeSet attrs) {
		super(context,attrs);
		LayoutInflater.from(context).inflate(R.layout.customview_homepage_discusscell, this);
		bindUI();
	}
	
	public void bindUI() {
		contentTextView = (TextView) findViewById(R.id.homepage_discusscell_content);
		cell = (LinearLayout) findViewById(R.id.homepage_discusscell);
		bottomLine =(LinearLayout) findViewById(R.id.discussCell_bottomLine);
		
		cell.setOnClickListener(this);

    	// Line height in pixels comes from the dp_24 dimension.
    	int dp_10 = this.getResources().getDimensionPixelSize(R.dimen.dp_24);
    	TextViewMyLineHeightUtil.setMyLineHeight(contentTextView, dp_10);
	}
	
	public void setDynamicList(DynamicList.Dynamic dynamic) {
		this.dynamic = dynamic;
		
		SpanUtil.Builder builder = SpanUtil.getBuilder(dynamic.getNickName());
		// objectType must be an integer string, because Integer.parseInt throws on anything else.
		int x = Integer.valueOf(Integer.parseInt(dynamic.getObjectType())).intValue();
		
		// Object type 7 shows its HTML content, other types show the bold title
		if (x == 7) {
			// Type 7 content has its HTML tags removed, then goes to DealHtmlStringUtil with the
			// dp_16 pixel size. Both the colon and the content use the deep font color.
			String content = StringDelTagUtil.delHtmlTags(dynamic.getContent());
			CharSequence textContent = DealHtmlStringUtil.deal(content, getContext(), getResources().getDimensionPixelSize(R.dimen.dp_16));
			
			builder.append("：").setForegroundColor(getResources().getColor(R.color.color_deep_font));
			builder.append(textContent).setForegroundColor(getResources().getColor(R.color.color_deep_font));
		}else {
			builder.append("：").setForegroundColor(getResources().getColor(R.color.color_deep_font));
			builder.append(dynamic.getTitle()).setBold().setForegroundColor(getResources().getColor(R.color.color_deep_font));
		}
		
		contentTextView.setText(builder.create());
	}

	@Override
	public void onClick(View view) {
		int viewId = view.getId();
		switch (viewId) {
		// Only the inner cell has this listener, so this is the only case that acts. It passes the
		// entry's type and id to ToDetailUtil.
		case R.id.homepage_discusscell:
			ToDetailUtil.toDetail(dynamic.getObjectType(), dynamic.getObjectId(), getContext());
			break;
		default:
			break;
		}
	}
	
}
