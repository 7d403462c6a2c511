/*
 * Renders one row of an analysis result with a circle marker, a title, a value with a trailing
 * text, and a count. Each setter stores its input in a public field and updates the matching view,
 * so callers can read the row's state straight from the fields. setTitle and setValue measure
 * their text width in pixels. setTitleWidth and setValueWidth write a given width into the views'
 * layout params. setCount reads type, so type has to be assigned before setCount or restart.
 */
package com.zalnetra.finance.function.stockdetail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnetra.finance.R;
import com.zalnetra.finance.main.attention.model.newmodel.AnalyzeList;

import java.util.List;

public class StockAnalyzeResultItemView extends LinearLayout {

    private RelativeLayout itemLinearLayout;
    public TextView circleTextView;
    private TextView titleTextView;
    public TextView valueTextView;
    private TextView countTextView;
    private TextView toTextView;

    /**
     * These public fields hold the last values passed to the setters, and callers may read or
     * write them directly.
     */
    public Boolean isSelect;
    public String title;
    public String value;
    public String count;
    public String type;
    /**
     * Pixel widths: titleWidth and valueWidth start as measured text widths and are overwritten by
     * the width setters.
     */
    public int titleWidth;
    public int countWidth;
    public int valueWidth;
    public int valueColor;
    public List<AnalyzeList.Analyze> list;

    public StockAnalyzeResultItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.customview_stockdetail_stockanalyze_resultitem,this);
        bindUI();
    }

    public void bindUI(){
        itemLinearLayout    = findViewById(R.id.StockAnalyzeResultItem_BgLinearLayout);
        circleTextView      = (TextView) findViewById(R.id.StockAnalyzeResultItem_circl);
        titleTextView       = (TextView) findViewById(R.id.StockAnalyzeResultItem_title);
        valueTextView       = (TextView) findViewById(R.id.StockAnalyzeResultItem_value);
        countTextView       = (TextView) findViewById(R.id.StockAnalyzeResultItem_count);
        toTextView          = findViewById(R.id.StockAnalyzeResultItem_toTextView);
    }

    public void setTitle(String title) {
        this.title = title;
        titleTextView.setText(title);
        // measureText uses the view's paint to give the bare text width in pixels, truncated to an
        // int. It does not need a finished layout.
        titleWidth = (int) titleTextView.getPaint().measureText(title);
    }

    /**
     * Returns an empty string instead of null, so callers can use the result directly.
     */
    public String getTitle(){
        if (title == null){
            return "";
        }
        return title;
    }

    public void setValue(String value) {
        this.value = value;
        valueTextView.setText(value);
        // The trailing text shows only when the value is non-empty. value must not be null,
        // because equals is called on it.
        if (value.equals("")){
            toTextView.setVisibility(GONE);
        }else {
            toTextView.setVisibility(VISIBLE);
        }
        valueWidth = (int) valueTextView.getPaint().measureText(value);
    }

    public void setCount(String count){
        this.count = count;
        countTextView.setText(count);

        // For 小U and 全部 the count stays hidden even when non-empty. For other types it shows only
        // when the count has text. A null type or count makes this throw.
        if (type.equals("小U") || type.equals("全部")){
            countTextView.setVisibility(GONE);
        }else {
            if (count.length() > 0){
                countTextView.setVisibility(VISIBLE);
            }else {
                countTextView.setVisibility(GONE);
            }
        }
    }

    public void setSelect(Boolean select) {
        isSelect = select;
        circleTextView.setSelected(select);
    }

    public void restart(){
        // setValue("") hides the trailing text and sets valueWidth to 0, and setCount("") hides
        // the count. The circle is unselected here, but isSelect keeps its old value.
        setValue("");
        setCount("");
        circleTextView.setSelected(false);
        circleTextView.setVisibility(VISIBLE);
    }

    public void setValueColor(int color){
        valueColor = color;
        // color is a color resource id, not a color value. valueColor stores that id.
        valueTextView.setTextColor(getResources().getColor(color));
    }

    public void setList(List<AnalyzeList.Analyze> list) {
        this.list = list;
    }

    public void setTitleWidth(int titleWidth) {
        this.titleWidth = titleWidth;

        // The cast requires a LinearLayout parent. The given pixel width replaces whatever width
        // the layout set.
        LayoutParams layoutParams = (LayoutParams) titleTextView.getLayoutParams();
        layoutParams.width = titleWidth;
        titleTextView.setLayoutParams(layoutParams);
    }

    public void setValueWidth(int valueWidth) {
        this.valueWidth = valueWidth;

        LayoutParams layoutParams = (LayoutParams) valueTextView.getLayoutParams();
        layoutParams.width = valueWidth;
        valueTextView.setLayoutParams(layoutParams);
    }

    /**
     * The width is only stored, and the count view's size is left unchanged.
     */
    public void setCountWidth(int countWidth) {
        this.countWidth = countWidth;
    }
}
