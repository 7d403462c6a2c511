/*
 * Builds an emoji keyboard of five swipeable pages. setup creates each page with its start index
 * and hands the pages to a pager adapter. It also chains callbacks so that a tap in any cell
 * reaches this view's callback as that cell's label. The constructor runs bindUI before setup
 * because setup needs the pager that bindUI finds.
 */
package com.zalnetra.finance.classes.emoji;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.zalnetra.finance.R;
import com.zalnetra.finance.util.common.WXXEmojiViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class EmojiView extends LinearLayout {
    private ViewPager viewPager;
    private List<EmojiPageView> mList;
    private EmojiViewCallBack callBack;

    public EmojiView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        layoutInflater.inflate(R.layout.customview_emojiview, this);
        bindUI();
        setup();
    }

    public interface EmojiViewCallBack {
        void action(String emojiStr);
    }

    public void bindUI() {
        viewPager = findViewById(R.id.EmojiView_viewPager);
    }

    public void setup() {
        mList = new ArrayList<>();
        int pageCount = 5;
        int eachCount = 21;
        for (int i = 0; i < pageCount; i++) {
            EmojiPageView emojiPageView = new EmojiPageView(getContext(), null);
            // Page starts step by 21 from 1, giving 1, 22, 43, 64 and 85, one for each page of 21
            // cells.
            emojiPageView.setStartIndex(i * eachCount + 1);

            // Each page forwards to the callback field as it stands at tap time, so setCallBack
            // works after construction; with no callback set, taps are dropped here.
            emojiPageView.setCallBack(new EmojiPageView.EmojiPageViewCallBack() {
                @Override
                public void action(String emojiStr) {
                    if (callBack != null) {
                        callBack.action(emojiStr);
                    }
                }
            });
            mList.add(emojiPageView);
        }


        // mList holds the pages in start-index order, from the page starting at 1 to the page
        // starting at 85.
        WXXEmojiViewPagerAdapter wxxEmojiViewPagerAdapter = new WXXEmojiViewPagerAdapter(mList);
        viewPager.setAdapter(wxxEmojiViewPagerAdapter);
    }

    public void setCallBack(EmojiViewCallBack c) {
        callBack = c;
    }
}
