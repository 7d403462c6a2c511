/*
 * Exercises user spaces: NormalUserSpace for ordinary and N users, ShadowUserSpace for a shadow
 * user, and the detail pages each opens. Tests seed State and either log in or stay a guest. They
 * open the space through spaceOfFollower, from my followed-users list, or directly by intent
 * through openByIntent. Checks cover header text and counts, each SpaceBar tab's list, and the
 * more menu's dialogs that block, report, hide and undo. Outcomes are read from views, the next
 * started activity, the latest dialog and the latest toast.
 */
package com.zalnetra.finance.function.space;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.zalnetra.finance.R;
import com.zalnetra.finance.function.fans.FansActivity;
import com.zalnetra.finance.function.fans.ShadowSpaceUserDetailActivity;
import com.zalnetra.finance.function.fans.SocialTestBase;
import com.zalnetra.finance.function.fans.SpaceUserDetailActivity;
import com.zalnetra.finance.function.report.controller.PingbiReportActivity;
import com.zalnetra.finance.function.space.normaluser.NormalUserSpace;
import com.zalnetra.finance.function.space.shadowuser.ShadowUserSpace;
import com.zalnetra.finance.main.attention.controller.AttentionUsersActivity;
import com.zalnetra.finance.main.login.controller.LoginActivity;
import com.zalnetra.finance.util.singleton.LoginUserInfoValueSingleton;
import com.zalnetra.finance.util.singleton.PingbiReportSingleton;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.backend.Contents;
import stub.backend.State;

/** A user's space (header, details, the more menu), a shadow user's space. */
public class UserSpaceTest extends SocialTestBase {

    @Test
    public void aUsersSpaceShowsTheirHeaderAndDetails() throws Exception {
        State.User other = state().newUser();
        other.nickName = "价值老周";
        other.signature = "长期持有";
        State.User third = state().newUser();
        // third following other is the single fan behind the fans count of "1".
        state().follows(third.userId).add(other.userId);
        state().contents.add(Contents.VBLOG, other.userId).content = "白酒板块今天放量";
        other.mobile = "138" + other.userId;
        other.password = "secret";
        analyse(other, "9437", "量价齐升");
        // The watch-list entry 9438 is what the option tab must show as 示例科技. The analysis on 9437
        // fills the achievements tab with 示例能源.
        state().watchList(other.userId).add("9438");
        State.User me = login();
        state().follows(other.userId).add(me.userId);
        // other follows both me and third, which gives the attention count of "2".
        state().follows(other.userId).add(third.userId);

        NormalUserSpace space = spaceOfFollower(other);
        assertTrue(shows(space, "价值老周"));
        assertTrue(shows(space, "长期持有"));
        assertEquals("2", ((android.widget.TextView) space.findViewById(R.id.userInfoBottom_attentionCountsTextView)).getText().toString());
        assertEquals("1", ((android.widget.TextView) space.findViewById(R.id.userInfoBottom_fansCountsTextView)).getText().toString());
        // The analyses tab is checked before any SpaceBar tap because it is the one the space
        // shows first.
        assertTrue("the analyses tab", listShows(space, "量价齐升"));
        tap(space, R.id.SpaceBar_dynamic);
        assertTrue("the dynamics tab", listShows(space, "白酒板块今天放量"));
        tap(space, R.id.SpaceBar_option);
        assertTrue("the watch-list tab", listShows(space, "示例科技"));
        tap(space, R.id.SpaceBar_achievement);
        assertTrue("the achievements tab", listShows(space, "示例能源"));

        tap(space, R.id.normalUActivity_UserinfoTopView);
        SpaceUserDetailActivity detail = next(space);
        assertTrue(shows(detail, "价值老周"));
        assertTrue(shows(detail, "长期持有"));
    }

