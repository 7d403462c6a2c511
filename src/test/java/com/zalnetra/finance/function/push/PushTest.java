/*
 * Opens the push screen from each place that leads to it and checks the outcome. These are a
 * vblog's more menu in 我的动态, a stock's achievement page, the stock's invite dialog and a game
 * team's web page. Each test starts with meAndAFriend, which gives the fields me and friend.
 * pushMyVblog builds the vblog push screen, and elsewhere sends requests as another user to set up
 * or read back state. Failures are produced by pointing DomainNameUtil.domainName at a missing
 * path and restoring it before the test ends.
 */
package com.zalnetra.finance.function.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalnetra.finance.R;
import com.zalnetra.finance.function.push.controller.ChooseUsersActivity;
import com.zalnetra.finance.function.push.controller.PushActivity;
import com.zalnetra.finance.function.stockdetail.controller.StockMoreActivity;
import com.zalnetra.finance.main.message.controller.GameMessageActivity;
import com.zalnetra.finance.main.my.controller.MyDynamicActivity;
import com.zalnetra.finance.util.tools.DomainNameUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

import stub.backend.Contents;
import stub.backend.Messages;
import stub.backend.State;

/** Push content to followed users, push an achievement, invite to analyse a stock, invite to a game team. */
public class PushTest extends PushTestBase {

    /** 我的 tab, 我的动态, the vblog's more menu, 推送: the push screen of the user's own vblog. */
    private PushActivity pushMyVblog() {
        // The vblog is added straight to the store so that 我的动态 lists it without a publish step.
        state().contents.add(Contents.VBLOG, me.userId).content = "今天加仓银行股";
        MyDynamicActivity dynamics = fromMyTab(R.id.my_dynamicLinearLayout);
        View list = dynamics.getWindow().getDecorView();
        until("my vblog", () -> listed(list, "今天加仓银行股"));
        // The row's more button opens the share dialog, whose 推送 item opens the push screen for
        // that vblog.
        tap(row(list, "今天加仓银行股").findViewById(R.id.DynamicCell_moreHandleLinearLayout));
        tap(dialog().findViewById(R.id.ShareDialog_push));
        return next(dynamics);
    }

    @Test
    public void pushMyVblogToAFollowedUser() {
        meAndAFriend();
        PushActivity push = pushMyVblog();
        // The push screen shows the vblog's text as the content being pushed.
        assertTrue(showsPart(push.findViewById(R.id.PushActivity_contentTextView), "今天加仓银行股"));
        send(push, "值得一看", "老张");
        untilToast("推送成功");
        assertTrue(push.isFinishing());
    }

    /**
     * Sending is off while the word check runs, so a quick second tap pushes nothing twice. A check,
     * then a push, that find no server: the loader goes, it says so, and it can be sent again.
     */
    @Test
    public void aPushThatFailsCanBeSentAgain() {
        // The first click, with no server, turns send off while the check runs and back on when it
        // fails. The second click passes the check, but the server is removed again before the
        // push, so the push fails with the connection toast, the loader hidden and send on.
        // Restored, a third tap succeeds.
        meAndAFriend();
        PushActivity push = pushMyVblog();
        choose(push, "值得一看", "老张");
        View sendButton = push.findViewById(R.id.PushActivity_sendTextView);
        String server = DomainNameUtil.domainName;
        DomainNameUtil.domainName = server + "/gone";
        sendButton.performClick();
        assertFalse(sendButton.isEnabled());
        until("sending on again after the check", sendButton::isEnabled);
        DomainNameUtil.domainName = server;
        sendButton.performClick();
        assertFalse(sendButton.isEnabled());
        // The server is removed again while the check is running, so only the push request that
        // follows it misses.
        DomainNameUtil.domainName = server + "/gone";
        untilToast("无法连接接到服务器");
        assertFalse(push.isFinishing());
        assertEquals(View.GONE, push.findViewById(R.id.PushActivity_LoadingIndicatorView).getVisibility());
        assertTrue(sendButton.isEnabled());
        DomainNameUtil.domainName = server;
        tap(sendButton);
        untilToast("推送成功");
    }

