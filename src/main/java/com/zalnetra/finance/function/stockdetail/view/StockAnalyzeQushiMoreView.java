/*
 * Shows a panel of five period choices (day, week, month, season and year), highlights the one
 * tapped last and sends its label to a callback. bindUI starts with day highlighted. Each tap puts
 * the previous choice back in the deep font color and the new one in the main color. Tapping the
 * outer background hides the whole view through that. setType sizes the inner background to a
 * quarter or a third of dp_340. Tapping a period calls callBack without a null check, so
 * setCallBack has to come first.
 */
package com.zalnetra.finance.function.stockdetail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnetra.finance.R;

public class StockAnalyzeQushiMoreView extends LinearLayout implements View.OnClickListener{

    private TextView yearTextView;
    private TextView seasonTextView;
    private TextView monthTextView;
    private TextView weekTextView;
    private TextView dayTextView;

    /**
     * This holds the last value given to setType and is not read elsewhere in this class.
     */
    private String type;
    private LinearLayout bgLinarLayout;
    private LinearLayout maxBgLinarLayout;

    private boolean isPanZhong;

    /**
     * Tracks the period currently highlighted. It starts as the day view and is replaced on every
     * period tap.
     */
    private TextView lastSelectTextView;
    private StockAnalyzeQushiMoreCallBack callBack;

    public StockAnalyzeQushiMoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.customview_stockdetail_stockanalyze_qushimore,this);
        bindUI();

        // that is assigned after bindUI, but the outer listener reads it only when tapped, so it
        // is set by then.
        that = this;
    }

    public void bindUI(){
        dayTextView             = findViewById(R.id.StockAnalyzeQushiMore_dayTextView);
        weekTextView            = findViewById(R.id.StockAnalyzeQushiMore_weekTextView);
        monthTextView           = findViewById(R.id.StockAnalyzeQushiMore_monthTextView);
        seasonTextView          = findViewById(R.id.StockAnalyzeQushiMore_seasonTextView);
        yearTextView            = findViewById(R.id.StockAnalyzeQushiMore_yearTextView);

        bgLinarLayout           = findViewById(R.id.StockAnalyzeQushiMore_bgLinearLayout);
        maxBgLinarLayout        = findViewById(R.id.StockAnalyzeQushiMore_maxBgLinearLayout);

        lastSelectTextView = dayTextView;
        // Day starts in the main color as the default choice.
        lastSelectTextView.setTextColor(getResources().getColor(R.color.color_mainColor));
        dayTextView.setClickable(true);
        dayTextView.setOnClickListener(this);
        weekTextView.setOnClickListener(this);
        monthTextView.setOnClickListener(this);
        seasonTextView.setOnClickListener(this);
        yearTextView.setOnClickListener(this);

        // A tap on the outer background hides this view without calling the callback or changing
        // the selection.
        maxBgLinarLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                that.setVisibility(GONE);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The old highlight is removed first, so tapping the already selected period recolors it
        // back to the main color.
        lastSelectTextView.setTextColor(getResources().getColor(R.color.color_deep_font));

        TextView vv = null;

        switch (v.getId()){
            case R.id.StockAnalyzeQushiMore_dayTextView:
                // Each period sends its displayed label rather than an id.
                callBack.action(dayTextView.getText().toString());
                vv = dayTextView;
                break;
            case R.id.StockAnalyzeQushiMore_weekTextView:
                callBack.action(weekTextView.getText().toString());
                vv = weekTextView;
                break;
            case R.id.StockAnalyzeQushiMore_monthTextView:
                callBack.action(monthTextView.getText().toString());
                vv = monthTextView;
                break;
            case R.id.StockAnalyzeQushiMore_seasonTextView:
                callBack.action(seasonTextView.getText().toString());
                vv = seasonTextView;
                break;
            case R.id.StockAnalyzeQushiMore_yearTextView:
                callBack.action(yearTextView.getText().toString());
                vv = yearTextView;
                break;
            default:
                break;

        }

        // The tapped view is recolored and remembered so the next tap can clear it.
        vv.setTextColor(getResources().getColor(R.color.color_mainColor));
        lastSelectTextView = vv;
    }

    public void setType(String type) {
        this.type = type;
        // Any unlisted type keeps the quarter width, the same as quote. plate and indexes use a
        // third. With integer division, a 340-pixel dimension gives 85 or 113 pixels.
        int w = getResources().getDimensionPixelSize(R.dimen.dp_340) / 4;
        if (type.equals("quote")){
            w = getResources().getDimensionPixelSize(R.dimen.dp_340) / 4;
        }else if (type.equals("plate")){
            w = getResources().getDimensionPixelSize(R.dimen.dp_340) / 3;
        }else if (type.equals("indexes")){
            w = getResources().getDimensionPixelSize(R.dimen.dp_340) / 3;
        }

        // The cast requires the parent of bgLinarLayout to be a LinearLayout.
        LinearLayout.LayoutParams params = (LayoutParams) bgLinarLayout.getLayoutParams();
        params.width = w;
        params.gravity = 4;
        bgLinarLayout.setLayoutParams(params);
    }

    /**
     * Points to this view so the anonymous outer listener can hide it.
     */
    private StockAnalyzeQushiMoreView that;

    public void setCallBack(StockAnalyzeQushiMoreCallBack callBack) {
        this.callBack = callBack;
    }

    public interface StockAnalyzeQushiMoreCallBack{

         /**
          * actionTitle is the label text of the tapped period view.
          */
         void action(String actionTitle);
    }

}
