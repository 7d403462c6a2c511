/*
 * A toggleable tag that switches between two states on tap and keeps the background, both text
 * views and a delete marker in step. Each tap flips the state, then reports "影子用户" when it is now
 * selected or "普通用户" when it is not, together with the index from setIndex. setSelectedValue sets
 * the same visuals from outside without calling back.
 */
package com.zalnetra.finance.function.screen.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnetra.finance.R;

public class ObjectTagsBgView extends LinearLayout implements View.OnClickListener {
	
	private RelativeLayout relativeLayout;
	private TextView titleTextView;
	private TextView titleTextView2;
	private TextView deleteTextView;
	private ObjectTagsBgViewCallBack callBack;
	private int index;
	private String selectedValue;
	public ObjectTagsBgView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		LayoutInflater.from(context).inflate(R.layout.customview_tagsbgview_object, this);
		
		bindUI();
	}
	
	public void bindUI()
	{
		relativeLayout = (RelativeLayout)this.findViewById(R.id.ObjectTagsBgView_bgRelativeLayout);
		titleTextView = (TextView)this.findViewById(R.id.ObjectTagsBgView_contentTextView);
		titleTextView2 = (TextView)this.findViewById(R.id.ObjectTagsBgView_contentTextViewafter);
		deleteTextView = (TextView)this.findViewById(R.id.ObjectTagsBgView_deleteTextView);
		
		// Only the background is clickable; the text views and the delete marker get no listener
		// here.
		relativeLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) 
	{
		switch (view.getId()) 
		{
			case R.id.ObjectTagsBgView_bgRelativeLayout:
				
				// Flips the state first, so the following lines read the new state.
				relativeLayout.setSelected(!relativeLayout.isSelected());
				titleTextView.setSelected(relativeLayout.isSelected());
				titleTextView2.setSelected(relativeLayout.isSelected());
				
				if(relativeLayout.isSelected())
				{
					deleteTextView.setVisibility( View.VISIBLE);
					// setCallBack must be called before the first tap.
					callBack.action("影子用户",index);
				}
				else
				{
					deleteTextView.setVisibility( View.GONE);
					callBack.action("普通用户",index);
				}
				
				break;

			default:
				break;
		}
	}

	public void setCallBack(ObjectTagsBgViewCallBack callBack) {
		this.callBack = callBack;
	}
	public interface ObjectTagsBgViewCallBack
	{
		public void action(String title,int index);
	}

	public void setIndex(int index) {
		this.index = index;
	}
	public int getIndex() {
		return index;
	}
	/**
	 * value must not be null, since equals is called on it; exactly "普通用户" clears the selection
	 * and hides the marker, and any other string selects it and shows the marker.
	 */
	public void setSelectedValue(String value) {
		this.selectedValue = value;
		if(value.equals("普通用户"))
		{

				relativeLayout.setSelected(false);
				titleTextView.setSelected(false);
				titleTextView2.setSelected(false);
			
			deleteTextView.setVisibility( View.GONE);
		}
		else
		{
			relativeLayout.setSelected(true);
			titleTextView.setSelected(true);
			titleTextView2.setSelected(true);

		deleteTextView.setVisibility( View.VISIBLE);
		}
	}

}
