/*
 * Exercises the account security screen, reached from the My tab through settings, against the
 * stub backend's user record. Tests type into password, binding and verification screens, then
 * check toasts, started screens and the backend user's fields. Third-party accounts on the device
 * come from sharesdk. system properties that each test sets and the @After method clears. Because
 * follow keeps the security screen's controller, back() can restart that screen so it reads the
 * profile again after a change.
 */
package com.zalnetra.finance.main.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.TextView;

import com.zalnetra.finance.R;
import com.zalnetra.finance.function.dialog.MakeSureDialog;
import com.zalnetra.finance.main.login.controller.LoginActivity;
import com.zalnetra.finance.main.mainpage.MainPageActivity;
import com.zalnetra.finance.main.my.controller.AccountSecurityActivity;
import com.zalnetra.finance.main.my.controller.BindAccountActivity;
import com.zalnetra.finance.main.my.controller.BindAccountChangeActivity;
import com.zalnetra.finance.main.my.controller.BindAccountNewActivity;
import com.zalnetra.finance.main.my.controller.CancelAccountActivity;
import com.zalnetra.finance.main.my.controller.ChangePasswordsActivity;
import com.zalnetra.finance.main.my.controller.SettingPasswordsActivity;
import com.zalnetra.finance.main.my.view.SettingCell;
import com.zalnetra.finance.util.tools.SharedPreferencesUtil;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Account security and passwords, binding or changing the phone or e-mail, binding
 * WeChat, QQ or Weibo, cancelling the account.
 */
public class AccountSecurityTest extends MyAreaTestBase {

    /**
     * Third-party accounts reach a test through system properties with the sharesdk. prefix;
     * clearing every such property after each test keeps one test's accounts out of the next.
     */
    @After
    public void noThirdPartyAccounts() {
        System.getProperties().stringPropertyNames().stream().filter(k -> k.startsWith("sharesdk.")).forEach(System::clearProperty);
    }

    /**
     * Goes through the settings screen and keeps the security screen's controller, so a test can
     * bring it back with back() after another screen covered it.
     */
    private ActivityController<AccountSecurityActivity> openAccountSecurity(MainPageActivity main) {
        Activity settings = open(main, R.id.my_setLinearLayout);
        tap(settings, R.id.setting_accountsecurityCell);
        return follow(settings);
    }

