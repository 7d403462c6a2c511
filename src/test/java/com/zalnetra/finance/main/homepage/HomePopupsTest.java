/*
 * Checks the dialogs the main page raises when it opens, and the delayed slogan in its message
 * box. All input is seeded in the test state before mainPage() starts the app. Pushed notices
 * carry a repeat setting and are shown newest first, one after another. A quick vote on a rising
 * stock yields a new honor, whose HomeMyAchieveDialog comes first; a later reopen shows an
 * invitation instead. dialog() returns the latest dialog Robolectric recorded, so each assertion
 * reads whichever dialog was opened last at that moment.
 */
package com.zalnetra.finance.main.homepage;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.zalnetra.finance.R;
import com.zalnetra.finance.function.dialog.HomeInviteDialog;
import com.zalnetra.finance.function.dialog.HomeMyAchieveDialog;
import com.zalnetra.finance.function.dialog.PushImageDialog;
import com.zalnetra.finance.function.dialog.PushMessageDialog;
import com.zalnetra.finance.function.stockdetail.controller.StockMoreActivity;
import com.zalnetra.finance.main.homepage.controller.AchieveReportActivity;
import com.zalnetra.finance.main.mainpage.MainPageActivity;
import com.zalnetra.finance.main.message.controller.MessageDetailActivity;
import com.zalnetra.finance.util.singleton.AchieveReportSingleton;

import org.junit.Test;

import java.time.Duration;

import stub.backend.State;

/** The home page's pop-ups: pushed notices, the slogan in the message box, the achievement and invitation dialogs. */
public class HomePopupsTest extends HomeTestBase {

    @Test
    public void pushedNoticesShowOneAfterAnotherAsOftenAsTheySay() {
        state().messages.push(1, "维护通知", "今晚系统维护", "", "", 1); // until read once
        state().messages.push(2, "", "", "/upload/push.png", "https://www.finhub.example/activity", 0); // up to five times
        mainPage();
        // Notice 2 was pushed after notice 1, so the image dialog is the one on top when the page
        // opens.
        assertTrue("the newest first", dialog() instanceof PushImageDialog);
        // After the picture is tapped, the text notice is the latest dialog.
        tap(dialog().findViewById(R.id.PushImageDialog_ImageView)); // the picture opens its link
        assertTrue(dialog() instanceof PushMessageDialog);
        assertTrue(showsPart(dialog().getWindow().getDecorView(), "维护通知"));
        assertTrue(showsPart(dialog().getWindow().getDecorView(), "今晚系统维护"));
        dialog().cancel();
        // settle lets the cancel pass through the main looper before isShowing is read.
        settle();
        assertFalse(dialog().isShowing());

        // A second start reads the pushed notices again: the image notice is offered again, while
        // the text notice, already read, is not.
        mainPage();
        assertTrue(dialog() instanceof PushImageDialog);
        dialog().cancel();
        settle();
        // The check is by type, because dialog() keeps returning the cancelled image dialog when
        // nothing newer opened.
        assertFalse("the text notice was read once", dialog() instanceof PushMessageDialog);
    }

    /** One new honor: its dialog's empty second and third cells do nothing. */
    @Test
    public void emptyHonorCellsDoNothing() throws Exception {
        // A single vote produces one honor, so only the first cell of the achievement dialog has
        // content.
        State.User me = login();
        elsewhere(me, "/mobile/finance/stock/detail/fastPlateVote.htm", "stockObjectId", "9436", "cycleType", "7",
                "optionTitle", "买入", "answer", "+|10.52|买入", "reason", "");
        MainPageActivity main = mainPage();
        assertTrue(dialog() instanceof HomeMyAchieveDialog);
        tap(dialog().findViewById(R.id.cell2_rightRelativeLayout));
        tap(dialog().findViewById(R.id.cell3_rightRelativeLayout));
        // No activity started and the dialog is still open, so taps on cells 2 and 3 had no
        // effect.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertTrue(dialog().isShowing());
    }

    @Test
    public void myNewHonorsThenAnInvitationThenTheSlogan() throws Exception {
        State.User me = login();
        elsewhere(me, "/mobile/finance/stock/detail/fastPlateVote.htm", "stockObjectId", "9436", "cycleType", "7",
                "optionTitle", "买入", "answer", "+|10.52|买入", "reason", ""); // it rose: right
        MainPageActivity main = mainPage();
        assertTrue(dialog() instanceof HomeMyAchieveDialog);
        View achieve = dialog().getWindow().getDecorView();
        assertTrue(showsPart(achieve, "【示例银行】操作分析正确：买入"));
        tap(dialog().findViewById(R.id.cell1_rightRelativeLayout));
        Intent report = shadowOf(main).getNextStartedActivity();
        assertEquals(AchieveReportActivity.class.getName(), report.getComponent().getClassName());
        // The tapped honor reaches the report page through AchieveReportSingleton, which must hold
        // a non-empty id once cell 1 is tapped.
        assertFalse(AchieveReportSingleton.getInstance().getHonorId().isEmpty());
        tap(dialog().findViewById(R.id.moreTextView));
        // The "more" link opens the achievement list, identified by its "type" extra.
        assertEquals("我的成就", shadowOf(main).getNextStartedActivity().getStringExtra("type"));

        // the slogan: three minutes on, for five seconds
        View box = main.findViewById(R.id.homePage_MessageBox);
        assertEquals(View.GONE, box.getVisibility());
        // The slogan is posted with a delay; idling the main looper for three minutes runs it
        // without waiting in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3));
        assertEquals(View.VISIBLE, box.getVisibility());
        assertTrue(showsPart(box, "【示例银行】操作：买入，分析正确"));
        // Tapping the box opens the user's own analyses and hides the box at once, before its five
        // seconds are up.
        tap(box);
        Intent mine = shadowOf(main).getNextStartedActivity();
        assertEquals(MessageDetailActivity.class.getName(), mine.getComponent().getClassName());
        assertEquals("我的分析", mine.getStringExtra("type"));
        assertEquals(View.GONE, box.getVisibility());

        State.User friend = user("老张");
        state().watchList(me.userId).add("9437");
        String kept = elsewhere(friend, "/ajax/keepRecData.htm", "recomContent", "[分析邀请]【示例科技】看看", "about_url", "/finance/stock/detail.htm?stockObjectId=9438");
        // keepRecData replies with JSON whose "msg" field holds the new recommend id; the regex
        // pulls that value out for the recommendToUser call.
        String recommendId = kept.replaceAll(".*\"msg\":\"([^\"]*)\".*", "$1");
        elsewhere(friend, "/ajax/recommendToUser.htm", "userId", me.userId, "recommendId", recommendId,
                "recomContent", "[分析邀请]【示例科技】看看", "recomUrl", "stockObjectId=9438");
        // Reopening shows the invitation rather than the honor, because the honor dialog has
        // already been shown once.
        main = mainPage();
        assertTrue("the honor was shown once; then the invitation", dialog() instanceof HomeInviteDialog);
        View invite = dialog().getWindow().getDecorView();
        assertTrue(showsPart(invite, "老张邀请你参与股票分析"));
        assertTrue(showsPart(invite, "示例科技"));
        assertTrue("another stock to analyse", showsPart(invite, "示例能源"));
        // The share button opens the invited stock's page with the id given in recomUrl, 9438.
        tap(dialog().findViewById(R.id.HomeInviteDialog_shareTextView));
        Intent stock = shadowOf(main).getNextStartedActivity();
        assertEquals(StockMoreActivity.class.getName(), stock.getComponent().getClassName());
        assertEquals("9438", stock.getStringExtra("stockObjectId"));
    }
}
