/*
 * Exercises the login, registration and password-reset screens against the backend's State,
 * starting each time as a guest who reaches LoginActivity through the main page's 我的 tab. Password
 * and SMS-code logins, the WeChat, Weibo and QQ buttons, and the register and reset flows each
 * type into fields and tap. Each then waits for a toast, a State change or a newly started
 * activity before reading the next screen. Third-party profiles and the HTTPS proxy come from
 * system properties that a test sets and the @After method clears, since they are shared by the
 * whole JVM. assertLoggedIn gathers the checks that every successful login must pass.
 */
package com.zalnetra.finance.main.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zalnetra.finance.AppTestBase;
import com.zalnetra.finance.R;
import com.zalnetra.finance.main.login.controller.BackPasswordsActivity;
import com.zalnetra.finance.main.login.controller.LoginActivity;
import com.zalnetra.finance.main.login.controller.MailPhoneVerificateActivity;
import com.zalnetra.finance.main.login.controller.NewPasswordsActivity;
import com.zalnetra.finance.main.login.controller.RegisteActivity;
import com.zalnetra.finance.main.login.controller.RegisteNextActivity;
import com.zalnetra.finance.main.mainpage.MainPageActivity;
import com.zalnetra.finance.util.singleton.LoginUserInfoValueSingleton;
import com.zalnetra.finance.util.tools.SharedPreferencesUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.CompletableFuture;

import cn.jpush.android.api.JPushInterface;
import stub.backend.State;

/**
 * Password login, SMS-code login, third-party login, the fast-login entry,
 * registering by phone or e-mail, the forgotten password.
 */
public class LoginTest extends AppTestBase {

    /**
     * Application context for SharedPreferencesUtil and JPushInterface.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Every test starts past the welcome pages and with no push alias, so the alias check in
     * assertLoggedIn sees only what the login sets.
     */
    @Before
    public void guest() {
        SharedPreferencesUtil.saveToFile(app, "isFirstOpenAPP", "false");
        JPushInterface.setAliasAndTags(app, null, null, null);
    }

    /**
     * System properties live for the whole JVM, so the third-party profiles and proxy settings a
     * test sets are removed before the next test runs.
     */
    @After
    public void clearAccounts() {
        System.getProperties().stringPropertyNames().stream()
                .filter(k -> k.startsWith("sharesdk.") || k.startsWith("https.proxy")).forEach(System::clearProperty);
    }

    /** From the start to the main page, then the 我的 tab, which sends a guest to log in. */
    private LoginActivity openLogin() {
        // As a guest, the 我的 tab starts the login page, which next returns typed as LoginActivity.
        MainPageActivity main = (MainPageActivity) launch(new Intent(Intent.ACTION_MAIN));
        tap(main, R.id.MainPageActivity_myTextView);
        return next(main);
    }

    /**
     * A successful login finishes the page without starting another one, so control returns to
     * whatever opened it. The stored flag, the user id, the cookie, the nickname in the singleton
     * and the push alias must all match the user.
     */
    private void assertLoggedIn(LoginActivity login, State.User user) {
        until("the login", login::isFinishing);
        assertNull("back to the caller", shadowOf(login).getNextStartedActivity());
        assertEquals("true", SharedPreferencesUtil.getFromFile(app, "isLogined"));
        assertEquals(user.userId, SharedPreferencesUtil.getFromFile(app, "userId"));
        assertEquals(user.nickName, LoginUserInfoValueSingleton.getInstance().getNickName());
        assertTrue(SharedPreferencesUtil.getFromFile(app, "cookie").startsWith("ourpass="));
        assertEquals(user.userId, JPushInterface.getAlias());
    }

    @Test
    public void passwordLoginFromTheMyTab() {
        State.User user = state().newUser();
        user.email = "li.ming@example.com";
        user.password = "pass1234";
        // The account field takes an e-mail as well as a phone number.
        LoginActivity login = openLogin();
        type(login, R.id.loginActivity_accountEditText, "li.ming@example.com");
        type(login, R.id.loginActivity_passwordEditText, "pass1234");
        tap(login, R.id.loginActivity_agreementTickTextView);
        tap(login, R.id.loginActivity_loginTextView);
        assertLoggedIn(login, user);
    }

