/*
 * Drives the app's start-up in Robolectric through inherited helpers (launch, start, next, tap,
 * until) against the stub backend, where stored preferences and backend state decide which screen
 * opens. The first-run test walks the consent dialog and then the welcome pager. The routing test
 * changes the stored login one step at a time (guest, fresh login, stale login time, missing
 * cookie) and relaunches after each change, so its steps depend on that order. Deep links are fed
 * to MainActivity from a table. Agreement links are checked through assertPage, which taps a span
 * and reads the URL the opened WebView loaded.
 */
package com.zalnetra.finance.main.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.zalnetra.finance.AppTestBase;
import com.zalnetra.finance.MainActivity;
import com.zalnetra.finance.R;
import com.zalnetra.finance.function.detail.controller.DetailActivity;
import com.zalnetra.finance.function.space.normaluser.NormalUserSpace;
import com.zalnetra.finance.function.space.shadowuser.ShadowUserSpace;
import com.zalnetra.finance.function.stockdetail.controller.StockMoreActivity;
import com.zalnetra.finance.main.login.controller.LoginActivity;
import com.zalnetra.finance.main.login.controller.RegisteActivity;
import com.zalnetra.finance.main.login.controller.WelcomeActivity;
import com.zalnetra.finance.main.mainpage.MainPageActivity;
import com.zalnetra.finance.main.my.controller.PrivacyPolicyActivity;
import com.zalnetra.finance.main.my.controller.UserAgreementActivtity;
import com.zalnetra.finance.util.singleton.LoginUserInfoValueSingleton;
import com.zalnetra.finance.util.tools.SharedPreferencesUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.security.Permission;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import stub.backend.State;

/** Launch routing, deep links, the welcome pages and WarmTipDialog, the agreement pages. */
public class LaunchTest extends AppTestBase {

