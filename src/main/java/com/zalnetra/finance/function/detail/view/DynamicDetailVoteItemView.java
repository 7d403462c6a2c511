/*
 * Draws one poll option: a selection circle, an HTML-processed title, a count label and a bar
 * whose width follows the option's percentage. The parent switches the row between results mode
 * and selection mode with setVote and marks it with setSelected or setCurrentSelect. Taps on the
 * grey background reach the parent through the callback set with setCallBack.
 */
package com.zalnetra.finance.function.detail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnetra.finance.R;
import com.zalnetra.finance.util.tools.DealHtmlStringUtil;

/**
 * 投票 选项
 */
public class DynamicDetailVoteItemView extends LinearLayout implements View.OnClickListener{

    /**
     * Public so the parent can show, hide or remove the circle per mode.
     */
    public TextView circleTextView; // 圈

    private TextView titleTextView; //标题

    private TextView resultTextView; //投票结果

    private LinearLayout percentLinearLayout; //投票比例数值显示

    private RelativeLayout bgLinearLayout; //灰色模块

    private String title; //标题

    private String result; //投票结果

    private boolean isVote; //是否投票

    private boolean isCurrentSelect;  //当前被选中

    private DynamicDetailVoteItemViewCallBack callBack;

    private String percent;     /** 不带%*/

    private String option_id; /** 当前投票id*/

    /**
     * Row position in the parent's list. It is boxed, so the parent's List<Integer>.remove treats
     * it as a value, not a position.
     */
    private Integer index;/** 选项下标*/

    public DynamicDetailVoteItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.customview_dynamicdetail_voteitemview, this);
        bindUI();
    }

    public void bindUI() {
        circleTextView = (TextView)findViewById(R.id.DynamicDetailVoteItem_circl);
        titleTextView = (TextView)findViewById(R.id.DynamicDetailVoteItem_titleTextView);
        resultTextView = (TextView)findViewById(R.id.DynamicDetailVoteItem_resultTextView);
        bgLinearLayout = (RelativeLayout)findViewById(R.id.DynamicDetailVoteItem_bgLinearLayout);
        percentLinearLayout = (LinearLayout)findViewById(R.id.DynamicDetailVoteItem_percentLinearLayout);

        bgLinearLayout.setOnClickListener(this);

    }

    public void setTitle(String title) {
        this.title = title;
        titleTextView.setText(DealHtmlStringUtil.deal(title,getContext(),getResources().getDimensionPixelSize(R.dimen.dp_16)));
    }

    public void setResult(String result) {
        this.result = result;
        resultTextView.setText(result);
    }

    public void setPercent(String percent) {  // 不带%

        // A null percent counts as 0. Bar width is the dp_340 pixel size times percent/100,
        // truncated to int; e.g. 25 gives a quarter of that width and 0.00 collapses it. A
        // non-numeric string makes Float.valueOf throw NumberFormatException.
        if (percent == null) {
            percent = "0";
        }

        this.percent = percent;
        float p =  Float.valueOf(percent)/100;
        float width2 = getResources().getDimensionPixelSize(R.dimen.dp_340)*p;
        ViewGroup.LayoutParams params = percentLinearLayout.getLayoutParams();
        params.width =(int) width2;
        percentLinearLayout.setLayoutParams(params);

    }

    public void setVote(boolean flag) {
        this.isVote = flag;
        // Results mode tints the background and shows the count. Selection mode uses the main
        // background, hides the count and zeroes the bar, so setPercent must be called again to
        // show results.
        if(flag) {
            bgLinearLayout.setBackgroundColor(getResources().getColor(R.color.color_voteresult));
            resultTextView.setVisibility(VISIBLE);
        } else {
            bgLinearLayout.setBackgroundColor(getResources().getColor(R.color.color_mainBackgroundColor));
            resultTextView.setVisibility(GONE);
            setPercent("0.00");
        }
    }

    /**
     * Marks both circle and title, while setSelected marks only the row itself and its circle.
     */
    public void setCurrentSelect(boolean isSelect) {
        this.isCurrentSelect = isSelect;
        circleTextView.setSelected(isSelect);
        titleTextView.setSelected(isSelect);

    }

    @Override
    public void setSelected(boolean isSelect) {
        super.setSelected(isSelect);
        circleTextView.setSelected(isSelect);

    }

    public void setCallBack(DynamicDetailVoteItemViewCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void onClick(View v) {
        // Taps on the grey background are forwarded to the callback, which must be set before the
        // first tap or this throws NullPointerException.
        callBack.action(DynamicDetailVoteItemView.this);
    }

    public void setOption_id(String option_id) {
        this.option_id = option_id;
    }

    public String getOption_id() {
        return option_id;
    }
    public void setIndex(Integer index){
        this.index = index;
    }
    public Integer getIndex(){
        return index;
    }
    public interface DynamicDetailVoteItemViewCallBack {
        void action (DynamicDetailVoteItemView item);
    }
}