    /**
     * The generic return lets callers use getDetail and getTitle without a cast.
     */
    private static SettingCell cell(Activity activity, int id) {
        return activity.findViewById(id);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void changeThePassword() {
        ActivityController<AccountSecurityActivity> screen = openAccountSecurity(openMyTab());
        AccountSecurityActivity security = screen.get();
        assertEquals(user.mobile, cell(security, R.id.accountSecurity_loginAccount).getDetail());
        // Only the last four digits survive the mask, so 13900001111 becomes 139****1111; this
        // expected text holds only for numbers starting with 139.
        assertEquals("139****" + user.mobile.substring(7), cell(security, R.id.accountSecurity_phoneAccount).getDetail());
        assertEquals("未绑定", cell(security, R.id.accountSecurity_mailAccount).getDetail());
        assertEquals("修改密码", cell(security, R.id.accountSecurity_changePasswordsAccount).getTitle());

        ChangePasswordsActivity change = open(security, R.id.accountSecurity_changePasswordsAccount);
        type(change, R.id.ChangePasswordActivity_origin, user.password);
        type(change, R.id.ChangePasswordActivity_new, user.password);
        type(change, R.id.ChangePasswordActivity_sureNew, user.password);
        tap(change, R.id.ChangePasswordActivity_nextTextView);
        // Asserted without waiting, so the check that the old and new passwords differ happens
        // before any request.
        assertEquals("新旧密码不能一致", ShadowToast.getTextOfLatestToast());
        type(change, R.id.ChangePasswordActivity_origin, "wrong-old");
        type(change, R.id.ChangePasswordActivity_new, "newpass1");
        type(change, R.id.ChangePasswordActivity_sureNew, "newpass2");
        tap(change, R.id.ChangePasswordActivity_nextTextView);
        // Again immediate: the new and confirming fields differ, which is caught before the old
        // password matters.
        assertEquals("密码不一致", ShadowToast.getTextOfLatestToast());
        type(change, R.id.ChangePasswordActivity_sureNew, "newpass1");
        tap(change, R.id.ChangePasswordActivity_nextTextView);
        // The old password is wrong but the new ones agree, so the request goes out and the
        // backend answers.
        until("the reply", () -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        type(change, R.id.ChangePasswordActivity_origin, user.password);
        tap(change, R.id.ChangePasswordActivity_nextTextView);
        until("the change", change::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // user is the backend's record, so the new password shows there once the change has
        // succeeded.
        assertEquals("newpass1", user.password);
    }

    /** An account without a password (made through a third party) sets one, once it has a phone or e-mail. */
    @Test
    public void setAFirstPassword() {
        MainPageActivity main = openMyTab();
        // Cleared after the tab opened but before the security screen asks for the profile, so
        // that screen sees no password and no phone, and its cell reads 设置密码.
        user.password = null;
        String mobile = user.mobile;
        user.mobile = "";
        ActivityController<AccountSecurityActivity> screen = openAccountSecurity(main);
        AccountSecurityActivity security = screen.get();
        assertEquals("设置密码", cell(security, R.id.accountSecurity_changePasswordsAccount).getTitle());
        tap(security, R.id.accountSecurity_changePasswordsAccount);
        assertEquals("设置密码前，请先绑定邮箱或手机", ShadowToast.getTextOfLatestToast());
        // Without a phone or e-mail, the tap only toasts and no screen starts.
        assertNull(shadowOf(security).getNextStartedActivity());

        // Restoring the phone and bringing the screen back makes it read the profile again, so the
        // next tap opens the set-password screen.
        user.mobile = mobile;
        back(screen);
        SettingPasswordsActivity set = open(security, R.id.accountSecurity_changePasswordsAccount);
        type(set, R.id.SetPasswordActivity_new, "first-pass");
        type(set, R.id.SetPasswordActivity_sureNew, "first-pas");
        tap(set, R.id.SetPasswordActivity_nextTextView);
        assertEquals("密码不一致", ShadowToast.getTextOfLatestToast());
        type(set, R.id.SetPasswordActivity_sureNew, "first-pass");
        tap(set, R.id.SetPasswordActivity_nextTextView);
        until("the password", set::isFinishing);
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        assertEquals("first-pass", user.password);
        back(screen);
        // Coming back reloads the profile, which now has a password, so the cell reads 修改密码 again.
        assertEquals("修改密码", cell(security, R.id.accountSecurity_changePasswordsAccount).getTitle());
    }

    @Test
    public void aShortNewPasswordIsNotSent() {
        ActivityController<AccountSecurityActivity> screen = openAccountSecurity(openMyTab());
        String old = user.password;
        ChangePasswordsActivity change = open(screen.get(), R.id.accountSecurity_changePasswordsAccount);
        type(change, R.id.ChangePasswordActivity_origin, old);
        type(change, R.id.ChangePasswordActivity_new, "abc");
        type(change, R.id.ChangePasswordActivity_sureNew, "abc");
        tap(change, R.id.ChangePasswordActivity_nextTextView);
        // settle() lets any request run to its end, so an unchanged password proves the
        // three-letter one was never sent.
        settle();
        assertEquals(old, user.password);

        // With the password gone, the same cell opens the set screen, where the three-letter
        // password is also held back.
        user.password = null;
        back(screen);
        SettingPasswordsActivity set = open(screen.get(), R.id.accountSecurity_changePasswordsAccount);
        type(set, R.id.SetPasswordActivity_new, "abc");
        type(set, R.id.SetPasswordActivity_sureNew, "abc");
        tap(set, R.id.SetPasswordActivity_nextTextView);
        settle();
        assertNull(user.password);
    }

    /** The password cell tapped before the profile reply has come is ignored. */
    @Test
    public void aTapBeforeTheProfileArrivesIsIgnored() {
        user = login();
        // The screen is built and tapped while the test holds the backend state's monitor, the
        // same lock follow() takes while building a screen, so the tap lands before the profile
        // reply.
        synchronized (backend.state()) {
            AccountSecurityActivity security = Robolectric.buildActivity(AccountSecurityActivity.class).setup().get();
            security.findViewById(R.id.accountSecurity_changePasswordsAccount).performClick();
            assertNull(shadowOf(security).getNextStartedActivity());
        }
    }

    @Test
    public void bindAnEmailThenChangeThePhone() {
        // A second user owns 13822223333 before this test logs in, so binding that number later is
        // refused.
        state().newUser().mobile = "13822223333";
        ActivityController<AccountSecurityActivity> screen = openAccountSecurity(openMyTab());
        AccountSecurityActivity security = screen.get();

        BindAccountActivity bind = open(security, R.id.accountSecurity_mailAccount);
        assertEquals("邮箱绑定", text(bind, R.id.BindAccountActivity_titleTextView));
        type(bind, R.id.BindAccountActivity_accountEditText, "new.user@example.com");
        tap(bind, R.id.BindAccountActivity_getVerificationCodeTextView);
        // The backend records each code it sends under the address, and the test reads the code
        // from there.
        until("the code", () -> state().code("new.user@example.com") != null);
        type(bind, R.id.BindAccountActivity_verificationCodeEditText, state().code("new.user@example.com"));
        tap(bind, R.id.BindAccountActivity_nextTextView);
        until("the binding", bind::isFinishing);
        assertEquals("new.user@example.com", user.email);
        back(screen);
        // The e-mail is masked down to its first two characters before the @.
        assertEquals("ne****@example.com", cell(security, R.id.accountSecurity_mailAccount).getDetail());

        String old = user.mobile;
        BindAccountChangeActivity check = open(security, R.id.accountSecurity_phoneAccount);
        assertEquals("139****" + old.substring(7), text(check, R.id.BindAccountActivity_accountEditText));
        tap(check, R.id.BindAccountActivity_getVerificationCodeTextView);
        until("the code", () -> state().code(old) != null);
        // Picks a code that cannot be the real one, 111111 if the sent code is 000000 and 000000
        // otherwise, so the reply must be 验证码错误.
        type(check, R.id.BindAccountActivity_verificationCodeEditText, "000000".equals(state().code(old)) ? "111111" : "000000");
        tap(check, R.id.BindAccountActivity_nextTextView);
        until("the reply", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        type(check, R.id.BindAccountActivity_verificationCodeEditText, state().code(old));
        tap(check, R.id.BindAccountActivity_nextTextView);
        // A right code starts the next screen; peek leaves the intent for next() to take.
        until("the check", () -> shadowOf(check).peekNextStartedActivity() != null);

        BindAccountNewActivity fresh = next(check);
        type(fresh, R.id.BindAccountActivity_accountEditText, "13822223333");
        tap(fresh, R.id.BindAccountActivity_getVerificationCodeTextView);
        // The user made at the start of the test already holds this number.
        until("the reply", () -> "手机号已被使用，请换个手机号".equals(ShadowToast.getTextOfLatestToast()));
        type(fresh, R.id.BindAccountActivity_accountEditText, "13833334444");
        tap(fresh, R.id.BindAccountActivity_getVerificationCodeTextView);
        until("the code", () -> state().code("13833334444") != null);
        type(fresh, R.id.BindAccountActivity_verificationCodeEditText, state().code("13833334444"));
        tap(fresh, R.id.BindAccountActivity_nextTextView);
        until("the binding", fresh::isFinishing);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertEquals("13833334444", user.mobile);
    }

    @Test
    public void bindAndUnbindWeChatAndWeibo() {
        // Gives the device a WeChat account with an id and a nickname; binding copies them into
        // the user's third map.
        System.setProperty("sharesdk.Wechat.unionid", "wx-union-7");
        System.setProperty("sharesdk.Wechat.nickname", "微信小李");
        ActivityController<AccountSecurityActivity> screen = openAccountSecurity(openMyTab());
        AccountSecurityActivity security = screen.get();
        tap(security, R.id.accountSecurity_weixinAccount);
        until("the binding", () -> "微信小李".equals(cell(security, R.id.accountSecurity_weixinAccount).getDetail()));
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        // The backend keys WeChat as webchat; index 0 of the stored pair is the id and index 1 is
        // the name the cell shows, as the QQ test's put shows.
        assertEquals("wx-union-7", user.third.get("webchat")[0]);

        tap(security, R.id.accountSecurity_WeiboAccount); // no Weibo account on this device: nothing happens
        assertEquals("未绑定", cell(security, R.id.accountSecurity_WeiboAccount).getDetail());
        System.setProperty("sharesdk.SinaWeibo.token", "weibo-token-3");
        System.setProperty("sharesdk.SinaWeibo.nickname", "微博老王");
        tap(security, R.id.accountSecurity_WeiboAccount);
        until("the binding", () -> "微博老王".equals(cell(security, R.id.accountSecurity_WeiboAccount).getDetail()));
        assertEquals("weibo-token-3", user.third.get("weibo")[0]);

        tap(security, R.id.accountSecurity_weixinAccount);
        // Tapping a bound account asks first, and the unbinding goes out only after the dialog is
        // confirmed.
        assertTrue(ShadowDialog.getLatestDialog() instanceof MakeSureDialog);
        tapDialog(R.id.MakeSureDialog_makeSureTextView);
        until("the unbinding", () -> "未绑定".equals(cell(security, R.id.accountSecurity_weixinAccount).getDetail()));
        assertEquals("已解除绑定", ShadowToast.getTextOfLatestToast());
        assertFalse(user.third.containsKey("webchat"));
    }

    @Test
    public void withoutAPasswordAThirdPartyCannotBeUnbound() {
        MainPageActivity main = openMyTab();
        user.password = null;
        user.third.put("qq", new String[]{"qq-union-1", "Q友"});
        AccountSecurityActivity security = openAccountSecurity(main).get();
        assertEquals("Q友", cell(security, R.id.accountSecurity_QQAccount).getDetail());
        tap(security, R.id.accountSecurity_QQAccount);
        tapDialog(R.id.MakeSureDialog_makeSureTextView);
        // Asserted at once and the binding stays, so the refusal comes before any request.
        assertEquals("尚未设置账户密码，无法解除绑定", ShadowToast.getTextOfLatestToast());
        assertTrue(user.third.containsKey("qq"));
    }

    /** The page's button calls the bridge on WebView's own thread, as a page's script does. */
    @Test
    public void cancelTheAccount() throws Exception {
        AccountSecurityActivity security = openAccountSecurity(openMyTab()).get();
        CancelAccountActivity cancel = open(security, R.id.accountSecurity_cancelAccount);
        WebView page = cancel.findViewById(R.id.cancelAccountActivity_WebView);
        assertEquals(backend.baseUrl() + "/dist/index.html#/cancelAccount", shadowOf(page).getLastLoadedUrl());
        callBridge(page, "cancelAccountAction");
        MakeSureDialog dialog = (MakeSureDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定注销账号吗？", dialog.tipTextView.getText().toString());
        tapDialog(R.id.MakeSureDialog_makeSureTextView);
        until("the cancelling", cancel::isFinishing);
        // Confirming removes the user from the backend, sends the app to login, and clears the
        // stored login flag and the cookie.
        assertNull(state().user(user.userId));
        assertEquals(LoginActivity.class.getName(), shadowOf(cancel).getNextStartedActivity().getComponent().getClassName());
        assertEquals("false", SharedPreferencesUtil.getFromFile(app, "isLogined"));
        assertFalse(SharedPreferencesUtil.isContains(app, "cookie"));
    }
}
