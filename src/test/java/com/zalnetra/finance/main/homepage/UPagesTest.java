/*
 * Tests the discovery pages opened from the home shortcuts. open logs in and makes the friend 老张,
 * whose quick votes are sent through elsewhere before the main page opens. It then taps a shortcut
 * and returns the page started. post adds the friend's posts straight into state with a board,
 * tags and text. pick taps a tag in a page's filter bar, and listed and first check the rows. The
 * other tests cover request threads, the guest login mask with pages built by Robolectric, and the
 * discussion board's sort and tag filters.
 */
package com.zalnetra.finance.main.homepage;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.android.volley.NetworkDispatcher;
import com.zalnetra.finance.R;
import com.zalnetra.finance.function.dialog.UStatementDialog;
import com.zalnetra.finance.function.screen.controller.ScreenDetailActivity;
import com.zalnetra.finance.main.homepage.controller.UAnalyzeActivity;
import com.zalnetra.finance.main.homepage.controller.UDiscussActivity;
import com.zalnetra.finance.main.homepage.controller.UPersonActivity;
import com.zalnetra.finance.main.homepage.controller.UStockActivity;
import com.zalnetra.finance.main.homepage.controller.UVIewActivity;
import com.zalnetra.finance.main.mainpage.MainPageActivity;
import com.zalnetra.finance.main.my.controller.HelpCenterDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import stub.backend.Contents;
import stub.backend.State;

/** The discovery lists opened from the home page: U股票, U分析, U观点, U人物 and the general discussion board. */
public class UPagesTest extends HomeTestBase {

    /**
     * Set by open, or by a test by hand, before post is called, since post reads its userId.
     */
    private State.User friend;

    /** Logs in; a friend analysed the stocks (a quick vote each); opens the home shortcut. */
    private <T extends Activity> T open(int shortcut, String[]... votes) throws Exception {
        login();
        friend = user("老张");
        for (String[] v : votes) {
            elsewhere(friend, "/mobile/finance/stock/detail/fastPlateVote.htm", "stockObjectId", v[0], "cycleType", v[1],
                    "optionTitle", v[2], "answer", "", "reason", "");
        }
        MainPageActivity main = mainPage();
        tap(main, shortcut);
        return next(main);
    }

    /**
     * An empty board keeps the post off the general board. The discussion test shows such a post
     * is not listed there.
     */
    private Contents.Content post(String board, String tags, String text) {
        Contents.Content c = state().contents.add(Contents.VBLOG, friend.userId);
        c.pageBbsId = board;
        c.tags = tags;
        c.content = text;
        return c;
    }

    /** Whether the list's first row shows the text. */
    private static boolean first(View list, String part) {
        androidx.recyclerview.widget.RecyclerView rows = recycler(list);
        rows.scrollToPosition(0);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View row = rows.getLayoutManager().findViewByPosition(0);
        return row != null && showsPart(row, part);
    }

    /** The user picks a tag in the page's filter bar. */
    private void pick(View screenBar, String tag) {
        // The tag is looked up only inside the bar's ScreenBar_bgLinearLayout.
        tap(textWith(screenBar.findViewById(R.id.ScreenBar_bgLinearLayout), tag));
    }

