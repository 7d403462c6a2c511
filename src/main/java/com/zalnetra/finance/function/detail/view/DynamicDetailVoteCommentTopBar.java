/*
 * Vote-entry counterpart of the comment summary bar: each of the four count labels is fed a string
 * by its own setter and is only written, never read back.
 */
package com.zalnetra.finance.function.detail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnetra.finance.R;

/**
 * Top bar for vote entries. All four labels start hidden; the co-sign and vote setters also show
 * their labels, while callers must make the forward and comment labels visible. Each setter
 * prefixes its label, e.g. "联署 5".
 */
public class DynamicDetailVoteCommentTopBar extends LinearLayout{

    /**
     * Last values passed in; only the labels show them.
     */
    private String zhuanfaCount;
    private String pinglunCount;
    private String lianshuCount;
    private String piaoshuCount;


    /**
     * Public so that callers can show these two labels, since their setters leave visibility
     * alone.
     */
    public TextView zhuanfaTextView;
    public TextView pinglunTextView;
    private TextView lianshuTextView;
    private TextView piaoshuTextView;

    /**
     * Inflates the layout before bindUI so that the four ids resolve.
     */
    public DynamicDetailVoteCommentTopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.customview_dynamicdetail_votecommenttopbar,this);
        bindUI();
    }


    /**
     * Each id must exist in the inflated layout, because every label is used without a null check.
     */
    public void bindUI(){
        zhuanfaTextView = (TextView) findViewById(R.id.VoteCommentTopBar_transpondTextView);
        pinglunTextView = (TextView) findViewById(R.id.VoteCommentTopBar_commentTextView);
        lianshuTextView = (TextView) findViewById(R.id.VoteCommentTopBar_lianshuTextView);
        piaoshuTextView = (TextView) findViewById(R.id.VoteCommentTopBar_piaoshuTextView);

        zhuanfaTextView.setVisibility(GONE);
        pinglunTextView.setVisibility(GONE);
        lianshuTextView.setVisibility(GONE);
        piaoshuTextView.setVisibility(GONE);
    }

    /**
     * For example, "3" gives "转发 3".
     */
    public void setZhuanfaCount(String zhuanfaCount) {
        this.zhuanfaCount = zhuanfaCount;
        zhuanfaTextView.setText("转发 "+zhuanfaCount);
    }

    public void setPinglunCount(String pinglunCount) {
        this.pinglunCount = pinglunCount;
        pinglunTextView.setText("评论 "+pinglunCount);
    }

    public void setLianshuCount(String lianshuCount) {
        this.lianshuCount = lianshuCount;
        lianshuTextView.setText("联署 "+lianshuCount);
        lianshuTextView.setVisibility(VISIBLE);
    }

    /**
     * For example, "40" gives "票数 40" and makes the label visible.
     */
    public void setPiaoshuCount(String piaoshuCount) {
        this.piaoshuCount = piaoshuCount;
        piaoshuTextView.setText("票数 "+piaoshuCount);
        piaoshuTextView.setVisibility(VISIBLE);
    }
}
