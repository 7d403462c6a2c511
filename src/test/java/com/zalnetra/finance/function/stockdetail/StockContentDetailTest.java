/*
 * Covers two flows through the lists in the stock page's pager. The first makes an analysis,
 * refreshes, and opens it from the list in DetailActivity. There it supports, comments on,
 * collects and forwards it, then opens the forward through a VIEW intent. The second puts posts
 * straight into state().contents and edits the author's tags in DynamicCellEditTagActivity. It
 * then makes a second save fail by changing DomainNameUtil.domainName. firstRow and shown find the
 * list the pager is currently showing.
 */
package com.zalnetra.finance.function.stockdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnetra.finance.R;
import com.zalnetra.finance.function.comment.SendCommmentActivity;
import com.zalnetra.finance.function.detail.controller.DetailActivity;
import com.zalnetra.finance.function.publish.controller.DynamicCellEditTagActivity;
import com.zalnetra.finance.util.tools.DomainNameUtil;
import com.zalnetra.finance.function.stockdetail.controller.StockMoreActivity;
import com.zalnetra.finance.function.transpond.controller.TranspondActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stub.backend.Contents;
import stub.backend.State;

/**
 * From the stock page's lists: an analysis's detail page, supporting it, commenting,
 * collecting and forwarding it; the tags of one's own post from the discussion list's menu.
 */
public class StockContentDetailTest extends StockTestBase {

