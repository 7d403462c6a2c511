/*
 * Checks reporting and its aftermath against the stub backend. Tests cover reporting a vblog, an
 * analysis, a forward, a comment and its reply, and a user. They also cover blocking and hiding
 * users, then undoing both from settings, and an author's appeal against a blocked vblog and the
 * screen showing a rejected appeal. Most tests make users with follower(...), add their follow of
 * the logged-in user, and reach the user's space through spaceOfFollower(...). Each report is
 * judged by the screen finishing with a 投诉成功 toast, and a second try of the same report by a 您已举报过
 * refusal.
 */
package com.zalnetra.finance.function.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.zalnetra.finance.R;
import com.zalnetra.finance.function.detail.controller.CommentDetailActivity;
import com.zalnetra.finance.function.detail.controller.DetailActivity;
import com.zalnetra.finance.function.fans.SocialTestBase;
import com.zalnetra.finance.function.report.controller.ComplainActivity;
import com.zalnetra.finance.function.report.controller.PingbiReportActivity;
import com.zalnetra.finance.function.report.controller.RejectActivity;
import com.zalnetra.finance.function.report.controller.ReportActivity;
import com.zalnetra.finance.function.space.normaluser.NormalUserSpace;
import com.zalnetra.finance.main.my.controller.MyPingbiActivity;
import com.zalnetra.finance.util.singleton.ReportSingleton;
import com.zalnetra.finance.util.tools.SharedPreferencesUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.backend.Contents;
import stub.backend.State;

/** Report content, report a user, blocked and hidden users, appeal, a rejected appeal. */
public class ReportTest extends SocialTestBase {

    /** A user of that nickname (made to follow the one logged in, the new followers list leads to its space). */
    private State.User follower(String nickName) {
        // Only creates the user and sets its nickname. Each test adds that user's follow of the
        // logged-in user itself, after login.
        State.User user = state().newUser();
        user.nickName = nickName;
        return user;
    }

    /** The list row on screen that shows the text. */
    private View rowShowing(Activity activity, String text) {
        // The assertion's message is the text itself, so a failure names what was missing.
        assertTrue(text, listShows(activity, text));
        return row(findText(activity.getWindow().getDecorView(), text));
    }

    @Test
    public void aReaderReportsAVblogFromTheAuthorsSpace() {
        State.User author = follower("价值老周");
        state().contents.add(Contents.VBLOG, author.userId).content = "明天必涨停，加群领牛股";
        State.User me = login();
        // The author must follow me, since spaceOfFollower reaches the author's space from my new
        // followers list.
        state().follows(author.userId).add(me.userId);
        NormalUserSpace space = spaceOfFollower(author);
        tap(space, R.id.SpaceBar_dynamic);
        View more = rowShowing(space, "明天必涨停，加群领牛股").findViewById(R.id.DynamicCell_moreHandleLinearLayout);
        tap(more);
        tapInDialog("举报");
        ReportActivity report = next(space);
        // The report screen shows the author's nickname, two spaces, then the reported text.
        assertEquals("价值老周  明天必涨停，加群领牛股",
                ((TextView) report.findViewById(R.id.ReportActivity_contentTextView)).getText().toString().trim());

        tap(report, R.id.ReportActivity_lajiyingxiaoLinearLayout);
        tap(report, R.id.ReportActivity_weifaxinxiLinearLayout);
        // Tapping a second reason clears the first, so only one reason is selected at a time.
        assertFalse("one reason at a time", report.findViewById(R.id.ReportActivity_lajiyingxiaoTextView).isSelected());
        assertTrue(report.findViewById(R.id.ReportActivity_weifaxinxiTextView).isSelected());
        type(report, R.id.ReportActivity_reasonEditText, "荐股引流 & 收费");
        tap(report, R.id.ReportActivity_sendTextView);
        // The report finishes the screen once the backend accepts it; the toast is read only after
        // that.
        until("the report", report::isFinishing);
        assertEquals("投诉成功", ShadowToast.getTextOfLatestToast());

        // reported once: the check before the screen refuses, with the stand-in's words
        tap(more);
        tapInDialog("举报");
        until("the refusal", () -> "您已举报过".equals(ShadowToast.getTextOfLatestToast()));
        // The refusal comes before any screen opens, so the space started no new activity.
        assertNull(shadowOf(space).getNextStartedActivity());
    }

