/*
 * Checks the receiving side of pushes: what a friend sends through the stub backend shows up in
 * the app's push lists, analysis and achievement lists, game invitations and message cells. Each
 * test first calls me() to log in and create 老张. The friend's posts go through elsewhere(...),
 * outside the app's screens, sometimes after kept(...) has stored the content and returned its id.
 * The test then walks from the main page's 我的 or message tab into the list, waits with until(...)
 * for the row, and asserts its text or the screen and URL a tap opens. The me and friend fields
 * come from PushTestBase and are reset by each test.
 */
package com.zalnetra.finance.function.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.zalnetra.finance.R;
import com.zalnetra.finance.function.stockdetail.controller.StockMoreActivity;
import com.zalnetra.finance.main.homepage.controller.GameActivity;
import com.zalnetra.finance.main.mainpage.MainPageActivity;
import com.zalnetra.finance.main.message.controller.GameMessageActivity;
import com.zalnetra.finance.main.message.view.MessageCell;
import com.zalnetra.finance.main.my.controller.MyPushActivity;
import com.zalnetra.finance.main.my.controller.MyPushFragment;
import com.zalnetra.finance.main.my.controller.PushMeFragment;

import org.junit.Test;

import stub.backend.Contents;
import stub.backend.Messages;

/**
 * Pushes to me and by me, analysis invitations and pushes, achievement pushes, game
 * invitations, the game pages. What others push is sent from their own devices.
 */
public class PushListsTest extends PushTestBase {

    /** What a friend keeps (keepRecData) before pushing it; its recommendId. */
    private String kept(String path, String content, String typeDefine) throws Exception {
        // The whole response body is matched with .* on both sides and replaced by the JSON "msg"
        // value, which the later push sends as its recommendId. If the body has no "msg" key the
        // pattern does not match, and the body is returned unchanged.
        return elsewhere(friend, path, "recomContent", content, "about_url", "", "type_define", typeDefine)
                .replaceAll(".*\"msg\":\"([^\"]*)\".*", "$1");
    }

    /**
     * Unlike meAndAFriend, this adds no follow, because in these tests the friend only sends and
     * never has to appear in the logged-in user's picker.
     */
    private void me() {
        me = login();
        friend = user("老张");
    }

    @Test
    public void pushesToMeAndByMe() throws Exception {
        me();
        user("老李");
        Contents.Content vblog = state().contents.add(Contents.VBLOG, friend.userId);
        vblog.content = "明天看好银行股";
        // This push is to me, so its reason 值得一看 is what the PushMeFragment page must list.
        elsewhere(friend, "/mobile/common/recommendToUser.htm", "userId", me.userId, "recommendId", vblog.id, "recommendType", Contents.VBLOG, "recomContent", "值得一看");
        // The comma-joined ids push to two users at once. users().get(2) is 老李 only because the
        // users were made in the order login, 老张, 老李; the by-me row then shows "TO：老张   老李".
        elsewhere(me, "/mobile/common/recommendToUser.htm", "userId", friend.userId + "," + state().users().get(2).userId,
                "recommendId", vblog.id, "recommendType", Contents.VBLOG, "recomContent", "转给你们");
        MyPushActivity pushes = fromMyTab(R.id.my_pushCell);
        // MyPushActivity holds both pages as fragments, and instanceof tells them apart below.
        // Both pages use the same id for their dynamic tab, so one lookup works for either.
        for (Fragment page : pushes.getSupportFragmentManager().getFragments()) {
            View list = page.getView();
            tap(list.findViewById(R.id.PushMeFragment_dynamicTextView));
            String reason = page instanceof PushMeFragment ? "值得一看" : "转给你们";
            until(reason, () -> listed(list, reason));
            assertTrue(showsPart(row(list, reason), "明天看好银行股"));
            // Only the by-me page names the recipients, so this check is skipped for
            // PushMeFragment.
            if (page instanceof MyPushFragment) assertTrue(showsPart(row(list, reason), "TO：老张   老李"));
        }
    }

