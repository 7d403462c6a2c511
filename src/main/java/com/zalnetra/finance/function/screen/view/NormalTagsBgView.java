/*
 * Builds a titled group of tags from a list of strings inside a flow layout, and keeps at most one
 * of them tracked as chosen. setTagNames rebuilds the tags and preselects the one equal to the
 * stored selected value. Each tag's callback clears the previously chosen tag, then forwards the
 * tapped value with this view's index.
 */
package com.zalnetra.finance.function.screen.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zalnetra.finance.R;

import java.util.List;

import org.apmem.tools.layouts.FlowLayout;

public class NormalTagsBgView extends LinearLayout {

	private ScrollView scrollView;
	private FlowLayout flowLayout;
	private LinearLayout bgLinearLayout;
	private TextView titleTextView;
	private List<String> tagNames;
	private String title;
	private NormalTagsBgViewCallBack callBack;
	private int index;
	/**
	 * Read only by setTagNames, so set it before that call to preselect a tag.
	 */
	private String selectedValue;
	/**
	 * Applied to each tag as it is created; changing it later does not update tags already built.
	 */
	private boolean isSystemTag;
	/**
	 * Tag currently treated as chosen; the tag callback compares against it by reference.
	 */
	private TagView lastTagView;
	public NormalTagsBgView(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
		
		LayoutInflater.from(context).inflate(R.layout.customview_tagsbgview_normal, this);
		
		bindUI();
	}
	
	public void bindUI()
	{
		bgLinearLayout = (LinearLayout)this.findViewById(R.id.NormalTagsBgView_bgLinearLayout);
		titleTextView = (TextView)this.findViewById(R.id.NormalTagsBgView_titleTextView);
		scrollView = (ScrollView)this.findViewById(R.id.NormalTagsBgView_ScrollView);
		flowLayout = (FlowLayout)this.findViewById(R.id.NormalTagsBgView_FlowLayout);
		
		
	}

	/**
	 * Call setSystemTag and setSelectedValue first, then this.
	 */
	public void setTagNames(List<String> tagNames) 
	{
		
		this.tagNames = tagNames;
		// Drops the tags from any earlier call so that repeated calls do not stack duplicates.
		flowLayout.removeAllViewsInLayout();
		for(int i = 0; i < tagNames.size();i ++)
		{
			TagView tagView = new TagView(this.getContext(),null);
			tagView.setSystemTag(this.isSystemTag);
			final String name = tagNames.get(i);
			tagView.setTitle(name);
			flowLayout.addView(tagView);
			if (name.equals(selectedValue)) {
				tagView.setSelected(true);
				lastTagView = tagView;
				System.out.println("???????@@@@"+name);
			}
			
			tagView.setCallBack(new TagView.TagViewCallBack() {
				
				@Override
				public void action(boolean isButtonValue, String value,
						TagView tagView2) {
					// Deselects the previous tag only when a different tag reported the action.
					if(lastTagView!=null&&tagView2!=lastTagView)
					{
						lastTagView.setSelected(false);
					}
					lastTagView = tagView2;
					// The listener receives the tapped value plus the index given through
					// setIndex.
					callBack.action(value,getIndex());
				}
			});
		}
		// An empty list hides the background layout.
		if(tagNames.size() == 0 )
		{
			bgLinearLayout.setVisibility( View.GONE);
		}
	}

	public void setTitle(String title)
	{
		this.title = title;
		titleTextView.setText(title);
	}
	
	public void setCallBack(NormalTagsBgViewCallBack callBack) {
		this.callBack = callBack;
	}
	public interface NormalTagsBgViewCallBack
	{
		public void action(String title,int index);
	}

	public void setIndex(int index) {
		this.index = index;
	}
	public int getIndex() {
		return index;
	}
	public void setSelectedValue(String value) {
		this.selectedValue = value;
	}

	public void setSystemTag(boolean isSystemTag) {
		this.isSystemTag = isSystemTag;
	}
	
}
