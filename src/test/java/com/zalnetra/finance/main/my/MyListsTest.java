/*
 * Checks the lists under the My tab against the stub backend. Each test seeds state() with
 * contents, comments, collections, watch lists and users, or creates them through the UI; it then
 * opens a list from the My tab, waits with until for the asynchronous load, and narrows the list
 * through ScreenDetailActivity. The private helpers carry the shared steps: analyse submits an
 * analysis from a stock page, filter picks one tag on a list's filter screen, listed reads stock
 * names off the rows, commentPage finds a comment page by its tagType, and row finds the row
 * showing a text. user is the logged-in user inherited from the base class.
 */
package com.zalnetra.finance.main.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zalnetra.finance.R;
import com.zalnetra.finance.classes.customview.CollectDeleteView;
import com.zalnetra.finance.classes.customview.DynamicView;
import com.zalnetra.finance.classes.recyclerview.MyCommentRecyclerView;
import com.zalnetra.finance.function.comment.SendCommmentActivity;
import com.zalnetra.finance.function.detail.controller.DetailActivity;
import com.zalnetra.finance.function.dialog.AnalyzeSuccessDialog;
import com.zalnetra.finance.function.stockdetail.controller.StockMoreActivity;
import com.zalnetra.finance.function.screen.controller.ScreenDetailActivity;
import com.zalnetra.finance.function.screen.controller.SearchCollectActivity;
import com.zalnetra.finance.main.mainpage.MainPageActivity;
import com.zalnetra.finance.main.my.controller.CollectActivity;
import com.zalnetra.finance.main.my.controller.FunctionActivity;
import com.zalnetra.finance.main.my.controller.MyAchievementActivity;
import com.zalnetra.finance.main.my.controller.MyAnalyzeActivity;
import com.zalnetra.finance.main.my.controller.MyCommentActivity;
import com.zalnetra.finance.main.my.controller.MyDynamicActivity;
import com.zalnetra.finance.main.my.controller.MyOptionActivtity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stub.backend.Contents;
import stub.backend.State;

/** My dynamics, my analyses, my watch-list, my achievements, my comments, my collections. */
public class MyListsTest extends MyAreaTestBase {

    @Test
    public void myDynamicsByTypeAndTag() {
        MainPageActivity main = openMyTab();
        // Two of the user's own items with tags, a vblog and a blog, plus a vblog by another user
        // that the list must leave out.
        Contents.Content vblog = state().contents.add(Contents.VBLOG, user.userId);
        vblog.content = "今天加仓银行股";
        vblog.tags = "银行";
        Contents.Content blog = state().contents.add(Contents.BLOG, user.userId);
        blog.title = "年报点评";
        blog.content = "营收稳定";
        blog.tags = "年报,银行";
        state().contents.add(Contents.VBLOG, state().newUser().userId).content = "别人的快语";

        MyDynamicActivity dynamics = open(main, R.id.my_dynamicLinearLayout);
        until("the list", () -> listShows(dynamics, "年报点评"));
        assertTrue(listShows(dynamics, "今天加仓银行股"));
        assertFalse(listShows(dynamics, "别人的快语"));

        // The filter screen lists the tags of the user's items, such as 银行.
        ScreenDetailActivity screen = open(dynamics, R.id.MyDynamicActivity_screenLinearLayout);
        assertTrue(shows(screen, "银行"));
        // Choosing the 快语 type keeps only vblogs, so the blog 年报点评 has to drop out.
        tap(findText(screen.getWindow().getDecorView(), "快语"));
        tap(screen, R.id.ScreenDetailActivity_sureTextView);
        until("the vblogs only", () -> !listShows(dynamics, "年报点评"));
        assertTrue(listShows(dynamics, "今天加仓银行股"));
    }

    /** The stocks the rows of the screen's list name, in order. */
    private List<String> listed(Activity activity) {
        // Rows are scanned in list order, and each row against every stock in state().stocks; a
        // row naming two stocks adds both, in state order.
        List<String> found = new ArrayList<>();
        for (View row : rows(activity)) {
            for (State.Stock s : state().stocks) if (findText(row, s.stockName) != null) found.add(s.stockName);
        }
        return found;
    }

