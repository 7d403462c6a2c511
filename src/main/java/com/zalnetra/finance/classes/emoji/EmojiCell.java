/*
 * One tappable emoji cell whose picture comes from a mipmap resource named by setEmojiName. A tap
 * hands the text label at the cell's 1-based position in a fixed 104-entry list to the registered
 * callback. The owning page calls setEmojiName, setIndex and setCallBack after construction. The
 * constructor inflates the layout and bindUI wires the text view and the click listener. Because
 * the callback field is read at tap time, it may be set after construction.
 */
package com.zalnetra.finance.classes.emoji;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnetra.finance.R;

import java.util.Arrays;
import java.util.List;

public class EmojiCell extends LinearLayout {
    private TextView textView;
    private List<String> emojisList;
    private int index;
    private String emojiName;
    private EmojiCellCallBack callBack;

    public EmojiCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        layoutInflater.inflate(R.layout.customview_emojicell, this);
        bindUI();
    }

    public interface EmojiCellCallBack {
        void action(String emojiString);
    }

    public void bindUI() {
        textView = findViewById(R.id.EmojiCell_TextView);

        // Labels are matched by position, not by name: entry k-1 belongs to index k, so the 104
        // entries cover indexes 1 to 104, and a cell whose entry is an empty string sends an empty
        // string when tapped.
        emojisList = Arrays.asList("哈哈", "咧嘴笑", "笑哭", "尴尬",
                "大笑", "纯洁", "恶魔", "眨眼",
                "微笑", "嘴馋", "释然", "喜欢",
                "扮酷", "假笑", "无表情", "鄙视",
                "冷汗", "沉思", "不爽", "困惑",
                "", "飞吻", "亲亲", "鬼脸",
                "失望", "郁闷", "翻脸", "哭泣"
                , "难受", "好气", "惊愕", "厌倦",
                "困", "大哭", "惊恐", "吃惊",
                "脸红", "睡觉", "无话可说", "生病",
                "井号", "", "零", "一",
                "二", "三", "四", "五",
                "六", "七", "八", "九",
                "向上", "向下", "上", "下",
                "左", "右", "丝带", "爱心",
                "礼物", "派对", "", "心",
                "心碎", "钱袋 ", "上升", "下降",
                "好的", "厉害", "垃圾", "强壮",
                "鼓掌", "食指", "拳头", "胜利",
                "布", "合十", "正确", "错误",
                "问号", "叹号", "加号", "",
                "减号", "乘号", "除号", "",
                "", "", "", "",
                "", "", "", "",
                "", "", "", "",
                "", "", "", "");
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    // index is 1-based, so index 1 reads element 0 and index 104 reads the last
                    // element; setIndex must have been given a value from 1 to 104 before a tap
                    // arrives.
                    callBack.action(emojisList.get(index - 1));
                }
            }
        });

    }

    public void setEmojiName(String name) {
        emojiName = name;
        // getIdentifier returns 0 when no mipmap has that name, and a resource id of 0 leaves the
        // cell without a background image.
        textView.setBackgroundResource(getResource(name));
        // These five names are the 21st cell of each 21-cell page (start indexes 1, 22, 43, 64 and
        // 85); only they get a fixed 30 by 20 size from dimension resources, and every other cell
        // keeps the size from its layout.
        List<String> reSizeList = Arrays.asList("emoji21", "emoji42", "emoji63", "emoji84", "emoji105");
        if (reSizeList.contains(emojiName)) {
            ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
            layoutParams.width = getResources().getDimensionPixelSize(R.dimen.dp_30);
            layoutParams.height = getResources().getDimensionPixelSize(R.dimen.dp_20);
            textView.setLayoutParams(layoutParams);
        }
    }

    public int getResource(String imageName) {
        Context ctx = getContext();
        int resId = getResources().getIdentifier(imageName, "mipmap", ctx.getPackageName());
        return resId;
    }

    public void setIndex(int i) {
        index = i;
    }

    public void setCallBack(EmojiCellCallBack c) {
        callBack = c;
    }

}