    @Test
    public void uStockRanksStocksAsUsersThinkOfThem() throws Exception {
        // All three votes use cycle 7. The default filter lists stocks to buy, so 示例银行 shows, but
        // not the sold 示例能源 or the index 上证指数 voted on as 1. 卖出 and then the index segment each
        // swap the list.
        UStockActivity page = open(R.id.homepage_uStockItem, new String[]{"9436", "7", "买入"}, new String[]{"9437", "7", "卖出"},
                new String[]{"1", "7", "买入"});
        View list = page.findViewById(R.id.UStock_StockRecyclerView);
        until("the stocks to buy", () -> listed(list, "示例银行"));
        assertFalse(listed(list, "示例能源") || listed(list, "上证指数"));
        pick(page.findViewById(R.id.UStock_ScreenBar), "卖出");
        until("the stocks to sell", () -> listed(list, "示例能源") && !listed(list, "示例银行"));
        tap(page, R.id.Segment_zhiShu);
        until("the indexes to buy", () -> listed(list, "上证指数") && !listed(list, "示例银行"));

        // The bottom bar opens UStatementDialog, which its confirm button closes, and 关于 opens
        // HelpCenterDetailActivity.
        tap(page, R.id.UStock_bottomLinearLayout);
        assertTrue(dialog() instanceof UStatementDialog && dialog().isShowing());
        tap(dialog().findViewById(R.id.UStatementDialog_makeSureTextView));
        assertFalse(dialog().isShowing());
        tap(page, R.id.UStock_aboutTextView);
        assertEquals(HelpCenterDetailActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void uAnalyzeListsAnalysesByType() throws Exception {
        // The user given levelId 9 votes 低估 on 9437 with cycle 6. Their analysis is the one
        // expected under the tick filter.
        State.User shadow = user("影子甲");
        shadow.levelId = "9";
        elsewhere(shadow, "/mobile/finance/stock/detail/fastPlateVote.htm", "stockObjectId", "9437", "cycleType", "6",
                "optionTitle", "低估", "answer", "", "reason", "");
        UAnalyzeActivity page = open(R.id.homepage_uAnalyzeItem, new String[]{"9436", "7", "买入"}, new String[]{"9438", "5", "上涨"});
        View list = page.findViewById(R.id.UAnalyze_AnalyzeRecylerView);
        until("the analyses", () -> listed(list, "示例银行") && listed(list, "示例科技") && listed(list, "示例能源"));
        // 趋势 keeps the cycle-5 上涨 vote on 示例科技 and drops the 买入 on 示例银行.
        pick(page.findViewById(R.id.UAnalyze_ScreenBar), "趋势");
        until("the trend analyses", () -> listed(list, "示例科技") && !listed(list, "示例银行"));
        tap(page.findViewById(R.id.ScreenBar_tickLinearLayout));
        until("the shadow users' analyses", () -> listed(list, "示例能源") && !listed(list, "示例科技"));
        tap(page, R.id.UAnalyze_bottomLinearLayout);
        assertTrue(dialog() instanceof UStatementDialog && dialog().isShowing());
    }

    @Test
    public void uViewListsContentByTag() throws Exception {
        // Set up by hand because no votes are needed, but friend must be set before post.
        login();
        friend = user("老张");
        // One post has no board and the other is on the general board, and both are expected in
        // U观点.
        post("", "银行", "银行股估值低");
        post(Contents.GENERAL_BOARD, "芯片", "芯片周期见底");
        MainPageActivity main = mainPage();
        tap(main, R.id.homepage_uViewItem);
        UVIewActivity page = next(main);
        View list = page.findViewById(R.id.UView_DynamicRecyclerView);
        until("the views", () -> listed(list, "银行股估值低") && listed(list, "芯片周期见底"));
        pick(page.findViewById(R.id.UView_ScreenBar), "芯片");
        until("the tag's views", () -> listed(list, "芯片周期见底") && !listed(list, "银行股估值低"));
    }

    /** The lists of analyses and of users send through the app's request queue: their pages start no request threads. */
    @Test
    public void theListsStartNoRequestThreadsOfTheirOwn() {
        MainPageActivity main = mainPage();
        // Counts Volley's NetworkDispatcher threads before and after opening U分析 and search. An
        // equal count means neither page started a queue of its own.
        long before = requestThreads();
        tap(main, R.id.homepage_uAnalyzeItem);
        next(main);
        tap(main, R.id.homepage_searchTextView);
        next(main);
        assertEquals(before, requestThreads());
    }

    private static long requestThreads() {
        // getAllStackTraces lists live threads only.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof NetworkDispatcher).count();
    }

    @Test
    public void uPersonRanksTheUsers() throws Exception {
        // 老李 votes only after the page is open. +1.35% matches 示例银行's move from 10.38 to 10.52,
        // since 0.14/10.38 ≈ 1.35%. 老张 ranks under the month's return and 老李 under 10P准确率, each
        // missing from the other list.
        UPersonActivity page = open(R.id.homepage_uPersonItem, new String[]{"9436", "7", "买入"});
        elsewhere(user("老李"), "/mobile/finance/stock/detail/fastPlateVote.htm", "stockObjectId", "9438", "cycleType", "5",
                "optionTitle", "上涨", "answer", "", "reason", "");
        View list = page.findViewById(R.id.UPerson_UserRecyclerView);
        until("the users by a month's return", () -> listed(list, "老张") && listed(list, "+1.35%"));
        assertFalse(listed(list, "老李"));
        pick(page.findViewById(R.id.UPerson_ScreenBar), "10P准确率");
        until("the users by their last forecasts", () -> listed(list, "老李") && listed(list, "100%") && !listed(list, "老张"));
        tap(page, R.id.UPerson_aboutTextView);
        assertEquals(HelpCenterDetailActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    /** U分析, U观点 and U人物 for a guest: each list lies still under the login mask; logged in from the mask and back, it scrolls. */
    @Test
    @SuppressWarnings("unchecked")
    public void theListsScrollOnceLoggedInFromTheMask() throws Exception {
        // The user exists but is not logged in, so every page opens as a guest.
        State.User me = user("小王");
        MainPageActivity main = mainPage();
        int[][] pages = {{R.id.homepage_uAnalyzeItem, R.id.UAnalyze_AnalyzeRecylerView, R.id.UAnalyze_blurLoginTextView},
                {R.id.homepage_uViewItem, R.id.UView_DynamicRecyclerView, R.id.UView_blurLoginTextView},
                {R.id.homepage_uPersonItem, R.id.UPerson_UserRecyclerView, R.id.UPerson_blurLoginTextView}};
        java.util.List<ActivityController<Activity>> opened = new java.util.ArrayList<>();
        for (int[] p : pages) {
            tap(main, p[0]);
            Intent intent = shadowOf(main).getNextStartedActivity();
            synchronized (state()) {
                // Each page is built from the very intent its shortcut started and brought up with
                // setup. The controller is kept so its lifecycle can be driven again later.
                opened.add(Robolectric.buildActivity((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup());
            }
            settle();
            // As a guest, the list's layout manager refuses vertical scrolling.
            assertFalse(recycler(opened.get(opened.size() - 1).get().findViewById(p[1])).getLayoutManager().canScrollVertically());
        }
        Activity first = opened.get(0).get();
        tap(first, pages[0][2]);
        logIn(next(first), me.mobile, me.password);
        for (int i = 0; i < pages.length; i++) {
            // Every page, including the two not used to log in, is stopped and brought back as if
            // the user returned to it. Each one must then allow scrolling.
            opened.get(i).pause().stop().restart().start().resume();
            settle();
            assertTrue(recycler(opened.get(i).get().findViewById(pages[i][1])).getLayoutManager().canScrollVertically());
        }
    }

    @Test
    public void theDiscussionBoardListsItsPostsByTag() throws Exception {
        login();
        friend = user("老张");
        // Two posts go on the general board, one tagged 宏观 with one support; the third has no
        // board and must not be listed.
        post(Contents.GENERAL_BOARD, "宏观", "降息预期升温").supportCount = 1;
        post(Contents.GENERAL_BOARD, "", "大家怎么看");
        post("", "", "只在我的空间");
        MainPageActivity main = mainPage();
        tap(main, R.id.homepage_discussItem);
        UDiscussActivity page = next(main);
        View list = page.findViewById(R.id.UDisscus_DynamicRecyclerView);
        until("the posts", () -> listed(list, "降息预期升温") && listed(list, "大家怎么看"));
        assertFalse(listed(list, "只在我的空间"));
        // Before sorting, 大家怎么看 is first. Sorting by 按顶数 must bring the supported post to the top.
        assertTrue(first(list, "大家怎么看"));
        tap(page.findViewById(R.id.ScreenBar_rightLinearLayout));
        ScreenDetailActivity filter = next(page);
        tap(findText(filter.getWindow().getDecorView(), "按顶数"));
        tap(filter, R.id.ScreenDetailActivity_sureTextView);
        until("the most supported first", () -> first(list, "降息预期升温"));
        pick(page.findViewById(R.id.UDisscus_ScreenBar), "宏观");
        until("the tag's posts", () -> listed(list, "降息预期升温") && !listed(list, "大家怎么看"));
        tap(page, R.id.UDisscus_publishTextView);
        // Only checks that the publish button starts some activity.
        assertNotNull("to publish on the board", shadowOf(page).getNextStartedActivity());
    }
}