    @Test
    public void analysisInvitationsAndPushesLeadToTheStock() throws Exception {
        me();
        String invitation = "<span class=\"lightGray\">[分析邀请]</span>【示例科技】帮我看看";
        // The invitation is first kept with type_define 103, and its id is pushed as type 181. The
        // stock the row must open (9438) travels only in recomUrl.
        elsewhere(friend, "/ajax/recommendToUser.htm", "userId", me.userId, "recommendId", kept("/ajax/keepRecData.htm", invitation, "103"),
                "recommendType", "181", "recomContent", invitation, "recomUrl", "stockObjectId=9438");
        // No stock id is sent with this push, yet the cells table below expects its row to open
        // stock 9436.
        elsewhere(friend, "/mobile/common/recommendToUser.htm", "userId", me.userId, "recommendType", "18", "recomContent", "看看结果",
                "recommendId", kept("/ajax/keepRecData.htm", "【示例银行】操作建议统计：买入100%", "101"));
        MainPageActivity main = mainPage();
        tap(main, R.id.MainPageActivity_myTextView);
        // Each pair is the row's reason text and the stockObjectId the opened StockMoreActivity
        // must carry; the id also picks which 我的 cell to tap.
        String[][] cells = {{"帮我看看", "9438"}, {"看看结果", "9436"}};
        for (String[] cell : cells) {
            tap(main, cell[1].equals("9438") ? R.id.my_analyzeInviteCell : R.id.my_analyzePushCell);
            // The list screen is whatever main started last, so each pass reopens its cell from
            // main before reading it.
            Activity screen = next(main);
            View list = screen.getWindow().getDecorView();
            until(cell[0], () -> listed(list, cell[0]));
            // The info text of the row starts StockMoreActivity. The intent is read from the list
            // screen's shadow rather than launched, so only its class and extra are checked.
            tap(row(list, cell[0]).findViewById(R.id.MyCommentPushCell_infoTextView));
            Intent stock = shadowOf(screen).getNextStartedActivity();
            assertEquals(StockMoreActivity.class.getName(), stock.getComponent().getClassName());
            assertEquals(cell[1], stock.getStringExtra("stockObjectId"));
        }
    }

    @Test
    public void achievementPushesToMe() throws Exception {
        me();
        // Unlike the other pushes, this one passes othersId as the friend, and the content is kept
        // through the mobile path with type_define 102.
        elsewhere(friend, "/mobile/common/recommendToUser.htm", "userId", me.userId, "recommendType", "18", "recomContent", "我的成就",
                "othersId", friend.userId, "recommendId", kept("/mobile/common/keepRecData.htm", "【示例银行】日趋势分析正确：上涨", "102"));
        Activity pushes = fromMyTab(R.id.my_achievementCell);
        View list = pushes.getWindow().getDecorView();
        until("the push", () -> listed(list, "我的成就"));
        assertTrue(showsPart(row(list, "我的成就"), "日趋势分析正确：上涨"));
    }

    @Test
    public void gameInvitationsOpenTheTeamsPage() throws Exception {
        me();
        // The team must exist in the stub state under id 7 before the invitation, since the row's
        // text names it in brackets.
        state().gameTeams.put("7", "老张战队");
        elsewhere(friend, "/mobile/guess/recommendGuessTeam.htm", "sgtId", "7", "teamUserId", me.userId, "reason", "一起参赛");
        Activity invitations = fromMyTab(R.id.my_gameCell);
        View list = invitations.getWindow().getDecorView();
        until("the invitation", () -> listed(list, "一起参赛"));
        tap(textWith(row(list, "一起参赛"), "[老张战队]邀请你参与U财经杯有奖趣投联赛"));
        GameMessageActivity team = next(invitations);
        // The team page URL is the backend's base plus the team detail route with sgtId=7 and
        // isAppBack=true.
        assertEquals(backend.baseUrl() + "/dist/index.html#/gameTeamDetail?sgtId=7&isAppBack=true", loaded(team, R.id.gameMessageActivity_WebView));
    }

    /** U财经杯 from the 我的 tab; the team's page from the invitation's message, the game's from a game notice. */
    @Test
    public void theGamePagesFromTheMyTabAndTheMessages() throws Exception {
        me();
        state().gameTeams.put("7", "老张战队");
        elsewhere(friend, "/mobile/guess/recommendGuessTeam.htm", "sgtId", "7", "teamUserId", me.userId, "reason", "一起参赛");
        // A notice message is added straight to the stub state, so the message tab has a second
        // game entry besides the invitation.
        state().messages.add(Messages.NOTICE, "2011020801", "", "-1", "U财经杯开赛", "", "");
        MainPageActivity main = mainPage();
        tap(main, R.id.MainPageActivity_myTextView);
        tap(main, R.id.my_gameDetailCell);
        GameActivity game = next(main);
        // The 我的 tab's game detail cell opens GameActivity on the game home route.
        assertEquals(backend.baseUrl() + "/dist/index.html#/gamehomepage", loaded(game, R.id.gameActivity_WebView));

        tap(main, R.id.MainPageActivity_messageTextView);
        View sections = main.findViewById(R.id.MessageFragment_sectionsLinearLayout);
        // Each pair is a message text and the route its cell must load, relative to the backend's
        // base URL.
        String[][] links = {{"一起参赛", "/dist/index.html#/gameTeamDetail?sgtId=7&isAppBack=true"}, {"U财经杯开赛", "/dist/index.html#/gamehomepage"}};
        for (String[] link : links) {
            until(link[0], () -> showsPart(sections, link[0]));
            View cell = textWith(sections, link[0]);
            while (!(cell instanceof MessageCell)) cell = (View) cell.getParent();
            tap(cell.findViewById(R.id.MessageCell));
            // Both pages are started from the main activity that hosts the message tab, so
            // next(main) is used for each link.
            GameMessageActivity page = next(main);
            assertEquals(backend.baseUrl() + link[1], loaded(page, R.id.gameMessageActivity_WebView));
        }
    }
}
