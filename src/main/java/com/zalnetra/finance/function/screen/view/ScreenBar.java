/*
 * A filter bar built from up to four title labels, rows of ScrollTagView created from a 2D string
 * array, an analyze/dynamic switch and a tick toggle. setTags builds one ScrollTagView row per
 * inner array. When a tag in one row is picked, the other rows are cleared, the text becomes title
 * 1 or 2 depending on scrollerIndex, and ScreenBarCallBack.screen fires. setSelectTagNames fills
 * the titles from a name list and preselects a scroll tag, which reaches the rows only if setTags
 * ran first. defaultText and isCancelScrollTag are copied into rows during setTags, so they must
 * be set before it.
 */
package com.zalnetra.finance.function.screen.view;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnetra.finance.R;
import com.zalnetra.finance.util.tools.SpanUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ScreenBar extends LinearLayout implements View.OnClickListener {

    /**
     * Title labels 1 to 4, also held in items in that order.
     */
    private TextView item1, item2, item3, item4;
    public LinearLayout rightLinearLayout;
    private LinearLayout objectItem;
    private TextView objectImageTextView;
    private LinearLayout line;
    public LinearLayout tickLinearLayout;
    public LinearLayout analyzeLinearLayout;
    public LinearLayout dynamicLinearLayout;
    public TextView analyzeTextView, dynamicTextView;
    public TextView tickTextView;
    private LinearLayout bgLinearLayout;
    private ScreenBarCallBack callBack;
    private TickCallBack tickCallBack;
    private List<TextView> items;
    public LinearLayout leftBgLayout;
    /**
     * The array last given to setTags; each inner array becomes one ScrollTagView row.
     */
    public String[][] tags;
    private int showCount;//要显示的数量
    private String title1, title2, title3, title4;
    public String scrollSelectTag;//滚动选中值
    public String defaultText;//默认显示
    /**
     * A value of 1 or 2 sends scroll selections to title1 or title2; any other value updates no
     * title.
     */
    public int scrollerIndex;//滚动栏下标
    /**
     * Rebuilt on each setTags, in the same order as the rows in bgLinearLayout.
     */
    private List<ScrollTagView> tagViews;//滚动Tag们
    /**
     * Copied into each row's isCancel during setTags, so a later change affects only rows built
     * afterwards.
     */
    public boolean isCancelScrollTag = false;//是否能取消选择
    private List<String> selectTagNames;//条件名数组
    private AnalyzeDynamicCallBack analyzeDynamicCallBack;

    public interface TickCallBack {//多选确定回调
        void action();
    }

    /**
     * action fires on a tap of the right area; screen fires after names are applied or a scroll
     * tag is picked.
     */
    public interface ScreenBarCallBack {
        void action();

        void screen();
    }

    public interface AnalyzeDynamicCallBack {//点击分析 / 动态
        void action(boolean val);
    }

    public ScreenBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot is true, so the layout's children are added directly to this LinearLayout.
        LayoutInflater.from(context).inflate(R.layout.customview_screenbar, this, true);
        bindUI();
    }

    public void bindUI() {
        item1 = findViewById(R.id.ScreenBar_item1);
        item2 = findViewById(R.id.ScreenBar_item2);
        item3 = findViewById(R.id.ScreenBar_item3);
        item4 = findViewById(R.id.ScreenBar_item4);
        rightLinearLayout = findViewById(R.id.ScreenBar_rightLinearLayout);
        objectItem = findViewById(R.id.ScreenBar_objectItem);
        objectImageTextView = findViewById(R.id.ScreenBar_objectImageView);
        line = findViewById(R.id.ScreenBar_line);
        tickLinearLayout = findViewById(R.id.ScreenBar_tickLinearLayout);
        tickTextView = findViewById(R.id.ScreenBar_tickTextView);
        bgLinearLayout = findViewById(R.id.ScreenBar_bgLinearLayout);
        leftBgLayout = findViewById(R.id.ScreenBar_leftBgLinearLayout);
        analyzeTextView = findViewById(R.id.ScreenBar_analyzeTextView);
        dynamicTextView = findViewById(R.id.ScreenBar_dynamicTextView);
        analyzeLinearLayout = findViewById(R.id.ScreenBar_analyzeLinearLayout);
        dynamicLinearLayout = findViewById(R.id.ScreenBar_dynamicLinearLayout);
        // Analyze starts selected, matching the state produced by the analyze branch of onClick.
        analyzeTextView.setSelected(true);
        items = new ArrayList<>();
        items.add(item1);
        items.add(item2);
        items.add(item3);
        items.add(item4);
        item1.setOnClickListener(this);
        item2.setOnClickListener(this);
        item3.setOnClickListener(this);
        item4.setOnClickListener(this);
        objectItem.setOnClickListener(this);
        this.setOnClickListener(this);
        tickLinearLayout.setOnClickListener(this);
        rightLinearLayout.setOnClickListener(this);
        analyzeTextView.setOnClickListener(this);
        dynamicTextView.setOnClickListener(this);
        objectItem.setVisibility(GONE);
    }

    /**
     * Stores the count and hides all four labels; a later non-empty title passed through textDeal
     * makes a label visible again.
     */
    public void setShowCount(int showCount) {
        this.showCount = showCount;
        for (int i = 0; i < 4; i++) {
            TextView item = items.get(i);
            if (i < showCount) {
                item.setVisibility(GONE);
            } else {
                item.setVisibility(GONE);
            }
        }
    }

    /**
     * title must be non-null. Two specific titles hide item1 and objectItem instead of showing
     * text; any other title goes through textDeal.
     */
    public void setTitle1(String title) {
        this.title1 = title;
        if (title.equals("普通用户") || title.equals("影子用户")) {
            item1.setVisibility(GONE);
            objectItem.setVisibility(GONE);
            if (title.equals("普通用户")) {
                objectItem.setVisibility(GONE);
            }
            // Needed because this branch changes visibility without going through textDeal, which
            // would otherwise recompute the divider.
            isHiddenLine();
        } else {
            textDeal(item1, title);
        }
    }

    public void setTitle2(String title) {
        this.title2 = title;
        textDeal(item2, title);
    }

    public void setTitle3(String title) {
        this.title3 = title;
        textDeal(item3, title);
    }

    public void setTitle4(String title) {
        this.title4 = title;
        textDeal(item4, title);
    }

    public String getTitle1() {
        return title1;
    }

    public String getTitle2() {
        return title2;
    }

    public String getTitle3() {
        return title3;
    }

    public String getTitle4() {
        return title4;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ScreenBar_rightLinearLayout:
                // Called without a null check, so setCallBack must run before the right area can
                // be tapped.
                callBack.action();
                break;
            case R.id.ScreenBar_tickLinearLayout:
                // Flips the tick's own selected state before notifying; the callback reads the new
                // state from tickTextView if it needs it.
                tickTextView.setSelected(!tickTextView.isSelected());
                if(tickCallBack != null){
                    tickCallBack.action();
                }
                break;
            // Analyze and dynamic act as a two-way switch: label selection and the visible panel
            // swap together, and the callback receives true for analyze and false for dynamic.
            case R.id.ScreenBar_analyzeTextView:
                analyzeTextView.setSelected(true);
                dynamicTextView.setSelected(false);
                analyzeLinearLayout.setVisibility(VISIBLE);
                dynamicLinearLayout.setVisibility(GONE);
                if(analyzeDynamicCallBack != null){
                    analyzeDynamicCallBack.action(true);
                }
                break;
            case R.id.ScreenBar_dynamicTextView:
                analyzeTextView.setSelected(false);
                dynamicTextView.setSelected(true);
                analyzeLinearLayout.setVisibility(GONE);
                dynamicLinearLayout.setVisibility(VISIBLE);
                if(analyzeDynamicCallBack != null){
                    analyzeDynamicCallBack.action(false);
                }
                break;
            default:
                break;
        }
    }

    public void setTickCallBack(TickCallBack tickCallBack) {
        this.tickCallBack = tickCallBack;
    }

    public void setCallBack(ScreenBarCallBack callBack) {
        this.callBack = callBack;
    }

    public void setAnalyzeDynamicCallBack(AnalyzeDynamicCallBack analyzeDynamicCallBack) {
        this.analyzeDynamicCallBack = analyzeDynamicCallBack;
    }

    /**
     * key must be non-null. Empty text hides the label. Text containing "↑" loses its first
     * character and gets a small red "New " prefix built through SpanUtil; for example, "↑PE" is
     * shown as the prefix followed by "PE". The divider is recomputed at the end.
     */
    public void textDeal(TextView item, String key) {
        if (key.length() == 0) {
            item.setVisibility(View.GONE);
        } else {
            item.setVisibility(View.VISIBLE);
            key = limitCount(key);
            if (key.contains("↑")) {
                key = key.substring(1);
                Spanned source = Html.fromHtml("<small>New</small> ");
                SpanUtil.Builder builder = SpanUtil.getBuilder(source)
                        .setForegroundColor(getResources().getColor(R.color.color_red));
                builder.append(key);
                item.setText(builder.create());
            } else {
                item.setText(key);
            }
        }
        isHiddenLine();
    }

    /**
     * The divider is shown when at least one of the four labels or objectItem is visible, and
     * hidden only when all five are GONE.
     */
    public void isHiddenLine() {
        if (item1.getVisibility() == View.GONE && item2.getVisibility() == View.GONE && item3.getVisibility() == View.GONE && item4.getVisibility() == View.GONE && objectItem.getVisibility() == View.GONE) {
            line.setVisibility(View.GONE);
        } else {
            line.setVisibility(VISIBLE);
        }
    }

    /**
     * 按条件名设置各栏标题
     */
    public void setSelectTagNames(List<String> selectTagNames){
        // The list must be non-null with at most four entries, since items.get(i) runs for each
        // index. For example, ["A","B"] with scrollerIndex 2 sets title1 to A and title2 to B,
        // preselects B in the scroll rows, and fires screen once.
        this.selectTagNames = selectTagNames;
        for (int i = 0; i < selectTagNames.size(); i++) {
            TextView item = items.get(i);
            String title = selectTagNames.get(i);
            // The entry at scrollerIndex minus one is also pushed to the scroll rows, so the row
            // holding that name shows it as chosen.
            if(i == 0){
                setTitle1(title);
                if(scrollerIndex == 1){//默认选中自己
                    setScrollSelectTag(title);
                }
            }else if(i == 1){
                setTitle2(title);
                if(scrollerIndex == 2){
                    setScrollSelectTag(title);
                }
            }else if(i == 2){
                setTitle3(title);
            }else {
                setTitle4(title);
            }
        }
        if(callBack != null){//传入条件后默认先查询
            callBack.screen();
        }
    }

    /**
     * 根据tag对象集合 -- 加载滚动tag们
     */
    public void setTags(String[][] tags) {
        // tags must be non-null; the old rows are removed and tagViews is replaced, so the earlier
        // rows no longer receive selection updates.
        this.tags = tags;
        bgLinearLayout.removeAllViews();
        tagViews = new ArrayList<>();
        for (int i = 0; i < tags.length; i++) {
            String[] arr = tags[i];
            ScrollTagView scrollTagView = new ScrollTagView(getContext(), null);
            scrollTagView.isCancel = this.isCancelScrollTag;//是否能取消
            scrollTagView.setArr(arr);
            scrollTagView.setDefaultText(defaultText);
            scrollTagView.setCallBack(new ScrollTagView.ScrollTagViewCallBack() {
                @Override
                public void action(String selectText) {
                    //选中触发（将其他ScrollTagView选中全取消）
                    for(int i = 0 ; i < tagViews.size() ; i ++){
                        // Rows whose current selection differs from the picked text are cleared;
                        // the row that fired, and any row already holding the same text, keep
                        // their selection.
                        ScrollTagView othersTag = tagViews.get(i);
                        if(!selectText.equals(othersTag.selectText)){
                            othersTag.doAllNoSelect();
                        }
                    }
                    //设置滚动栏对应的Title
                    if(scrollerIndex == 1){
                        // Only the title for scrollerIndex 1 or 2 follows the pick, and setTitle
                        // runs it through textDeal, so an empty pick hides that label.
                        setTitle1(selectText);
                    }else if(scrollerIndex == 2){
                        setTitle2(selectText);
                    }
                    //回调筛选
                    if(callBack != null){
                        callBack.screen();
                    }
                }
            });
            // Added to the layout and to tagViews in the same order, so list positions match row
            // order on screen.
            bgLinearLayout.addView(scrollTagView);
            tagViews.add(scrollTagView);
        }
    }


    public String[][] getTags(){
        return this.tags;
    }

    /**
     * 设置滚动栏选中值
     */
    public void setScrollSelectTag(String scrollSelectTag){
        // A null value is stored as "" in the field. If setTags has not run, tagViews is null and
        // only the field is updated.
        this.scrollSelectTag = scrollSelectTag;
        if(this.scrollSelectTag == null){
            this.scrollSelectTag = "";
        }
        System.out.print(scrollSelectTag + "??????");
        if(tagViews != null){
            for(int i = 0 ; i < tagViews.size() ; i ++){
                ScrollTagView view = tagViews.get(i);
                // Each row shows the value as its default text if its array contains it; every
                // other row is cleared.
                List<String> list = Arrays.asList(view.arr);
                if(list.contains(scrollSelectTag)){
                    view.setDefaultText(scrollSelectTag);
                }else {
                    view.doAllNoSelect();
                }
            }
        }
    }

    /**
     * Returns key unchanged; textDeal passes every non-empty title through it before display.
     */
    public String limitCount(String key) {
        return key;
    }
}
