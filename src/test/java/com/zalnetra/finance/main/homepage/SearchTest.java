/*
 * Drives SearchActivity across its stock, people and content tabs, using data seeded in the test
 * state. It covers recent stock visits that can be deleted, and search history kept in
 * SharedPreferences under "searchContent". It also covers matches for users and posts. One test
 * checks that a term with a bracket finds its post and is stored first in the comma-joined
 * history. Another deletes two rows while the app's replies are held back: served() lets the
 * backend finish each request without running the main looper, and both replies are then handled
 * together.
 */
package com.zalnetra.finance.main.homepage;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.zalnetra.finance.R;
import com.zalnetra.finance.function.stockdetail.controller.StockMoreActivity;
import com.zalnetra.finance.main.homepage.controller.SearchActivity;
import com.zalnetra.finance.main.mainpage.MainPageActivity;
import com.zalnetra.finance.util.tools.SharedPreferencesUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import stub.backend.Contents;
import stub.backend.State;

/** The global search: stocks with the recent visits and the search history, people, content. */
public class SearchTest extends HomeTestBase {

    @Test
    public void stocksPeopleAndContent() throws Exception {
        State.User me = login();
        State.User friend = user("老张");
        Contents.Content post = state().contents.add(Contents.VBLOG, friend.userId);
        post.content = "明天看好银行股";
        // Opening the stock detail as this user records the visit shown in the recent list.
        elsewhere(me, "/mobile/finance/stock/detail/detail.htm", "stockObjectId", "9438"); // the user looked at 示例科技
        MainPageActivity main = mainPage();
        tap(main, R.id.homepage_searchTextView);
        SearchActivity search = next(main);
        View visited = search.findViewById(R.id.SearchStockFragment_VistedStockRecylerView);
        until("the recent visit", () -> showsPart(visited, "示例科技"));
        // The state check below proves the backend removed the visit, not just the view.
        tap(visited.findViewById(R.id.deleteLinearLayout));
        until("the visit removed", () -> !showsPart(visited, "示例科技"));
        assertTrue(state().visitedStocks(me.userId).isEmpty());

        EditText box = search.findViewById(R.id.search_src_text);
        // Setting the text starts the search without a submit; only the matching stock may appear.
        box.setText("银行");
        View stocks = search.findViewById(R.id.SearchStockFragment_SearchStockRecyclerView);
        until("the stock found", () -> showsPart(stocks, "示例银行"));
        assertFalse(showsPart(stocks, "示例能源"));
        // row() returns the whole row, and tapping it opens that stock's page with id 9436.
        tap(row(stocks, "示例银行"));
        Intent page = shadowOf(search).getNextStartedActivity();
        assertEquals(StockMoreActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("9436", page.getStringExtra("stockObjectId"));

        // A fresh SearchActivity reads back the stored history, so the earlier term reappears and
        // runs the search again when tapped.
        SearchActivity again = start(SearchActivity.class);
        View history = again.findViewById(R.id.SearchStockFragment_HistorySearchView);
        assertTrue("the search is kept", showsPart(history, "银行"));
        tap(textWith(history, "银行"));
        until("searched again", () -> showsPart(again.findViewById(R.id.SearchStockFragment_SearchStockRecyclerView), "示例银行"));

        // The first SearchActivity is used again; its search box serves every tab, so the same
        // EditText drives the people and content searches.
        tap(search, R.id.SearchActivtity_peopleTextView);
        box.setText("老");
        until("the user found", () -> showsPart(search.findViewById(R.id.SearchUserFragment_UserRecyclerView), "老张"));
        tap(search, R.id.SearchActivtity_contentTextView);
        box.setText("银行股");
        until("the post found", () -> showsPart(search.findViewById(R.id.SearchContentFragment_UserRecyclerView), "明天看好银行股"));
    }

    /** A content term with a bracket finds the post, which opens and puts the term first in the history. */
    @Test
    public void contentTermWithABracket() {
        login();
        Contents.Content post = state().contents.add(Contents.VBLOG, user("老张").userId);
        post.content = "银行(一季度)";
        // An existing history entry, so the new term is expected in front of it, giving "银行(,股票".
        SharedPreferencesUtil.saveToFile(RuntimeEnvironment.getApplication(), "searchContent", "股票");
        SearchActivity search = start(SearchActivity.class);
        tap(search, R.id.SearchActivtity_contentTextView);
        ((EditText) search.findViewById(R.id.search_src_text)).setText("银行(");
        View posts = search.findViewById(R.id.SearchContentFragment_UserRecyclerView);
        until("the post found", () -> showsPart(posts, "银行(一季度)"));
        tap(row(posts, "银行(一季度)"));
        // Opening the post saves the term ahead of the older entries, joined with a comma.
        assertEquals("银行(,股票", SharedPreferencesUtil.getFromFile(search, "searchContent"));
    }

    /** Two recent visits deleted one after the other, before the first reply is handled: both go, and only they. */
    @Test
    public void twoVisitsDeletedBeforeTheReplies() throws Exception {
        State.User me = login();
        // Three visits are seeded; 9438 and 9437 are deleted below, and only 9436 must remain.
        state().visitedStocks(me.userId).addAll(java.util.List.of("9436", "9437", "9438"));
        State.User zhang = user("老张"), li = user("老李"), zhao = user("老赵");
        state().visitedUsers(me.userId).addAll(java.util.List.of(zhang.userId, li.userId, zhao.userId));
        MainPageActivity main = mainPage();
        tap(main, R.id.homepage_searchTextView);
        SearchActivity search = next(main);
        View stocks = search.findViewById(R.id.SearchStockFragment_VistedStockRecylerView);
        until("the recent visits", () -> listed(stocks, "示例银行"));
        recycler(stocks).scrollToPosition(0);
        settle();
        // The second row is captured before the first delete, so its click goes to the view laid
        // out before any reply is handled.
        View second = row(stocks, "示例能源");
        row(stocks, "示例科技").findViewById(R.id.deleteLinearLayout).performClick();
        // Waits for the backend to drop 9438 while the main looper stays idle, so the app has not
        // applied that reply when the next delete is clicked.
        served(() -> !state().visitedStocks(me.userId).contains("9438"));
        second.findViewById(R.id.deleteLinearLayout).performClick();
        served(() -> !state().visitedStocks(me.userId).contains("9437"));
        // Once both replies are handled, exactly one row must remain: the one not deleted.
        until("the two visits removed", () -> recycler(stocks).getAdapter().getItemCount() == 1);
        assertTrue(listed(stocks, "示例银行"));

        tap(search, R.id.SearchActivtity_peopleTextView);
        View people = search.findViewById(R.id.SearchUserFragment_VistedUserRecyclerView);
        until("the visited users", () -> listed(people, "老张"));
        recycler(people).scrollToPosition(0);
        settle();
        View first = row(people, "老赵");
        first.findViewById(R.id.userCell_deleteLinearLayout).performClick();
        served(() -> !state().visitedUsers(me.userId).contains(zhao.userId));
        // Running the looper here instead would deliver the first reply before the second click.
        recycler(people).scrollBy(0, first.getHeight()); // lays the next row out at once, no reply handled
        row(people, "老李").findViewById(R.id.userCell_deleteLinearLayout).performClick();
        served(() -> !state().visitedUsers(me.userId).contains(li.userId));
        until("the two users removed", () -> recycler(people).getAdapter().getItemCount() == 1);
        assertTrue(listed(people, "老张"));
    }

    /** Waits, without running the main looper (so the app handles no reply yet), until the stand-in has done it and replied. */
    private static void served(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Checks every 10 ms for at most 500 rounds, about five seconds, and moves on without
        // failing if done never turns true.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
        }
        // A fixed 300 ms after the state changes, because the state can change before the reply
        // has been sent.
        Thread.sleep(300);
    }
}