    @Test
    public void theMoreMenuBlocksReportsAndHides() {
        State.User other = state().newUser();
        other.nickName = "价值老周";
        State.User me = login();
        state().follows(other.userId).add(me.userId);
        NormalUserSpace space = spaceOfFollower(other);

        tap(space, R.id.normalUActivity_moreLinearLayout);
        tapInDialog("屏蔽");
        // The menu item and the confirm button share the text 屏蔽, so the same text is tapped twice
        // in turn.
        tapInDialog("屏蔽"); // PingbiDialog's confirm
        until("the block", () -> space.findViewById(R.id.userInfoTop_cancelBlockImageView).getVisibility() == View.VISIBLE);
        // Once the block is done the SpaceBar is hidden along with the tabs' lists.
        assertEquals(View.GONE, space.findViewById(R.id.normalUActivity_SpaceBar).getVisibility());

        tap(space, R.id.normalUActivity_moreLinearLayout);
        // The latest dialog is the menu just reopened. No 屏蔽 in it shows the block changed the
        // menu's items.
        assertNull("a blocked user can only be reported", findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "屏蔽"));
        tapInDialog("举报");
        Intent report = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PingbiReportActivity.class.getName(), report.getComponent().getClassName());
        // The report screen gets the reported user through PingbiReportSingleton, so the id is
        // checked there rather than in the intent.
        assertEquals(other.userId, PingbiReportSingleton.getInstance().getUserId());

        // Unblocking goes through the header icon plus its 确定 dialog, and the wait is for the
        // SpaceBar to come back.
        tap(space, R.id.userInfoTop_cancelBlockImageView);
        tapInDialog("确定");
        until("the unblock", () -> space.findViewById(R.id.normalUActivity_SpaceBar).getVisibility() == View.VISIBLE);

        tap(space, R.id.normalUActivity_moreLinearLayout);
        tapInDialog("隐藏动态");
        tapInDialog("确定");
        until("the hide", () -> "隐藏成功".equals(ShadowToast.getTextOfLatestToast()));

        // opened again, the space knows the user's dynamics are hidden
        NormalUserSpace again = start(NormalUserSpace.class, space.getIntent());
        tap(again, R.id.normalUActivity_moreLinearLayout);
        tapInDialog("取消隐藏");
        tapInDialog("确定");
        until("the un-hide", () -> "取消成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aShadowUsersSpaceFromTheUsersIFollow() {
        State.User shadow = state().newUser();
        shadow.nickName = "茅台影子";
        shadow.signature = "简介：白酒龙头的影子";
        shadow.levelId = "9";
        shadow.userName = "gzmt";
        State.User fan = state().newUser();
        // The fan's vblog is tagged with the shadow's userName gzmt, which is how it lands on the
        // shadow's board.
        state().contents.add(Contents.VBLOG, fan.userId).shadowUserName = "gzmt";
        state().contents.byAuthor(fan.userId).get(0).content = "影子讨论区的第一帖";
        State.User me = login();
        // Following the shadow puts it in my followed list and makes me its only follower, hence
        // the count "1" and my nickname in FansActivity.
        state().follows(me.userId).add(shadow.userId);
        AttentionUsersActivity followed = (AttentionUsersActivity) fromMyTab(R.id.userInfoBottom_attentionCountsLinearLayout);
        // The tap goes to the row holding the nickname text, since that row is what opens the
        // shadow's space.
        tap(row(findText(followed.getWindow().getDecorView(), "茅台影子")));
        ShadowUserSpace space = next(followed);

        assertTrue(shows(space, "茅台影子"));
        assertEquals("1", ((android.widget.TextView) space.findViewById(R.id.UserInfoShadow_attentionCountTextView)).getText().toString());
        tap(space, R.id.UserInfoShadow_shengmingTextView);
        assertTrue("the statement", ShadowDialog.getLatestDialog().isShowing());
        tapInDialog("知道了");

        tap(space, R.id.SpaceBar_dynamic);
        assertTrue("its board", listShows(space, "影子讨论区的第一帖"));

        tap(space, R.id.ShadowSpaceActivity__UserInfoShadowView);
        ShadowSpaceUserDetailActivity detail = next(space);
        assertTrue(shows(detail, "白酒龙头的影子"));

        tap(space, R.id.UserInfoShadow_attentionCountLinearLayout);
        FansActivity fans = next(space);
        assertTrue("its followers", shows(fans, me.nickName));

        tap(space, R.id.ShadowSpaceActivity_moreLinearLayout);
        assertNull("no block for a shadow user", findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "屏蔽"));
        // The shadow's menu still offers hiding, which goes through the same confirm and toast as
        // a normal user.
        tapInDialog("隐藏动态");
        tapInDialog("确定");
        until("the hide", () -> "隐藏成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Opens the space by its intent, as a deep link does (the context is MainActivity's hand-over). */
    private NormalUserSpace openByIntent(State.User user) {
        // The singleton's context is set before start because the space is started here with no
        // earlier screen having set it.
        LoginUserInfoValueSingleton.getInstance().setContext(RuntimeEnvironment.getApplication());
        return start(NormalUserSpace.class,
                new Intent(RuntimeEnvironment.getApplication(), NormalUserSpace.class).putExtra("userId", user.userId));
    }

    @Test
    public void anNUsersSpaceHasTwoTabsAndTheStatement() {
        State.User node = state().newUser();
        node.nickName = "N节点一号";
        // With levelId "10" the space is expected to drop the dynamic and option tabs and keep
        // achievements.
        node.levelId = "10";
        node.userName = "N001";
        NormalUserSpace space = openByIntent(node);
        assertEquals(View.GONE, space.findViewById(R.id.SpaceBar_dynamic).getVisibility());
        assertEquals(View.GONE, space.findViewById(R.id.SpaceBar_option).getVisibility());
        assertEquals(View.VISIBLE, space.findViewById(R.id.SpaceBar_achievement).getVisibility());
        tap(space, R.id.userInfoTop_shengmingTextView);
        // The statement must match character for character, including its trailing newline.
        assertTrue(dialogShows("N标识（AI网络节点/单元）的空间和信息由系统采集和生成，仅表示可能性之一，不具备独立参考价值，不代表U财经立场，不构成投资建议，据此操作，风险自担。如涉及版权或其它问题，请联系我们。\n"));
    }

    @Test
    public void aGuestIsSentToLogInToFollowOrUseTheMenu() {
        State.User other = state().newUser();
        // No login is done, so the space is seen as a guest.
        NormalUserSpace space = openByIntent(other);
        tap(space, R.id.userInfoTop_attentionStateImageView);
        // The follow icon's login start is read from the space's shadow, while the menu item's
        // start is read from the application's.
        assertEquals(LoginActivity.class.getName(), shadowOf(space).getNextStartedActivity().getComponent().getClassName());
        tap(space, R.id.normalUActivity_moreLinearLayout);
        tapInDialog("隐藏动态");
        assertEquals(LoginActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