    @Test
    public void analysisDetailFromTheAnalysesTab() {
        StockMoreActivity page = loggedInOn("9436");
        // The logged-in user, whose id is the key checked later in attitudes and collects.
        State.User me = state().users().get(0);
        analyse(page, R.id.StockAnalyzeResult_item1, "业绩稳定增长");
        ((com.scwang.smartrefresh.layout.api.RefreshLayout) page.findViewById(R.id.StockDetail_SmartRefreshLayout)).autoRefresh();
        settle();
        tap(page, R.id.SpaceBar_analyze);
        // The rows expected next show that SpaceBar_dynamic is the tab that lists analyses here.
        // In the discussion test, SpaceBar_analyze shows the posts.
        tap(page, R.id.SpaceBar_dynamic);
        View pager = page.findViewById(R.id.StockDetail_viewPager);
        until("the analyses", () -> showsPart(pager, "示例银行"));
        tap(firstRow(pager));
        DetailActivity detail = next(page);
        until("the page", () -> showsPart(detail.getWindow().getDecorView(), "阅读：1"));
        assertEquals("分析", ((TextView) detail.findViewById(R.id.DetailActivity_titleTextView)).getText().toString());
        assertTrue(showsPart(detail.getWindow().getDecorView(), "业绩稳定增长"));
        View related = detail.findViewById(R.id.DetailAnalyzeView_DetailRelativeAnalyzeView);
        assertTrue(showsPart(related, "示例银行"));
        // The related-analysis box shows 操作 as type1 and 买入, the default first result, as value1.
        // Value3 reads --.
        assertEquals("操作", ((TextView) related.findViewById(R.id.type1)).getText().toString());
        assertEquals("买入", ((TextView) related.findViewById(R.id.value1)).getText().toString());
        assertEquals("--", ((TextView) related.findViewById(R.id.value3)).getText().toString());
        // The later asserts read fields of this same object after each action, so they see the
        // changes the backend makes to it.
        Contents.Content side = state().contents.analysis("1");

        tap(detail, R.id.DynamicDetailBottomBar_item3);
        until("the support", () -> shows(detail, "顶 1"));
        assertEquals("is_support", side.attitudes.get(me.userId));

        tap(detail, R.id.DynamicDetailBottomBar_item2);
        SendCommmentActivity send = next(detail);
        type(send, R.id.SendReplyContentDialog_replyContenTextView, "看好后市");
        tap(send, R.id.SendReplyContentDialog_sendTextView);
        // The comment screen finishing is taken as the comment being sent; the first comment on
        // the analysis must then carry the text.
        until("the comment", send::isFinishing);
        assertEquals("看好后市", state().contents.comments(side).get(0).content);

        tap(detail, R.id.DetailActivity_moreLinearLayout);
        tap(dialog().findViewById(R.id.ShareDialog_collect));
        until("the collect", () -> "收藏成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertTrue(state().contents.collects(me.userId).containsKey("10:1"));

        tap(detail, R.id.DynamicDetailBottomBar_item1);
        TranspondActivity forward = next(detail);
        type(forward, R.id.TranspondActivity_reasonEditText, "转一个分析");
        tap(forward, R.id.TranspondActivity_sendTextView);
        until("the forward", forward::isFinishing);
        // The forward raises the source's transmitCount to 1 and adds a post by the user. The
        // first of the user's posts is taken as that forward.
        assertEquals(1, side.transmitCount);
        Contents.Content mine = state().contents.byAuthor(me.userId).get(0);
        // The forward's id goes in as vblogId. Its page must show the forward's reason and, in its
        // reference view, the quoted analysis's text.
        Activity forwarded = launch(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://www.finhub.example/vblogDetail?vblogId=" + mine.id)));
        until("the forward's page", () -> showsPart(forwarded.getWindow().getDecorView(), "转一个分析"));
        assertTrue(showsPart(forwarded.findViewById(R.id.DetailVblogView_TranspondReferenceView), "业绩稳定增长"));
    }

    /** The author's post in the discussion list: its menu's 标签 opens DynamicCellEditTagActivity. */
    @Test
    public void tagsOfOwnPostFromTheDiscussionList() {
        StockMoreActivity page = loggedInOn("9436");
        // A post by the logged-in user is placed on 9436's board through STOCK_BOARD plus the
        // stock id, with two tags.
        Contents.Content post = state().contents.add(Contents.VBLOG, state().users().get(0).userId);
        post.content = "分红稳定";
        post.tags = "财经,银行";
        post.pageBbsId = Contents.STOCK_BOARD + "9436";
        // Another user's post, whose 高股息 tag is expected among the recommended tags.
        state().contents.add(Contents.VBLOG, state().newUser().userId).tags = "高股息";
        View pager = page.findViewById(R.id.StockDetail_viewPager);
        tap(page, R.id.SpaceBar_dynamic);
        tap(page, R.id.SpaceBar_analyze);
        until("the discussion", () -> showsPart(pager, "分红稳定"));
        tap(firstRow(pager).findViewById(R.id.DynamicCell_moreHandleLinearLayout));
        tap(dialog().findViewById(R.id.ShareDialog_tag));
        DynamicCellEditTagActivity tags = next(page);
        ViewGroup chosen = tags.findViewById(R.id.PublishEditTagsActivity_upFlowLayout);
        ViewGroup recommended = tags.findViewById(R.id.PublishEditTagsActivity_downFlowLayout);
        until("the tags", () -> findText(chosen, "银行") != null && findText(recommended, "高股息") != null);
        // Adding 高股息 and removing 财经, through the chip around its text, should save 银行,高股息. The
        // kept tag stays ahead of the added one.
        tap(findText(recommended, "高股息"));
        tap((View) findText(chosen, "财经").getParent());
        tap(tags, R.id.PublishEditTagsActivity_sureTextView);
        until("the tags saved", () -> post.tags.equals("银行,高股息"));
        assertTrue(tags.isFinishing());

        tap(firstRow(pager).findViewById(R.id.DynamicCell_moreHandleLinearLayout));
        tap(dialog().findViewById(R.id.ShareDialog_tag));
        DynamicCellEditTagActivity again = next(page);
        until("the tags again", () -> findText(again.findViewById(R.id.PublishEditTagsActivity_upFlowLayout), "高股息") != null);
        // Changing the shared domain name sends the next save elsewhere, and the test expects it
        // to fail and show 标签修改失败.
        DomainNameUtil.domainName += "/gone";
        tap(again, R.id.PublishEditTagsActivity_sureTextView);
        until("a save that fails is told", () -> "标签修改失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The first row of the list shown in the pager. */
    private View firstRow(View pager) {
        // Waits until the list has at least one row, then returns child 0.
        RecyclerView list = shown(pager);
        until("a row", () -> list.getChildCount() > 0);
        return list.getChildAt(0);
    }

    /**
     * Depth-first search that skips any view that is not VISIBLE, along with everything under it.
     * It returns the first RecyclerView with a child, so an empty list earlier in the tree is
     * passed over.
     */
    private static RecyclerView shown(View root) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof RecyclerView && ((RecyclerView) root).getChildCount() > 0) return (RecyclerView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                RecyclerView found = shown(((ViewGroup) root).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