    @Test
    public void passwordLoginNeedsTheTickAFullFormAndTheRightPassword() {
        State.User user = state().newUser();
        user.mobile = "13912345678";
        user.password = "pass1234";
        LoginActivity login = openLogin();
        type(login, R.id.loginActivity_accountEditText, "13912345678");
        type(login, R.id.loginActivity_passwordEditText, "wrong-one");
        // Without the agreement tick the login is refused with a toast that is read at once, with
        // no wait, so the refusal comes before any reply.
        tap(login, R.id.loginActivity_loginTextView);
        assertEquals("请阅读并同意服务协议、隐私政策", ShadowToast.getTextOfLatestToast());
        tap(login, R.id.loginActivity_agreementTickTextView);
        tap(login, R.id.loginActivity_loginTextView);
        // With the tick set, the wrong password reaches the backend, whose refusal comes back as a
        // toast.
        until("the reply", () -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));

        // Toasts are cleared so that the null check below covers only the two taps that follow.
        ShadowToast.reset();
        type(login, R.id.loginActivity_passwordEditText, "pass1"); // under 6 characters: login stays off
        tap(login, R.id.loginActivity_loginTextView);
        type(login, R.id.loginActivity_accountEditText, "1391234"); // not a phone or e-mail
        type(login, R.id.loginActivity_passwordEditText, "pass1234");
        tap(login, R.id.loginActivity_loginTextView);
        // Neither incomplete form produced a toast, closed the page or stored a login, so the
        // login does nothing at all for them.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertFalse(SharedPreferencesUtil.isContains(app, "isLogined"));
    }

    @Test
    public void smsCodeLogin() {
        State.User user = state().newUser();
        user.mobile = "13912345678";
        LoginActivity login = openLogin();
        // Switches to SMS-code login, in which the password field takes the code.
        tap(login, R.id.loginActivity_loginTypeTextView);
        type(login, R.id.loginActivity_accountEditText, "13912345678");
        tap(login, R.id.loginActivity_getVerificationCodeTextView);
        // The State records the code it sent for the phone, and the test reads it back and types
        // it.
        until("the code", () -> state().code("13912345678") != null);
        type(login, R.id.loginActivity_passwordEditText, state().code("13912345678"));
        tap(login, R.id.loginActivity_agreementTickTextView);
        tap(login, R.id.loginActivity_loginTextView);
        assertLoggedIn(login, user);
    }

    @Test
    public void smsCodeLoginRefusesAnUnknownPhoneAndAWrongCode() {
        state().newUser().mobile = "13912345678";
        LoginActivity login = openLogin();
        tap(login, R.id.loginActivity_loginTypeTextView);
        type(login, R.id.loginActivity_accountEditText, "13800000000");
        tap(login, R.id.loginActivity_getVerificationCodeTextView);
        // A phone that no user has is refused when asking for a code.
        until("the reply", () -> "该手机号尚未注册".equals(ShadowToast.getTextOfLatestToast()));
        type(login, R.id.loginActivity_accountEditText, "13912345678");
        // No code was ever requested for this phone, so any typed code is wrong.
        type(login, R.id.loginActivity_passwordEditText, "000000");
        tap(login, R.id.loginActivity_agreementTickTextView);
        tap(login, R.id.loginActivity_loginTextView);
        until("the reply", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
    }

    @Test
    public void fastLoginEntrySwitchesToThePhoneCodeForm() {
        LoginActivity login = openLogin();
        // The fast-login entry switches to the phone-code form: the code button shows, the
        // forgotten-password link hides, the account hint asks for a phone, and the switch now
        // offers password login.
        tap(login, R.id.loginActivity_fastPhoneTextView);
        assertEquals(View.VISIBLE, login.findViewById(R.id.loginActivity_getVerificationCodeTextView).getVisibility());
        assertEquals(View.GONE, login.findViewById(R.id.loginActivity_backPassWordsTextView).getVisibility());
        assertTrue(shows(login, "邮箱手机号密码登录"));
        assertEquals("请输入手机号", ((TextView) login.findViewById(R.id.loginActivity_accountEditText)).getHint().toString());
    }

    @Test
    public void weChatLoginMakesAnAccountFromTheProfile() {
        // These properties provide the WeChat profile the login receives; the account is then
        // found by platform and unionid, and its nickname is compared.
        System.setProperty("sharesdk.Wechat.unionid", "wx-union-1");
        System.setProperty("sharesdk.Wechat.nickname", "微信小王");
        System.setProperty("sharesdk.Wechat.gender", "1");
        System.setProperty("sharesdk.Wechat.icon", "http://127.0.0.1/icon.png");
        LoginActivity login = openLogin();
        tap(login, R.id.loginActivity_weixinTextView);
        until("the login", login::isFinishing);
        // Third-party accounts are keyed by a platform name, spelled as the State spells it, and
        // an id.
        State.User user = state().userByThird("webchat", "wx-union-1");
        assertEquals("微信小王", user.nickName);
        assertLoggedIn(login, user);
    }

    @Test
    public void weiboLogsInByItsTokenAndAPlatformWithoutAccountDoesNothing() {
        LoginActivity login = openLogin();
        tap(login, R.id.loginActivity_weiboTextView); // no account set: ShareSDK's onError, which the app leaves empty
        assertTrue(state().users().isEmpty());
        assertFalse(login.isFinishing());

        // Once a Weibo token is set, the same tap logs in, and the account is keyed by that token.
        System.setProperty("sharesdk.SinaWeibo.token", "weibo-token-9");
        System.setProperty("sharesdk.SinaWeibo.nickname", "微博老李");
        tap(login, R.id.loginActivity_weiboTextView);
        until("the login", login::isFinishing);
        assertLoggedIn(login, state().userByThird("weibo", "weibo-token-9"));
    }

    /**
     * QQ asks graph.qq.com for the unionid before the backend. No machine here reaches it: the
     * test's HTTPS proxy (on 127.0.0.1) takes the tunnel request and closes, so the request
     * fails as unreachable. The app's error callback for it is empty: no thirdLogin call, no
     * message, the login page stays and nobody is logged in.
     */
    @Test
    public void qqLoginStopsWhenGraphQqComCannotBeReached() throws Exception {
        System.setProperty("sharesdk.QQ.token", "qq-token-5");
        System.setProperty("sharesdk.QQ.nickname", "Q友");
        // Port 0 takes any free port on loopback, with a backlog of one, as only the single tunnel
        // request is expected.
        try (ServerSocket proxy = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            // Accepts on another thread so that the tap below can run. The future yields the first
            // request line, or the exception text if accepting or reading fails.
            CompletableFuture<String> asked = CompletableFuture.supplyAsync(() -> {
                try (Socket s = proxy.accept(); InputStream in = s.getInputStream()) {
                    StringBuilder line = new StringBuilder();
                    // Reads bytes up to the first carriage return; end of stream (-1) or a zero
                    // byte also stops the loop, since c must be above 0.
                    for (int c = in.read(); c > 0 && c != '\r'; c = in.read()) line.append((char) c);
                    return line.toString();
                } catch (Exception e) {
                    return e.toString();
                }
            });
            // Points the JDK's HTTPS proxy properties at the local socket; @After clears them
            // again.
            System.setProperty("https.proxyHost", "127.0.0.1");
            System.setProperty("https.proxyPort", String.valueOf(proxy.getLocalPort()));
            LoginActivity login = openLogin();
            // Cleared after the page opens so that the final null check covers only what the QQ
            // tap shows.
            ShadowToast.reset();
            tap(login, R.id.loginActivity_qqTextView);
            until("the unionid request", asked::isDone);
            // The request line proves that the HTTPS call went to graph.qq.com through the proxy,
            // and the full line is the failure message.
            assertTrue(asked.get(), asked.get().startsWith("CONNECT graph.qq.com:443"));
            // settle() runs before the checks that nothing followed the failed request.
            settle();
            assertTrue(state().users().isEmpty());
            assertFalse(login.isFinishing());
            assertNull(ShadowToast.getTextOfLatestToast());
            assertFalse(SharedPreferencesUtil.isContains(app, "isLogined"));
        }
    }

    @Test
    public void registerByPhone() {
        LoginActivity login = openLogin();
        tap(login, R.id.loginActivity_registeTextView);
        // The register link starts RegisteActivity, which opens on phone registration.
        RegisteActivity registe = next(login);
        type(registe, R.id.registeActivity_accountEditText, "13711112222");
        tap(registe, R.id.registeActivity_getVerificationCodeTextView);
        until("the code", () -> state().code("13711112222") != null);
        type(registe, R.id.registeActivity_verificationCodeEditText, state().code("13711112222"));
        tap(registe, R.id.registeActivity_nextTextView);
        // The code check with the backend answers before the password screen starts, hence the
        // wait.
        until("the check", () -> shadowOf(registe).peekNextStartedActivity() != null);
        RegisteNextActivity password = next(registe);
        type(password, R.id.registeNextActivity_passwordsEditText, "newpass1");
        type(password, R.id.registeNextActivity_surePasswordsEditText, "newpass1");
        tap(password, R.id.registeNextActivity_nextTextView);
        until("the account", () -> shadowOf(password).peekNextStartedActivity() != null);
        // Setting the password creates the account, logs it in and opens the main page.
        assertTrue(next(password) instanceof MainPageActivity);
        State.User user = state().userByAccount("13711112222");
        assertEquals("newpass1", user.password);
        assertEquals(user.userId, SharedPreferencesUtil.getFromFile(app, "userId"));
        // The new user is also held in the singleton's user map.
        assertEquals(user.userId, LoginUserInfoValueSingleton.getInstance().getUserMap().getUserId());
        assertEquals("true", SharedPreferencesUtil.getFromFile(app, "isLogined"));
    }

    @Test
    public void registerByEmailAlsoBindsAPhone() {
        LoginActivity login = openLogin();
        tap(login, R.id.loginActivity_registeTextView);
        RegisteActivity registe = next(login);
        // Switches to e-mail registration, after which the switch offers phone registration
        // instead.
        tap(registe, R.id.registeActivity_registeTypeTextView);
        assertTrue(shows(registe, "手机注册"));
        type(registe, R.id.registeActivity_accountEditText, "wang@example.com");
        tap(registe, R.id.registeActivity_getVerificationCodeTextView);
        until("the code", () -> state().code("wang@example.com") != null);
        type(registe, R.id.registeActivity_verificationCodeEditText, state().code("wang@example.com"));
        tap(registe, R.id.registeActivity_nextTextView);
        until("the check", () -> shadowOf(registe).peekNextStartedActivity() != null);
        // An e-mail account must also bind a phone, verified by its own code on
        // MailPhoneVerificateActivity, before the password screen.
        MailPhoneVerificateActivity phone = next(registe);
        type(phone, R.id.mailPhoneVerificateActivity_accountEditText, "13622223333");
        tap(phone, R.id.mailPhoneVerificateActivity_getVerificationCodeTextView);
        until("the code", () -> state().code("13622223333") != null);
        type(phone, R.id.mailPhoneVerificateActivity_verificationCodeEditText, state().code("13622223333"));
        tap(phone, R.id.mailPhoneVerificateActivity_nextTextView);
        until("the check", () -> shadowOf(phone).peekNextStartedActivity() != null);
        RegisteNextActivity password = next(phone);
        type(password, R.id.registeNextActivity_passwordsEditText, "mailpass1");
        type(password, R.id.registeNextActivity_surePasswordsEditText, "mailpass1");
        tap(password, R.id.registeNextActivity_nextTextView);
        until("the account", () -> shadowOf(password).peekNextStartedActivity() != null);
        assertTrue(next(password) instanceof MainPageActivity);
        State.User user = state().userByAccount("wang@example.com");
        // The phone verified on the extra screen is stored as the account's mobile.
        assertEquals("13622223333", user.mobile);
        assertEquals(user.userId, SharedPreferencesUtil.getFromFile(app, "userId"));
    }

    @Test
    public void registerRefusesATakenPhoneAWrongCodeAndUnequalPasswords() {
        state().newUser().mobile = "13711112222";
        LoginActivity login = openLogin();
        tap(login, R.id.loginActivity_registeTextView);
        RegisteActivity registe = next(login);
        type(registe, R.id.registeActivity_accountEditText, "13711112222");
        tap(registe, R.id.registeActivity_getVerificationCodeTextView);
        // A phone already held by another user is refused when asking for a code.
        until("the reply", () -> "手机号已被使用，请换个手机号".equals(ShadowToast.getTextOfLatestToast()));
        type(registe, R.id.registeActivity_accountEditText, "13711113333");
        tap(registe, R.id.registeActivity_getVerificationCodeTextView);
        until("the code", () -> state().code("13711113333") != null);
        // Picks a code sure to differ from the one sent: 000000, or 111111 if the State happened
        // to send 000000.
        type(registe, R.id.registeActivity_verificationCodeEditText, "000000".equals(state().code("13711113333")) ? "111111" : "000000");
        tap(registe, R.id.registeActivity_nextTextView);
        until("the reply", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(registe).peekNextStartedActivity());

        // The same screen then accepts the right code typed into the same field.
        type(registe, R.id.registeActivity_verificationCodeEditText, state().code("13711113333"));
        tap(registe, R.id.registeActivity_nextTextView);
        until("the check", () -> shadowOf(registe).peekNextStartedActivity() != null);
        RegisteNextActivity password = next(registe);
        type(password, R.id.registeNextActivity_passwordsEditText, "newpass1");
        type(password, R.id.registeNextActivity_surePasswordsEditText, "newpass2");
        tap(password, R.id.registeNextActivity_nextTextView);
        // Unequal passwords are refused at once, with no wait, and no account exists for the
        // phone.
        assertEquals("密码不一致", ShadowToast.getTextOfLatestToast());
        assertEquals(null, state().userByAccount("13711113333"));
    }

    @Test
    public void forgottenPasswordIsResetByPhoneCode() {
        State.User user = state().newUser();
        user.mobile = "13544445555";
        user.password = "oldpass1";
        LoginActivity login = openLogin();
        tap(login, R.id.loginActivity_backPassWordsTextView);
        // The reset starts on the phone form, so a phone number is typed first.
        BackPasswordsActivity back = next(login);
        type(back, R.id.backPassWordsActivity_accountEditText, "13544445555");
        tap(back, R.id.backPassWordsActivity_getVerificationCodeTextView);
        until("the code", () -> state().code("13544445555") != null);
        type(back, R.id.backPassWordsActivity_verificationCodeEditText, state().code("13544445555"));
        tap(back, R.id.backPassWordsActivity_nextTextView);
        until("the check", () -> shadowOf(back).peekNextStartedActivity() != null);
        NewPasswordsActivity reset = next(back);
        type(reset, R.id.NewPasswordActivity_new, "newpass9");
        type(reset, R.id.NewPasswordActivity_sureNew, "newpass9");
        tap(reset, R.id.NewPasswordActivity_nextTextView);
        until("the reset", () -> shadowOf(reset).peekNextStartedActivity() != null);
        // After a successful reset, a toast confirms it and the login page opens.
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        assertTrue(next(reset) instanceof LoginActivity);
        // The State user's password is changed in place, so the same object shows the new one.
        assertEquals("newpass9", user.password);
    }

    @Test
    public void forgottenPasswordByEmailAndItsRefusals() {
        State.User user = state().newUser();
        user.email = "zhao@example.com";
        user.password = "oldpass1";
        LoginActivity login = openLogin();
        tap(login, R.id.loginActivity_backPassWordsTextView);
        BackPasswordsActivity back = next(login);
        type(back, R.id.backPassWordsActivity_accountEditText, "13500000000");
        tap(back, R.id.backPassWordsActivity_getVerificationCodeTextView);
        // A phone that no user has is refused when asking for the reset code.
        until("the reply", () -> "手机号不存在，请核对后操作".equals(ShadowToast.getTextOfLatestToast()));

        // Tapping this view switches to e-mail reset, after which it offers the phone form.
        tap(back, R.id.backPassWordsActivity_backPassWordsTypeEditText);
        assertTrue(shows(back, "手机找回密码"));
        type(back, R.id.backPassWordsActivity_accountEditText, "zhao@example.com");
        tap(back, R.id.backPassWordsActivity_getVerificationCodeTextView);
        until("the code", () -> state().code("zhao@example.com") != null);
        // The same choice of a surely wrong code as in registration.
        type(back, R.id.backPassWordsActivity_verificationCodeEditText, "000000".equals(state().code("zhao@example.com")) ? "111111" : "000000");
        tap(back, R.id.backPassWordsActivity_nextTextView);
        until("the reply", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        type(back, R.id.backPassWordsActivity_verificationCodeEditText, state().code("zhao@example.com"));
        tap(back, R.id.backPassWordsActivity_nextTextView);
        until("the check", () -> shadowOf(back).peekNextStartedActivity() != null);
        NewPasswordsActivity reset = next(back);
        type(reset, R.id.NewPasswordActivity_new, "mailnew1");
        type(reset, R.id.NewPasswordActivity_sureNew, "mailnew1");
        tap(reset, R.id.NewPasswordActivity_nextTextView);
        until("the reset", () -> shadowOf(reset).peekNextStartedActivity() != null);
        // Resetting by e-mail changes the password of the user found by that address.
        assertEquals("mailnew1", user.password);
    }
}
