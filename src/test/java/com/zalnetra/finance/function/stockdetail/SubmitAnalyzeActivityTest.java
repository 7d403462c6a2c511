/*
 * Starts StockSubmitAnalyzeActivity directly after the 日趋势 上涨 choice has been made on the stock
 * page's panel, and the page then shows that choice. A target of 20 is refused with a toast while
 * the page stays open and the button is enabled again. A target of 25 finishes the page and shows
 * the success dialog.
 */
package com.zalnetra.finance.function.stockdetail;

import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;

import com.zalnetra.finance.R;
import com.zalnetra.finance.function.dialog.AnalyzeSuccessDialog;
import com.zalnetra.finance.function.stockdetail.controller.StockMoreActivity;
import com.zalnetra.finance.function.stockdetail.controller.StockSubmitAnalyzeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The older full-screen submit page (no code starts it), on a daily trend forecast. */
public class SubmitAnalyzeActivityTest extends StockTestBase {

    @Test
    public void riseForecastNeedsATargetAboveTheClose() {
        StockMoreActivity page = loggedInOn("9437");
        tap(page, R.id.StockAnalyzeTopBar_item2);
        tap(page, R.id.StockAnalyzeResult_item1);
        // The dialog is cancelled, but the choice made in the panel stays for the activity started
        // next.
        dialog().cancel();

        StockSubmitAnalyzeActivity submit = start(StockSubmitAnalyzeActivity.class, new Intent(app, StockSubmitAnalyzeActivity.class));
        assertTrue(shows(submit, "示例能源  日趋势：上涨"));
        type(submit, R.id.SubmitAnalyzeActivity_reasonEditText, "放量突破");
        // 20 is refused and 25 accepted, so the close this page checks against lies between them.
        type(submit, R.id.SubmitAnalyzeActivity_priceEditText, "20");
        View send = submit.findViewById(R.id.SubmitAnalyzeActivity_sendTextView);
        send.performClick();
        assertFalse(send.isEnabled()); // no second submit while the content check runs
        settle();
        assertEquals("目标价不可低于收盘价", ShadowToast.getTextOfLatestToast());
        assertFalse(submit.isFinishing());
        assertTrue(send.isEnabled());

        type(submit, R.id.SubmitAnalyzeActivity_priceEditText, "25");
        tap(submit, R.id.SubmitAnalyzeActivity_sendTextView);
        // The page is already finishing right after the tap, before the success dialog appears.
        assertTrue(submit.isFinishing());
        until("the success dialog", () -> dialog() instanceof AnalyzeSuccessDialog);
        assertNotNull(findText(dialog().getWindow().getDecorView(), "【示例能源】日趋势：上涨"));
    }
}
