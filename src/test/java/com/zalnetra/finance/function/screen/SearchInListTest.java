/*
 * Checks the search screen reached from a list's filter screen, whose activity class depends on
 * the list the filter belongs to. searchIn and searchOf both tap a screen bar's right control,
 * then the filter's search background, and return the activity started after that. Each test then
 * only asserts that class, types into search_src_text and waits until the matching row shows and
 * the other doesn't. Each search has two candidates, so one typed word must pick out exactly one.
 */
package com.zalnetra.finance.function.screen;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.zalnetra.finance.R;
import com.zalnetra.finance.function.screen.controller.ScreenDetailActivity;
import com.zalnetra.finance.function.screen.controller.ScreenJoinActivity;
import com.zalnetra.finance.function.screen.controller.SearchAchievementActivity;
import com.zalnetra.finance.function.screen.controller.SearchAnalyzeActivity;
import com.zalnetra.finance.function.screen.controller.SearchCollectActivity;
import com.zalnetra.finance.function.screen.controller.SearchDynacmicActivity;
import com.zalnetra.finance.function.screen.controller.SearchUserActivity;
import com.zalnetra.finance.main.attention.TabTestBase;
import com.zalnetra.finance.main.option.controller.OptionJoinFragment;

import org.junit.Test;

import stub.backend.Contents;
import stub.backend.State;

/** The search inside a list, opened from the search box of its filter screen. */
public class SearchInListTest extends TabTestBase {

    @Test
    public void theAnalysedStocksSearchedByName() throws Exception {
        State.User me = login();
        analyse(me, "9437", "量价齐升");
        analyse(me, "9438", "突破平台");
        Activity main = tab(R.id.MainPageActivity_optionTextView);
        tap(page(main, OptionJoinFragment.class).findViewById(R.id.ScreenBar_rightLinearLayout));
        ScreenDetailActivity filter = next(main);
        // The hint names name, code and 简拼 as search keys, though only a name is typed here.
        assertEquals("输入股票名称/代码/简拼", ((android.widget.TextView) filter.findViewById(R.id.ScreenDetailActivity_searchTipTextView)).getText().toString());
        tap(filter, R.id.ScreenDetailActivity_searchBgLinearLayout);
        ScreenJoinActivity search = next(filter);
        View root = search.getWindow().getDecorView();
        type(search, R.id.search_src_text, "能源");
        until("the stock found", () -> listed(root, "示例能源") && !listed(root, "示例科技"));
        // Clearing the query must leave no results rather than relist everything. A wait on an
        // absence would pass at once, so settle runs first and the assert follows.
        type(search, R.id.search_src_text, "");
        settle();
        assertEquals(false, listed(root, "示例能源"));
    }

    /** The search screen of the filter of a list in a user's space, by the words of the list's items. */
    private Activity searchIn(Activity space, int tab, int bar) {
        tap(space, tab);
        tap(space.findViewById(bar).findViewById(R.id.ScreenBar_rightLinearLayout));
        Activity filter = next(space);
        tap(filter, R.id.ScreenDetailActivity_searchBgLinearLayout);
        return next(filter);
    }

    @Test
    public void aUsersDynamicsAndAnalysesSearchedInTheirSpace() throws Exception {
        State.User zhou = analyst("价值老周", "9437", "量价齐升");
        analyse(zhou, "9438", "突破平台");
        vblog(zhou, "9437", "白酒板块今天放量");
        vblog(zhou, "9438", "芯片回暖");
        State.User me = login();
        state().follows(zhou.userId).add(me.userId);
        Activity space = spaceOfFollower(zhou);

        Activity dynamics = searchIn(space, R.id.SpaceBar_dynamic, R.id.NormalSpaceDynamicFragment_ScreenBar);
        assertEquals(SearchDynacmicActivity.class, dynamics.getClass());
        // Of zhou's two dynamics only the 白酒 one matches, which shows the search filters rather
        // than just relisting.
        type(dynamics, R.id.search_src_text, "白酒");
        until("the dynamic found", () -> listed(dynamics.getWindow().getDecorView(), "白酒板块今天放量")
                && !listed(dynamics.getWindow().getDecorView(), "芯片回暖"));

        Activity analyses = searchIn(space, R.id.SpaceBar_analyze, R.id.NormalSpaceAnalyzeFragment_ScreenBar);
        assertEquals(SearchAnalyzeActivity.class, analyses.getClass());
        // Analyses are found by stock name: 突破平台 was written on 9438 and must appear, while 量价齐升
        // on 9437 must not.
        type(analyses, R.id.search_src_text, "示例科技");
        until("the analysis found", () -> listed(analyses.getWindow().getDecorView(), "突破平台")
                && !listed(analyses.getWindow().getDecorView(), "量价齐升"));
    }

    /** The search screen of the filter of a list screen (its screen bar's 筛选). */
    private Activity searchOf(Activity list) {
        tap(list, R.id.ScreenBar_rightLinearLayout);
        Activity filter = next(list);
        tap(filter, R.id.ScreenDetailActivity_searchBgLinearLayout);
        return next(filter);
    }

    @Test
    public void myAchievementsFollowedUsersAndCollectsSearched() throws Exception {
        State.User zhou = analyst("价值老周", "9437", "量价齐升");
        State.User jie = analyst("趋势阿杰", "9438", "突破平台");
        State.User me = login();
        analyse(me, "9437", "量价齐升");
        analyse(me, "9438", "突破平台");
        state().follows(me.userId).add(zhou.userId);
        state().follows(me.userId).add(jie.userId);

        // The achievements come from my two analyses on 9437 and 9438, and 能源 must match only one
        // of their stocks.
        Activity achievements = searchOf(fromMyTab(R.id.my_achievementLinearLayout));
        assertEquals(SearchAchievementActivity.class, achievements.getClass());
        type(achievements, R.id.search_src_text, "能源");
        until("the stock's achievement", () -> listed(achievements.getWindow().getDecorView(), "示例能源")
                && !listed(achievements.getWindow().getDecorView(), "示例科技"));

        // The followed-users list holds both analysts, and 老周 matches only one nickname.
        Activity users = searchOf(fromMyTab(R.id.userInfoBottom_attentionCountsLinearLayout));
        assertEquals(SearchUserActivity.class, users.getClass());
        type(users, R.id.search_src_text, "老周");
        until("the followed user", () -> listed(users.getWindow().getDecorView(), "价值老周")
                && !listed(users.getWindow().getDecorView(), "趋势阿杰"));

        // The collects are added only now, each naming a freshly posted vblog by its returned id.
        state().contents.collect(me.userId, Contents.VBLOG, vblog(zhou, "9437", "示例能源放量").id);
        state().contents.collect(me.userId, Contents.VBLOG, vblog(jie, "9438", "科技股回暖").id);
        Activity collects = fromMyTab(R.id.my_collectCell);
        // The collect list opens its filter from CollectActivity_screenLinearLayout rather than a
        // screen bar, so searchOf can't be used and the steps are written out.
        tap(collects, R.id.CollectActivity_screenLinearLayout);
        Activity filter = next(collects);
        tap(filter, R.id.ScreenDetailActivity_searchBgLinearLayout);
        Activity found = next(filter);
        assertEquals(SearchCollectActivity.class, found.getClass());
        type(found, R.id.search_src_text, "能源");
        until("the collect", () -> listed(found.getWindow().getDecorView(), "示例能源放量")
                && !listed(found.getWindow().getDecorView(), "科技股回暖"));
    }
}
