/*
 * Robolectric tests of the detail page for the three content types, vblog, blog and vote, together
 * with its bottom bar, comment cells, links and photo viewer. Each test seeds content in the stub
 * backend's state, logs in unless testing a guest, opens the page through a deep link and waits
 * for a known string, then taps and checks both the views and the records the backend kept, such
 * as attitudes, cosigners, ballots and read counts. Responses arrive asynchronously, so every
 * change is awaited with until on visible text or a count. The helpers at the end seed vblogs and
 * votes, find vote options and comment cells, and read text by id.
 */
package com.zalnetra.finance.function.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;

import com.zalnetra.finance.AppTestBase;
import com.zalnetra.finance.R;
import com.zalnetra.finance.classes.recyclerview.CommentRecyclerView;
import com.zalnetra.finance.main.login.controller.LoginActivity;
import com.zalnetra.finance.function.detail.controller.DetailActivity;
import com.zalnetra.finance.function.detail.controller.DetailLinkActivity;
import com.zalnetra.finance.function.detail.view.DetailBlogView;
import com.zalnetra.finance.function.photoshow.PhotoShowActivity;
import com.zalnetra.finance.util.singleton.PhotoUrlValueSingleton;
import com.zalnetra.finance.util.tools.SharedPreferencesUtil;
import com.zalnetra.finance.util.tools.ToDetailUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import stub.backend.Contents;
import stub.backend.State;

/** The detail page of vblogs, blogs and votes; support, co-sign and vote; the photo viewer. */
public class DetailTest extends AppTestBase {

    /**
     * The application whose shared preferences the setup and the guest test write.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void started() {
        // Runs before each test, so every launch sees the flag already stored as "false".
        SharedPreferencesUtil.saveToFile(app, "isFirstOpenAPP", "false");
    }

    @Test
    public void vblogDetailShowsTheItemAndItsComments() {
        State.User author = state().newUser();
        author.nickName = "老王";
        Contents.Content vblog = state().contents.add(Contents.VBLOG, author.userId);
        vblog.content = "今天大盘放量上涨";
        vblog.tags = "财经,股票";
        State.User reader = login();
        // A top-level comment by the reader, with the author's reply under it.
        Contents.Comment first = state().contents.addComment(vblog, reader.userId, null, "说得对");
        state().contents.addComment(vblog, author.userId, first, "谢谢");

        DetailActivity detail = open("/vblogDetail?vblogId=" + vblog.id);
        until("the page", () -> shows(detail, "今天大盘放量上涨"));
        // The title bar names the content type; for a vblog it reads 快语.
        assertEquals("快语", ((TextView) detail.findViewById(R.id.DetailActivity_titleTextView)).getText().toString());

        assertTrue(shows(detail, "老王"));
        assertTrue(shows(detail, "说得对"));
        // Opening the page once records exactly one read in the backend.
        assertEquals(1, vblog.readCount);
    }

    /**
     * A blog of a stock's board: title, content, tags, the stock and a shadow user's post on it
     * (which opens its page); a link in its content to another blog opens that blog's page; its
     * origin link opens in DetailLinkActivity.
     */
    @Test
    public void blogDetailWithItsOrigin() {
        State.User author = state().newUser();
        Contents.Content earlier = state().contents.add(Contents.BLOG, author.userId);
        earlier.title = "中报点评";
        Contents.Content blog = state().contents.add(Contents.BLOG, author.userId);
        blog.title = "年报点评";
        // The anchor's blogId is earlier's id, so clicking its span below must open earlier's
        // detail page inside the app.
        blog.content = "<p>营收增长，利润稳定。<a href=\"https://www.finance-site.example/blog/detail.htm?blogId="
                + earlier.id + "&app_type=2011#urlPageNo_1\">见中报</a></p>";
        // Placed under the backend's base URL, so the URL that DetailLinkActivity's WebView loads
        // can be compared exactly.
        blog.originUrl = backend.baseUrl() + "/news/1.html";
        blog.tags = "财经,年报";
        // The related vblog gets the same pageBbsId below, which is what ties it to this blog's
        // stock.
        blog.pageBbsId = Contents.STOCK_BOARD + "9436";
        State.User shadow = state().newUser();
        shadow.levelId = "9";
        Contents.Content related = vblogBy(shadow, "这只股票分红高");
        related.pageBbsId = Contents.STOCK_BOARD + "9436";
        login();
        DetailActivity detail = open("/blogDetail?blogId=" + blog.id);
        until("the page", () -> shows(detail, "年报点评"));
        assertEquals("博文", text(detail.getWindow().getDecorView(), R.id.DetailActivity_titleTextView));
        TextView content = detail.findViewById(R.id.DetailBlogView_contentTextView);
        // The HTML is shown as plain text: the tags are dropped and the link text is kept.
        assertEquals("营收增长，利润稳定。见中报", content.getText().toString().trim());
        assertTrue(shows(detail, "年报"));
        assertTrue("a shadow user's post on the stock", shows(detail, "这只股票分红高"));
        View stock = detail.findViewById(R.id.DetailBlogView_DetailRelativeAnalyzeView);
        assertTrue("the board's stock", findText(stock, "示例银行") != null);
        // The author has no analyses, so that section is hidden.
        assertEquals("no analyses of the author", View.GONE, stock.findViewById(R.id.tadeguanlianfenxiLinearLayout).getVisibility());

        ((Spanned) content.getText()).getSpans(0, content.length(), DetailBlogView.MyURLSpan.class)[0].onClick(content);
        // The span's onClick starts a second DetailActivity, for the linked blog.
        DetailActivity linked = next(detail);
        until("the linked blog's page", () -> shows(linked, "中报点评"));

        tap(detail, R.id.DetailBlogView_originTextView);
        DetailLinkActivity link = next(detail);
        // The Robolectric WebView shadow records the last URL loaded, which must be the blog's
        // origin.
        assertEquals(blog.originUrl, shadowOf((WebView) link.findViewById(R.id.detailLinkActivity_WebView)).getLastLoadedUrl());

        // Tapping the first related cell's background opens that post's own detail page.
        tap(detail.findViewById(R.id.DetailBlogView_relativeDynamicCell1).findViewById(R.id.ViewCell_bgLinearLayout));
        DetailActivity other = next(detail);
        until("the related post's page", () -> shows(other, "这只股票分红高"));
    }

