package com.zalnetra.finance.classes.emoji;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.zalnetra.finance.R;

import org.apmem.tools.layouts.FlowLayout;

/**
 * One page of the emoji keyboard: a flow of EmojiCells whose taps go to a single page callback.
 */
public class EmojiPageView extends LinearLayout {
    private FlowLayout flowLayout;
    private EmojiPageViewCallBack callBack;

    private int startIndex;

    // Number of emoji labels in EmojiCell, emoji1 to emoji104.
    private static final int EMOJI_COUNT = 104;

    public EmojiPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        layoutInflater.inflate(R.layout.customview_emojipageview, this);
        bindUI();
    }

    public interface EmojiPageViewCallBack {
        void action(String emojiStr);
    }

    public void bindUI() {
        flowLayout = findViewById(R.id.EmojiPageView_FlowLayout);
    }

    public void setStartIndex(int i) {
        startIndex = i;
        // A page holds up to 21 cells counted from startIndex. startIndex 1 gives emoji1 to emoji21, and
        // startIndex 22 gives emoji22 to emoji42.
        int preCount = 21;

        // Cells are appended and never cleared, so every call adds up to another 21.
        for (int indexPre = startIndex; indexPre < startIndex + preCount && indexPre <= EMOJI_COUNT; indexPre++
        ) {
            EmojiCell emojiCell = new EmojiCell(getContext(), null);
            String emojiName = "emoji" + String.valueOf(indexPre);
            emojiCell.setEmojiName(emojiName);
            emojiCell.setIndex(indexPre);
            emojiCell.setCallBack(new EmojiCell.EmojiCellCallBack() {
                @Override
                public void action(String emojiString) {
                    // callBack is read when a cell is tapped, so setCallBack may come after
                    // setStartIndex.
                    if (callBack != null) {
                        callBack.action(emojiString);
                    }
                }
            });
            flowLayout.addView(emojiCell);
        }


    }

    public void setCallBack(EmojiPageViewCallBack c) {
        callBack = c;
    }
}
