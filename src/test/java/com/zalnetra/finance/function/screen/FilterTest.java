/*
 * Checks that choices made on the filter screen (ScreenDetailActivity) change the attention-tab
 * list that opened it. Each test seeds the stub backend's State with analysts, follows and
 * content, then logs in and opens a tab page. It taps the screen bar's right-hand control, picks a
 * choice and confirms with the sure button. until then waits for the same page to show or drop
 * known titles. The restart button followed by sure clears the choice and brings every item back.
 */
package com.zalnetra.finance.function.screen;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.zalnetra.finance.R;
import com.zalnetra.finance.function.screen.controller.ScreenDetailActivity;
import com.zalnetra.finance.main.attention.TabTestBase;
import com.zalnetra.finance.main.attention.controller.DynamicAttentionFragment;
import com.zalnetra.finance.main.attention.controller.DynamicDiscoverFragment;

import org.junit.Test;

import stub.backend.Contents;
import stub.backend.State;

/** A list's filter screen, its choices going back to the list through the screen bar. */
public class FilterTest extends TabTestBase {

    @Test
    public void theFollowedUsersAnalysesFilteredToThoseFollowingBack() throws Exception {
        // jie and zhou each get one analysis with a distinct title, so the titles show whose items
        // a filter kept.
        State.User jie = analyst("趋势阿杰", "9438", "突破平台");
        State.User zhou = analyst("价值老周", "9437", "量价齐升");
        State.User me = login();
        state().follows(me.userId).add(jie.userId);
        state().follows(me.userId).add(zhou.userId);
        // Both are followed by me, but only zhou follows back, which makes him the one user the
        // 互相关注 choice keeps.
        state().follows(zhou.userId).add(me.userId);
        Activity main = tab(R.id.MainPageActivity_attentionTextView);
        tap(main, R.id.NavigationSegment_item2TextView);
        View page = page(main, DynamicAttentionFragment.class);
        until("the analyses", () -> listed(page, "突破平台") && listed(page, "量价齐升"));

        tap(page.findViewById(R.id.ScreenBar_rightLinearLayout));
        ScreenDetailActivity filter = next(main);
        assertEquals(View.VISIBLE, filter.findViewById(R.id.ScreenDetailActivity_manager).getVisibility());
        tap(findText(filter.getWindow().getDecorView(), "互相关注"));
        tap(filter, R.id.ScreenDetailActivity_sureTextView);
        // The check runs on the same page view, so the confirmed choice must flow back into the
        // existing fragment.
        until("only the user following back", () -> !listed(page, "突破平台") && listed(page, "量价齐升"));

        // The dynamics are posted after the filter was applied. Switching the bar to dynamics must
        // keep the mutual choice, so only zhou's post shows at first.
        vblog(jie, "9438", "阿杰的快语");
        vblog(zhou, "9437", "老周的快语");
        tap(page.findViewById(R.id.ScreenBar_dynamicTextView));
        until("the dynamics of the user following back", () -> !listed(page, "阿杰的快语") && listed(page, "老周的快语"));
        tap(page.findViewById(R.id.ScreenBar_rightLinearLayout));
        ScreenDetailActivity dynamics = next(main);
        // restart clears the choice and sure applies the cleared filter, which brings jie's
        // dynamic back.
        tap(dynamics, R.id.ScreenDetailActivity_restartTextView);
        tap(dynamics, R.id.ScreenDetailActivity_sureTextView);
        until("the dynamics of all followed users", () -> listed(page, "阿杰的快语") && listed(page, "老周的快语"));
    }

    @Test
    public void theDiscoveredViewsFilteredByTypeThenReset() throws Exception {
        State.User zhou = analyst("价值老周", "9437", "量价齐升");
        vblog(zhou, "9437", "示例能源放量");
        // zhou now has one vblog and one BLOG titled 年报点评, so the 博文 type choice is told apart by
        // which of the two titles remain.
        Contents.Content blog = state().contents.add(Contents.BLOG, zhou.userId);
        blog.title = "年报点评";
        login();
        Activity main = tab(R.id.MainPageActivity_attentionTextView);
        tap(main, R.id.NavigationSegment_item3TextView);
        View page = page(main, DynamicDiscoverFragment.class);
        // Both kinds of content are listed under the U观点 sub-tab, which must be selected before
        // anything shows.
        tap(findText(page, "U观点"));
        until("the views", () -> listed(page, "示例能源放量") && listed(page, "年报点评"));

        tap(page.findViewById(R.id.ScreenBar_rightLinearLayout));
        ScreenDetailActivity filter = next(main);
        tap(findText(filter.getWindow().getDecorView(), "博文"));
        tap(filter, R.id.ScreenDetailActivity_sureTextView);
        until("the blogs only", () -> !listed(page, "示例能源放量") && listed(page, "年报点评"));

        tap(page.findViewById(R.id.ScreenBar_rightLinearLayout));
        ScreenDetailActivity again = next(main);
        // The filter is opened fresh and reset, so the reset must undo a choice made on an earlier
        // filter screen.
        tap(again, R.id.ScreenDetailActivity_restartTextView);
        tap(again, R.id.ScreenDetailActivity_sureTextView);
        until("all views again", () -> listed(page, "示例能源放量") && listed(page, "年报点评"));
    }
}
