/*
 * Summary bar above the comment list that shows forward, comment, 顶 and 踩 counts. bindUI hides all
 * four labels on creation. The 顶 and 踩 setters show their labels, but the forward and comment
 * setters only change text. Those two labels therefore stay hidden until a caller shows them
 * through the public TextView fields.
 */
package com.zalnetra.finance.function.detail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnetra.finance.R;

public class DynamicDetailCommentTopBar extends LinearLayout{

    /**
     * Last values set; the labels are what the user sees.
     */
    private String transpondCount;
    private String commentCount;
    private String supporCount;
    private String opposeCount;

    /**
     * Public so that a host can change their visibility; the support and oppose labels are reached
     * only through their setters.
     */
    public TextView transpondCountTextView;
    public TextView commentCountTextView;
    private TextView supportCountTextView;
    private TextView opposeCountTextView;

    /**
     * Inflates the layout before bindUI so that the four ids resolve.
     */
    public DynamicDetailCommentTopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.customview_dynamicdetail_commenttopbar,this);
        bindUI();
    }


    public void bindUI(){
        transpondCountTextView = (TextView)findViewById(R.id.DynamicDetailCommentTopBar_zhuanfa);
        commentCountTextView = (TextView)findViewById(R.id.DynamicDetailCommentTopBar_pinglun);
        supportCountTextView = (TextView) findViewById(R.id.DynamicDetailCommentTopBar_support);
        opposeCountTextView = (TextView) findViewById(R.id.DynamicDetailCommentTopBar_oppose);

        transpondCountTextView.setVisibility(GONE);
        commentCountTextView.setVisibility(GONE);
        supportCountTextView.setVisibility(GONE);
        opposeCountTextView.setVisibility(GONE);
    }

    /**
     * For example, "8" gives "转发 8"; visibility is left unchanged.
     */
    public void setTranspondCount(String transpondCount) {
        this.transpondCount = transpondCount;
        transpondCountTextView.setText("转发 "+transpondCount);
    }

    /**
     * Prefixed like the forward label, for example "评论 2", and left hidden unless a caller shows
     * it.
     */
    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
        commentCountTextView.setText("评论 "+commentCount);
    }

    /**
     * Shows the bare number with no label, unlike the forward and comment setters, and makes it
     * visible. The bottom bar calls this and setOpposeCount after each successful 顶/踩 reply.
     */
    public void setSupporCount(String supporCount) {
        this.supporCount = supporCount;
        supportCountTextView.setText(supporCount);
        supportCountTextView.setVisibility(VISIBLE);
    }

    public void setOpposeCount(String opposeCount) {
        this.opposeCount = opposeCount;
        opposeCountTextView.setText(opposeCount);
        opposeCountTextView.setVisibility(VISIBLE);
    }
}
