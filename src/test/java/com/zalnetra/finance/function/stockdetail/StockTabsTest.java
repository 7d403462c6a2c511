/*
 * Seeds an analysis (option item3, reason 估值偏高) and a board post for stock 9440, then walks the
 * newer page's SpaceBar tabs and the older page's section bars. On the newer page, each tab tap is
 * followed by a wait for text in the ViewPager, so every check reads the list that tab loaded. The
 * same post text is expected under both the views tab and the discussion tab. On the older page,
 * each section top bar starts its own full-screen activity. The test checks each activity's type,
 * and for three of them also waits for the seeded content.
 */
package com.zalnetra.finance.function.stockdetail;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;

import com.zalnetra.finance.R;
import com.zalnetra.finance.function.stockdetail.controller.StockDetailActivity;
import com.zalnetra.finance.function.stockdetail.controller.StockDiscusionActivity;
import com.zalnetra.finance.function.stockdetail.controller.StockMoreActivity;
import com.zalnetra.finance.function.stockdetail.controller.StockUAnalyzeActivity;
import com.zalnetra.finance.function.stockdetail.controller.StockUPersonActivity;
import com.zalnetra.finance.function.stockdetail.controller.StockUViewActivity;

import org.junit.Test;

/** The stock's discussion, analyses, views and people, as tabs and as full-screen pages. */
public class StockTabsTest extends StockTestBase {

    @Test
    public void tabsAndTheirPages() {
        StockMoreActivity page = loggedInOn("9440");
        analyse(page, R.id.StockAnalyzeResult_item3, "估值偏高");
        // a post the user published to the stock's board
        stub.backend.Contents.Content post = state().contents.add(stub.backend.Contents.VBLOG, state().users().get(0).userId);
        post.content = "电池需求旺盛";
        // The board id is STOCK_BOARD followed by the stock id, which places the post on the
        // discussion of 9440.
        post.pageBbsId = stub.backend.Contents.STOCK_BOARD + "9440";
        android.view.View pager = page.findViewById(R.id.StockDetail_viewPager);

        // the user pulls the page to refresh, then comes back to the analyses tab
        ((com.scwang.smartrefresh.layout.api.RefreshLayout) page.findViewById(R.id.StockDetail_SmartRefreshLayout)).autoRefresh();
        settle();
        tap(page, R.id.SpaceBar_analyze);
        tap(page, R.id.SpaceBar_dynamic);
        // The row joins the stock name and the chosen option, so item3 shows here as 操作：卖出.
        until("the analyses", () -> showsPart(pager, "示例电池  操作：卖出"));
        tap(page, R.id.SpaceBar_achievement);
        until("the people", () -> showsPart(pager, "用户10001"));
        tap(page, R.id.SpaceBar_option);
        until("the views", () -> showsPart(pager, "电池需求旺盛"));
        tap(page, R.id.SpaceBar_analyze);
        until("the discussion", () -> showsPart(pager, "电池需求旺盛"));

        // The older page is started with only the stockObjectId extra. It reads the same backend
        // state, so the analysis and post seeded above must appear in its pages.
        StockDetailActivity older = start(StockDetailActivity.class,
                new Intent(app, StockDetailActivity.class).putExtra("stockObjectId", "9440"));
        tap(older, R.id.StockDetail_analyzeSectionTopBar);
        // next returns the activity the older page started, so each section is checked before the
        // next bar is tapped.
        Activity analyses = next(older);
        assertTrue(analyses instanceof StockUAnalyzeActivity);
        until("the analyses", () -> showsPart(analyses.getWindow().getDecorView(), "估值偏高"));
        tap(older, R.id.StockDetail_peopleSectionTopBar);
        Activity people = next(older);
        assertTrue(people instanceof StockUPersonActivity);
        until("the people", () -> showsPart(people.getWindow().getDecorView(), "用户10001"));
        tap(older, R.id.StockDetail_discussSectionTopBar);
        Activity discussion = next(older);
        assertTrue(discussion instanceof StockDiscusionActivity);
        until("the discussion", () -> showsPart(discussion.getWindow().getDecorView(), "电池需求旺盛"));
        tap(older, R.id.StockDetail_viewSectionTopBar);
        // The views page is checked only by its type.
        assertTrue(next(older) instanceof StockUViewActivity);
    }
}
