/*
 * Renders a forwarded vote: an author header, a bold title, the first two option texts, and a
 * "more" view when there are over two options, or a notice in place of these when the vote is not
 * available. The constructor inflates the layout, and bindUI finds the views, sets line heights
 * and wires the origin click. confi is called for each item; it stores the origin fields that the
 * origin click listener reads later, then fills the views or hides them. The owner assigns userId
 * and levelId, which are used when the origin type is "1".
 */
package com.zalnetra.finance.classes.reference;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnetra.finance.R;
import com.zalnetra.finance.function.stockdetail.controller.StockDiscusionActivity;
import com.zalnetra.finance.main.attention.model.newmodel.DynamicList;
import com.zalnetra.finance.main.homepage.controller.UDiscussActivity;
import com.zalnetra.finance.util.common.FixTouchTextView;
import com.zalnetra.finance.util.singleton.DiscussValueSingleton;
import com.zalnetra.finance.util.singleton.StockDetailValuesSingleton;
import com.zalnetra.finance.util.tools.DealHtmlStringUtil;
import com.zalnetra.finance.util.tools.SpanUtil;
import com.zalnetra.finance.util.tools.TextViewMyLineHeightUtil;
import com.zalnetra.finance.util.tools.ToSpaceUtil;

import java.util.List;

public class ReferenceVoteView extends LinearLayout {
	// 主体部分
	public LinearLayout topBgLinearLayout;
	public TextView nickNameTextView;
	public ImageView shadowImageView;
	public TextView timeTextView;
	public TextView originTextView;
	public TextView originContentTextView;
	private FixTouchTextView titleTextView;
	private TextView option1TextView;
	private TextView option2TextView;
	private TextView moreTextView;

	// 用户id
	public String userId;
	public String levelId;

	private ReferenceVoteViewCallBack callBack;
	private String myOrgin;
	private String myOrginType;
	private String myStockObjectId;

	public interface ReferenceVoteViewCallBack {
		void toUserSpace();
	}

	public void setCallBack(ReferenceVoteViewCallBack c) {
		callBack = c;
	}

