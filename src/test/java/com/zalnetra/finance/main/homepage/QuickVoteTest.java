/*
 * Covers the quick vote panels on the home feed's featured stock. A logged-in user picks a trend
 * option and sees its result replace the options. The user then submits a valuation typed on
 * FastAnalyzeGuZhiActivity. A guest's tap goes to LoginActivity, and nothing is recorded. page()
 * finds a panel by climbing from its question text to the enclosing StockOperateView, and feed()
 * waits for the featured stock so the panels exist before use.
 */
package com.zalnetra.finance.main.homepage;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.zalnetra.finance.R;
import com.zalnetra.finance.classes.recyclerview.HomeRecyclerView;
import com.zalnetra.finance.function.comment.FastAnalyzeGuZhiActivity;
import com.zalnetra.finance.main.homepage.view.StockOperateView;
import com.zalnetra.finance.main.login.controller.LoginActivity;
import com.zalnetra.finance.main.mainpage.MainPageActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The quick vote on the home page's stock: a trend option, the valuation price typed on its own page, a guest. */
public class QuickVoteTest extends HomeTestBase {

    /** The vote page (操作, 趋势, 估值, ...) whose question contains the text. */
    private static StockOperateView page(View feed, String question) {
        View v = textWith(feed, question);
        while (!(v instanceof StockOperateView)) v = (View) v.getParent();
        return (StockOperateView) v;
    }

    private HomeRecyclerView feed(MainPageActivity main) {
        HomeRecyclerView feed = main.findViewById(R.id.homepage_HomeRecyclerView);
        until("the stock to analyse", () -> showsPart(feed, "示例银行"));
        return feed;
    }

    @Test
    public void aTrendOptionAndATypedValuation() {
        login();
        MainPageActivity main = mainPage();
        HomeRecyclerView feed = feed(main);
        StockOperateView trend = page(feed, "下一交易日趋势");
        tap(textWith(trend, "上涨"));
        until("the trend's result", () -> showsPart(trend, "上涨  100.0%"));
        // Once answered, the option row is hidden and only the result remains.
        assertEquals(View.GONE, trend.optionLinearLayout.getVisibility());

        StockOperateView value = page(feed, "估值如何");
        // Submitting with no price opens the price page instead of voting.
        tap(value.findViewById(R.id.StockOperateView_submitTextView));
        FastAnalyzeGuZhiActivity price = next(main);
        tap(price, R.id.GuzhiDialog_sendTextView); // nothing typed
        assertEquals("请填写估值再提交", ShadowToast.getTextOfLatestToast());
        // An empty price is rejected with a toast, and the page closes itself.
        assertTrue(price.isFinishing());
        // Tapping the price box opens a fresh price page.
        tap(value.priceEditText);
        FastAnalyzeGuZhiActivity again = next(main);
        // With 30 against 10.52 as the only vote, the result reads "高估" at 100.0%.
        type(again, R.id.GuzhiDialog_priceEditText, "30"); // well above the price of 10.52
        tap(again, R.id.GuzhiDialog_sendTextView);
        until("the valuation's result", () -> showsPart(value, "高估  100.0%"));
        assertEquals(View.GONE, value.findViewById(R.id.StockOperateView_valueLinearLayout).getVisibility());
        assertEquals("分析成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aGuestIsSentToLogIn() {
        MainPageActivity main = mainPage();
        HomeRecyclerView feed = feed(main);
        tap(textWith(page(feed, "如何操作"), "买入"));
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // No result text with the two trailing spaces appears, so the guest's tap recorded no
        // vote.
        assertFalse(showsPart(feed, "买入  "));
    }
}
