/*
 * Shows one stock's name, price and change, colours them by a color string supplied with the
 * stock, and opens the stock's detail page when the whole view is tapped. bindUI caches the child
 * views and installs the tap handler. setStock stores the stock that the handler reads and fills
 * in the texts.
 */
package com.zalnetra.finance.main.homepage.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnetra.finance.R;
import com.zalnetra.finance.main.attention.model.newmodel.StockList;
import com.zalnetra.finance.util.tools.ToStockDetailUtil;

public class HomeStockInfoView extends LinearLayout {

    public StockList.Stock stock;
    public TextView stockNameTextView;
    public TextView stockCodeTextView;
    public TextView upPenctTextView;
    public TextView upMountTextView;
    public LinearLayout bgLinearLayout;

    public HomeStockInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.customview_homepage_stockinfo,this);
        bindUI();
    }


    public void bindUI(){
        bgLinearLayout = (LinearLayout)findViewById(R.id.HomeStockInfoView_bgLinearLayout);

        stockNameTextView = (TextView)findViewById(R.id.HomeStockInfoView_StocKNameTextView);
        stockCodeTextView = (TextView)findViewById(R.id.HomeStockInfoView_StocKCodeTextView);
        upPenctTextView = (TextView)findViewById(R.id.HomeStockInfoView_UppenctTextView);
        upMountTextView = (TextView)findViewById(R.id.HomeStockInfoView_UpmountTextView);

        // Tapping before setStock does nothing.
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (stock == null) {
                    return;
                }
                ToStockDetailUtil.toStockDetailUtil(stock.getStockObjectId(),v.getContext());
            }
        });
    }

    public void setStock(StockList.Stock stock){
        this.stock = stock;
        stockNameTextView.setText(stock.getStockName());
        // The view named stockCodeTextView receives the newest price, not a code.
        stockCodeTextView.setText(stock.getNewestPrice());
        upPenctTextView.setText(stock.getUpPecrcent());
        upMountTextView.setText(stock.getUpMount());

        // Color.parseColor accepts strings such as "#fe1e1e" and throws IllegalArgumentException
        // for a string it cannot parse, so the price color must be a valid color string.
        int color = Color.parseColor(stock.getPriceColor());
        stockCodeTextView.setTextColor(color);
        upPenctTextView.setTextColor(color);
        upMountTextView.setTextColor(color);

        // The background is chosen by an exact, case-sensitive match. "#1fc353" gives the green
        // shape and "#fe1e1e" the red one. Anything else gets the grey shape, even "#FE1E1E",
        // which still parses as the same red for the texts above.
        if(stock.getPriceColor().equals("#1fc353")){
            bgLinearLayout.setBackground( getResources().getDrawable(R.drawable.shape_home_green));
        }else if(stock.getPriceColor().equals("#fe1e1e")){
            bgLinearLayout.setBackground( getResources().getDrawable(R.drawable.shape_home_red));
        }else{
            bgLinearLayout.setBackground( getResources().getDrawable(R.drawable.shape_home_grey));
        }
    }
}