    /** A vblog's image grid opens the photo viewer at the image tapped, one page each. */
    @Test
    public void imageGridOpensThePhotoViewer() {
        Contents.Content vblog = vblogBy(state().newUser(), "看图");
        for (int i = 0; i < 2; i++) {
            // storeUpload returns the stored path, which goes into the vblog's image list; the
            // viewer later gets it prefixed with the base URL.
            vblog.images.add(state().storeUpload("/upload/vblog", new State.Upload("p" + i + ".png", "image/png", new byte[]{1})));
        }
        login();
        DetailActivity detail = open("/vblogDetail?vblogId=" + vblog.id);
        until("the page", () -> shows(detail, "看图"));
        // ImageView2 is the second image, so the viewer opens at index 1 and the counter shows
        // 2/2.
        tap(detail, R.id.ImageView2);
        PhotoShowActivity photos = next(detail);
        assertEquals("2/2", text(photos.getWindow().getDecorView(), R.id.PhotoShowActivity_numTextView));
        // getLocalVisibleRect returns true only when some of the view is visible.
        assertTrue("the counter is on screen, under the pages", photos.findViewById(R.id.PhotoShowActivity_numTextView).getLocalVisibleRect(new Rect()));
        ViewPager pager = photos.findViewById(R.id.PhotoShowActivity_ViewPager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        // The counter follows the current page, going to 1/2 here.
        pager.setCurrentItem(0);
        assertEquals("1/2", text(photos.getWindow().getDecorView(), R.id.PhotoShowActivity_numTextView));
        // The viewer receives the full URLs in grid order through PhotoUrlValueSingleton.
        assertEquals(List.of(backend.baseUrl() + vblog.images.get(0), backend.baseUrl() + vblog.images.get(1)),
                PhotoUrlValueSingleton.getInstance().getUrls());
    }

    /** 顶 and 踩 of an item from the bottom bar, then of a comment; the same again withdraws it. */
    @Test
    public void supportAndOpposeAnItemAndAComment() {
        Contents.Content vblog = vblogBy(state().newUser(), "看多");
        Contents.Comment comment = state().contents.addComment(vblog, vblog.userId, null, "同意");
        State.User reader = login();
        DetailActivity detail = open("/vblogDetail?vblogId=" + vblog.id);
        until("the page", () -> shows(detail, "同意"));

        // Item 3 supports and item 4 opposes; each result is awaited on the label text.
        tap(detail, R.id.DynamicDetailBottomBar_item3);
        until("the support", () -> shows(detail, "顶 1"));
        TextView count = detail.findViewById(R.id.DynamicDetailCommentTopBar_support);
        assertEquals("the count above the comments shows too", View.VISIBLE, count.getVisibility());
        assertEquals("1", count.getText().toString());
        assertEquals("is_support", vblog.attitudes.get(reader.userId));
        // The item's icon is selected while the support stands.
        assertTrue(detail.findViewById(R.id.DynamicDetailBottomBar_image3).isSelected());
        tap(detail, R.id.DynamicDetailBottomBar_item4);
        // Opposing replaces the support, so one count rises while the other falls back to 0.
        until("the opposition", () -> shows(detail, "踩 1") && shows(detail, "顶 0"));
        // A second tap on the same item withdraws the opposition and clears the reader's attitude.
        tap(detail, R.id.DynamicDetailBottomBar_item4);
        until("the withdrawal", () -> shows(detail, "踩 0"));
        assertTrue(vblog.attitudes.isEmpty());

        View cell = commentCell(detail, 0);
        // A comment's support is separate from the item's and is recorded on the comment's own
        // attitudes.
        tap(cell.findViewById(R.id.SupportOpposeView_supportItem));
        until("the comment's support", () -> "1".equals(text(cell, R.id.SupportOpposeView_supportCountTextView)));
        assertEquals("is_support", comment.attitudes.get(reader.userId));
    }

    /** The site muted the reader's account: its own item's tags can't be edited. */
    @Test
    public void aMutedAccountIsToldSo() {
        State.User me = login();
        // Set before the page is opened, so it loads with the account already muted.
        me.muted = true;
        Contents.Content vblog = vblogBy(me, "我的快语");
        DetailActivity detail = open("/vblogDetail?vblogId=" + vblog.id);
        until("the page", () -> shows(detail, "我的快语"));
        // Lets the page finish layout so the tag view exists and can be tapped.
        settle();
        tap(detail.findViewById(R.id.PublishAddTagView_bgLinearLayout));
        assertEquals("该账号已被禁言", ShadowToast.getTextOfLatestToast());
    }

    /** A guest who taps the bar is sent to log in. */
    @Test
    public void guestIsSentToLogIn() {
        Contents.Content vblog = vblogBy(state().newUser(), "看多");
        // With isLogined stored as "false", the bar sends the user to LoginActivity and records no
        // attitude.
        SharedPreferencesUtil.saveToFile(app, "isLogined", "false");
        DetailActivity detail = open("/vblogDetail?vblogId=" + vblog.id);
        until("the page", () -> shows(detail, "看多"));
        tap(detail, R.id.DynamicDetailBottomBar_item3);
        assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        assertTrue(vblog.attitudes.isEmpty());
    }

    /** 联署 another user's vote and withdraw it; one's own vote can't be co-signed. */
    @Test
    public void coSignAVoteAndWithdraw() {
        Contents.Content vote = voteBy(state().newUser(), "1", "涨", "跌");
        State.User reader = login();
        DetailActivity detail = open("/voteDetail?voteId=" + vote.id);
        until("the page", () -> shows(detail, "联署 0"));
        // On a vote page, item 3 is the co-sign; a second tap withdraws it.
        tap(detail, R.id.DynamicDetailBottomBar_item3);
        until("the co-sign", () -> shows(detail, "联署 1"));
        assertTrue(vote.cosigners.contains(reader.userId));
        tap(detail, R.id.DynamicDetailBottomBar_item3);
        until("the withdrawal", () -> shows(detail, "联署 0"));
        assertTrue(vote.cosigners.isEmpty());

        Contents.Content mine = voteBy(reader, "1", "是", "否");
        DetailActivity own = open("/voteDetail?voteId=" + mine.id);
        until("the page", () -> shows(own, "联署 0"));
        // On one's own vote the app refuses with a toast instead of sending the co-sign.
        tap(own, R.id.DynamicDetailBottomBar_item3);
        assertEquals("本人不能参与联署", ShadowToast.getTextOfLatestToast());
    }

    /** Pick an option, give a reason in VoteDialog and vote; then recast for another option. */
    @Test
    public void castAndRecastAVote() {
        Contents.Content vote = voteBy(state().newUser(), "1", "涨", "跌", "平");
        State.User reader = login();
        DetailActivity detail = open("/voteDetail?voteId=" + vote.id);
        until("the page", () -> shows(detail, "涨"));
        TextView button = detail.findViewById(R.id.DynacmiDetailVoteDetail_voteOrReVoteTextView);
        assertEquals("投票", button.getText().toString());
        tap(button);
        // With no option picked, the button shows a toast and no dialog.
        assertEquals("请选择", ShadowToast.getTextOfLatestToast());

        tap(option(detail, 0));
        tap(button);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.VoteDialog_reasonEditText)).setText("业绩好");
        // The tick also posts the reason to the reader's own feed, which the byAuthor check below
        // confirms, referencing the vote.
        tap(dialog.findViewById(R.id.VoteDialog_tickTextView));
        View sure = dialog.findViewById(R.id.VoteDialog_makeSureTextView);
        sure.performClick();
        assertFalse(sure.isEnabled()); // no second vote while the reason check runs
        until("the vote", () -> "重投".equals(button.getText().toString()));
        assertEquals("投票成功", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of(vote.options.get(0).id), vote.ballots.get(reader.userId));
        // One ballot out of one gives the option a share of 100%.
        assertTrue(shows(detail, "1(100%)"));
        Contents.Content synced = state().contents.byAuthor(reader.userId).get(0);
        assertEquals("业绩好", synced.content);
        assertEquals(vote.id, synced.referenceId);

