/*
 * Robolectric tests that drive the comment flows end to end: each test seeds the vblog and its
 * comments in the stub backend's state, opens the detail page through a deep link, then taps and
 * types through DetailActivity, SendCommmentActivity, CommentDetailActivity and the reply dialogs,
 * and finally checks both the screen and what the backend state recorded. Requests complete
 * asynchronously, so any step that depends on a response goes through until with a condition
 * rather than asserting at once. The private helpers at the end locate the comment list, its cells
 * and the thread's rows, and read view text; open must run after the setup has given the vblog its
 * content, because it waits for that text to appear.
 */
package com.zalnetra.finance.function.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zalnetra.finance.AppTestBase;
import com.zalnetra.finance.R;
import com.zalnetra.finance.classes.recyclerview.CommentRecyclerView;
import com.zalnetra.finance.classes.recyclerview.ReplyRecyclerView;
import com.zalnetra.finance.function.detail.controller.CommentDetailActivity;
import com.zalnetra.finance.function.detail.controller.DetailActivity;
import com.zalnetra.finance.function.dialog.SendReplyContentDialog;
import com.zalnetra.finance.util.singleton.CommentValueSingleton;
import com.zalnetra.finance.util.tools.SharedPreferencesUtil;

import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.backend.Contents;
import stub.backend.State;

/** Comment (with emoji), reply, a comment's thread, deleting one's own comment. */
public class CommentTest extends AppTestBase {

    /**
     * Author of the vblog every test opens; the nickname set in the setup appears in the dialog
     * text and the reply hints that the tests assert.
     */
    private State.User author;
    /**
     * The one vblog each test works on; open builds its deep link from this id, and comments and
     * replies are checked against it in the backend state.
     */
    private Contents.Content vblog;

    @Before
    public void aVblog() {
        // Written to shared preferences before any activity is launched, so every launch in these
        // tests already sees the flag stored as "false".
        SharedPreferencesUtil.saveToFile(RuntimeEnvironment.getApplication(), "isFirstOpenAPP", "false");
        author = state().newUser();
        author.nickName = "老王";
        vblog = state().contents.add(Contents.VBLOG, author.userId);
        // open waits for exactly this text before returning, so changing it here means the page
        // never counts as loaded.
        vblog.content = "今天大盘放量上涨";
    }

    @Test
    public void commentWithAnEmojiGoesToTheTopOfTheList() {
        // The returned user's id is matched below against the stored comment's author.
        State.User reader = login();
        DetailActivity detail = open();
        // The bar's second item opens the composer; next returns the activity that detail started.
        tap(detail, R.id.DynamicDetailBottomBar_item2);
        SendCommmentActivity send = next(detail);
        // Checked before anything is typed: with empty input the send button starts out disabled.
        assertFalse(send.findViewById(R.id.SendReplyContentDialog_sendTextView).isEnabled());
        type(send, R.id.SendReplyContentDialog_replyContenTextView, "同意");
        tap(send, R.id.SendReplyContentDialog_emojiLinearLayout);
        assertEquals(View.VISIBLE, send.findViewById(R.id.SendReplyContentDialog_EmojiView).getVisibility());
        ViewPager pages = send.findViewById(R.id.EmojiView_viewPager);
        // First cell of the first emoji page's flow layout; tapping it appends its token to the
        // typed text, which the next assertion checks as a plain string.
        tap(((ViewGroup) ((ViewGroup) pages.getChildAt(0)).findViewById(R.id.EmojiPageView_FlowLayout)).getChildAt(0));
        assertEquals("同意[:哈哈]", text(send, R.id.SendReplyContentDialog_replyContenTextView));
        // The tick also posts the comment to the reader's own feed, which the byAuthor check below
        // confirms through its referenceId.
        tap(send, R.id.SendReplyContentDialog_tickTextView);
        tap(send, R.id.SendReplyContentDialog_sendTextView);
        // The composer finishes only after the send has succeeded, so waiting on isFinishing
        // orders the toast and state checks after the response.
        until("the comment", send::isFinishing);
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());

