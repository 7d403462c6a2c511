/*
 * Inflates a stock analysis layout into itself and exposes its children as public fields for
 * callers to fill in. These are four type and value text pairs, a result image, two
 * AnalyzeProgressView bars with their labels and a tip, four block containers and a hold image.
 * The view holds no data and sets no listeners, so all content comes from code that reads these
 * fields after construction. The constructor runs bindUI, so each field is set once the view
 * exists, and findViewById leaves a field null if the layout lacks that id.
 */
package com.zalnetra.finance.main.option.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnetra.finance.R;
import com.zalnetra.finance.classes.customview.AnalyzeProgressView;

public class StockJoinView extends LinearLayout
{
    /**
     * Type and value views share the numbers 1 to 4, taken from layout ids type1 to type4 and
     * value1 to value4.
     */
    public  TextView type1TextView;
    public  TextView type2TextView;
    public  TextView type3TextView;
    public  TextView type4TextView;

    public  TextView value1TextView;
    public  TextView value2TextView;
    public  TextView value3TextView;
    public  TextView value4TextView;

    public  ImageView resultImageView;

    public  AnalyzeProgressView earnProgressView;
    public  AnalyzeProgressView forecastProgressView;
    public  TextView earnTextView;
    public  TextView forecastTextView;
    public  TextView earnTipTextView;

    /**
     * These containers are bound from ids block1 to block4, although the fields are named cell.
     */
    public LinearLayout cell1;
    public LinearLayout cell2;
    public LinearLayout cell3;
    public LinearLayout cell4;

    public ImageView holdImageView;

    public StockJoinView(Context context, AttributeSet attributeSet)
    {
        super(context,attributeSet);
        LayoutInflater.from(context).inflate(R.layout.customview_stockjoin, this);
        bindUI();
    }

    public void bindUI()
    {
        type1TextView = (TextView) findViewById(R.id.type1);
        type2TextView = (TextView) findViewById(R.id.type2);
        type3TextView = (TextView) findViewById(R.id.type3);
        type4TextView = (TextView) findViewById(R.id.type4);

        value1TextView = (TextView) findViewById(R.id.value1);
        value2TextView = (TextView) findViewById(R.id.value2);
        value3TextView = (TextView) findViewById(R.id.value3);
        value4TextView = (TextView) findViewById(R.id.value4);

        resultImageView = (ImageView) findViewById(R.id.resultImageView);

        earnProgressView = (AnalyzeProgressView) findViewById(R.id.earnProgressView);
        forecastProgressView = (AnalyzeProgressView) findViewById(R.id.forecastProgressView);
        earnTextView = (TextView) findViewById(R.id.earnTextView);
        forecastTextView = (TextView) findViewById(R.id.forecastTextView);
        earnTipTextView = (TextView) findViewById(R.id.earnTipTextView);

        cell1 = (LinearLayout)findViewById(R.id.block1);
        cell2 = (LinearLayout)findViewById(R.id.block2);
        cell3 = (LinearLayout)findViewById(R.id.block3);
        cell4 = (LinearLayout)findViewById(R.id.block4);

        holdImageView = (ImageView)findViewById(R.id.holdImageView);
    }
}