    @Test
    public void pushMyAchievement() throws Exception {
        meAndAFriend();
        // A fast vote on stock 9436 is made as me, so the achievement page has a result to score
        // and share.
        elsewhere(me, "/mobile/finance/stock/detail/fastPlateVote.htm", "stockObjectId", "9436", "cycleType", "7",
                "optionTitle", "买入", "answer", "+|10.52|买入", "reason", ""); // it rose: right
        StockMoreActivity page = openStock("9436");
        tap(page, R.id.StockDetail_analyzeAchievementTopBar);
        Activity mine = next(page);
        // The score loads asynchronously, so the test waits until it reads "1".
        until("my achievement", () -> "1".equals(((TextView) mine.findViewById(R.id.StockDetailMyAchievement_jifenValueTextView)).getText().toString()));
        tap(mine, R.id.StockDetailMyAchievement_shareLinearLayout);
        tap(dialog().findViewById(R.id.ShareDialog_push));
        PushActivity push = next(mine);
        send(push, "我的成就", "老张");
        untilToast("推送成功");
        assertTrue(push.isFinishing());
    }

    @Test
    public void inviteAFriendToAnalyseTheStock() {
        meAndAFriend();
        StockMoreActivity page = openStock("9436");
        tap(page, R.id.StockAnalyzeBg_shareTextView);
        tap(dialog().findViewById(R.id.InviteShareDialog_inviteTextView));
        tap(dialog().findViewById(R.id.ShareDialog_push));
        PushActivity push = next(page);
        send(push, "帮我看看", "老张");
        untilToast("邀请成功");
        Messages.Message invite = state().messages.of(friend.userId, Messages.INTERACT).get(0);
        assertEquals("181", invite.type);
        assertEquals("9436", invite.objectId);
        assertTrue(invite.content.contains("【示例银行】帮我看看"));
    }

    /** From 我的, 比赛邀请, a team's page: its 邀请 calls the game pages' bridge. */
    @Test
    public void inviteFriendsToAGameTeam() throws Exception {
        meAndAFriend();
        State.User other = user("老李");
        // A second followed user lets two users be chosen for one invite.
        state().follows(me.userId).add(other.userId);
        state().gameTeams.put("7", "老王战队");
        // Sent as 老王, this recommends me to team 7 with a reason, which puts the invitation in my
        // 比赛邀请 list.
        elsewhere(user("老王"), "/mobile/guess/recommendGuessTeam.htm", "sgtId", "7", "teamUserId", me.userId, "reason", "一起参赛");
        Activity invitations = fromMyTab(R.id.my_gameCell);
        View list = invitations.getWindow().getDecorView();
        until("the invitation", () -> listed(list, "一起参赛"));
        tap(textWith(row(list, "一起参赛"), "[老王战队]邀请你参与U财经杯有奖趣投联赛"));
        GameMessageActivity team = next(invitations);
        // This calls the page's inviteAction through the WebView bridge with the team id and the
        // text, as the page's script would, and the push screen opens from it.
        callBridge(team.findViewById(R.id.gameMessageActivity_WebView), "inviteAction", "7", "邀请你加入战队");
        PushActivity push = next(team);
        assertTrue(showsPart(push.findViewById(R.id.PushActivity_contentTextView), "邀请你加入战队"));
        send(push, "加入我们", "老张", "老李");
        untilToast("推送成功");
        for (State.User invited : new State.User[]{friend, other}) {
            // Each invited user reads their records as themselves and must find both the reason
            // and the team name.
            String rows = elsewhere(invited, "/guess/getMobileGuessRec.htm", "teamFlag", "1");
            assertTrue(rows.contains("加入我们") && rows.contains("老王战队"));
        }
    }