    /** The user analyses the stock on its page: a tab (0 for the first), an option and a reason. */
    private void analyse(String stockId, int tab, int option, String reason) {
        // A tab of 0 stays on the first tab; any other value is the view id of a top-bar item,
        // tapped first. option is the id of the result item that opens the reason dialog.
        StockMoreActivity page = openStock(stockId);
        if (tab != 0) tap(page, tab);
        tap(page, option);
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.SubmitAnalyzeDialog_reasonEditText)).setText(reason);
        tapDialog(R.id.SubmitAnalyzeDialog_makeSureTextView);
        // Waits for the success dialog and dismisses it, so the next call's latest-dialog lookups
        // do not land on it.
        until("the analysis", () -> ShadowDialog.getLatestDialog() instanceof AnalyzeSuccessDialog);
        ShadowDialog.getLatestDialog().dismiss();
    }

    /** Chooses one tag of the list's filter screen and confirms it. */
    private void filter(Activity list, int screenItem, String tag) {
        ScreenDetailActivity screen = open(list, screenItem);
        tap(findText(screen.getWindow().getDecorView(), tag));
        tap(screen, R.id.ScreenDetailActivity_sureTextView);
    }

    @Test
    public void myAnalysesByTypeAndStock() {
        // A fresh login replaces the base user, so the list holds only the analyses made below.
        user = login();
        // Two analyses of 9436 on different tabs and one of 9437 give the filters below a type
        // split and a stock split.
        analyse("9436", 0, R.id.StockAnalyzeResult_item1, "稳健经营"); // 操作: 买入
        analyse("9436", R.id.StockAnalyzeTopBar_item2, R.id.StockAnalyzeResult_item1, "量价齐升"); // 日趋势: 上涨
        analyse("9437", 0, R.id.StockAnalyzeResult_item3, "估值偏高"); // 操作: 卖出
        MyAnalyzeActivity analyses = open(startAtMyTab(), R.id.my_analyzeLinearLayout);
        until("the list", () -> listShows(analyses, "估值偏高"));
        assertTrue(listShows(analyses, "量价齐升"));
        assertTrue(listShows(analyses, "稳健经营"));

        // The 趋势 tag keeps only the trend-tab analysis, 量价齐升.
        filter(analyses, R.id.MyAnalyzeActivity_screenLinearLayout, "趋势");
        until("the trend analyses", () -> !listShows(analyses, "稳健经营"));
        assertTrue(listShows(analyses, "量价齐升"));
        assertFalse(listShows(analyses, "估值偏高"));
        // The stock tag keeps only that stock's analyses, which brings 估值偏高 back and leaves out
        // 量价齐升.
        filter(analyses, R.id.MyAnalyzeActivity_screenLinearLayout, "示例能源");
        until("the stock's analyses", () -> listShows(analyses, "估值偏高"));
        assertFalse(listShows(analyses, "量价齐升"));
    }

    @Test
    public void myWatchListByGroupAndMove() {
        user = login();
        // 9438 goes onto the watch list through the dialogs into a new group; 9437 and 9441 are
        // added directly below, with no group.
        StockMoreActivity page = openStock("9438");
        tap(page, R.id.StockDetail_attentionStateBgLinearLayout);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.AtttionStockDialog_chooseGroupTextView));
        Dialog groups = ShadowDialog.getLatestDialog();
        tap(groups.findViewById(R.id.ChooseGroupDialog_newGroupLinearLayout));
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.CreatNewGroupDialog_EditText)).setText("长线");
        tapDialog(R.id.CreatNewGroupDialog_makeSureTextView);
        // The new group shows up in the choose-group dialog only after the backend answers, so the
        // test waits before tapping it.
        until("the new group", () -> findText(groups.getWindow().getDecorView(), "长线") != null);
        tap(findText(groups.getWindow().getDecorView(), "长线"));
        tap(groups.findViewById(R.id.ChooseGroupDialog_makeSureTextView));
        state().watchList(user.userId).add("9437"); // 示例能源 fell, 示例科技 and 示例芯片 rose
        state().watchList(user.userId).add("9441");

        MyOptionActivtity option = open(startAtMyTab(), R.id.my_optionLinearLayout);
        until("the list", () -> listShows(option, "示例芯片"));
        // Default order first, then sorted by move, then only the 长线 group, which holds just the
        // stock added through the dialogs.
        assertEquals(List.of("示例科技", "示例能源", "示例芯片"), listed(option));
        filter(option, R.id.MyOptionActivity_screenLinearLayout, "按涨跌幅");
        until("by the move", () -> listed(option).get(0).equals("示例芯片"));
        assertEquals(List.of("示例芯片", "示例科技", "示例能源"), listed(option));
        filter(option, R.id.MyOptionActivity_screenLinearLayout, "长线");
        until("the group", () -> listed(option).size() == 1);
        assertEquals("示例科技", listed(option).get(0));
    }

    @Test
    public void myAchievementsAndWhereTheyLead() {
        user = login();
        // Four analyses over three stocks; every call is right except the one on 9437.
        analyse("9436", 0, R.id.StockAnalyzeResult_item1, "稳健经营"); // 买入, and it rose: right
        analyse("9437", 0, R.id.StockAnalyzeResult_item1, "看好能源"); // 买入, but it fell
        analyse("9438", R.id.StockAnalyzeTopBar_item2, R.id.StockAnalyzeResult_item1, "量价齐升"); // 上涨, right
        analyse("9438", 0, R.id.StockAnalyzeResult_item1, "趋势向好"); // 买入, right
        MyAchievementActivity achievements = open(startAtMyTab(), R.id.my_achievementLinearLayout);
        until("the list", () -> listShows(achievements, "示例银行"));
        assertEquals(List.of("示例科技", "示例能源", "示例银行"), listed(achievements));
        filter(achievements, R.id.MyAchievementActivity_screenLinearLayout, "积分");
        // Sorting by points moves the stock with the wrong call, 示例能源, to the end: index 2 of the
        // three rows.
        until("by points", () -> listed(achievements).get(2).equals("示例能源"));
        assertEquals(List.of("示例科技", "示例银行", "示例能源"), listed(achievements));

        // The function link opens a WebView page loading the backend's about URL with
        // goType=appAboutFunction.
        FunctionActivity function = open(achievements, R.id.MyAchievementActivity_function);
        assertEquals(backend.baseUrl() + "/finance/stock/aboutMobileUrl.htm?goType=appAboutFunction",
                shadowOf((WebView) function.findViewById(R.id.functionActivity_WebView)).getLastLoadedUrl());
    }

    /** The page of 评论我 (0) or 我评论 (1). */
    private static MyCommentRecyclerView commentPage(MyCommentActivity comments, int page) {
        // The pager's child order is not relied on: pages are sorted by their tagType string, so
        // index 0 is the smaller tagType.
        ViewPager pager = comments.findViewById(R.id.MyCommentsActivity_ViewPager);
        List<MyCommentRecyclerView> pages = new ArrayList<>();
        for (int i = 0; i < pager.getChildCount(); i++) pages.add((MyCommentRecyclerView) pager.getChildAt(i));
        pages.sort((a, b) -> a.getParams().get("tagType").compareTo(b.getParams().get("tagType")));
        return pages.get(page);
    }

    /** The row of the list that shows the text. */
    private static View row(RecyclerView list, String text) {
        // Throws AssertionError naming the text, so a call used only for its side effect still
        // works as an assertion.
        for (View row : rows(list)) if (findText(row, text) != null) return row;
        throw new AssertionError("no row shows " + text);
    }

    @Test
    public void myCommentsReplyAndDelete() {
        MainPageActivity main = openMyTab();
        // Another user comments on the user's vblog, and the user comments on that user's vblog,
        // one item for each comment page.
        State.User other = state().newUser();
        other.nickName = "老李";
        Contents.Content mine = state().contents.add(Contents.VBLOG, user.userId);
        mine.content = "我的快语";
        Contents.Comment onMine = state().contents.addComment(mine, other.userId, null, "说得好");
        Contents.Content theirs = state().contents.add(Contents.VBLOG, other.userId);
        theirs.content = "别人的快语";
        Contents.Comment onTheirs = state().contents.addComment(theirs, user.userId, null, "我不同意");

        MyCommentActivity comments = open(main, R.id.my_commentsCell);
        RecyclerView onMe = commentPage(comments, 0).recyclerView.recyclerView;
        // Exactly one comment targets the user's content, so the 评论我 page must show one row.
        until("the comments on me", () -> rows(onMe).size() == 1);
        View row = row(onMe, "说得好");
        assertTrue(findText(row, "老李") != null);
        // The right2 action on a comment opens the reply screen.
        tap(row.findViewById(R.id.MyCommentPushCell_right2));
        SendCommmentActivity send = next(comments);
        type(send, R.id.SendReplyContentDialog_replyContenTextView, "谢谢支持");
        tap(send, R.id.SendReplyContentDialog_sendTextView);
        until("the reply", send::isFinishing);
        // The reply is stored as a reply to onMine, with the text typed above.
        assertEquals("谢谢支持", state().contents.replies(onMine).get(0).content);

        tap(findText(comments.getWindow().getDecorView(), "我评论"));
        assertEquals(1, ((ViewPager) comments.findViewById(R.id.MyCommentsActivity_ViewPager)).getCurrentItem());
        MyCommentRecyclerView byMe = commentPage(comments, 1);
        // The 我评论 page may have loaded before the reply, so a refresh is forced; it then holds the
        // user's comment and the new reply, two rows.
        byMe.recyclerView.mRefreshLayout.autoRefresh();
        until("my comments", () -> rows(byMe.recyclerView.recyclerView).size() == 2);
        // The right1 action deletes, once confirmed in the MakeSureDialog.
        tap(row(byMe.recyclerView.recyclerView, "我不同意").findViewById(R.id.MyCommentPushCell_right1));
        tapDialog(R.id.MakeSureDialog_makeSureTextView);
        until("the delete", () -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, state().contents.comment(onTheirs.id));
        assertEquals(1, rows(byMe.recyclerView.recyclerView).size());
        row(byMe.recyclerView.recyclerView, "谢谢支持");
    }

    /** A card of my comment opens its item; once the item is deleted it says so and leads nowhere. No comments on me: the empty view. */
    @Test
    public void myCommentsCardsOfLiveAndDeletedItems() {
        MainPageActivity main = openMyTab();
        State.User other = state().newUser();
        Contents.Content live = state().contents.add(Contents.VBLOG, other.userId);
        live.content = "还在的快语";
        Contents.Content gone = state().contents.add(Contents.VBLOG, other.userId);
        gone.content = "删掉的快语";
        state().contents.addComment(live, user.userId, null, "评一");
        state().contents.addComment(gone, user.userId, null, "评二");
        // The item is deleted before the page opens, so its card loads in the deleted state.
        state().contents.delete(gone.id);

        MyCommentActivity comments = open(main, R.id.my_commentsCell);
        MyCommentRecyclerView onMe = commentPage(comments, 0);
        RecyclerView byMe = commentPage(comments, 1).recyclerView.recyclerView;
        // Nobody commented on the user's content, so 评论我 shows its empty view while 我评论 shows both
        // comments.
        until("both pages", () -> rows(byMe).size() == 2 && onMe.recyclerView.noResultBgLinearLayout.getVisibility() == View.VISIBLE);
        View deleted = row(byMe, "评二");
        assertTrue(findText(deleted, "该内容已被删除") != null);
        tap(deleted.findViewById(R.id.MyCommentPushCell_TranspondReferenceView));
        // Tapping a deleted item's reference starts no activity.
        assertEquals(null, shadowOf(comments).getNextStartedActivity());
        tap(row(byMe, "评一").findViewById(R.id.MyCommentPushCell_TranspondReferenceView));
        DetailActivity detail = next(comments);
        until("the item", () -> shows(detail, "还在的快语"));
    }

    /** An own collected vblog deleted elsewhere before its 删除 is confirmed: 删除失败, and it stays listed. */
    @Test
    public void aRefusedDeleteKeepsTheCollectedItem() {
        MainPageActivity main = openMyTab();
        Contents.Content vblog = state().contents.add(Contents.VBLOG, user.userId);
        vblog.content = "我的快语";
        state().contents.collect(user.userId, Contents.VBLOG, vblog.id);
        CollectActivity collects = open(main, R.id.my_collectCell);
        until("the list", () -> listShows(collects, "我的快语"));
        // Deleted only after the list loaded, so the card still shows and the backend refuses the
        // delete.
        state().contents.delete(vblog.id);
        // The card's more button opens ShareDialog; its delete asks for confirmation in a
        // MakeSureDialog.
        tap(find(row(find(collects.getWindow().getDecorView(), RecyclerView.class), "我的快语"), DynamicView.class).moreHandleLinearLayout);
        tapDialog(R.id.ShareDialog_delete);
        tapDialog(R.id.MakeSureDialog_makeSureTextView);
        until("the refusal", () -> "删除失败".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(listShows(collects, "我的快语"));
    }

    @Test
    public void myCollectionsByGroupAndKeywordAndUncollectADeletedOne() {
        MainPageActivity main = openMyTab();
        State.User other = state().newUser();
        Contents.Content vblog = state().contents.add(Contents.VBLOG, other.userId);
        vblog.content = "白酒龙头";
        Contents.Content blog = state().contents.add(Contents.BLOG, other.userId);
        blog.title = "银行年报";
        Contents.Content gone = state().contents.add(Contents.VBLOG, other.userId);
        // The vblog stays ungrouped, the blog goes into the group 价值, and the third item is
        // collected and then deleted.
        state().contents.collect(user.userId, Contents.VBLOG, vblog.id);
        String group = state().contents.addCollectGroup(user.userId, "价值");
        state().contents.collect(user.userId, Contents.BLOG, blog.id).groups.add(group);
        state().contents.collect(user.userId, Contents.VBLOG, gone.id);
        state().contents.delete(gone.id);

        CollectActivity collects = open(main, R.id.my_collectCell);
        until("the list", () -> listShows(collects, "白酒龙头"));
        assertTrue(listShows(collects, "银行年报"));
        // On a deleted card the more button un-collects at once, with no dialog to confirm.
        tap(find(row(find(collects.getWindow().getDecorView(), RecyclerView.class), "该内容已被删除"),
                CollectDeleteView.class).moreHandleLinearLayout);
        until("the un-collect", () -> "取消收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // Collections are keyed by type, a colon, and the item id.
        assertFalse(state().contents.collects(user.userId).containsKey(Contents.VBLOG + ":" + gone.id));
        assertFalse(listShows(collects, "该内容已被删除"));

        // Choosing the group leaves only the blog filed under 价值.
        filter(collects, R.id.CollectActivity_screenLinearLayout, "价值");
        until("the group", () -> !listShows(collects, "白酒龙头"));
        assertTrue(listShows(collects, "银行年报"));

        // Keyword search opens from the filter screen's search area; setQuery with submit false
        // filters as the text is typed.
        ScreenDetailActivity screen = open(collects, R.id.CollectActivity_screenLinearLayout);
        SearchCollectActivity search = open(screen, R.id.ScreenDetailActivity_searchBgLinearLayout);
        ((SearchView) search.findViewById(R.id.SearchCollectActivtity_SearchView)).setQuery("白酒", false);
        until("the search", () -> listShows(search, "白酒龙头"));
        assertFalse(listShows(search, "银行年报"));
    }
}
