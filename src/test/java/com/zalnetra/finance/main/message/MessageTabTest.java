/*
 * Drives the message tab of the main page against the stub backend. messagesOfWhatHappened logs in
 * and has a second user follow, post and vote through direct backend calls, adds a system notice,
 * then opens the tab and waits until the sections show. section and cell find views by the text
 * they show, so tests address sections and rows the way a user reads them. The tests tap those
 * views and check both the screen that opens and the backend's message store. The me and friend
 * fields hold the two users between setup and checks.
 */
package com.zalnetra.finance.main.message;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.zalnetra.finance.R;
import com.zalnetra.finance.function.detail.controller.DetailActivity;
import com.zalnetra.finance.function.fans.FansActivity;
import com.zalnetra.finance.main.homepage.HomeTestBase;
import com.zalnetra.finance.main.mainpage.MainPageActivity;
import com.zalnetra.finance.main.message.controller.MessageDetailActivity;
import com.zalnetra.finance.main.message.view.MessageCell;
import com.zalnetra.finance.main.message.view.MessageSection;
import com.zalnetra.finance.main.my.controller.NoticeActivity;

import org.junit.Test;

import stub.backend.Messages;
import stub.backend.State;

/** The message tab and one type's list (MessageDetailActivity); the system notices (NoticeActivity). */
public class MessageTabTest extends HomeTestBase {

    /**
     * Set by messagesOfWhatHappened or by the comment test before any check; backend message
     * lookups address the user through its userId.
     */
    private State.User me;
    private State.User friend;

    /** A friend follows the user and is followed, posts and analyses; the operators write a notice. */
    private MainPageActivity messagesOfWhatHappened() throws Exception {
        me = login();
        friend = user("老张");
        // The same support call in both directions makes the follow mutual: the friend's call
        // names me, and mine names the friend.
        elsewhere(friend, "/mobile/common/shadowUpdataSupport.htm", "support", "2", "supportUid", me.userId);
        elsewhere(me, "/mobile/common/shadowUpdataSupport.htm", "support", "2", "supportUid", friend.userId);
        elsewhere(friend, "/mobile/common/vblog/create.htm", "vblog.content", "明天看好银行股", "vblog.pageBbsId", "");
        // The friend's vote on stock 9437 is what the tab later shows under 关注的分析 as 【示例能源】操作：卖出.
        elsewhere(friend, "/mobile/finance/stock/detail/fastPlateVote.htm", "stockObjectId", "9437", "cycleType", "7",
                "optionTitle", "卖出", "answer", "-|23.10|卖出", "reason", "");
        state().messages.notice("春节休市安排");
        MainPageActivity main = mainPage();
        tap(main, R.id.MainPageActivity_messageTextView);
        // The sections arrive asynchronously, and the follower's line showing means the reply has
        // been rendered, so callers can read any section at once.
        until("the sections", () -> showsPart(sections(main), "关注了你"));
        return main;
    }

    private static View sections(MainPageActivity main) {
        return main.findViewById(R.id.MessageFragment_sectionsLinearLayout);
    }

    /**
     * A child matches when its title view shows the text, so a title containing it also matches;
     * finding none fails the test and names the missing title.
     */
    private static MessageSection section(MainPageActivity main, String title) {
        ViewGroup all = (ViewGroup) sections(main);
        for (int i = 0; i < all.getChildCount(); i++) {
            if (showsPart(all.getChildAt(i).findViewById(R.id.MessageSection_titleTextView), title)) return (MessageSection) all.getChildAt(i);
        }
        throw new AssertionError("no section " + title);
    }

    /**
     * Climbs from the view showing the text until it reaches a MessageCell or the view with id
     * MessageCell, and in the latter case returns that view's parent, so callers can find both the
     * MessageCell view and the delete button inside the result.
     */
    private static View cell(View root, String text) {
        View v = textWith(root, text);
        while (!(v instanceof MessageCell) && v.getId() != R.id.MessageCell) v = (View) v.getParent();
        return v instanceof MessageCell ? v : (View) v.getParent();
    }