    @Test
    public void anAnalysisIsReportedFromTheAnalysesTab() throws Exception {
        State.User author = follower("价值老周");
        // The author gets a mobile number and password before analyse(...) posts the analysis as
        // them.
        author.mobile = "138" + author.userId;
        author.password = "secret";
        analyse(author, "9437", "主力进场，量价齐升");
        State.User me = login();
        state().follows(author.userId).add(me.userId);
        NormalUserSpace space = spaceOfFollower(author);
        tap(rowShowing(space, "主力进场，量价齐升").findViewById(R.id.AnalyzeCell_moreHandleLinearLayout));
        tapInDialog("举报");
        ReportActivity report = next(space);
        String shown = ((TextView) report.findViewById(R.id.ReportActivity_contentTextView)).getText().toString();
        // An analysis is shown as the author's nickname, two spaces, then text starting with a
        // bracketed stock name.
        assertTrue(shown, shown.startsWith("价值老周  【"));
        tap(report, R.id.ReportActivity_bushixinxiLinearLayout);
        tap(report, R.id.ReportActivity_sendTextView);
        until("the report", report::isFinishing);
        assertEquals("投诉成功", ShadowToast.getTextOfLatestToast());
    }

    /** A forward shows the forwarder's words above the forwarded item, whose author is named. */
    @Test
    public void aForwardIsReportedWithWhatItForwards() {
        State.User author = follower("原作者");
        Contents.Content original = state().contents.add(Contents.VBLOG, author.userId);
        original.content = "原帖内容";
        State.User forwarder = follower("转发者");
        // The forward carries its own words; the report screen must keep them apart from the
        // original it quotes.
        state().contents.forward(original, forwarder.userId, "转发说两句");
        State.User me = login();
        state().follows(forwarder.userId).add(me.userId);
        NormalUserSpace space = spaceOfFollower(forwarder);
        tap(space, R.id.SpaceBar_dynamic);
        tap(rowShowing(space, "转发说两句").findViewById(R.id.DynamicCell_moreHandleLinearLayout));
        tapInDialog("举报");
        ReportActivity report = next(space);
        assertTrue(shows(report, "转发者：转发说两句"));
        // The content field holds the original's author and text, not the forwarder's words, which
        // appear above it.
        assertEquals("原作者  原帖内容", ((TextView) report.findViewById(R.id.ReportActivity_contentTextView)).getText().toString());
    }

