/*
 * Inflates a tag background layout and exposes its FlowLayout as a public field for callers to
 * fill with children. The view keeps no other state.
 */
package com.zalnetra.finance.function.publish.view.tag;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.zalnetra.finance.R;

import org.apmem.tools.layouts.FlowLayout;

public class PublishTagsBgView extends LinearLayout {

    public FlowLayout flowLayout;

    public PublishTagsBgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.customview_publish_tag_bg, this);
        bindUI();
    }

    public void bindUI() {
        flowLayout = (FlowLayout) findViewById(R.id.PubishTagsBgView_FlowLayout);

    }

}
