/*
 * Renders a forwarded short post inside a larger card: an author header, a rich-text body and an
 * image grid, or a notice in place of the body when the post is not available. The constructor
 * inflates the layout, and bindUI looks up the child views and wires the clicks. confi is then
 * called for each item; it stores the origin fields that the origin click listener reads later.
 * Nickname taps go to a ReferenceVblogViewCallBack that the owner sets, while origin taps open a
 * screen directly. The owner assigns userId and levelId, which are used when the origin type is
 * "1".
 */
package com.zalnetra.finance.classes.reference;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import com.zalnetra.finance.classes.customview.NineImageView;
import com.zalnetra.finance.main.attention.model.newmodel.DynamicList;
import com.zalnetra.finance.main.homepage.controller.UDiscussActivity;
import com.zalnetra.finance.util.common.FixTouchTextView;
import com.zalnetra.finance.util.singleton.DiscussValueSingleton;
import com.zalnetra.finance.util.singleton.StockDetailValuesSingleton;
import com.zalnetra.finance.util.tools.DealHtmlStringUtil;
import com.zalnetra.finance.util.tools.SpanUtil;
import com.zalnetra.finance.util.tools.TextViewMyLineHeightUtil;
import com.zalnetra.finance.util.tools.ToSpaceUtil;
import com.zalnetra.finance.util.tools.ToStockDetailUtil;

import java.util.List;

public class ReferenceVblogView extends LinearLayout {
	// 主体部分
	public LinearLayout topBgLinearLayout;
	public TextView nickNameTextView;
	public ImageView shadowImageView;
	public TextView timeTextView;
	public TextView originTextView;
	public TextView originContentTextView;
	public FixTouchTextView contentTextView;
	private NineImageView nineImageView;

	// 用户id
	public String userId;
	/**
	 * Assigned by the owning view after confi and passed with userId to ToSpaceUtil when a type
	 * "1" origin is tapped.
	 */
	public String levelId;

	private ReferenceVblogViewCallBack callBack;

	/**
	 * These three are overwritten at the start of every confi call, so the origin click listener
	 * always acts on the most recently bound item.
	 */
	private String myOrgin;
	private String myOrginType;
	private String myStockObjectId;

	/**
	 * Lets the owner decide where a nickname tap leads; this view only forwards the tap.
	 */
	public interface ReferenceVblogViewCallBack {
		void toUserSpace();
	}

	public void setCallBack(ReferenceVblogViewCallBack c) {
		callBack = c;
	}

