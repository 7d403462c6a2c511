/*
 * Drives the stock page's share menu through three targets in one logged-in session on stock 9436:
 * a WeChat invite, a push of the analysis statistics, and a forward that is saved as a post. The
 * analysis submitted first, on option item1, supplies the statistics the later steps read.
 * shareMenu is the common entry to every share: it opens InviteShareDialog and then picks its
 * invite or share row, which must lead to a ShareDialog before a target is tapped. Results are
 * read from the latest toast, the ShareSDK platform's last share parameters, PushValueSingleton
 * and the backend state.
 */
package com.zalnetra.finance.function.stockdetail;

import static org.junit.Assert.*;

import android.app.Activity;

import com.zalnetra.finance.R;
import com.zalnetra.finance.function.dialog.InviteShareDialog;
import com.zalnetra.finance.function.dialog.ShareDialog;
import com.zalnetra.finance.function.push.controller.PushActivity;
import com.zalnetra.finance.function.stockdetail.controller.StockMoreActivity;
import com.zalnetra.finance.function.transpond.controller.TranspondActivity;
import com.zalnetra.finance.util.singleton.PushValueSingleton;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

/** Invite others to analyse a stock through WeChat, and push and forward the stock's analysis results. */
public class ShareStockTest extends StockTestBase {

    /**
     * dialog() always returns the latest dialog, so the two type checks confirm that tapping the
     * choice replaced InviteShareDialog with ShareDialog before the caller taps a target in it.
     */
    private void shareMenu(StockMoreActivity page, int choice) {
        tap(page, R.id.StockAnalyzeBg_shareTextView);
        assertTrue(dialog() instanceof InviteShareDialog);
        tap(dialog().findViewById(choice));
        assertTrue(dialog() instanceof ShareDialog);
    }

    @Test
    public void inviteByWechatAndPushTheResults() {
        StockMoreActivity page = loggedInOn("9436");
        analyse(page, R.id.StockAnalyzeResult_item1, "稳健");

        shareMenu(page, R.id.InviteShareDialog_inviteTextView);
        tap(dialog().findViewById(R.id.ShareDialog_wx));
        until("the share", () -> "分享成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // The invite carries the title 分析邀请 and a link whose query names the stock, 9436 here.
        assertEquals("分析邀请",
                ShareSDK.getPlatform(Wechat.NAME).getLastShareParams().get("title"));
        assertTrue(String.valueOf(ShareSDK.getPlatform(Wechat.NAME).getLastShareParams().get("url"))
                .endsWith("/finance/stock/detail.htm?stockObjectId=9436"));

        // The panel's newOrCherk item is tapped before the second share, and the menu is then
        // opened on its share row rather than its invite row.
        tap(page, R.id.StockAnalyzeBg_newOrCherk);
        shareMenu(page, R.id.InviteShareDialog_shareTextView);
        tap(dialog().findViewById(R.id.ShareDialog_push));
        Activity push = next(page);
        assertTrue(push instanceof PushActivity);
        // With the single analysis on item1, the statistics read 买入100%, 观望0%, 卖出0%: one vote out
        // of one is 100%.
        assertEquals("【示例银行】操作建议统计：买入100%，观望0%，卖出0%", PushValueSingleton.getInstance().getContent());

        shareMenu(page, R.id.InviteShareDialog_shareTextView);
        tap(dialog().findViewById(R.id.ShareDialog_transmit));
        TranspondActivity forward = next(page);
        tap(forward, R.id.TranspondActivity_sendTextView);
        until("the forward", forward::isFinishing);
        assertEquals("转发成功", ShadowToast.getTextOfLatestToast());
        // The forward becomes the first content by the first user in the state, and its text ends
        // with the same statistics line that was pushed.
        assertTrue(state().contents.byAuthor(state().users().get(0).userId).get(0).content.endsWith("【示例银行】操作建议统计：买入100%，观望0%，卖出0%"));
    }
}
