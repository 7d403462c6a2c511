/*
 * Makes the whole reference card tappable. When the recorded delete flag is "1", a tap opens the
 * detail screen for the stored type code and typeId; otherwise it notifies an optional
 * TranspondReferenceViewCallBack.
 */
package com.zalnetra.finance.classes.reference;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.zalnetra.finance.util.tools.ToDetailUtil;

public class TranspondReferenceView extends ReferenceView {

	private TranspondReferenceViewCallBack callBack;

	public interface TranspondReferenceViewCallBack {
		void action();
	}

	public void setCallBack(TranspondReferenceViewCallBack c) {
		callBack = c;
	}

	public TranspondReferenceView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// 被转发的文章 看是否已被删除 未删除则跳转详情 否则交给回调处理
		setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// myDelflag is set only by the xxxConfi methods, so one of them must run before
				// the first tap.
				if (myDelflag.equals("1")) {
					ToDetailUtil.toDetail(myType, typeId,v.getContext());
				} else {
					if (callBack != null)
						callBack.action();
				}
			}
		});
	}

}