        // 重投 switches the page back to option selection.
        tap(button);
        tap(option(detail, 1));
        tap(button);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.VoteDialog_makeSureTextView));
        until("the new vote", () -> "重投".equals(button.getText().toString()));
        assertEquals(List.of(vote.options.get(1).id), vote.ballots.get(reader.userId));
        // The recast moves the ballot: the first option's count drops to 0 while voteCount stays
        // at 1.
        assertEquals(0, vote.options.get(0).count);
        assertEquals(1, vote.voteCount);
    }

    /** A vote of two choices refuses a third pick; an ended vote shows its results only. */
    @Test
    public void voteChoicesAreLimited() {
        // selectNum "2" allows two picks, so the third tap is refused and leaves that option
        // unselected.
        Contents.Content vote = voteBy(state().newUser(), "2", "甲", "乙", "丙");
        Contents.Content ended = voteBy(state().newUser(), "1", "是", "否");
        // An endTime already in the past marks the vote as ended, so only its results are shown.
        ended.endTime = "2020-01-01";
        login();
        DetailActivity detail = open("/voteDetail?voteId=" + vote.id);
        until("the page", () -> shows(detail, "最多选2项"));
        for (int i = 0; i < 3; i++) tap(option(detail, i));
        assertEquals("已达最大可选数", ShadowToast.getTextOfLatestToast());
        assertTrue(option(detail, 1).isSelected());
        assertFalse(option(detail, 2).isSelected());

        DetailActivity old = open("/voteDetail?voteId=" + ended.id);
        until("the page", () -> shows(old, "投票已结束"));
        assertFalse(old.findViewById(R.id.DynacmiDetailVoteDetail_voteOrReVoteTextView).isClickable());
    }

    /** A pulled-to-refresh vote page still goes to voting and back to its results. */
    @Test
    public void refreshedVoteShowsItsResultsAgain() {
        State.User me = login();
        Contents.Content vote = voteBy(me, "1", "涨", "跌");
        DetailActivity detail = open("/voteDetail?voteId=" + vote.id);
        until("the page", () -> shows(detail, "参与投票"));
        ((com.scwang.smartrefresh.layout.api.RefreshLayout) detail.findViewById(R.id.DetailActivity_SmartRefreshLayout)).autoRefresh();
        until("the reload", () -> vote.readCount == 2);
        settle();
        TextView button = detail.findViewById(R.id.DynacmiDetailVoteDetail_voteOrReVoteTextView);
        tap(button);
        // Checking the results after entering vote mode sets the button back to 参与投票.
        tap(detail, R.id.DynacmiDetailVoteDetail_voteCherkResultTextView);
        assertEquals("参与投票", button.getText().toString());
    }

    /** A list's vote button (ToDetailUtil.toDetailVote) opens the page scrolled to the options. */
    @Test
    public void openedToVoteShowsTheOptionsFirst() {
        Contents.Content vote = voteBy(state().newUser(), "1", "涨", "跌");
        vote.content = "说说理由";
        login();
        Activity main = launch(new Intent(Intent.ACTION_MAIN));
        // Starts the detail page from the launched activity, as a list's vote button does.
        ToDetailUtil.toDetailVote(vote.type, vote.id, main);
        DetailActivity detail = next(main);
        until("the page", () -> shows(detail, "涨"));
        // Runs main-looper work posted up to 600 ms ahead, so the app bar's offset has been
        // applied before it is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        AppBarLayout bar = detail.findViewById(R.id.DetailActivity_AppBarLayout);
        AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) ((CoordinatorLayout.LayoutParams) bar.getLayoutParams()).getBehavior();
        TextView content = detail.findViewById(R.id.DetailVoteView_contentTextView);
        // The offset equals minus the content's bottom edge: the content is scrolled away and the
        // options start at the top.
        assertEquals(-(int) (content.getY() + content.getHeight()), behavior.getTopAndBottomOffset());
        assertTrue(behavior.getTopAndBottomOffset() < 0);
    }

    private Contents.Content vblogBy(State.User author, String content) {
        Contents.Content vblog = state().contents.add(Contents.VBLOG, author.userId);
        vblog.content = content;
        return vblog;
    }

    private Contents.Content voteBy(State.User author, String selectNum, String... options) {
        // Every vote gets the same title; selectNum, kept as a string, is the number of options
        // that may be picked, and the options keep their order.
        Contents.Content vote = state().contents.add(Contents.VOTE, author.userId);
        vote.title = "明天怎么走";
        vote.selectNum = selectNum;
        vote.setOptions(List.of(options));
        return vote;
    }

    /** The tappable area of the vote's i-th option. */
    private static View option(DetailActivity detail, int i) {
        // Each child of the options container is one option row; its background layout is the part
        // that takes taps.
        ViewGroup rows = detail.findViewById(R.id.DynacmiDetailVoteDetail_voteItemsBgLinearLayout);
        return rows.getChildAt(i).findViewById(R.id.DynamicDetailVoteItem_bgLinearLayout);
    }

    private View commentCell(DetailActivity detail, int i) {
        CommentRecyclerView list = detail.findViewById(R.id.DetailActivity_CommentRecyclerView);
        // Waits until at least i+1 comment cells are attached before indexing them.
        until("the comments", () -> list.recyclerView.recyclerView.getChildCount() > i);
        return list.recyclerView.recyclerView.getChildAt(i);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** From the start, as a user would: a deep link through MainActivity. */
    private DetailActivity open(String link) {
        // The link is appended to the site's host and opened as an ACTION_VIEW intent, so the app
        // routes it as it would any deep link.
        return (DetailActivity) launch(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.finhub.example" + link)));
    }
}
