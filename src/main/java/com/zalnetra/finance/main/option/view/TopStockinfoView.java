/*
 * Shows one stock's name, code, logo, latest price, change percent and change amount. setStock
 * stores the stock, writes the texts through bindData and then hands the stock, code view and logo
 * image to StockLogoDealUitl. bindData reads the stored field, so calling it before setStock fails
 * on a null stock.
 */
package com.zalnetra.finance.main.option.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnetra.finance.R;
import com.zalnetra.finance.main.attention.model.newmodel.StockList;
import com.zalnetra.finance.util.tools.StockLogoDealUitl;

public class TopStockinfoView extends LinearLayout
{
    private TextView stockNameTextView;
    private TextView stockCodeTextView;
    private TextView newestPriceTextView;
    private TextView uppercentTextView;
    private TextView uppountTextView;
    private StockList.Stock stock;
    private ImageView stockCodeLogoImageView;

    public TopStockinfoView(Context context, AttributeSet attributeSet)
    {
        super(context, attributeSet);
        LayoutInflater.from(context).inflate(R.layout.customview_topstockinfo, this);
        bindUI();
    }

    public void bindUI()
    {
        stockNameTextView = (TextView) findViewById(R.id.stockNameTextView);
        stockCodeTextView = (TextView) findViewById(R.id.stockCodeTextView);
        newestPriceTextView = (TextView) findViewById(R.id.newestPriceTextView);
        uppercentTextView = (TextView) findViewById(R.id.uppercentTextView);
        uppountTextView = (TextView) findViewById(R.id.uppountTextView);
        stockCodeLogoImageView = (ImageView) findViewById(R.id.stockCodeLogoImageView111);
    }

    public void bindData()
    {
        stockNameTextView.setText(stock.getStockName());
        stockCodeTextView.setText(stock.getStockCode());

        newestPriceTextView.setText(stock.getNewestPrice());
        uppercentTextView.setText(stock.getUpPecrcent());
        uppountTextView.setText(stock.getUpMount());

        // One parsed color tints price, percent and amount together; Color.parseColor throws
        // IllegalArgumentException on a string it cannot parse.
        int p = Color.parseColor(stock.getPriceColor());
        newestPriceTextView.setTextColor(p);
        uppercentTextView.setTextColor(p);
        uppountTextView.setTextColor(p);
    }

    public void setStock(StockList.Stock stock)
    {
        this.stock = stock;
        bindData();

        // This runs after bindData, so it sees the code text already set; this overload takes the
        // whole stock rather than only its code.
        StockLogoDealUitl.dealStockCode(stock, stockCodeTextView, stockCodeLogoImageView, getContext());
    }
}
