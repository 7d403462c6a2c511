/*
 * Checks the home page in two ways. One test binds a HomepagePeopleCell twice with the same model,
 * to show stale rate text is cleared. The other logs in and adds a post, then walks the feed. It
 * checks the quotes and sections, the quick vote, a pull to refresh that brings in the ranked
 * stock and analysis, a second page loaded by scrolling to the end, and the intents and tag extras
 * each shortcut starts.
 */
package com.zalnetra.finance.main.homepage;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnetra.finance.R;
import com.zalnetra.finance.classes.recyclerview.HomeRecyclerView;
import com.zalnetra.finance.main.homepage.controller.SearchActivity;
import com.zalnetra.finance.main.homepage.controller.UAnalyzeActivity;
import com.zalnetra.finance.main.homepage.controller.UDiscussActivity;
import com.zalnetra.finance.main.homepage.controller.UPersonActivity;
import com.zalnetra.finance.main.homepage.controller.UStockActivity;
import com.zalnetra.finance.main.homepage.controller.UVIewActivity;
import com.zalnetra.finance.main.homepage.model.HomepageModel;
import com.zalnetra.finance.main.homepage.view.HomepagePeopleCell;
import com.zalnetra.finance.main.mainpage.MainPageActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stub.backend.Contents;
import stub.backend.State;

/** The home feed: index quotes, a stock to analyse, analyses, people, views, ranked stocks; refresh, more, shortcuts. */
public class HomeFeedTest extends HomeTestBase {

    /** A people cell bound again with a record without an honor: it shows no rate left from the record before. */
    @Test
    public void aPeopleCellReboundWithoutAnHonorKeepsNoOldRate() {
        // The cell is built with the main page as context and null for its second argument.
        HomepagePeopleCell cell = new HomepagePeopleCell(mainPage(), null);
        HomepageModel.StockVoteAccuracyRate rate = new HomepageModel.StockVoteAccuracyRate();
        rate.setLevel_id("1");
        rate.setVote_type("0");
        rate.setEarnings("12.50");
        cell.setAccuracyRate(rate);
        TextView shown = cell.findViewById(R.id.accuraryTextView);
        // vote_type 0 with earnings 12.50 shows 12.50%.
        assertEquals("12.50%", shown.getText().toString());
        rate.setVote_type("1");
        rate.setHonor_id("");
        // The same model, now with vote_type 1 and an empty honor_id, must empty the text instead
        // of leaving 12.50%.
        cell.setAccuracyRate(rate);
        assertEquals("", shown.getText().toString());
    }

    @Test
    public void theFeedShowsWhatUsersDidAndPagesOn() {
        State.User me = login();
        Contents.Content post = state().contents.add(Contents.VBLOG, me.userId);
        post.content = "今天行情不错";
        MainPageActivity main = mainPage();
        HomeRecyclerView feed = main.findViewById(R.id.homepage_HomeRecyclerView);
        until("the index quotes", () -> showsPart(feed, "上证指数") && showsPart(feed, "科创50"));
        assertTrue("the stock to analyse", showsPart(feed, "示例银行"));
        assertTrue("a view", showsPart(feed, "今天行情不错"));
        // Before any vote, the ranked-stock text with 家机构 is absent.
        assertFalse("nobody analysed yet", showsPart(feed, "家机构"));

        tap(textWith(feed, "买入")); // the quick vote on the stock shown
        assertEquals("分析成功", ShadowToast.getTextOfLatestToast());
        feed.recyclerView.mRefreshLayout.autoRefresh(); // the user pulls to refresh
        // After the one quick vote and a refresh, the ranked stock reads 1家机构给予“. The analysis row
        // shows the user's nick, 10P准确率 and 100%.
        until("the ranked stock", () -> showsPart(feed, "1家机构给予“"));
        assertTrue("the analysis", showsPart(feed, me.nickName) && showsPart(feed, "10P准确率") && showsPart(feed, "100%"));

        RecyclerView list = feed.recyclerView.recyclerView;
        list.scrollBy(0, 100000); // to the end: the next page
        // The adapter holds one item per page, so a count of 2 means the second page arrived. Its
        // item 1 carries that page's own stock to analyse.
        until("the second page", () -> list.getAdapter().getItemCount() == 2);
        list.scrollToPosition(1);
        settle();
        assertTrue("its stock to analyse", showsPart(list.getLayoutManager().findViewByPosition(1), "示例能源"));

        // Each row holds the view to tap, the activity it must start, and the tag extra it must
        // carry, with null where none is expected. getNextStartedActivity takes each intent off
        // the queue, so every pass reads only its own tap's intent.
        Object[][] shortcuts = {{R.id.homepage_searchTextView, SearchActivity.class, null},
                {R.id.homepage_uStockItem, UStockActivity.class, "买入"}, {R.id.homepage_uAnalyzeItem, UAnalyzeActivity.class, ""},
                {R.id.homepage_uViewItem, UVIewActivity.class, ""}, {R.id.homepage_uPersonItem, UPersonActivity.class, "1M收益率"},
                {R.id.homepage_discussItem, UDiscussActivity.class, null}};
        for (Object[] s : shortcuts) {
            tap(main, (Integer) s[0]);
            Intent opened = shadowOf(main).getNextStartedActivity();
            assertEquals(((Class<?>) s[1]).getName(), opened.getComponent().getClassName());
            assertEquals(s[2], opened.getStringExtra("tag"));
        }
        // The second page's U人物 link starts with the same 1M收益率 tag as the shortcut.
        tap(textWith(list.getLayoutManager().findViewByPosition(1), "U人物"));
        assertEquals("1M收益率", shadowOf(main).getNextStartedActivity().getStringExtra("tag"));
    }
}
