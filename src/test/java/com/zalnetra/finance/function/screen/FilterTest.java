package com.zalnetra.finance.function.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;

import com.zalnetra.finance.R;
import com.zalnetra.finance.function.screen.controller.ScreenDetailActivity;
import com.zalnetra.finance.main.attention.TabTestBase;
import com.zalnetra.finance.main.attention.controller.DynamicAttentionFragment;

import org.junit.Test;

import stub.backend.State;

/** J70: a list's filter screen, its choices going back to the list through the screen bar. */
public class FilterTest extends TabTestBase {

    @Test
    public void theFollowedUsersAnalysesFilteredToThoseFollowingBack() throws Exception {
        State.User jie = analyst("趋势阿杰", "9438", "突破平台");
        State.User zhou = analyst("价值老周", "9437", "量价齐升");
        State.User me = login();
        state().follows(me.userId).add(jie.userId);
        state().follows(me.userId).add(zhou.userId);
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
        until("only the user following back", () -> !listed(page, "突破平台") && listed(page, "量价齐升"));
    }
}