	public ReferenceVoteView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater
				.from(context)
				.inflate(R.layout.customview_transmit_vote,
						this); // 将关联的布局index加载进来
		bindUI();
	}

	/**
	 * 绑定UI
	 */
	public void bindUI() {
		topBgLinearLayout = (LinearLayout) findViewById(R.id.TransmitVoteView_topBgLinearLayout);
		nickNameTextView = (TextView) findViewById(R.id.TransmitVoteView_nickNameTextView);
		shadowImageView = (ImageView) findViewById(R.id.TransmitVoteView_shadowImageView);
		timeTextView = (TextView) findViewById(R.id.TransmitVoteView_timeTextView);
		originTextView = (TextView) findViewById(R.id.TransmitVoteView_originTextView);
		originContentTextView = (TextView) findViewById(R.id.TransmitVoteView_originContentTextView);
		titleTextView = (FixTouchTextView) findViewById(R.id.TransmitVoteView_TitleTextView);
		option1TextView = (TextView) findViewById(R.id.TransmitVoteView_Option1TextView);
		option2TextView = (TextView) findViewById(R.id.TransmitVoteView_Option2TextView);
		moreTextView = (TextView) findViewById(R.id.TransmitVoteView_moreTextView);

		// The header stays hidden until dealTitle finds a non-empty nickname.
		topBgLinearLayout.setVisibility(GONE);


		// The title, both options and the "more" view all get the dp_24 line height.
		TextViewMyLineHeightUtil.setMyLineHeight(titleTextView,getResources().getDimensionPixelSize(R.dimen.dp_24));
		TextViewMyLineHeightUtil.setMyLineHeight(option1TextView,getResources().getDimensionPixelSize(R.dimen.dp_24));
		TextViewMyLineHeightUtil.setMyLineHeight(option2TextView,getResources().getDimensionPixelSize(R.dimen.dp_24));
		TextViewMyLineHeightUtil.setMyLineHeight(moreTextView,getResources().getDimensionPixelSize(R.dimen.dp_24));

		//跳转来源
		originContentTextView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				// Vblog
				if (myOrginType.equals("1")){
					ToSpaceUtil.toSpace(levelId,userId,getContext());
				}else if (myOrginType.equals("2")){//udiscussion
					DiscussValueSingleton.getInstance().setuDiscussValue("");
					Intent intent = new Intent(getContext(),
							UDiscussActivity.class);
					getContext().startActivity(intent);
				}else if (myOrginType.equals("3")){//股吧
					// For type "3" this view starts StockDiscusionActivity itself. It first sets
					// the stock name, then clears the stock discuss value, and passes the object
					// id in a bundle under the key "stockObjectId".
					StockDetailValuesSingleton.getInstance().setStockName(myOrgin);

					Bundle bundle = new Bundle();
					bundle.putString("stockObjectId", myStockObjectId);
					DiscussValueSingleton.getInstance().setStockUDiscussValue("");
					Intent intent = new Intent(getContext(),
							StockDiscusionActivity.class);
					intent.putExtras(bundle);
					getContext().startActivity(intent);
				}
			}
		});
	}

	/**
	 * @param nickName
	 * @param ownerOpinion
	 * @param optionList
	 * @param isDel
	 */
	public void confi(String nickName, String ownerOpinion,
			List<DynamicList.VoteOption> optionList, String isDel,
			boolean isShadow, String time, String origin,String objectId,String originType) {
		// The origin fields are stored before branching, so they are current in both the content
		// branch and the notice branch.
		this.myOrgin = origin;
		this.myOrginType = originType;
		this.myStockObjectId = objectId;
		// Only "1" shows the vote. The option views are made visible before dealOption because the
		// notice branch of an earlier bind hides them; dealOption may hide them again.
		if (isDel.equals("1")) {
			option1TextView.setVisibility(VISIBLE);
			option2TextView.setVisibility(VISIBLE);
			moreTextView.setVisibility(VISIBLE);
			dealTitle(nickName, ownerOpinion, isShadow, time, this.myOrgin);
			dealOption(optionList);

		} else {
			// "3" gives the blocked notice, and any other value gives the deleted notice.
			if (isDel.equals("3")) {
				titleTextView.setText("该内容已被屏蔽");
			} else {
				titleTextView.setText("该内容已被删除");
			}

			// The title view stays visible to carry the notice, while the header and all three
			// option views are hidden.
			topBgLinearLayout.setVisibility(GONE);
			option1TextView.setVisibility(GONE);
			option2TextView.setVisibility(GONE);
			moreTextView.setVisibility(GONE);

			int padding = getResources().getDimensionPixelSize(R.dimen.dp_8);
			setPadding(0, padding, 0, padding);
		}
	}

	/**
	 * 处理标题
	 * 
	 * @param nickName
	 * @param ownerOpinion
	 * @param isShadow
	 * @param time
	 */
	public void dealTitle(String nickName, String ownerOpinion,
			boolean isShadow, String time, String origin) {
		// The builder starts empty and receives only the title, which is not passed through
		// DealHtmlStringUtil, unlike the options.
		SpanUtil.Builder builder = SpanUtil.getBuilder("");

		// A non-empty nickname shows the header with the time, the shadow icon and the optional
		// origin; an empty one hides the header.
		if (nickName.length() > 0) {
			topBgLinearLayout.setVisibility(VISIBLE);
			nickNameTextView.setText(nickName);
			if (isShadow) {
				shadowImageView.setVisibility(VISIBLE);
			} else {
				shadowImageView.setVisibility(GONE);
			}
			timeTextView.setText(time);
			if (origin.length() > 0) {
				originContentTextView.setText(origin);
				originContentTextView.setVisibility(VISIBLE);
				originTextView.setVisibility(VISIBLE);
			} else {
				originContentTextView.setVisibility(GONE);
				originTextView.setVisibility(GONE);
			}

			// Vertical padding of dp_8 is applied only on the header path.
			int padding = getResources().getDimensionPixelSize(R.dimen.dp_8);
			setPadding(0, padding, 0, padding);
		} else {
			topBgLinearLayout.setVisibility(GONE);
		}


		// The title is appended in bold after the branch, so it is shown whether or not the header
		// is.
		builder.append(ownerOpinion).setBold();
		titleTextView.setText(builder.create());
		// LinkMovementMethod makes any clickable spans in the title respond to taps.
		titleTextView.setMovementMethod(LinkMovementMethod.getInstance());
	}

	/**
	 * 处理选项
	 * 
	 * @param optionItems
	 */
	public void dealOption(List<DynamicList.VoteOption> optionItems) {
		// At least two options are needed. A null list or a single option hides both option views
		// and the "more" view.
		if (optionItems != null && optionItems.size() >= 2) {
			DynamicList.VoteOption option1 = optionItems.get(0);
			DynamicList.VoteOption option2 = optionItems.get(1);

			System.out.println(optionItems.size()+"????????代码没错啊");

			// Each option is prefixed with the circle glyph and four spaces before HTML conversion
			// at dp_16, so both lines start with the same marker.
			CharSequence charSequence1 = DealHtmlStringUtil.deal("〇    "
							+ option1.getOption_title_mobile(), getContext(),
					getResources().getDimensionPixelSize(R.dimen.dp_16));
			CharSequence charSequence2 = DealHtmlStringUtil.deal("〇    "
							+ option2.getOption_title_mobile(), getContext(),
					getResources().getDimensionPixelSize(R.dimen.dp_16));

			option1TextView.setText(charSequence1);
			option2TextView.setText(charSequence2);

			// With five options, the first two are shown and "more" is visible; with exactly two,
			// "more" is hidden.
			if (optionItems.size() > 2) {
				moreTextView.setVisibility(VISIBLE);
			} else {
				moreTextView.setVisibility(GONE);
			}

		} else {
			option1TextView.setVisibility(GONE);
			option2TextView.setVisibility(GONE);
			moreTextView.setVisibility(GONE);
		}
	}

	/**
	 * 转发文章中昵称的点击事件
	 */
	class NickNameClickableSpan extends ClickableSpan {
		private final View.OnClickListener mListener;

		public NickNameClickableSpan(View.OnClickListener listener) {
			mListener = listener;
		}

		@Override
		public void onClick(View widget) {
			mListener.onClick(widget);
		}

		@Override
		public void updateDrawState(TextPaint ds) {
			ds.setColor(getContext().getResources().getColor(
					R.color.color_nickName)); // 设置文本颜色
		}
	}
}