    /**
     * Application context used to read and write the same preference file that the launch logic
     * consults.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void firstRunShowsWelcomePagesAndConsentThenMainPage() {
        // Nothing is stored before this launch, so it runs as a first run: WelcomeActivity opens
        // with the consent dialog on top.
        Activity welcome = launch(new Intent(Intent.ACTION_MAIN));
        assertTrue(welcome instanceof WelcomeActivity);
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip.isShowing());
        // Confirming consent closes the dialog, which leaves the welcome pages free to use.
        tap(tip.findViewById(R.id.WarmTipDialog_makeSureTextView));
        assertFalse(tip.isShowing());

        View enter = welcome.findViewById(R.id.WelcomeActivity_button);
        // The enter button stays hidden until the pager reaches its last page, which is index 2,
        // the third page.
        assertEquals(View.GONE, enter.getVisibility());
        ((ViewPager) welcome.findViewById(R.id.WelcomeActivity_ViewPager)).setCurrentItem(2);
        assertTrue(shows(welcome, "立即体验"));
        tap(enter);
        // Tapping enter records "false" under isFirstOpenAPP; the other tests write that value
        // themselves to skip the welcome pages.
        assertEquals("false", SharedPreferencesUtil.getFromFile(app, "isFirstOpenAPP"));
        assertTrue(next(welcome) instanceof MainPageActivity);
        assertTrue("back on the main page leaves the app, not the welcome pages", welcome.isFinishing());
    }

    @Test
    public void launchRoutesByTheStoredLogin() {
        // Marks the app as already opened, so the launch skips the welcome pages; with no login
        // stored yet, the user is a guest.
        SharedPreferencesUtil.saveToFile(app, "isFirstOpenAPP", "false");
        assertTrue("a guest goes to the main page", launch(new Intent(Intent.ACTION_MAIN)) instanceof MainPageActivity);

        State.User user = login();
        LoginUserInfoValueSingleton.getInstance().setUserId("");
        assertTrue(launch(new Intent(Intent.ACTION_MAIN)) instanceof MainPageActivity);
        assertEquals("restored from the stored login", user.userId, LoginUserInfoValueSingleton.getInstance().getUserId());

        // The stored login time uses this pattern in this zone, so the launch parses the value
        // exactly as written here.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        format.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        // 91 * 24 * 3600 * 1000 = 7,862,400,000 ms, beyond the int maximum of 2,147,483,647, hence
        // the long literal; the result is one day past the 90-day limit.
        SharedPreferencesUtil.saveToFile(app, "loginTime", format.format(new Date(System.currentTimeMillis() - 91L * 24 * 3600 * 1000)));
        Activity login = launch(new Intent(Intent.ACTION_MAIN));
        assertTrue("a login older than 90 days", login instanceof LoginActivity);
        assertTrue(LoginUserInfoValueSingleton.getInstance().isToHomePage());
        tap(login, R.id.loginActivity_agreementTickTextView); // account and password are filled in from the last login
        tap(login, R.id.loginActivity_loginTextView);
        // The login goes through the backend asynchronously, so the test waits until the activity
        // finishes.
        until("the login", login::isFinishing);
        assertTrue("then on to the main page", next(login) instanceof MainPageActivity);

        // The login just made is fresh, so only the missing cookie can send this launch to
        // LoginActivity.
        SharedPreferencesUtil.deleteToFile(app, "cookie");
        assertTrue("no cookie stored", launch(new Intent(Intent.ACTION_MAIN)) instanceof LoginActivity);
    }

    @Test
    public void deepLinksOpenTheirScreenWithTheId() {
        SharedPreferencesUtil.saveToFile(app, "isFirstOpenAPP", "false");
        // Each row holds the link path, the activity it must open, and two extra key/value pairs;
        // the stock row repeats its single pair.
        Object[][] links = {
                {"/vblogDetail?vblogId=71", DetailActivity.class, "type", "vblog", "typeId", "71"},
                {"/blogDetail?blogId=31", DetailActivity.class, "type", "blog", "typeId", "31"},
                {"/voteDetail?voteId=11", DetailActivity.class, "type", "vote", "typeId", "11"},
                {"/analyzeDetail?analysId=301", DetailActivity.class, "type", "analys", "typeId", "301"},
                {"/stockDetail?stockObjectId=9436", StockMoreActivity.class, "stockObjectId", "9436", "stockObjectId", "9436"},
                {"/m/userSpace?userId=10002", NormalUserSpace.class, "isToAchievement", "true", "userId", "10002"},
                {"/m/userShadowSpace?userId=10003", ShadowUserSpace.class, "isToAchievement", "true", "userId", "10003"},
        };
        for (Object[] link : links) {
            // Only the path and query vary; every link is appended to the same base.
            Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.finhub.example" + link[0]));
            // A fresh MainActivity per link keeps the started-activity record down to this link's
            // starts.
            Activity main = Robolectric.buildActivity(MainActivity.class, view).setup().get();
            // getNextStartedActivity removes the entry it returns, newest first, so the following
            // call yields the main page started before it.
            Intent opened = shadowOf(main).getNextStartedActivity(); // the last one started, on top of the main page
            assertEquals(MainPageActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
            // The path serves as the message, so a failure names the link that broke.
            assertEquals(link[0].toString(), ((Class<?>) link[1]).getName(), opened.getComponent().getClassName());
            assertEquals(link[3], opened.getStringExtra((String) link[2]));
            assertEquals(link[5], opened.getStringExtra((String) link[4]));
        }
    }

    @Test
    public void agreementPagesOpenFromConsentLoginAndRegisterAndCancelExits() {
        // A first-run launch again, so the consent dialog with its two links is shown.
        Activity welcome = launch(new Intent(Intent.ACTION_MAIN));
        Dialog tip = ShadowDialog.getLatestDialog();
        TextView content = tip.findViewById(R.id.WarmTipDialog_contentTextView);
        // In the dialog's text, span 0 leads to the user agreement and span 1 to the privacy
        // policy.
        assertPage(welcome, content, 0, UserAgreementActivtity.class, "/back/foot/appUserAgreement.jsp");
        assertPage(welcome, content, 1, PrivacyPolicyActivity.class, "/back/foot/appPrivacyPolicy.jsp");
        Activity login = start(LoginActivity.class);
        assertPage(login, login.findViewById(R.id.loginActivity_agreementTextView), 0, UserAgreementActivtity.class, "/back/foot/appUserAgreement.jsp");
        Activity registe = start(RegisteActivity.class);
        assertPage(registe, registe.findViewById(R.id.registeActivity_agreementTextView), 1, PrivacyPolicyActivity.class, "/back/foot/appPrivacyPolicy.jsp");

        // 不同意 ends the app: System.exit(0), caught here so that the test's JVM goes on.
        SecurityManager before = System.getSecurityManager();
        // Refuses only the exitVM permissions and allows everything else; System.exit(0) asks for
        // "exitVM.0", which becomes the exception message.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
                if (perm.getName().startsWith("exitVM")) throw new SecurityException(perm.getName());
            }
        });
        try {
            tip.findViewById(R.id.WarmTipDialog_cancelTextView).performClick();
            // Reached only if the click returned without trying to exit.
            fail("the app did not exit");
        } catch (SecurityException e) {
            assertEquals("exitVM.0", e.getMessage());
        } finally {
            // Restores the previous manager even when an assertion fails, so later tests can exit
            // normally.
            System.setSecurityManager(before);
        }
    }

    /** Taps the index-th link of the text and checks the page it opens and what that page loads. */
    private void assertPage(Activity from, TextView text, int index, Class<? extends Activity> page, String path) {
        // Spans come back in text order; an index past the last span throws
        // ArrayIndexOutOfBoundsException and fails the test.
        ClickableSpan link = ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class)[index];
        link.onClick(text);
        Activity opened = next(from);
        assertEquals(page, opened.getClass());
        // The two pages use different WebView ids; any class other than UserAgreementActivtity
        // takes the privacy-policy id.
        WebView web = opened.findViewById(page == UserAgreementActivtity.class
                ? R.id.userAgreementActivity_WebView : R.id.privacyPolicyActivity_WebView);
        assertEquals(backend.baseUrl() + path, shadowOf(web).getLastLoadedUrl());
    }
}
