package com.zalnetra.finance.util.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zalnetra.finance.main.attention.model.newmodel.StockList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** How a stock row shows its stock: the code beside its flag, and a long name. */
@RunWith(RobolectricTestRunner.class)
public class StockRowTextTest {

    private final Context app = RuntimeEnvironment.getApplication();

    /** TWII starts as a Taiwan listing does (TW) but is an index: its code is shown whole, with the flag. */
    @Test
    public void anIndexCodeThatStartsAsAMarketIsShownWhole() {
        TextView code = new TextView(app);
        ImageView flag = new ImageView(app);
        StockLogoDealUitl.dealStockCode("TWII", code, flag, app);
        assertEquals("TWII", code.getText().toString());
        assertEquals(View.VISIBLE, flag.getVisibility());
    }

    /** A long name is shown cut; the stock keeps it whole for what reads it later. */
    @Test
    public void aLongNameIsShownCutAndKeptWhole() {
        StockList.Stock stock = new Gson().fromJson("{\"stockName\":\"示例半导体设备科技\"}", StockList.Stock.class);
        assertEquals("示例半导体设...", stock.getStockName());
        assertTrue(new Gson().toJson(stock).contains("示例半导体设备科技"));
    }
}