        // Index 0 is the newest comment; no other comments exist here, so it is also the only one.
        Contents.Comment comment = state().contents.comments(vblog).get(0);
        assertEquals("同意[:哈哈]", comment.content);
        assertEquals(reader.userId, comment.userId);
        assertEquals(vblog.id, state().contents.byAuthor(reader.userId).get(0).referenceId);
        // The detail page's list already holds the new comment without a manual refresh.
        assertEquals(1, cells(detail).getAdapter().getItemCount());
    }

    /** The five emoji pages hold the 104 emoji once each, and every one of them can be tapped. */
    @Test
    public void everyEmojiOnceAndTappable() {
        login();
        DetailActivity detail = open();
        tap(detail, R.id.DynamicDetailBottomBar_item2);
        SendCommmentActivity send = next(detail);
        tap(send, R.id.SendReplyContentDialog_emojiLinearLayout);
        ViewPager pages = send.findViewById(R.id.EmojiView_viewPager);
        Set<View> cells = new HashSet<>();
        // Five pages are visited; ViewPager also keeps neighbouring pages as children, so the same
        // cell can be reached while visiting two different pages.
        for (int page = 0; page < 5; page++) {
            pages.setCurrentItem(page, false);
            // Lets the pager attach and lay out the new current page and its neighbours before
            // their cells are read.
            settle();
            for (int i = 0; i < pages.getChildCount(); i++) {
                ViewGroup flow = pages.getChildAt(i).findViewById(R.id.EmojiPageView_FlowLayout);
                for (int j = 0; j < flow.getChildCount(); j++) {
                    // Set.add returns false for a cell already seen, so each view is tapped once
                    // and the final size counts distinct cells, not visits.
                    if (cells.add(flow.getChildAt(j))) tap(flow.getChildAt(j));
                }
            }
        }
        assertEquals(104, cells.size());
    }

    /** An emoji token in a comment is drawn as its emoji, at the cell's text size. */
    @Test
    public void anEmojiInACommentShowsAsItsImage() {
        // Seeded straight into the backend state with a null parent, making it a top-level
        // comment; no login is needed just to read it.
        state().contents.addComment(vblog, author.userId, null, "[:微笑]");
        DetailActivity detail = open();
        // The cell's text has to be a Spanned for the emoji token to have been swapped for an
        // ImageSpan.
        Spanned text = (Spanned) ((TextView) cell(detail, 0).findViewById(R.id.CommentCell_commentContentTextView)).getText();
        ImageSpan[] emoji = text.getSpans(0, text.length(), ImageSpan.class);
        assertEquals(1, emoji.length);
        // The drawable's bounds are sized from the dp_15 dimension, so its width in pixels equals
        // that dimension rather than the image's own size.
        assertEquals(detail.getResources().getDimensionPixelSize(R.dimen.dp_15), emoji[0].getDrawable().getBounds().width());
    }

    /** A refused word: the stand-in names it, the app says so and the text stays to be edited. */
    @Test
    public void commentWithARefusedWord() {
        login();
        DetailActivity detail = open();
        tap(detail, R.id.DynamicDetailBottomBar_item2);
        SendCommmentActivity send = next(detail);
        // The backend refuses this text, so the composer never finishes; the test waits for the
        // refusal toast instead.
        type(send, R.id.SendReplyContentDialog_replyContenTextView, "有内幕消息");
        tap(send, R.id.SendReplyContentDialog_sendTextView);
        until("the reply", () -> "内容含有敏感词".equals(ShadowToast.getTextOfLatestToast()));
        // A refusal leaves the composer open with its text intact, so the user can edit and send
        // it again.
        assertFalse(send.isFinishing());
        assertEquals("有内幕消息", text(send, R.id.SendReplyContentDialog_replyContenTextView));
        assertTrue(state().contents.comments(vblog).isEmpty());
    }

    /** The server cannot be reached: the app says so, the spinner goes and the text can be sent again. */
    @Test
    public void commentWhenTheServerIsUnreachable() {
        login();
        DetailActivity detail = open();
        tap(detail, R.id.DynamicDetailBottomBar_item2);
        SendCommmentActivity send = next(detail);
        type(send, R.id.SendReplyContentDialog_replyContenTextView, "同意");
        // The text is typed while the server is still up, and the server is stopped only then, so
        // the send itself is what fails.
        backend.stop();
        tap(send, R.id.SendReplyContentDialog_sendTextView);
        until("the failure", () -> "评论失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(send.isFinishing());
        // After the failure, the loading indicator is hidden again and send is re-enabled, so a
        // second attempt is possible.
        assertEquals(View.GONE, send.findViewById(R.id.SendReplyContentDialog_LoadingIndicatorView).getVisibility());
        assertTrue(send.findViewById(R.id.SendReplyContentDialog_sendTextView).isEnabled());
    }

    /** A tap on another's comment offers 回复 and 投诉; the reply answers that comment. */
    @Test
    public void replyToAComment() {
        // Written by the vblog's author rather than the reader, so the cell's dialog offers 投诉;
        // deleteOwnCommentAndReply covers the own-comment case.
        Contents.Comment comment = state().contents.addComment(vblog, author.userId, null, "欢迎讨论");
        State.User reader = login();
        DetailActivity detail = open();
        // Tapping a cell shows a dialog rather than starting an activity, so it is fetched with
        // ShadowDialog.getLatestDialog.
        tap(cell(detail, 0));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("投诉", text(dialog.findViewById(R.id.ReplyDialog_deleteTextView)));
        // The dialog shows the commenter's nickname and the content, joined by a colon.
        assertEquals("老王:欢迎讨论", text(dialog.findViewById(R.id.ReplyDialog_contentTextView)));
        tap(dialog.findViewById(R.id.ReplyDialog_replyTextView));
        SendCommmentActivity send = next(detail);
        // The hint names the person the reply answers, so it identifies the target comment.
        assertEquals("回复老王:", ((TextView) send.findViewById(R.id.SendReplyContentDialog_replyContenTextView)).getHint().toString());
        type(send, R.id.SendReplyContentDialog_replyContenTextView, "怎么说");
        tap(send, R.id.SendReplyContentDialog_sendTextView);
        until("the reply", send::isFinishing);
        assertEquals("回复成功", ShadowToast.getTextOfLatestToast());
        // replies lists only the direct replies to the comment given.
        Contents.Comment reply = state().contents.replies(comment).get(0);
        assertEquals("怎么说", reply.content);
        assertEquals(reader.userId, reply.userId);
    }

    /**
     * The thread of a comment from its reply lines, replies to the comment and to a reply
     * there; back on the page, a reply from the list still answers the comment tapped.
     */
    @Test
    public void commentThread() {
        State.User other = state().newUser();
        other.nickName = "小李";
        // root gets two direct replies, r1 and 第三条, and r1 gets one reply of its own; second is a
        // separate top-level comment added last.
        Contents.Comment root = state().contents.addComment(vblog, author.userId, null, "欢迎讨论");
        Contents.Comment r1 = state().contents.addComment(vblog, other.userId, root, "第一条");
        state().contents.addComment(vblog, author.userId, r1, "第二条");
        state().contents.addComment(vblog, other.userId, root, "第三条");
        Contents.Comment second = state().contents.addComment(vblog, other.userId, null, "另一条评论");
        State.User reader = login();
        DetailActivity detail = open();
        // Cell 1 is root: second was added after it and, newest first, sits at index 0.
        View cell = cell(detail, 1);
        assertEquals("更多回复>", text(cell.findViewById(R.id.CommentCell_moreTextView)));
        tap(cell.findViewById(R.id.CommentCell_moreTextView));
        CommentDetailActivity thread = next(detail);
        RecyclerView rows = ((ReplyRecyclerView) thread.findViewById(R.id.CommentDetailActivity_ReplyRecyclerView)).recyclerView.recyclerView;
        // The thread's rows load asynchronously; with this seed data the adapter reaches four
        // items.
        until("the thread", () -> rows.getAdapter().getItemCount() == 4);
        assertTrue(shows(thread, "第一条"));

        tap(thread, R.id.CommentDetailActivity_bottomBgLinearLayout);
        SendCommmentActivity send = next(thread);
        type(send, R.id.SendReplyContentDialog_replyContenTextView, "回复楼主");
        tap(send, R.id.SendReplyContentDialog_sendTextView);
        until("the reply in the thread", () -> rows.getAdapter().getItemCount() == 5);
        // root already had two direct replies, so the new one sits at index 2, after them.
        assertEquals("回复楼主", state().contents.replies(root).get(2).content);

        // Row 3 is the reply to r1; its text reads "回复", the replied-to nickname, a full-width
        // colon and the content, and tapping it opens the reply dialog.
        tap(row(rows, 3));
        assertEquals("回复 小李 ： 第二条", text(row(rows, 3).findViewById(R.id.CommentCell_commentContentTextView)).trim());
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.ReplyDialog_replyTextView));
        send = next(thread);
        // The hint names the author of the tapped reply rather than root's author, showing that
        // the reply targets that row.
        assertEquals("回复老王:", ((TextView) send.findViewById(R.id.SendReplyContentDialog_replyContenTextView)).getHint().toString());
        type(send, R.id.SendReplyContentDialog_replyContenTextView, "同意楼上");
        tap(send, R.id.SendReplyContentDialog_sendTextView);
        until("the answer to the reply", () -> rows.getAdapter().getItemCount() == 6);
        // The answer is stored as a reply to the reply to r1, two levels below root, matching the
        // row that was tapped.
        Contents.Comment answer = state().contents.replies(state().contents.replies(r1).get(0)).get(0);
        assertEquals(reader.userId, answer.userId);

        // Back on the page, the reply must answer second, the comment at cell 0, and not the
        // comment whose thread was just open.
        thread.finish();
        tap(cell(detail, 0));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.ReplyDialog_replyTextView));
        send = next(detail);
        type(send, R.id.SendReplyContentDialog_replyContenTextView, "回复另一条");
        tap(send, R.id.SendReplyContentDialog_sendTextView);
        until("the reply", send::isFinishing);
        assertEquals("回复另一条", state().contents.replies(second).get(0).content);
    }

    /** A reply refused in the thread is told and adds no row. */
    @Test
    public void refusedReplyInAThread() {
        Contents.Comment root = state().contents.addComment(vblog, author.userId, null, "欢迎讨论");
        // One reply under root, so the thread holds two rows: root and that reply.
        state().contents.addComment(vblog, author.userId, root, "第一条");
        login();
        DetailActivity detail = open();
        // The first reply line of a cell opens that comment's thread.
        tap(cell(detail, 0).findViewById(R.id.CommentCell_replyTextView1));
        CommentDetailActivity thread = next(detail);
        RecyclerView rows = ((ReplyRecyclerView) thread.findViewById(R.id.CommentDetailActivity_ReplyRecyclerView)).recyclerView.recyclerView;
        until("the thread", () -> rows.getAdapter().getItemCount() == 2);
        tap(thread, R.id.CommentDetailActivity_bottomBgLinearLayout);
        SendCommmentActivity send = next(thread);
        type(send, R.id.SendReplyContentDialog_replyContenTextView, "有内幕消息");
        tap(send, R.id.SendReplyContentDialog_sendTextView);
        // In the thread, a refusal is reported as 回复失败, not with the composer's own message.
        until("the refusal", () -> "回复失败".equals(ShadowToast.getTextOfLatestToast()));
        // Neither the rows nor the backend gain the refused reply.
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals(1, state().contents.replies(root).size());
    }

    /** One's own comment offers 删除 (confirmed); an own reply in the thread goes at once. */
    @Test
    public void deleteOwnCommentAndReply() {
        State.User reader = login();
        // Added after login, so this comment belongs to the logged-in reader.
        Contents.Comment mine = state().contents.addComment(vblog, reader.userId, null, "我的评论");
        Contents.Comment other = state().contents.addComment(vblog, author.userId, null, "别人的评论");
        Contents.Comment myReply = state().contents.addComment(vblog, reader.userId, other, "我的回复");
        DetailActivity detail = open();
        // Cell 1 is mine: other was added later and sits at index 0.
        tap(cell(detail, 1));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("删除", text(dialog.findViewById(R.id.ReplyDialog_deleteTextView)));
        tap(dialog.findViewById(R.id.ReplyDialog_deleteTextView));
        // Deleting a top-level comment needs confirmation in MakeSureDialog before anything is
        // sent.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.MakeSureDialog_makeSureTextView));
        // The list drops to one cell without a manual refresh.
        until("the deletion", () -> cells(detail).getAdapter().getItemCount() == 1);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertNull(state().contents.comment(mine.id));

        // Cell 0 is now other; its reply line opens the thread that holds myReply.
        tap(cell(detail, 0).findViewById(R.id.CommentCell_replyTextView1));
        CommentDetailActivity thread = next(detail);
        RecyclerView rows = ((ReplyRecyclerView) thread.findViewById(R.id.CommentDetailActivity_ReplyRecyclerView)).recyclerView.recyclerView;
        until("the thread", () -> rows.getAdapter().getItemCount() == 2);
        tap(row(rows, 1));
        // Inside the thread, delete goes through at once, with no confirmation dialog.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.ReplyDialog_deleteTextView));
        until("the reply's deletion", () -> rows.getAdapter().getItemCount() == 1);
        assertNull(state().contents.comment(myReply.id));
        // Three comments were seeded, replies included; after two deletions the vblog's count is
        // 1.
        assertEquals(1, vblog.commentCount);
    }

    /** CommentActivity, which no code starts, comments on the item held in CommentValueSingleton. */
    @Test
    public void commentActivityStartedByItsIntent() {
        State.User reader = login();
        // CommentActivity reads its target from this singleton, so the type and id have to be set
        // before it starts; there is no detail page, hence the null bar.
        CommentValueSingleton.getInstance().setEventObject(Contents.VBLOG);
        CommentValueSingleton.getInstance().setDyncmicId(vblog.id);
        CommentValueSingleton.getInstance().setDynamicDetailBottomBar(null);
        CommentActivity page = start(CommentActivity.class);
        type(page, R.id.CommentActivity_reasonEditText, "写得好");
        // The together-transpond toggle also posts the comment to the reader's own feed, checked
        // through byAuthor below.
        tap(page, R.id.TranspondBottomBar_TogetherTranspondLinearLayout);
        tap(page, R.id.CommentActivity_sendTextView);
        until("the comment", page::isFinishing);
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        assertEquals("写得好", state().contents.comments(vblog).get(0).content);
        assertEquals("写得好", state().contents.byAuthor(reader.userId).get(0).content);
    }

    /** SendReplyContentDialog, which no code shows, hands the typed reply and its tick to its callback. */
    @Test
    public void sendReplyContentDialogHandsOverTheReply() {
        DetailActivity detail = open();
        // An array, so that the lambda can write what it receives back into the test.
        String[] sent = new String[2];
        SendReplyContentDialog dialog = new SendReplyContentDialog(detail);
        dialog.setCallBack((content, tick) -> {
            sent[0] = content;
            sent[1] = String.valueOf(tick);
        });
        dialog.show();
        dialog.setHint("回复老王:");
        ((TextView) dialog.findViewById(R.id.SendReplyContentDialog_replyContenTextView)).setText("说得好");
        // The expand control changes the input's layout height to the value asserted next.
        tap(dialog.findViewById(R.id.SendReplyContentDialog_extenLinearLayout));
        assertEquals(500, dialog.findViewById(R.id.SendReplyContentDialog_replyContenTextView).getLayoutParams().height);
        tap(dialog.findViewById(R.id.SendReplyContentDialog_tickTextView));
        tap(dialog.findViewById(R.id.SendReplyContentDialog_sendTextView));
        assertEquals("说得好", sent[0]);
        assertEquals("true", sent[1]);
        // Sending passes the text and the tick state to the callback, then dismisses the dialog.
        assertFalse(dialog.isShowing());
    }

    /** A reply gone from the server before its delete is tapped: 删除失败, and the row stays. */
    @Test
    public void aRefusedReplyDeleteKeepsTheRow() {
        State.User reader = login();
        Contents.Comment other = state().contents.addComment(vblog, author.userId, null, "别人的评论");
        Contents.Comment myReply = state().contents.addComment(vblog, reader.userId, other, "我的回复");
        DetailActivity detail = open();
        tap(cell(detail, 0).findViewById(R.id.CommentCell_replyTextView1));
        CommentDetailActivity thread = next(detail);
        RecyclerView rows = ((ReplyRecyclerView) thread.findViewById(R.id.CommentDetailActivity_ReplyRecyclerView)).recyclerView.recyclerView;
        until("the thread", () -> rows.getAdapter().getItemCount() == 2);
        // Removed from the backend after the thread has loaded, so the row is still on screen when
        // delete is tapped and the server refuses it.
        state().contents.deleteComment(myReply);
        tap(row(rows, 1));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.ReplyDialog_deleteTextView));
        until("the refusal", () -> "删除失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, rows.getAdapter().getItemCount());
    }

    private DetailActivity open() {
        // Launched as an ACTION_VIEW deep link built from vblog.id; the page counts as loaded only
        // once the setup's content text appears.
        DetailActivity detail = (DetailActivity) launch(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://www.finhub.example/vblogDetail?vblogId=" + vblog.id)));
        until("the page", () -> shows(detail, "今天大盘放量上涨"));
        return detail;
    }

    private static RecyclerView cells(DetailActivity detail) {
        // CommentRecyclerView wraps the real RecyclerView two fields deep; its adapter count is
        // the number of comments shown.
        return ((CommentRecyclerView) detail.findViewById(R.id.DetailActivity_CommentRecyclerView)).recyclerView.recyclerView;
    }

    private View cell(DetailActivity detail, int i) {
        // Waits until at least i+1 cells are attached; getChildAt indexes attached views, which
        // match adapter positions only while the list is unscrolled.
        until("the comments", () -> cells(detail).getChildCount() > i);
        return cells(detail).getChildAt(i);
    }

    /** The thread's row at that position, scrolled into view. */
    private View row(RecyclerView rows, int position) {
        // findViewHolderForAdapterPosition gives no holder for a position that is not laid out,
        // hence scrolling and settling first.
        rows.scrollToPosition(position);
        settle();
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static String text(android.app.Activity activity, int id) {
        return text(activity.findViewById(id));
    }
}
