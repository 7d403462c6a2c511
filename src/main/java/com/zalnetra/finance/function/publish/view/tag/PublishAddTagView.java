/*
 * Inflates an add-tag layout and reports taps on its background to a registered callback, passing
 * itself. setMore shows or hides the extra text view in that layout.
 */
package com.zalnetra.finance.function.publish.view.tag;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnetra.finance.R;

public class PublishAddTagView extends LinearLayout implements View.OnClickListener {

    private LinearLayout bgLinearLayout;
    private TextView moreTextView;

    private boolean isMore;
    private PublishAddTagViewCallBack callBack;
    public PublishAddTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.customview_publish_tag_add, this);
        bindUI();
    }
    public void bindUI() {
        bgLinearLayout = (LinearLayout) findViewById(R.id.PublishAddTagView_bgLinearLayout);
        moreTextView = (TextView) findViewById(R.id.PublishAddTagView_moreTextView);
        // Taps reach onClick only through the background layout, and the view handed to the
        // callback is this one rather than the tapped child.
        bgLinearLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // With no callback set, taps are ignored.
        if (callBack != null) {
            callBack.action(this);
        }

    }

    public void setMore(boolean More) {
        isMore = More;
        if (isMore) {
            moreTextView.setVisibility(VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so the hidden text takes no space in the row.
            moreTextView.setVisibility(GONE);
        }
    }

    public void setCallBack(PublishAddTagViewCallBack callBack) {
        this.callBack = callBack;
    }
    public interface PublishAddTagViewCallBack {
        void action(PublishAddTagView publishAddTagView);
    }

}
