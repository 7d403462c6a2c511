/*
 * Lays out fourteen labelled quote figures of a stock. The constructor inflates
 * customview_stockinfodetail into this LinearLayout and binds each TextView once; setStockMap then
 * writes every figure as a caption plus value. Each call overwrites all fourteen views, so passing
 * a newer StockMap simply replaces what is shown.
 */
package com.zalnetra.finance.function.stockdetail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnetra.finance.R;
import com.zalnetra.finance.function.stockdetail.model.StockDetail;

/**
 * The quote details of a stock (open, close, high, low, volume, valuation...), shown when the
 * stock page's top info is expanded.
 */
public class StockInfoDetailView extends LinearLayout {

    /**
     * One view per figure; each is found once in bindUI and written only through setItem.
     */
    private TextView todayOpenTextView;
    private TextView yesterdayTextView;
    private TextView highestTextView;
    private TextView lowestTextView;
    private TextView countTextView;
    private TextView mountTextView;
    private TextView huanShouTextView;
    private TextView liangBiTextView;
    private TextView shiYingLvTextView;
    private TextView shiJingTextView;
    private TextView zongShiZhiTextView;
    private TextView liuTongShiZhiTextView;
    private TextView upCountTextView;
    private TextView downCountTextView;

    public StockInfoDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this as root attaches the layout's children directly to this view, where
        // bindUI finds them by id; bindUI must come after the inflate or every lookup returns
        // null.
        LayoutInflater.from(context).inflate(R.layout.customview_stockinfodetail, this);
        bindUI();
    }

    public void bindUI() {
        todayOpenTextView = (TextView) findViewById(R.id.StockInfoDetailView_todayOpenTextView);
        yesterdayTextView = (TextView) findViewById(R.id.StockInfoDetailView_yesterdayTextView);
        highestTextView = (TextView) findViewById(R.id.StockInfoDetailView_highestTextView);
        lowestTextView = (TextView) findViewById(R.id.StockInfoDetailView_lowestTextView);
        countTextView = (TextView) findViewById(R.id.StockInfoDetailView_countTextView);
        mountTextView = (TextView) findViewById(R.id.StockInfoDetailView_mountTextView);
        huanShouTextView = (TextView) findViewById(R.id.StockInfoDetailView_huanShouTextView);
        liangBiTextView = (TextView) findViewById(R.id.StockInfoDetailView_liangBiTextView);
        shiYingLvTextView = (TextView) findViewById(R.id.StockInfoDetailView_shiYingLvTextView);
        shiJingTextView = (TextView) findViewById(R.id.StockInfoDetailView_shiJingTextView);
        zongShiZhiTextView = (TextView) findViewById(R.id.StockInfoDetailView_zongShiZhiTextView);
        liuTongShiZhiTextView = (TextView) findViewById(R.id.StockInfoDetailView_liuTongShiZhiTextView);
        upCountTextView = (TextView) findViewById(R.id.StockInfoDetailView_upCountTextView);
        downCountTextView = (TextView) findViewById(R.id.StockInfoDetailView_downCountTextView);
    }

    /**
     * Each line pairs a fixed Chinese caption with one getter of stockMap; values are shown
     * exactly as the getters give them, with no formatting here. A null stockMap throws at the
     * first getter.
     */
    public void setStockMap(StockDetail.StockMap stockMap) {
        setItem(todayOpenTextView, "今开", stockMap.getTodayOpenPrice());
        setItem(yesterdayTextView, "昨收", stockMap.getYesterdayPrice());
        setItem(highestTextView, "最高", stockMap.getHightestPrice());
        setItem(lowestTextView, "最低", stockMap.getLowestPrice());
        setItem(countTextView, "成交量", stockMap.getTransationCount());
        setItem(mountTextView, "成交额", stockMap.getTransationMount());
        setItem(huanShouTextView, "换手率", stockMap.getHuanShou());
        setItem(liangBiTextView, "量比", stockMap.getLiangBi());
        setItem(shiYingLvTextView, "市盈率(动)", stockMap.getShiYingLvDong());
        setItem(shiJingTextView, "市净率", stockMap.getShiJingZhi());
        setItem(zongShiZhiTextView, "总市值", stockMap.getZongShiZhi());
        setItem(liuTongShiZhiTextView, "流通市值", stockMap.getLiuTongShiZhi());
        setItem(upCountTextView, "上涨家数", stockMap.getShangZhangJiaShu());
        setItem(downCountTextView, "下跌家数", stockMap.getXiaDieJiaShu());
    }

    /**
     * An empty value is shown as "--".
     */
    private void setItem(TextView textView, String name, String value) {
        // Two spaces separate caption and value: name "最高" with value "12.50" gives "最高  12.50",
        // and with "" gives "最高  --". A null value throws on length(), so a missing figure must
        // arrive as "".
        textView.setText(name + "  " + (value.length() == 0 ? "--" : value));
    }
}
