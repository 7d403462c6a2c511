/*
 * Custom LinearLayout card that shows one home-page analysis notice: it inflates its own layout,
 * fills time, formatted content and a count of new results from a HomeMessage.Mess, and hides
 * itself once tapped or long-pressed. A tap also opens MessageDetailActivity with a "type" extra.
 * setMess must be called after construction to fill the views.
 */
package com.zalnetra.finance.main.message.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnetra.finance.R;
import com.zalnetra.finance.main.homepage.model.HomeMessage;
import com.zalnetra.finance.main.message.controller.MessageDetailActivity;
import com.zalnetra.finance.util.tools.DealHtmlStringUtil;

public class MessageBox extends LinearLayout {

    private HomeMessage.Mess mess;
    private TextView titleTextView;
    private TextView timeTextView;
    private TextView contentTextView;
    private TextView moreTextView;

    public MessageBox(final Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.customview_message, this);
        // Runs after inflate because findViewById can only find the child views once they are
        // attached to this layout.
        bindUI();
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), MessageDetailActivity.class);
                Bundle bundle = new Bundle();
                // The extra carries the same literal that setMess shows as the title.
                bundle.putString("type", "我的分析");
                intent.putExtras(bundle);
                v.getContext().startActivity(intent);
                v.setVisibility(GONE);
            }
        });
        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                v.setVisibility(GONE);
                // Returning false reports the long press as not consumed.
                return false;
            }
        });
    }

    public void bindUI() {
        titleTextView = (TextView) findViewById(R.id.MessageBox_titleTextView);
        timeTextView = (TextView) findViewById(R.id.MessageBox_timeTextView);
        contentTextView = (TextView) findViewById(R.id.MessageBox_contentTextView);
        moreTextView = (TextView) findViewById(R.id.MessageBox_moreTextView);
    }

    public void setMess(HomeMessage.Mess mess) {
        this.mess = mess;
        titleTextView.setText("我的分析");
        timeTextView.setText(mess.getAttim());
        // Rewrites span tags with the cRed, cGreen or stock_2 classes, quoted or not, into font
        // tags, stock_2 becoming cRed, and turns every closing span into a closing font before
        // passing the text to DealHtmlStringUtil with a 16dp pixel size.
        String html = mess.getContent().replaceAll("span class=stock_2", "font class=cRed").replaceAll("span class=cGreen", "font class=cGreen").replaceAll("span class=\"cGreen\"", "font class=cGreen").replaceAll("span class=cRed", "font class=cRed").replaceAll("span class=\"cRed\"", "font class=cRed").replaceAll("</span>", "</font>");
        contentTextView.setText(DealHtmlStringUtil.deal(html, getContext(), getResources().getDimensionPixelSize(R.dimen.dp_16)));
        moreTextView.setText("有" + mess.getLevel_id() + "条新的分析结果");
        // The count line shows only for values other than "0" and "1"; a level id of "3", for
        // example, makes it visible with 3 in its text.
        if (mess.getLevel_id().equals("0") || mess.getLevel_id().equals("1")) {
            moreTextView.setVisibility(GONE);
        } else {
            moreTextView.setVisibility(VISIBLE);
        }
    }
}
