/*
 * Shows one stock row on the homepage by filling a three-part sentence from the stock's order
 * field and option count, and opens that stock's detail screen on tap. setStock must run before
 * any tap, because both bindData and onClick read the stored stock. The order field chooses the
 * wording around it, and in every branch the field text itself goes in the middle view.
 */
package com.zalnetra.finance.main.homepage.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnetra.finance.R;
import com.zalnetra.finance.main.attention.model.newmodel.StockList;
import com.zalnetra.finance.main.option.view.TopStockinfoView;
import com.zalnetra.finance.util.tools.ToStockDetailUtil;

public class HomepageStockCell extends LinearLayout implements View.OnClickListener{
    private LinearLayout cell;
    private TopStockinfoView topStockinfoView;
    private TextView numTextView;
    private TextView typeTextView;
    private TextView pingjiTextView;
    private StockList.Stock stock;

    /**
     * Inflates the layout into this view first so that the findViewById calls in bindUI resolve
     * against its children; bindUI must come after the inflate.
     */
    public HomepageStockCell(Context context,AttributeSet attrs){
        super(context,attrs);
        LayoutInflater.from(context).inflate(R.layout.customview_homepage_stockcell,this);
        bindUI();
    }
    public void bindUI(){
        cell = findViewById(R.id.HomeStockCell_cell);
        topStockinfoView = findViewById(R.id.HomeStockCell_TopStockinfoView);
        numTextView = findViewById(R.id.HomeStockCell_numTextView);
        typeTextView = findViewById(R.id.HomeStockCell_typeTextView);
        pingjiTextView = findViewById(R.id.HomeStockCell_pingjiTextView);
        cell.setOnClickListener(this);
    }
    /**
     * Builds the sentence from three parts: the count plus an opening phrase, then the order
     * field, then a closing quote. For example, with 5 and "买入" the views read "5家机构给予“", "买入",
     * "”评级". Only the "买入"/"卖出" case adds a word after the quote, and "好评"/"差评" reuse its opening
     * phrase without that word. Any field that matches no case gets the same wording as "上涨". The
     * order field must be non-null, since equals is called on it.
     */
    public void bindData(){
        String orderField = stock.getOrderField();
        if(orderField.equals("买入") || orderField.equals("卖出")){
            numTextView.setText(stock.getOptionNum() + "家机构给予“");
            typeTextView.setText(stock.getOrderField());
            pingjiTextView.setText("”评级");
        }
        else if(orderField.equals("上涨")){
            numTextView.setText(stock.getOptionNum() + "家机构预测“");
            typeTextView.setText(stock.getOrderField());
            pingjiTextView.setText("”");
        }
        else if(orderField.equals("低估") || orderField.equals("高估")){
            numTextView.setText(stock.getOptionNum() + "家机构认为“");
            typeTextView.setText(stock.getOrderField());
            pingjiTextView.setText("”");
        }
        else if(orderField.equals("好评") || orderField.equals("差评")){
            numTextView.setText(stock.getOptionNum() + "家机构给予“");
            typeTextView.setText(stock.getOrderField());
            pingjiTextView.setText("”");
        }
        else {
            numTextView.setText(stock.getOptionNum() + "家机构预测“");
            typeTextView.setText(stock.getOrderField());
            pingjiTextView.setText("”");
        }

    }

    @Override
    public void onClick(View v) {
        // Only the outer cell container is registered as a click source in bindUI, so this branch
        // handles every click that reaches this listener.
        if(v.getId() == R.id.HomeStockCell_cell){
            ToStockDetailUtil.toStockDetailUtil(stock.getStockObjectId(),getContext());
        }
    }

    /**
     * Stores the stock before calling bindData because bindData reads the field rather than a
     * parameter; the top info view is then given the same object.
     */
    public void setStock(StockList.Stock stock) {
        this.stock = stock;
        bindData();
        topStockinfoView.setStock(stock);
    }
}