    /**
     * A comment's and a reply's 投诉: the report names the comment or the reply (with its item's
     * type); the item's own report before it (a post of the same number) does not stand in its way.
     */
    @Test
    public void aCommentAndAReplyAreReported() throws Exception {
        State.User author = follower("老王");
        Contents.Content vblog = state().contents.add(Contents.VBLOG, author.userId);
        vblog.content = "今天大盘放量上涨";
        Contents.Comment comment = state().contents.addComment(vblog, author.userId, null, "欢迎讨论");
        Contents.Comment reply = state().contents.addComment(vblog, author.userId, comment, "加群领牛股");
        State.User me = login();
        // The vblog itself is reported first through the backend, so the comment's and reply's
        // reports below must not be refused as repeats.
        elsewhere(me, "/mobile/common/offense.htm", "objectType", Contents.VBLOG, "objectId", vblog.id, "offenseReason", "1");
        // Stored as false before launching, so the app does not treat this launch as its first
        // open.
        SharedPreferencesUtil.saveToFile(RuntimeEnvironment.getApplication(), "isFirstOpenAPP", "false");
        DetailActivity detail = (DetailActivity) launch(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://www.finhub.example/vblogDetail?vblogId=" + vblog.id)));
        View cell = rowShowing(detail, "欢迎讨论");
        tap(cell);
        // In this dialog, the view with the ReplyDialog_deleteTextView id is the entry that opens
        // ReportActivity for the tapped comment.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.ReplyDialog_deleteTextView));
        ReportActivity report = next(detail);
        // ReportSingleton holds what the report screen will send: the comment's id with the type
        // of the vblog it sits on.
        assertEquals(comment.id, ReportSingleton.getInstance().getObjectId());
        assertEquals(Contents.VBLOG, ReportSingleton.getInstance().getObjectType());
        // The first report screen is closed unsent, so only the reply's report is sent.
        report.finish();

        tap(cell.findViewById(R.id.CommentCell_replyTextView1));
        CommentDetailActivity thread = next(detail);
        tap(rowShowing(thread, "加群领牛股"));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.ReplyDialog_deleteTextView));
        report = next(thread);
        assertEquals(reply.id, ReportSingleton.getInstance().getObjectId());
        tap(report, R.id.ReportActivity_renshenggongjiLinearLayout);
        tap(report, R.id.ReportActivity_sendTextView);
        until("the report", report::isFinishing);
        assertEquals("投诉成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aUserIsReportedFromTheirSpace() {
        State.User other = follower("荐股小王");
        State.User me = login();
        state().follows(other.userId).add(me.userId);
        NormalUserSpace space = spaceOfFollower(other);
        tap(space, R.id.normalUActivity_moreLinearLayout);
        tapInDialog("举报");
        PingbiReportActivity report = next(space);
        assertTrue(shows(report, "荐股小王"));
        // A user report cannot be sent until a reason category is tapped.
        assertFalse("no sending before a reason", report.findViewById(R.id.ReportActivity_sendTextView).isEnabled());

        tap(report, R.id.ReportActivity_qitaleixingLinearLayout);
        assertTrue(report.findViewById(R.id.ReportActivity_sendTextView).isEnabled());
        type(report, R.id.ReportActivity_reasonEditText, "冒充官方客服");
        tap(report, R.id.ReportActivity_sendTextView);
        until("the report", report::isFinishing);
        assertEquals("投诉成功", ShadowToast.getTextOfLatestToast());

        // a second report of the same user: the stand-in's words are shown and the screen closes
        PingbiReportActivity again = start(PingbiReportActivity.class);
        tap(again, R.id.ReportActivity_renshenggongjiLinearLayout);
        tap(again, R.id.ReportActivity_sendTextView);
        until("the refusal", again::isFinishing);
        assertEquals("您已举报过", ShadowToast.getTextOfLatestToast());
    }

    /** The user's space, from the new followers list: more, the item, and its confirmation. */
    private void fromSpace(State.User other, String item, String confirm) {
        NormalUserSpace space = spaceOfFollower(other);
        tap(space, R.id.normalUActivity_moreLinearLayout);
        tapInDialog(item);
        tapInDialog(confirm);
        // Lets the confirmation's backend call complete before the next space is opened.
        settle();
    }

    @Test
    public void blockedAndHiddenUsersAreListedAndUndone() {
        State.User blocked = follower("刷屏大户");
        State.User hidden = follower("话痨老李");
        State.User me = login();
        state().follows(blocked.userId).add(me.userId);
        state().follows(hidden.userId).add(me.userId);
        fromSpace(blocked, "屏蔽", "屏蔽");
        fromSpace(hidden, "隐藏动态", "确定");

        Activity settings = fromMyTab(R.id.my_setLinearLayout);
        tap(settings, R.id.setting_pingbiCell);
        MyPingbiActivity list = next(settings);
        // The blocked tab lists only the blocked user; the hidden one belongs to the second tab.
        View row = rowShowing(list, "刷屏大户");
        assertFalse(listShows(list, "话痨老李"));
        tap(row.findViewById(R.id.userCell_pingbiImageView));
        // Tapping the row's block icon unblocks, and the row leaves the list once the backend
        // confirms.
        until("the unblock", () -> !listShows(list, "刷屏大户"));

        tap(list, R.id.NavigationSegment_item2TextView);
        tap(rowShowing(list, "话痨老李").findViewById(R.id.userCell_yincangImageView));
        until("the un-hide", () -> !listShows(list, "话痨老李"));

        // the stand-in undid both: opened again, both lists are empty
        MyPingbiActivity again = start(MyPingbiActivity.class);
        assertFalse(listShows(again, "刷屏大户"));
        tap(again, R.id.NavigationSegment_item2TextView);
        assertFalse(listShows(again, "话痨老李"));
    }