	public ReferenceVblogView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Inflating with this view as the root attaches the layout's children directly, and bindUI
		// must run afterwards because it looks those children up by id.
		LayoutInflater.from(context).inflate(
				R.layout.customview_transmit_vblog, this); // 将关联的布局index加载进来
		bindUI();
	}

	/**
	 * 绑定UI
	 */
	public void bindUI() {
		topBgLinearLayout = (LinearLayout) findViewById(R.id.TransmitVblogView_topBgLinearLayout);
		nickNameTextView = (TextView) findViewById(R.id.TransmitVblogView_nickNameTextView);
		shadowImageView = (ImageView) findViewById(R.id.TransmitVblogView_shadowImageView);
		timeTextView = (TextView) findViewById(R.id.TransmitVblogView_timeTextView);
		originTextView = (TextView) findViewById(R.id.TransmitVblogView_originTextView);
		originContentTextView = (TextView) findViewById(R.id.TransmitVblogView_originContentTextView);

		contentTextView = (FixTouchTextView) findViewById(R.id.TransmitVblogView_ContentTextView);

		nineImageView = (NineImageView) findViewById(R.id.TransmitVblogView_NineImageView);

		// The grid and the header start hidden; dealContent shows the header only when a nickname
		// is present.
		nineImageView.setVisibility(GONE);
		topBgLinearLayout.setVisibility(GONE);

		// The body gets the dp_24 line height, the same value the vote view uses for its text.
		TextViewMyLineHeightUtil.setMyLineHeight(contentTextView,getResources().getDimensionPixelSize(R.dimen.dp_24));


		// 跳转来源
		originContentTextView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Vblog
				if (myOrginType.equals("1")){
					ToSpaceUtil.toSpace(levelId,userId,getContext());
				}else if (myOrginType.equals("2")){//udiscussion
					// The shared discuss value is reset to an empty string before UDiscussActivity
					// is started.
					DiscussValueSingleton.getInstance().setuDiscussValue("");
					Intent intent = new Intent(getContext(),
							UDiscussActivity.class);
					getContext().startActivity(intent);
				}else if (myOrginType.equals("3")){//股吧
					// The origin text is stored as the stock name in the stock detail singleton,
					// then ToStockDetailUtil navigates with the stored object id.
					StockDetailValuesSingleton.getInstance().setStockName(myOrgin);
					ToStockDetailUtil.toStockDetailUtil(myStockObjectId,getContext());
				}
			}
		});

		nickNameTextView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// A tap before setCallBack has been called is ignored.
				if (callBack != null) {
					callBack.toUserSpace();
				}
			}
		});
	}

	/**
	 *
	 * @param nickName
	 * @param ownerOpinion
	 * @param imageList
	 * @param isDel
	 */
	public void confi(String nickName, String ownerOpinion,
			List<DynamicList.VblogImage> imageList, String isDel,
			boolean isShadow, String opinionInit, String time, String origin,String objectId,String originType) {
		// The origin fields are stored before branching, so they are current in both the content
		// branch and the notice branch.
		this.myOrgin = origin;
		this.myOrginType = originType;
		this.myStockObjectId = objectId;
		// Both "1" and "-100" show the content. Any other flag replaces the body with a notice:
		// "3" gives the blocked text, and any other value gives the deleted text, so "2" shows the
		// deleted notice.
		if (isDel.equals("1") || isDel.equals("-100")) {
			dealContent(nickName, ownerOpinion, isShadow, opinionInit, time,
					this.myOrgin);
			// The image list is handed to the grid on the content path only; the notice path hides
			// the grid instead.
			nineImageView.setImageList(imageList);

		} else {
			if (isDel.equals("3")) {
				contentTextView.setText("该内容已被屏蔽");
			} else {
				contentTextView.setText("该内容已被删除");
			}

			// The body is shown again here because dealContent hides it for an empty opinion, and
			// the view may have been bound that way before.
			contentTextView.setVisibility(VISIBLE);
			topBgLinearLayout.setVisibility(GONE);
			nineImageView.setVisibility(GONE);

			int padding = getResources().getDimensionPixelSize(
					R.dimen.dp_8);
			// Only vertical padding of dp_8 is applied, and the horizontal padding is zeroed.
			setPadding(0, padding, 0, padding);
		}
	}

	/**
	 * 处理内容
	 * 
	 * @param nickName
	 * @param ownerOpinion
	 * @param isShadow
	 * @param opinionInit
	 * @param time
	 */
	public void dealContent(String nickName, String ownerOpinion,
			boolean isShadow, String opinionInit, String time, String origin) {
		// The opinion HTML is converted once, with dp_16 passed as the size, because both branches
		// below append the same result.
		CharSequence charSequence = DealHtmlStringUtil.deal(ownerOpinion,
				getContext(),
				getResources().getDimensionPixelSize(R.dimen.dp_16));

		// A non-empty nickname selects the full layout with the header; an empty one shows the
		// body alone.
		if (nickName.length() > 0) {
			topBgLinearLayout.setVisibility(VISIBLE);
			nickNameTextView.setText(nickName);
			if (isShadow) {
				shadowImageView.setVisibility(VISIBLE);
			} else {
				shadowImageView.setVisibility(GONE);
			}
			timeTextView.setText(time);
			// The origin label and its value are shown or hidden together.
			if (origin.length() > 0) {
				originContentTextView.setText(origin);
				originContentTextView.setVisibility(VISIBLE);
				originTextView.setVisibility(VISIBLE);
			} else {
				originContentTextView.setVisibility(GONE);
				originTextView.setVisibility(GONE);
			}
			// When opinionInit is "1", three spaces are appended and the report bitmap is set on
			// the middle one, so the icon sits between two spaces ahead of the body. For a body
			// "abc" this gives a space, the icon, a space, then "abc".
			SpanUtil.Builder builder = SpanUtil.getBuilder("");
			if(opinionInit.equals("1")) {
				Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
						R.mipmap.report, null);
				// 需要在文本中间插入一个空格 好以span占位
				builder.append(" ");
				builder.append(" ").setBitmap(bitmap);
				builder.append(" ");
			}
			builder.append(charSequence);
			contentTextView.setText(builder.create());
			// Empty content hides the view; otherwise it is shown again, so a reused view
			// does not stay hidden for later calls.
			if(ownerOpinion.length()==0){
				contentTextView.setVisibility(GONE);
			} else {
				contentTextView.setVisibility(VISIBLE);
			}
			int padding = getResources().getDimensionPixelSize(
					R.dimen.dp_8);
			// Padding and zhuanfaSize are applied only on the header path; the header-less path
			// leaves both as they were.
			setPadding(0, padding, 0, padding);
			nineImageView.zhuanfaSize();
		} else {
			// Without a nickname the header is hidden and the body is built the same way,
			// including the optional report icon.
			topBgLinearLayout.setVisibility(GONE);
			SpanUtil.Builder builder = SpanUtil.getBuilder("");
			if(opinionInit.equals("1")) {
				Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
						R.mipmap.report, null);
				// 需要在文本中间插入一个空格 好以span占位
				builder.append(" ");
				builder.append(" ").setBitmap(bitmap);
				builder.append(" ");
			}
			builder.append(charSequence);
			contentTextView.setText(builder.create());
			if(ownerOpinion.length()==0){
				contentTextView.setVisibility(GONE);
			} else {
				contentTextView.setVisibility(VISIBLE);
			}
		}
		// LinkMovementMethod makes the clickable spans in the body respond to taps.
		contentTextView.setMovementMethod(LinkMovementMethod.getInstance());
	}

	/**
	 * 昵称的点击事件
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
