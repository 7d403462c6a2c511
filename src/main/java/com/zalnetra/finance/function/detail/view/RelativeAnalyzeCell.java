/*
 * Renders one analysis row: a bold, clickable stock name, then the vote detail HTML recoloured and
 * bolded, then the row's time, plus a marker image when the detail contains 持有. setData stores the
 * row and redraws it at once. A tap on the name span opens the stock's detail page, and a tap
 * elsewhere on the row opens a detail page for the voting user. Both click handlers read the row
 * when they are clicked, so they follow whichever row was bound last.
 */
package com.zalnetra.finance.function.detail.view;

import android.content.Context;
import android.text.Html;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnetra.finance.R;
import com.zalnetra.finance.main.attention.model.AnalyzeModel;
import com.zalnetra.finance.util.common.FixTouchTextView;
import com.zalnetra.finance.util.tools.SpanUtil;
import com.zalnetra.finance.util.tools.ToDetailUtil;
import com.zalnetra.finance.util.tools.ToStockDetailUtil;

public class RelativeAnalyzeCell extends LinearLayout {

    private ImageView holdImageView;
    private FixTouchTextView forecastTextView;
    private TextView timeTextView;

    private AnalyzeModel.AnalyzeList data;

    public RelativeAnalyzeCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.listview_item_relativeanalyze, this);
        bindUI();
    }

    /**
     * Must run after the constructor's inflation, otherwise each lookup returns null. The row
     * listener reads the data field only when a click arrives, not here.
     */
    public void bindUI(){
        forecastTextView = (FixTouchTextView) findViewById(R.id.realiveAnalyzeCell_forecastTextView);
        timeTextView     = (TextView)         findViewById(R.id.realiveAnalyzeCell_timeTextView);
        holdImageView    = (ImageView)        findViewById(R.id.realiveAnalyzeCell_holdImageView);
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ToDetailUtil.toDetail("30",data.getVote_user_id(),v.getContext());
            }
        });
    }

    public void bindForecastData(){
        final AnalyzeModel.AnalyzeList myList = this.data;
        String StockName = myList.getStock_name()+"  ";

        // Vote type "9" gets no stock name prefix, so the text starts directly with the detail.
        if (myList.getVote_type().equals("9")) {
            StockName = "";
        }
        // Rewrites the class attributes, in both unquoted and quoted form, into color attributes
        // that Html.fromHtml can render. For example <font class=cRed>up</font> becomes <font
        // color=#ff0000>up</font>. The 持有 word is then stripped from the visible text.
        String tempString = myList.getVoteDetailToText().replaceAll("class=cGreen", "color="+"#1fc353");
        tempString = tempString.replaceAll("class=\"cGreen\"", "color="+"#1fc353");
        tempString = tempString.replaceAll("class=cRed", "color="+"#ff0000");
        tempString = tempString.replaceAll("class=\"cRed\"", "color="+"#ff0000");
        tempString = tempString.replaceAll("class=cBlack", "color="+"#f9be46");
        tempString = tempString.replaceAll("class=\"cBlack\"", "color="+"#f9be46");
        tempString = tempString.replaceAll("持有", "");

        // The name carries its own click span, so a tap on the name is handled by opening the
        // stock detail for this row's stock object id.
        SpanUtil.Builder builder = SpanUtil.getBuilder(StockName)
                .setBold()
                        .setClickSpan(new StockClickableSpan(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ToStockDetailUtil.toStockDetailUtil(myList.getStock_object_id(), v.getContext());
                            }
                        }));

        builder.append(Html.fromHtml(tempString))
                .setBold();
        builder.append("  ");
        forecastTextView.setText(builder.create());
        // LinkMovementMethod is what delivers taps to the ClickableSpan; without it the name is
        // styled but does not respond.
        forecastTextView.setMovementMethod(LinkMovementMethod.getInstance());

        timeTextView.setText(myList.getAttim());
        // Checks the untouched detail text, because tempString has already had 持有 removed and
        // would never match.
        if(myList.getVoteDetailToText().contains("持有")){
            holdImageView.setVisibility(VISIBLE);
        }else{
            holdImageView.setVisibility(GONE);
        }
    }

    public void setData(AnalyzeModel.AnalyzeList data) {
        this.data = data;

        bindForecastData();
    }

    /**
     * Click span that forwards taps to a listener and colours its text with the app's main colour.
     * updateDrawState does not call super, so the default link colour and underline are not
     * applied.
     */
    class StockClickableSpan extends ClickableSpan {
        private final View.OnClickListener mListener;

        public StockClickableSpan(View.OnClickListener listener) {
            mListener = listener;
        }

        @Override
        public void onClick(View widget) {
            mListener.onClick(widget);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(getContext().getResources().getColor(R.color.color_mainColor));
        }
    }
}
