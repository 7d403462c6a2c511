/*
 * Checks the feedback form, the help center and the about pages reached from the My tab. Most
 * checks compare the path of the URL a screen's WebView loaded, which page() derives by removing
 * the stub backend's base URL. The feedback test reads what the backend stored, and the help-page
 * test sets the shared HelpCenterSingleton before it starts the screen.
 */
package com.zalnetra.finance.main.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.zalnetra.finance.R;
import com.zalnetra.finance.main.mainpage.MainPageActivity;
import com.zalnetra.finance.main.my.controller.AboutActivity;
import com.zalnetra.finance.main.my.controller.AboutUsActivity;
import com.zalnetra.finance.main.my.controller.FeedbackActivity;
import com.zalnetra.finance.main.my.controller.HelpCenterActivity;
import com.zalnetra.finance.main.my.controller.HelpCenterDetailActivity;
import com.zalnetra.finance.main.my.controller.QuestionAskActivity;
import com.zalnetra.finance.main.my.controller.SettingActivity;
import com.zalnetra.finance.util.singleton.HelpCenterSingleton;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** Feedback, the help center, the about pages. */
public class HelpFeedbackAboutTest extends MyAreaTestBase {

    /**
     * Strips the stub backend's base URL from the page's last loaded URL, so checks compare only
     * the path and query: baseUrl plus /back/foot/appAbout.jsp gives /back/foot/appAbout.jsp.
     */
    private String page(Activity activity, int webViewId) {
        return shadowOf((WebView) activity.findViewById(webViewId)).getLastLoadedUrl().substring(backend.baseUrl().length());
    }

    @Test
    public void feedbackIsSentWithTheSendersDetails() {
        FeedbackActivity feedback = open(openMyTab(), R.id.my_feedBackCell);
        // Send stays disabled while the fields are empty.
        assertFalse(feedback.findViewById(R.id.FeedbackActivtiy_sendTextView).isEnabled());
        // The space in the name and the & in the text must reach the backend unchanged through the
        // request's encoding.
        type(feedback, R.id.FeedbackActivtiy_nameEditText, "王 小明");
        type(feedback, R.id.FeedbackActivtiy_phoneEditText, "13900001111");
        type(feedback, R.id.FeedbackActivtiy_suggestionEditText, "希望增加 港股&美股 行情");
        tap(feedback, R.id.FeedbackActivtiy_sendTextView);
        until("the reply", feedback::isFinishing);
        assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());
        // Map equality: the recorded feedback has exactly these four fields, and userId is the
        // sender's.
        assertEquals(Map.of("sm.name", "王 小明", "sm.context", "希望增加 港股&美股 行情", "sm.phone", "13900001111",
                "userId", user.userId), state().feedback.get(0));
    }

    @Test
    public void theHelpCenterOpensEachPage() {
        SettingActivity settings = open(openMyTab(), R.id.my_setLinearLayout);
        HelpCenterActivity help = open(settings, R.id.setting_helpCenterCell);
        // Each row holds the cell's label on the help center, the detail screen's title and the
        // goType in its URL, in the same order as cells.
        String[][] pages = {
                {"积分和星级", "关于成就", "appAboutlevel"}, {"分析成就", "关于成就", "appAboutHonor"}, {"分析系统", "关于分析", "appAboutAnalyse"}};
        int[] cells = {R.id.setting_startCell, R.id.setting_achievementCell, R.id.setting_analyzeCell};
        for (int i = 0; i < cells.length; i++) {
            assertTrue(shows(help, pages[i][0]));
            HelpCenterDetailActivity detail = open(help, cells[i]);
            assertEquals(pages[i][1], ((TextView) detail.findViewById(R.id.helpCenterDetailActivity_titleTextView)).getText().toString());
            assertEquals("/finance/stock/aboutMobileUrl.htm?goType=" + pages[i][2], page(detail, R.id.helpCenterDetailActivity_WebView));
            // When opened from the help center, the detail page hides the link back to it.
            assertEquals(View.GONE, detail.findViewById(R.id.helpCenterDetailActivity_moreTextView).getVisibility());
        }
        QuestionAskActivity questions = open(help, R.id.setting_qaCell);
        assertEquals("/finance/stock/aboutMobileUrl.htm?goType=appQuestionAsk", page(questions, R.id.questionAskActivity_WebView));
    }

    /** A help page opened from elsewhere (here as UPersonActivity opens it) links to the help center. */
    @Test
    public void aHelpPageFromElsewhereLeadsToTheHelpCenter() {
        // The detail screen reads its page and whether to show the more link from this singleton,
        // which is set before start as the calling screen would set it.
        HelpCenterSingleton.getInstance().setType("关于U人物");
        HelpCenterSingleton.getInstance().setShowMore(true);
        HelpCenterDetailActivity detail = start(HelpCenterDetailActivity.class);
        assertEquals("/back/foot/appAboutPeople.jsp", page(detail, R.id.helpCenterDetailActivity_WebView));
        assertTrue(open(detail, R.id.helpCenterDetailActivity_moreTextView) instanceof HelpCenterActivity);
        // Following the link clears the flag, so a later detail page opens without it.
        assertFalse(HelpCenterSingleton.getInstance().isShowMore());
    }

    @Test
    public void theAboutPages() {
        SettingActivity settings = open(openMyTab(), R.id.my_setLinearLayout);
        AboutActivity about = open(settings, R.id.setting_aboutCell);
        assertEquals("/back/foot/appAbout.jsp", page(about, R.id.aboutActivity_WebView));
        // Started directly, not through a tap.
        AboutUsActivity aboutUs = start(AboutUsActivity.class);
        assertEquals("/back/foot/appAboutUs.jsp", page(aboutUs, R.id.aboutUsActivity_WebView));
    }
}