    /**
     * Sending stays off until a user is chosen; the reason's word check stops a push and leaves the
     * screen as it was; a chosen user's chip drops the user; a user who blocked the sender refuses it.
     */
    @Test
    public void theChosenUsersTheReasonCheckAndABlock() throws Exception {
        meAndAFriend();
        State.User other = user("老李");
        state().follows(me.userId).add(other.userId);
        PushActivity push = pushMyVblog();
        View sendButton = push.findViewById(R.id.PushActivity_sendTextView);
        // No user has been chosen yet, so send starts disabled.
        assertFalse(sendButton.isEnabled());
        send(push, "听说有内幕消息", "老张", "老李");
        untilToast("内容含有敏感词");
        assertFalse(push.isFinishing());
        // A refused reason leaves the screen as it was, with send on and both chips kept.
        assertTrue(sendButton.isEnabled());

        ViewGroup chips = push.findViewById(R.id.PushActivity_FlowLayout);
        assertEquals(2, chips.getChildCount());
        // The chip is found by its name text. Its parent's background view is the tap target that
        // drops the user.
        tap(((View) textWith(chips, "老李").getParent()).findViewById(R.id.ChooseUserItem_bgLinearLayout));
        assertEquals(1, chips.getChildCount());
        assertTrue(showsPart(chips, "老张"));

        // The friend blocks me as themselves, so the next push to the friend is refused with the
        // block toast.
        elsewhere(friend, "/mobile/user/banUser.htm", "userId", me.userId);
        type(push, R.id.PushActivity_reasonEditText, "值得一看");
        tap(sendButton);
        untilToast("该账号已被屏蔽");
        assertFalse(push.isFinishing());
    }

    /** The picker lists the users followed, leaving out shadows; its 关注者 tab lists the followers. */
    @Test
    public void thePickerListsFollowedUsersOrFollowers() {
        meAndAFriend();
        State.User shadow = user("影子");
        // The user with levelId "9" is the shadow that the picker must leave out.
        shadow.levelId = "9";
        state().follows(me.userId).add(shadow.userId);
        // 老李 follows me but is not followed back, so he appears only under 关注者.
        state().follows(user("老李").userId).add(me.userId);
        PushActivity push = pushMyVblog();
        tap(push, R.id.PushActivity_addUsersTextView);
        ChooseUsersActivity choose = next(push);
        View list = choose.findViewById(R.id.ChooseUsersActivtity_UserRecyclerView);
        until("the followed users", () -> listed(list, "老张"));
        assertFalse(listed(list, "影子"));
        assertFalse(listed(list, "老李"));
        tap(findText(choose.getWindow().getDecorView(), "关注者"));
        until("the followers", () -> listed(list, "老李"));
        assertFalse(listed(list, "老张"));
    }

    /** The 关注 tab tapped before the picker's groups have come: the followed users still. */
    @Test
    public void thePickerTabTappedBeforeItsGroupsCome() {
        // Builds the picker by hand, not through next, so that building it and tapping the tab
        // both happen while this thread holds the backend state's monitor. By this test's premise,
        // that is before the picker's groups arrive. Once the lock is released, only the followed
        // users must appear.
        meAndAFriend();
        state().follows(user("老李").userId).add(me.userId);
        PushActivity push = pushMyVblog();
        tap(push, R.id.PushActivity_addUsersTextView);
        Intent picker = shadowOf(push).getNextStartedActivity();
        ChooseUsersActivity choose;
        synchronized (backend.state()) {
            choose = Robolectric.buildActivity(ChooseUsersActivity.class, picker).setup().get();
            tap(choose, R.id.NavigationSegment_item1TextView);
        }
        View list = choose.findViewById(R.id.ChooseUsersActivtity_UserRecyclerView);
        until("the followed users", () -> listed(list, "老张"));
        assertFalse(listed(list, "老李"));
    }
}