    @Test
    public void theTabShowsMarksReadAndDeletes() throws Exception {
        MainPageActivity main = messagesOfWhatHappened();
        assertEquals("unread badge", View.VISIBLE, main.findViewById(R.id.MainPageActivity_noticeTextView).getVisibility());
        assertTrue(showsPart(section(main, "系统通知"), "春节休市安排"));
        assertTrue(showsPart(section(main, "关注的观点"), "明天看好银行股"));
        assertTrue(showsPart(section(main, "关注的分析"), "【示例能源】操作：卖出"));
        assertTrue(showsPart(section(main, "我的分析"), "暂无消息"));
        // There is one unread interaction, the new follower, so the section's badge reads 1.
        assertEquals("1", ((android.widget.TextView) section(main, "互动").findViewById(R.id.MessageSection_noticeTextView)).getText().toString());

        tap(cell(section(main, "互动"), "关注了你").findViewById(R.id.MessageCell)); // the new follower
        assertEquals(FansActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Both the backend's unread count and the badge must clear; the badge counts as cleared
        // once the top bar no longer shows 1.
        until("it is read", () -> state().messages.unread(me.userId, Messages.INTERACT) == 0
                && !showsPart(section(main, "互动").findViewById(R.id.MessageSection_topBar), "1"));

        tap(cell(section(main, "关注的分析"), "示例能源").findViewById(R.id.MessageCell_deleteLinearLayout));
        until("it is deleted", () -> !showsPart(sections(main), "【示例能源】"));
        // The delete reaches the backend, not only the view.
        assertTrue(state().messages.of(me.userId, Messages.FOLLOWED_ANALYSIS).isEmpty());

        // all of one type
        tap(section(main, "关注的观点").findViewById(R.id.MessageSection_topBar));
        MessageDetailActivity list = next(main);
        assertTrue(shows(list, "关注的观点"));
        View rows = list.findViewById(R.id.messageDetailActivity_MessageDetailRecyclerView);
        until("the list", () -> showsPart(rows, "明天看好银行股"));
        tap(cell(rows, "明天看好银行股").findViewById(R.id.MessageCell));
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("vblog", detail.getStringExtra("type"));
        tap(cell(rows, "明天看好银行股").findViewById(R.id.MessageCell_deleteLinearLayout));
        until("the row is gone", () -> !showsPart(rows, "明天看好银行股"));
        assertTrue(state().messages.of(me.userId, Messages.FOLLOWED_VIEW).isEmpty());
    }

    @Test
    public void systemNoticesOpenTheirList() throws Exception {
        MainPageActivity main = messagesOfWhatHappened();
        // Added after the tab loaded, so the notice list shows it only if that list fetches
        // afresh.
        state().messages.notice("行情系统升级完成");
        tap(cell(section(main, "系统通知"), "春节休市安排").findViewById(R.id.MessageCell));
        NoticeActivity notices = next(main);
        until("the notices", () -> shows(notices, "行情系统升级完成") && shows(notices, "春节休市安排"));
    }

    /** A comment on the user's post whose link ends with the id, with no "&" after it, opens that post. */
    @Test
    public void aCommentWhoseLinkEndsWithTheIdOpensThePost() throws Exception {
        me = login();
        friend = user("老张");
        // The link ends in blogId=7 with nothing after it, and the opened detail must carry typeId
        // 7.
        state().messages.add(Messages.INTERACT, "102", me.userId, friend.userId, "写得好", "/blog/detail.htm?blogId=7", "7");
        MainPageActivity main = mainPage();
        tap(main, R.id.MainPageActivity_messageTextView);
        until("the comment", () -> showsPart(sections(main), "写得好"));
        tap(cell(section(main, "互动"), "写得好").findViewById(R.id.MessageCell));
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("7", detail.getStringExtra("typeId"));
    }
}
