/*
 * Two analysts each analyse and post about a different stock before the test user logs in. The
 * user then watches 9437 and follows the second analyst. The attention tab's three pages must
 * filter by those two relations. 自选 shows only the watched stock's analysis and posts, 关注 shows
 * only the followed user's, and 发现 shows everything. The 支持 filter is tapped twice: with no
 * supports recorded it empties the list, and the second tap restores it.
 */
package com.zalnetra.finance.main.attention;

import android.app.Activity;
import android.view.View;

import com.zalnetra.finance.R;
import com.zalnetra.finance.main.attention.controller.DynamicAttentionFragment;
import com.zalnetra.finance.main.attention.controller.DynamicDiscoverFragment;
import com.zalnetra.finance.main.attention.controller.DynamicOptionFragment;

import org.junit.Test;

import stub.backend.State;

/** The attention tab's 自选, 关注 and 发现 pages, their analyses and dynamics and their tags. */
public class AttentionTabTest extends TabTestBase {

    @Test
    public void theWatchListsAndTheFollowedUsersContent() throws Exception {
        State.User zhou = analyst("价值老周", "9437", "量价齐升");
        vblog(zhou, "9437", "示例能源放量");
        State.User jie = analyst("趋势阿杰", "9438", "突破平台");
        vblog(jie, "9438", "科技股回暖");
        State.User me = login();
        // The watch list and the follow are written into the state after login but before the main
        // page launches, so the tab reads them when it first loads.
        state().watchList(me.userId).add("9437");
        state().follows(me.userId).add(jie.userId);
        Activity main = tab(R.id.MainPageActivity_attentionTextView);

        View option = page(main, DynamicOptionFragment.class);
        until("the watched stock's analyses, only", () -> listed(option, "量价齐升") && !listed(option, "突破平台"));
        tap(option.findViewById(R.id.ScreenBar_dynamicTextView));
        until("its dynamics", () -> listed(option, "示例能源放量") && !listed(option, "科技股回暖"));

        tap(main, R.id.NavigationSegment_item2TextView);
        View followed = page(main, DynamicAttentionFragment.class);
        until("the followed user's analyses, only", () -> listed(followed, "突破平台") && !listed(followed, "量价齐升"));
        // The 支持 filter is found by its text inside the screen bar; tapping it again turns the
        // filter off.
        tap(findText(followed.findViewById(R.id.ScreenBar_bgLinearLayout), "支持"));
        until("the supported users' analyses (none)", () -> !listed(followed, "突破平台"));
        tap(findText(followed.findViewById(R.id.ScreenBar_bgLinearLayout), "支持"));
        until("all again", () -> listed(followed, "突破平台"));
        tap(followed.findViewById(R.id.ScreenBar_dynamicTextView));
        until("his dynamics", () -> listed(followed, "科技股回暖") && !listed(followed, "示例能源放量"));

        tap(main, R.id.NavigationSegment_item3TextView);
        View discover = page(main, DynamicDiscoverFragment.class);
        until("all analyses", () -> listed(discover, "量价齐升") && listed(discover, "突破平台"));
        tap(findText(discover, "U观点"));
        until("all views", () -> listed(discover, "示例能源放量") && listed(discover, "科技股回暖"));
    }
}
