/*
 * Hosts four reference subviews (short post, article, vote and analysis) and shows only the one
 * matching the content being bound. Callers set userId, levelId and the shadow flag through the
 * setters, then call one of the xxxConfi methods. Each of these passes the data down, shares the
 * ids with the subview, and records the nickname, a type code and a delete flag. Every subview's
 * nickname callback is wired to toSpace. toSpace opens the user's space, or shows a toast when
 * userId is empty. TranspondReferenceView reads the recorded type code and delete flag.
 */
package com.zalnetra.finance.classes.reference;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.zalnetra.finance.R;
import com.zalnetra.finance.main.attention.model.newmodel.DynamicList;
import com.zalnetra.finance.util.tools.ToSpaceUtil;
import com.zalnetra.finance.util.tools.ToastUtil;

import java.util.List;

public class ReferenceView extends LinearLayout {

	/**
	 * Only vblogView is public; the other three are reached only through the xxxConfi methods.
	 */
	public ReferenceVblogView vblogView;
	private ReferenceBlogView blogView;
	private ReferenceVoteView voteView;
	private ReferenceAnalyzeView analyzeView;
	// 类型
	public String type;
	// 加V
	public boolean isShadow;
	// id
	public String typeId;
	// 用户id
	public String userId;
	// levelId
	public String levelId;
	//名字
	public String myNickName;
	//类型加delFlag
	public String myType;
	public String myDelflag;


	public ReferenceView(Context context, AttributeSet attrs) {
		super(context, attrs);

		LayoutInflater.from(context)
				.inflate(R.layout.customview_transmit, this); // 将关联的布局index加载进来

		// bindUI relies on the layout inflated just above, because it finds the four subviews by
		// id.
		bindUI();

	}

	public void bindUI() {
		vblogView = (ReferenceVblogView) findViewById(R.id.ReferenceView_Vblog);
		blogView = (ReferenceBlogView) findViewById(R.id.ReferenceView_Blog);
		voteView = (ReferenceVoteView) findViewById(R.id.ReferenceView_Vote);
		analyzeView = (ReferenceAnalyzeView) findViewById(R.id.ReferenceView_Analyze);

		// All four callbacks route to toSpace, so a nickname tap leads to the same place whichever
		// subview is showing.
		vblogView
				.setCallBack(new ReferenceVblogView.ReferenceVblogViewCallBack() {
					@Override
					public void toUserSpace() {
						toSpace();
					}
				});

		blogView
				.setCallBack(new ReferenceBlogView.ReferenceBlogViewCallBack() {
					@Override
					public void toUserSpace() {
						toSpace();
					}
				});

		voteView
				.setCallBack(new ReferenceVoteView.ReferenceVoteViewCallBack() {
					@Override
					public void toUserSpace() {
						toSpace();
					}
				});

		analyzeView
				.setCallBack(new ReferenceAnalyzeView.ReferenceAnalyzeViewCallBack() {
					@Override
					public void toUserSpace() {
						toSpace();
					}
				});
	}

	/**
	 * vblog
	 */
	public void vblogConfi(String nickName, String ownerOpinion,
			List<DynamicList.VblogImage> imageList, String isDel,
			String opinionInit, String time, String origin,String objectId,String originType) {
		// isShadow is read at this point, so setShadow must be called first. userId and levelId
		// can be copied after confi because the subview reads them only when a tap happens.
		vblogView.confi(nickName, ownerOpinion, imageList, isDel, isShadow,
				opinionInit, time, origin,objectId,originType);
		vblogView.userId = userId;
		vblogView.levelId = levelId;
		myNickName = nickName;
		setType("vblog");
		// myType and myDelflag are the values a tap handler in TranspondReferenceView later passes
		// to ToDetailUtil or uses to decide whether to do so.
		myType = "7";
		myDelflag = isDel;
	}

	/**
	 * blog
	 */
	public void blogConfi(String nickName, String title, String content,
			String isDel, String opinionInit, String time, String origin,String objectId,String originType,String isPublish) {
		blogView.confi(nickName, title, content, isDel, isShadow, opinionInit,
				time, origin,objectId,originType,isPublish);
		blogView.userId = userId;
		blogView.levelId = levelId;
		myNickName = nickName;
		setType("blog");
		myType = "3";
		myDelflag = isDel;
	}

	/**
	 * vote
	 */
	public void voteConfi(String nickName, String title,
			List<DynamicList.VoteOption> optionList, String isDel,
			String time, String origin,String objectId,String originType) {
		voteView.confi(nickName, title, optionList, isDel, isShadow, time,
				origin,objectId,originType);
		voteView.userId = userId;
		voteView.levelId = levelId;
		myNickName = nickName;
		setType("vote");
		myType = "1";
		myDelflag = isDel;
	}

	/**
	 * analyze
	 */
	public void analyzeConfi(String nickName, String title, String appendMsg,
			String markName, String time, String name, String document_type,
			String strade_signal, String ttarget_price,
			String stock_recommend_prop, String rating_change, String industry,
			String report, String doctype, String delFlag) {
		// The analysis view receives levelId as an argument, and no userId is copied to it.
		analyzeView.confi(nickName, title, appendMsg, markName, time, name,
				document_type, strade_signal, ttarget_price,
				stock_recommend_prop, rating_change, industry, levelId, report,
				doctype, delFlag);
		myNickName = nickName;
		setType("analys");
		myType = "30";
		// Only "3" is kept as is; any other flag becomes "1". For example, "0" is stored as "1",
		// so the item counts as openable unless it is blocked.
		myDelflag = delFlag.equals("3") ? "3" : "1";
	}

	/**
	 * 设置类型
	 */
	public void setType(String type) {
		// All four subviews are hidden first and then the match is shown, so an unrecognized type
		// leaves every subview hidden.
		this.type = type;
		vblogView.setVisibility(GONE);
		blogView.setVisibility(GONE);
		voteView.setVisibility(GONE);
		analyzeView.setVisibility(GONE);

		if (type.equals("vblog")) {
			vblogView.setVisibility(VISIBLE);
		} else if (type.equals("blog")) {
			blogView.setVisibility(VISIBLE);
		} else if (type.equals("vote")) {
			voteView.setVisibility(VISIBLE);
		} else if (type.equals("analys")) {
			analyzeView.setVisibility(VISIBLE);
		}
	}

	/**
	 * 设置userId
	 */
	public void setUserId(String userId) {
		this.userId = userId;
	}

	/**
	 * 设置是否是V
	 */
	public void setShadow(boolean isShadow) {
		this.isShadow = isShadow;
	}

	/**
	 * 设置Id
	 */
	public void setTypeId(String typeId) {
		// A null id is normalized to an empty string before it is stored.
		if (typeId == null)
			typeId = "";

		this.typeId = typeId;
	}

	/**
	 * 前往用户空间
	 */
	public void toSpace() {
		// An empty userId shows a toast instead of navigating.
		if (userId.length() > 0) {
			ToSpaceUtil.toSpace(levelId,userId,getContext());
		} else {
			ToastUtil.show(getContext(), "数据异常");
		}
	}

	public void setLevelId(String levelId) {
		// Like setTypeId, a null value is stored as an empty string.
		if (levelId == null)
			levelId = "";
		this.levelId = levelId;
	}
}
