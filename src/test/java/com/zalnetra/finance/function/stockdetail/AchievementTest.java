/*
 * Drives two paths that start from the same right daily-trend forecast made by rightForecast. The
 * first goes from the stock page to the user's own achievement page, its 我的分析 tab, the honor's
 * report, and sharing that report to the push screen. The second opens the achievement detail the
 * way another user's space would, scrolls its header away with swipeUp's synthetic touches, and
 * then opens the summary. Each test makes its own forecast before checking anything.
 */
package com.zalnetra.finance.function.stockdetail;

import static org.junit.Assert.*;

import android.app.Activity;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnetra.finance.R;
import com.zalnetra.finance.classes.recyclerview.StockMyAchievementRecyclerView;
import com.zalnetra.finance.function.push.controller.PushActivity;
import com.zalnetra.finance.function.space.normaluser.AchievementDetailActivity;
import com.zalnetra.finance.function.stockdetail.controller.StockMoreActivity;
import com.zalnetra.finance.function.stockdetail.controller.StockMyActivity;
import com.zalnetra.finance.main.homepage.controller.AchieveReportActivity;
import com.zalnetra.finance.util.singleton.PushValueSingleton;
import com.zalnetra.finance.util.tools.ToAchievementDetailUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * A right forecast (示例银行 rose from 10.38 to 10.52, so 上涨 is right) becomes a point
 * and an honor: my achievement and analyses for the stock, another user's view of it, the report.
 */
public class AchievementTest extends StockTestBase {

    /**
     * Logs in on stock 9436 and picks the panel's second top-bar item and its first result, with
     * the reason 量价齐升. SubmitAnalyzeActivityTest shows this pair is 日趋势：上涨. The page is returned
     * so each test can go on tapping from it.
     */
    private StockMoreActivity rightForecast() {
        StockMoreActivity page = loggedInOn("9436");
        tap(page, R.id.StockAnalyzeTopBar_item2);
        analyse(page, R.id.StockAnalyzeResult_item1, "量价齐升");
        return page;
    }

    @Test
    public void myAchievementAnalysesAndReport() {
        StockMoreActivity page = rightForecast();
        tap(page, R.id.StockDetail_analyzeAchievementTopBar);
        Activity my = next(page);
        assertTrue(my instanceof StockMyActivity);
        // The one right forecast should give a jifen value of 1. This is checked with until, like
        // the other checks made just after a navigation.
        until("my achievement", () -> "1".equals(((TextView) my.findViewById(R.id.StockDetailMyAchievement_jifenValueTextView)).getText().toString()));
        // The honor row is kept so it can be tapped later, after the analyses tab has been
        // checked.
        TextView honor = textWith(my.getWindow().getDecorView(), "日趋势分析正确：上涨");
        assertNotNull(honor);

        tap(findText(my.getWindow().getDecorView(), "我的分析"));
        until("my analyses", () -> showsPart(my.getWindow().getDecorView(), "量价齐升"));

        // The report for this single forecast is expected to name the stock and to show 100% and
        // 战胜市场.
        tap(honor);
        Activity report = next(my);
        assertTrue(report instanceof AchieveReportActivity);
        until("the report", () -> shows(report, "示例银行"));
        assertTrue(shows(report, "100%"));
        assertTrue(shows(report, "战胜市场"));

        // Sharing through the dialog's push entry must open PushActivity, and by then it must have
        // left a non-empty user id in PushValueSingleton.
        tap(report, R.id.achievementReport_shareTextView);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.ShareDialog_push));
        assertTrue(next(report) instanceof PushActivity);
        assertFalse(PushValueSingleton.getInstance().getUserId().isEmpty());
    }

    /** A drag from the screen's bottom to its top. */
    private void swipeUp(Activity activity) {
        View screen = activity.getWindow().getDecorView();
        // The drag goes from 10 px above the bottom edge to y=10. It uses twenty moves 50 ms
        // apart, then an up at 1050 ms. On a 1000 px high screen, bottom is 990 and each move
        // climbs (990-10)/20 = 49 px.
        float x = screen.getWidth() / 2f, bottom = screen.getHeight() - 10;
        long t = SystemClock.uptimeMillis();
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, bottom, 0));
        for (int i = 1; i <= 20; i++) {
            screen.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50, MotionEvent.ACTION_MOVE, x, bottom - i * (bottom - 10) / 20, 0));
        }
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t + 1050, MotionEvent.ACTION_UP, x, 10, 0));
        settle();
    }

    @Test
    public void anotherUsersAchievementAndSummary() {
        StockMoreActivity page = rightForecast();
        // The first user in the state is the one loggedInOn logged in, who made the forecast;
        // their id is passed as the author whose achievement is shown.
        String userId = state().users().get(0).userId;
        // as a row of the user's space shows it to another user
        ToAchievementDetailUtil.toAchievementDetail(false, "9436", "用户" + userId, userId, false, page);
        // The util starts the detail activity from page, so next(page) picks it up.
        Activity detail = next(page);
        assertTrue(detail instanceof AchievementDetailActivity);
        until("the achievement", () -> shows(detail, "示例银行"));
        assertEquals("1", ((TextView) detail.findViewById(R.id.AchievementDetail_jifenValueTextView)).getText().toString());
        // the header above the honor list scrolls away as the user swipes up: its row is then on the screen
        swipeUp(detail);
        swipeUp(detail);
        // The honor list is reached through the custom view's nested recyclerView fields. A first
        // child with a true getGlobalVisibleRect means its row is on the screen.
        RecyclerView honors = ((StockMyAchievementRecyclerView) detail.findViewById(R.id.AchievementDetail_RecyclerView)).recyclerView.recyclerView;
        assertTrue(honors.getChildCount() > 0 && honors.getChildAt(0).getGlobalVisibleRect(new Rect()));

        // The same call with "-1" in place of the stock id opens the summary instead. The
        // summary's own top-bar jifen value should also read 1.
        ToAchievementDetailUtil.toAchievementDetail(false, "-1", "用户" + userId, userId, false, page);
        Activity summary = next(page);
        until("the summary", () -> "1".equals(((TextView) summary.findViewById(R.id.AchievementDetail_sumTopBar_jifenvalue)).getText().toString()));
    }
}
