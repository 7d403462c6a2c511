/*
 * Displays a dialog listing vote records under a title built from a group icon, a group name and a
 * styled price line. After onCreate binds the views, confiTitle fills all of them in one call, so
 * it must run once the dialog has been created.
 */
package com.zalnetra.finance.function.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnetra.finance.R;
import com.zalnetra.finance.classes.recyclerview.AnalyzeRecordRecylerView;
import com.zalnetra.finance.function.stockdetail.model.VoteMap;
import com.zalnetra.finance.util.tools.SpanUtil;

import java.util.List;

public class AnalyzeVoteRecordDialog extends Dialog {
    private ImageView leftImageView;
    private TextView titleView;
    private TextView leftTitleTextView;
    private AnalyzeRecordRecylerView recordRecylerView;


    public AnalyzeVoteRecordDialog(Context context) {
        super(context);
    }

    public AnalyzeVoteRecordDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected AnalyzeVoteRecordDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_analyzevoterecord);
        bindUI();
    }

    public void bindUI() {
        titleView = findViewById(R.id.AnalyzeVoteRecordDialog_titleTextView);
        leftImageView = findViewById(R.id.AnalyzeVoteRecordDialog_leftImagetView);
        leftTitleTextView = findViewById(R.id.AnalyzeVoteRecordDialog_leftTitleTextView);
        recordRecylerView = findViewById(R.id.AnalyzeVoteRecordDialog_AnalyzeRecordRecylerView);
    }

    /**
     * Chooses the icon by exact match against three fixed group names; any other value falls back
     * to the follow-group icon. group must be non-null because equals is called on it.
     */
    public void confiTitle(String group, String zuopan, String more, String price, int color, List<VoteMap.VoteRecord> list) {
        int resId;
        if (group.equals("全部")) {
            resId = R.mipmap.all_group_cur;
        } else if (group.equals("机构")) {
            resId = R.mipmap.shadow_group;
        } else if (group.equals("小U")) {
            resId = R.mipmap.little_u;
        } else resId = R.mipmap.follow_group_cur;
        leftImageView.setImageResource(resId);
        leftTitleTextView.setText(group);
        // color is a color resource id resolved through the context's resources, not a packed ARGB
        // value. The title reads zuopan, then more, then a full-width colon followed by the price.
        SpanUtil.Builder builder = SpanUtil.getBuilder("");
        builder.append(zuopan).append(more).setForegroundColor(getContext().getResources().getColor(color)).append("：" + price);
        titleView.setText(builder.create());
        // The record list is handed unchanged to the custom recycler view as its data.
        recordRecylerView.setMydata(list);
    }
}
