/*
 * Lays out a fixed block of eight stock cells and fills them in order from a list of stocks.
 * bindUI collects the cells into a list in layout order so setHotQuote can reach each one by
 * index. Cells past the end of the list are hidden, so a short list shows only the first rows.
 */
package com.zalnetra.finance.main.homepage.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.zalnetra.finance.R;
import com.zalnetra.finance.main.attention.model.newmodel.StockList;

import java.util.ArrayList;
import java.util.List;

public class HomepageStockSection extends LinearLayout {
    private List<HomepageStockCell> cells;
    private HomepageStockCell stockCell1;
    private HomepageStockCell stockCell2;
    private HomepageStockCell stockCell3;
    private HomepageStockCell stockCell4;
    private HomepageStockCell stockCell5;
    private HomepageStockCell stockCell6;
    private HomepageStockCell stockCell7;
    private HomepageStockCell stockCell8;

    private List<StockList.Stock> hotQuote;

    public HomepageStockSection(Context context, AttributeSet attrs){
        super(context,attrs);
        LayoutInflater.from(context).inflate(R.layout.customview_homepage_stocksection,this);
        bindUI();
    }
    /**
     * The order of the adds sets the index mapping used by setHotQuote, so cell i always shows
     * stock i.
     */
    public void bindUI(){
        cells = new ArrayList<>();
        stockCell1 = findViewById(R.id.stockCell1);
        stockCell2 = findViewById(R.id.stockCell2);
        stockCell3 = findViewById(R.id.stockCell3);
        stockCell4 = findViewById(R.id.stockCell4);
        stockCell5 = findViewById(R.id.stockCell5);
        stockCell6 = findViewById(R.id.stockCell6);
        stockCell7 = findViewById(R.id.stockCell7);
        stockCell8 = findViewById(R.id.stockCell8);
        cells.add(stockCell1);
        cells.add(stockCell2);
        cells.add(stockCell3);
        cells.add(stockCell4);
        cells.add(stockCell5);
        cells.add(stockCell6);
        cells.add(stockCell7);
        cells.add(stockCell8);
    }

    public List<StockList.Stock> getHotQuote() {
        return hotQuote;
    }

    /**
     * Loops exactly eight times over the cells, so list entries after the eighth are never shown.
     * With three stocks, cells 0–2 are made visible and bound, and cells 3–7 are set GONE. Each
     * call sets visibility again, so a cell hidden earlier comes back when a longer list arrives.
     * hotQuote must not be null, because size() is called on it.
     */
    public void setHotQuote(List<StockList.Stock> hotQuote) {
        this.hotQuote = hotQuote;
        for(int i=0;i<8;i++){
            HomepageStockCell stockCell = cells.get(i);
            if(i < hotQuote.size()){
                stockCell.setVisibility(VISIBLE);
                StockList.Stock stock = hotQuote.get(i);
                stockCell.setStock(stock);
            }
            else {
                stockCell.setVisibility(GONE);
            }
        }
    }
}