    /** The logged-in user's vblog, blocked by the site's moderators. */
    private Contents.Content myBlockedVblog(State.User me, String text) {
        Contents.Content item = state().contents.add(Contents.VBLOG, me.userId);
        item.content = text;
        // Marking the item BLOCKED makes the author's dynamic list show a warning view in its row.
        item.flag = Contents.BLOCKED;
        return item;
    }

    /** The words of a ComplainWarnView (after its icon). */
    private static String warning(View warn) {
        // The text is trimmed because the warning's icon sits before its words.
        return ((TextView) warn.findViewById(R.id.ComplainWarnView)).getText().toString().trim();
    }

    @Test
    public void anAuthorAppealsAgainstABlockedItem() {
        State.User me = login();
        Contents.Content item = myBlockedVblog(me, "周末去调研了一家券商");
        Activity mine = fromMyTab(R.id.my_dynamicLinearLayout);
        View warn = rowShowing(mine, "周末去调研了一家券商").findViewById(R.id.DynamicCell_ComplainWarnView);
        assertEquals("该内容已被屏蔽，仅本人可见，如有问题，可直接点击或编辑后申诉。", warning(warn));
        tap(warn);
        // Tapping the warning of a blocked, not yet appealed item opens the appeal screen.
        ComplainActivity complain = next(mine);
        assertEquals(me.nickName + "  周末去调研了一家券商",
                ((TextView) complain.findViewById(R.id.ComplainActivity_contentTextView)).getText().toString().trim());

        type(complain, R.id.ComplainActivity_reasonEditText, "只是调研笔记，没有推荐个股");
        tap(complain, R.id.ComplainActivity_sendTextView);
        until("the appeal", complain::isFinishing);
        assertEquals("已申诉", ShadowToast.getTextOfLatestToast());
        // The appeal sets the item's hasSettle to "0", and the same warning view then reads that
        // the appeal is waiting.
        assertEquals("0", item.hasSettle);
        assertEquals("内容已申诉，请耐心等待。", warning(warn));
        tap(warn);
        // With an appeal waiting, tapping the warning starts nothing.
        assertNull("an appeal waits: no second one", shadowOf(mine).getNextStartedActivity());
    }

    @Test
    public void theReasonAnAppealWasRejected() {
        State.User me = login();
        Contents.Content item = myBlockedVblog(me, "这只票我看能翻倍");
        // A hasSettle of "2" with a reject reason makes the warning open RejectActivity instead of
        // the appeal screen.
        item.hasSettle = "2";
        item.rejectReason = "含有未经证实的收益承诺";
        Activity mine = fromMyTab(R.id.my_dynamicLinearLayout);
        tap(rowShowing(mine, "这只票我看能翻倍").findViewById(R.id.DynamicCell_ComplainWarnView));
        RejectActivity reject = next(mine);
        assertTrue(shows(reject, "驳回"));
        assertTrue(shows(reject, "驳回原因：\n含有未经证实的收益承诺"));
        // The reject screen shows the reason only and hides the appeal's input.
        assertEquals(View.GONE, reject.findViewById(R.id.ComplainActivity_reasonEditText).getVisibility());
    }
}
