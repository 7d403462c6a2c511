/*
 * Checks the 我的 tab of the main page: the header shows the user's name and counts taken from the
 * stub's follow data, and each header part and cell starts the expected screen. Navigation is
 * checked through leadsTo, which taps a view and reads the intent the main activity started, so
 * one main activity serves every check in sequence. Some targets also set shared singletons
 * (FansValueSingleton, PublishValueSingleton) instead of intent extras, and those are read right
 * after the tap that sets them.
 */
package com.zalnetra.finance.main.my;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zalnetra.finance.R;
import com.zalnetra.finance.classes.userinfo.UserinfoBottomView;
import com.zalnetra.finance.function.fans.FansActivity;
import com.zalnetra.finance.main.attention.controller.AttentionUsersActivity;
import com.zalnetra.finance.function.publish.controller.PublishActivity;
import com.zalnetra.finance.function.space.normaluser.NormalUserSpace;
import com.zalnetra.finance.main.homepage.controller.GameActivity;
import com.zalnetra.finance.main.mainpage.MainPageActivity;
import com.zalnetra.finance.main.my.controller.AchievementPushActivity;
import com.zalnetra.finance.main.my.controller.CollectActivity;
import com.zalnetra.finance.main.my.controller.DraftActivity;
import com.zalnetra.finance.main.my.controller.FeedbackActivity;
import com.zalnetra.finance.main.my.controller.GameInviateActivity;
import com.zalnetra.finance.main.my.controller.MyAchievementActivity;
import com.zalnetra.finance.main.my.controller.MyAnalyzeActivity;
import com.zalnetra.finance.main.my.controller.MyAnalyzeInteractActivity;
import com.zalnetra.finance.main.my.controller.MyCommentActivity;
import com.zalnetra.finance.main.my.controller.MyDynamicActivity;
import com.zalnetra.finance.main.my.controller.MyOptionActivtity;
import com.zalnetra.finance.main.my.controller.MyPushActivity;
import com.zalnetra.finance.main.my.controller.NewAttentionerActivity;
import com.zalnetra.finance.main.my.controller.NoticeActivity;
import com.zalnetra.finance.main.my.controller.SettingActivity;
import com.zalnetra.finance.util.singleton.FansValueSingleton;
import com.zalnetra.finance.util.singleton.PublishValueSingleton;

import org.junit.Test;

/** The 我的 tab: the header with its counts, and where each part leads. */
public class MyTabTest extends MyAreaTestBase {

    /**
     * Taps the view and takes the next intent the activity started; Robolectric's
     * getNextStartedActivity removes it from the queue, so each call sees only what its own tap
     * started. If the tap starts nothing the intent is null and the test fails with a
     * NullPointerException.
     */
    private Intent leadsTo(Activity main, View view, Class<?> screen) {
        tap(view);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Same check, locating the view by id in the activity.
     */
    private Intent leadsTo(Activity main, int id, Class<?> screen) {
        return leadsTo(main, main.findViewById(id), screen);
    }

    @Test
    public void theHeaderAndWhereEachPartLeads() {
        user = login();
        // The user follows two new users and is followed by one, so the header should read 2
        // followed and 1 fan, with 0 supporters.
        state().follows(user.userId).add(state().newUser().userId);
        state().follows(user.userId).add(state().newUser().userId);
        state().follows(state().newUser().userId).add(user.userId);
        MainPageActivity main = startAtMyTab();
        // The counts arrive asynchronously, so the test waits for the followed count before
        // reading the other header values.
        until("the header", () -> "2".equals(text(main, R.id.userInfoBottom_attentionCountsTextView)));
        assertEquals(user.nickName, text(main, R.id.my_nickNameTextView));
        assertEquals("1", text(main, R.id.userInfoBottom_fansCountsTextView));
        assertEquals("0", text(main, R.id.userInfoBottom_supportCountsTextView));
        assertEquals(View.VISIBLE, main.findViewById(R.id.my_userinfoBottomView).getVisibility());

        // The top area and the enter-space link both open the user's own space, passing the user's
        // id as the userId extra.
        assertEquals(user.userId, leadsTo(main, R.id.my_topLinearLayout, NormalUserSpace.class).getStringExtra("userId"));
        assertEquals(user.userId, leadsTo(main, R.id.my_enterSpaceLinearLayout, NormalUserSpace.class).getStringExtra("userId"));
        UserinfoBottomView counts = main.findViewById(R.id.my_userinfoBottomView);
        leadsTo(main, counts.attentionCountLinearLayout, AttentionUsersActivity.class);
        leadsTo(main, counts.fansCountLinearLayout, FansActivity.class);
        // The fans, supporters and opposers counts all open FansActivity; the list type is taken
        // from FansValueSingleton, so it is read right after each tap before the next tap
        // overwrites it.
        assertEquals("关注者", FansValueSingleton.getInstance().getType());
        leadsTo(main, counts.supportCountLinearLayout, FansActivity.class);
        assertEquals("支持者", FansValueSingleton.getInstance().getType());
        leadsTo(main, counts.opposeCountLinearLayout, FansActivity.class);
        assertEquals("反对者", FansValueSingleton.getInstance().getType());
        assertEquals(user.userId, FansValueSingleton.getInstance().getUserId());

        leadsTo(main, R.id.my_dynamicLinearLayout, MyDynamicActivity.class);
        leadsTo(main, R.id.my_analyzeLinearLayout, MyAnalyzeActivity.class);
        leadsTo(main, R.id.my_optionLinearLayout, MyOptionActivtity.class);
        leadsTo(main, R.id.my_achievementLinearLayout, MyAchievementActivity.class);
        leadsTo(main, R.id.my_newsCell, NoticeActivity.class);
        leadsTo(main, R.id.my_commentsCell, MyCommentActivity.class);
        leadsTo(main, R.id.my_pushCell, MyPushActivity.class);
        leadsTo(main, R.id.my_attentionMeCell, NewAttentionerActivity.class);
        // Both cells open MyAnalyzeInteractActivity and differ only in the type extra.
        assertEquals("分析邀请", leadsTo(main, R.id.my_analyzeInviteCell, MyAnalyzeInteractActivity.class).getStringExtra("type"));
        assertEquals("分析推送", leadsTo(main, R.id.my_analyzePushCell, MyAnalyzeInteractActivity.class).getStringExtra("type"));
        leadsTo(main, R.id.my_feedBackCell, FeedbackActivity.class);
        leadsTo(main, R.id.my_achievementCell, AchievementPushActivity.class);
        leadsTo(main, R.id.my_gameCell, GameInviateActivity.class);
        leadsTo(main, R.id.my_gameDetailCell, GameActivity.class);
        leadsTo(main, R.id.my_collectCell, CollectActivity.class);
        leadsTo(main, R.id.my_draftCell, DraftActivity.class);
        leadsTo(main, R.id.my_fabiaoLinearLayout, PublishActivity.class);
        // The publish entry sets the publish type through PublishValueSingleton rather than an
        // extra.
        assertEquals("我的空间", PublishValueSingleton.getInstance().getType());
        leadsTo(main, R.id.my_setLinearLayout, SettingActivity.class);
    }

    /**
     * Reads a TextView's text by id; it fails with a ClassCastException if the view is not a
     * TextView.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
