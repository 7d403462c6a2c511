/*
 * Checks the stock page's quote and login blur for a logged-out user, then logs in and replays the
 * page's lifecycle so the page picks up the login. The second test starts the older
 * StockDetailActivity with only a stockObjectId extra and waits for its title. text reads the text
 * of the TextView with that id, so the id must name a TextView on that activity.
 */
package com.zalnetra.finance.function.stockdetail;

import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zalnetra.finance.R;
import com.zalnetra.finance.function.stockdetail.controller.StockDetailActivity;
import com.zalnetra.finance.function.stockdetail.controller.StockMoreActivity;
import com.zalnetra.finance.main.login.controller.LoginActivity;

import org.junit.Test;

import stub.backend.State;

/** The stock page, opened by its link, logged out and then logged in; and the older stock page. */
public class StockPageTest extends StockTestBase {

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void quoteBehindTheBlurUntilTheUserLogsIn() {
        StockMoreActivity page = openStock("9436");
        assertEquals("示例银行", text(page, R.id.StockDetail_TitleTextView));
        assertEquals("10.52", text(page, R.id.StockDetail_newestPriceTextView));
        assertEquals("+1.35%", text(page, R.id.StockDetail_upPercentTextView));
        assertEquals("加自选", text(page, R.id.StockDetail_attentionStateTitleTextView));
        // Logged out, the blur layer is shown and the analysis value1 reads --.
        assertEquals(View.VISIBLE, page.findViewById(R.id.StockDetail_blurRelativeLayout).getVisibility());
        assertEquals("--", text(page, R.id.value1));

        // Tapping the top info area shows more quote rows, among them the previous close, 10.38.
        tap(page, R.id.StockDetail_topInfoLinearLayout);
        assertTrue(shows(page, "昨收  10.38"));

        tap(page, R.id.StockDetail_blurLoginTextView);
        LoginActivity login = next(page);
        State.User u = user("13800000002");
        logIn(login, u.mobile, u.password);
        // The saved controller takes the page through pause, stop, restart, start and resume, as
        // when returning to it after the login page. After that the blur must be GONE.
        pageController.pause().stop().restart().start().resume();
        assertEquals(View.GONE, page.findViewById(R.id.StockDetail_blurRelativeLayout).getVisibility());
    }

    @Test
    public void olderStockPageStartedByItsIntent() {
        // Stock 9438 is opened first through the newer page. The older page is then started
        // directly, with the id as its only extra.
        openStock("9438");
        StockDetailActivity page = start(StockDetailActivity.class,
                new Intent(app, StockDetailActivity.class).putExtra("stockObjectId", "9438"));
        until("the quote", () -> text(page, R.id.StockDetail_TitleTextView).length() > 0);
        assertEquals("示例科技", text(page, R.id.StockDetail_TitleTextView));
        assertEquals("45.80", text(page, R.id.StockDetail_newestPriceTextView));
    }
}
