/*
 * Drives the follow flow on the space of a user who already follows the logged-in user: follow,
 * support, file into a new group, check the group filter, then unfollow. A second test checks that
 * blocking stops a follow. Each step taps the real views and dialogs, then either checks the
 * backend state right away or waits with until for a reply that arrives later.
 */
package com.zalnetra.finance.function.fans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.zalnetra.finance.R;
import com.zalnetra.finance.function.screen.view.ScreenBar;
import com.zalnetra.finance.function.space.normaluser.NormalUserSpace;
import com.zalnetra.finance.main.attention.controller.AttentionUsersActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stub.backend.State;

/** Follow a user from their space, support them, file them in a new group, unfollow. */
public class FollowTest extends SocialTestBase {

    private static String text(NormalUserSpace space, int id) {
        return ((TextView) space.findViewById(id)).getText().toString();
    }

    @Test
    public void followSupportFileInAGroupThenUnfollow() {
        State.User other = state().newUser();
        other.nickName = "价值老周";
        State.User me = login();
        // follows(x) holds whom x follows, as the check after the follow tap shows. So this line
        // makes the other user a follower of me, which puts the nickname in the new-followers list
        // that spaceOfFollower taps.
        state().follows(other.userId).add(me.userId);
        NormalUserSpace space = spaceOfFollower(other);

        tap(space, R.id.userInfoTop_attentionStateImageView);
        assertEquals(List.of(other.userId), List.copyOf(state().follows(me.userId)));
        tapInDialog("支持");
        // The header count only changes on a profile reload. While it is not yet "1", the || calls
        // reload, which always returns false, so the wait continues until a later poll sees the
        // new count.
        until("the support", () -> text(space, R.id.userInfoBottom_supportCountsTextView).equals("1") || reload(space));

        tap(space, R.id.userInfoBottom_supportCountsLinearLayout);
        FansActivity supporters = next(space);
        assertTrue(listShows(supporters, me.nickName));

        tap(space, R.id.userInfoTop_attentionStateImageView);
        tapInDialog("选择分组");
        tapInDialog("新建分组");
        ((TextView) dialog().findViewById(R.id.CreatNewGroupDialog_EditText)).setText("价值派");
        tapInDialog("确定");
        until("the new group", () -> dialogShows("价值派"));
        tapInDialog("价值派");
        tapInDialog("确定");
        until("the filing", () -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));

        // The followed-users screen is started directly. Setting its screen bar title to the group
        // name and calling screenAction filters the list to that group, which must then show the
        // user filed above.
        AttentionUsersActivity followed = start(AttentionUsersActivity.class);
        ((ScreenBar) followed.findViewById(R.id.AttentionUsersActivtity_ScreenBar)).setTitle1("价值派");
        followed.screenAction();
        until("the group's users", () -> shows(followed, "价值老周"));

        tap(space, R.id.userInfoTop_attentionStateImageView);
        tapInDialog("取消关注");
        tapInDialog("确定");
        until("the unfollow", () -> state().follows(me.userId).isEmpty());
    }

    /** The header's counts come back with the next profile reload (as on returning to the space). */
    private boolean reload(NormalUserSpace space) {
        // Asks the space to fetch the profile again. Returning false lets it sit on the right of
        // || in a wait condition: each unmet poll triggers a reload without ending the wait.
        space.getUserInfoData();
        return false;
    }

    @Test
    public void aBlockedUserCantBeFollowed() {
        State.User other = state().newUser();
        other.nickName = "价值老周";
        State.User me = login();
        state().follows(other.userId).add(me.userId);
        NormalUserSpace space = spaceOfFollower(other);
        tap(space, R.id.normalUActivity_moreLinearLayout);
        // 屏蔽 is tapped twice, once in the more menu and once in the confirm dialog; the block
        // counts as done when the space's blocked bar is visible.
        tapInDialog("屏蔽");
        tapInDialog("屏蔽");
        until("the block", () -> space.findViewById(R.id.normalUActivity_pingbiLinearLayout).isShown());

        tap(space, R.id.userInfoTop_attentionStateImageView);
        // The refusal comes straight from the tap, so the toast and the empty follow set are
        // checked with no wait.
        assertEquals("此用户已被你屏蔽，无法加关注", ShadowToast.getTextOfLatestToast());
        assertTrue(state().follows(me.userId).isEmpty());
    }
}
