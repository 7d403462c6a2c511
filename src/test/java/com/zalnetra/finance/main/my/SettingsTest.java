/*
 * Exercises the settings screen opened from the My tab under Robolectric. The first test writes a
 * 3 MiB cache file and a stored search, then checks four things in turn: the clear-cache cell
 * reports and deletes the file, the reminder cell opens the system's per-app notification
 * settings, the other cells open their screens, and confirmed logout finishes the screen, starts
 * login and clears the stored entries. The second test runs one SettingActivity through its
 * lifecycle to show that the reminder cell re-reads the notification switch.
 */
package com.zalnetra.finance.main.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Intent;
import android.provider.Settings;

import com.zalnetra.finance.R;
import com.zalnetra.finance.main.login.controller.LoginActivity;
import com.zalnetra.finance.main.mainpage.MainPageActivity;
import com.zalnetra.finance.main.my.controller.AboutActivity;
import com.zalnetra.finance.main.my.controller.AccountSecurityActivity;
import com.zalnetra.finance.main.my.controller.HelpCenterActivity;
import com.zalnetra.finance.main.my.controller.PersonInfomationActivity;
import com.zalnetra.finance.main.my.controller.SettingActivity;
import com.zalnetra.finance.main.my.view.SettingCell;
import com.zalnetra.finance.util.tools.SharedPreferencesUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;

/** Settings. */
public class SettingsTest extends MyAreaTestBase {

    @Test
    public void settingsLeadOnClearTheCacheAndLogOut() throws Exception {
        MainPageActivity main = openMyTab();
        File cached = new File(app.getCacheDir(), "page.bin");
        // 3 << 20 is 3,145,728 bytes, exactly 3 × 1024 × 1024, so the size shown should read 3.0
        // MB.
        Files.write(cached.toPath(), new byte[3 << 20]);
        SharedPreferencesUtil.saveToFile(app, "searchStock", "示例银行");
        SettingActivity settings = open(main, R.id.my_setLinearLayout);

        SettingCell clearCache = settings.findViewById(R.id.setting_clearCacheCell);
        // The pattern accepts 3.00MB to 3.09MB, so other small files in the cache directory still
        // pass. The detail is also the failure message, so a wrong size shows up in the report.
        assertTrue(clearCache.getDetail(), clearCache.getDetail().matches("3\\.0\\dMB"));
        tap(clearCache);
        assertFalse(cached.exists());
        assertEquals("0K", clearCache.getDetail());

        tap(settings, R.id.setting_messageCell);
        // getNextStartedActivity takes the intent off the queue, so it is read here before the
        // cells below start their own activities.
        Intent system = shadowOf(settings).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, system.getAction());
        assertEquals(app.getPackageName(), system.getStringExtra(Settings.EXTRA_APP_PACKAGE));
        assertTrue(open(settings, R.id.setting_personInfomationCell) instanceof PersonInfomationActivity);
        assertTrue(open(settings, R.id.setting_accountsecurityCell) instanceof AccountSecurityActivity);
        assertTrue(open(settings, R.id.setting_helpCenterCell) instanceof HelpCenterActivity);
        assertTrue(open(settings, R.id.setting_aboutCell) instanceof AboutActivity);

        // The quit text opens a confirmation dialog, and logout only happens once its make-sure
        // button is tapped.
        tap(settings, R.id.setting_quiteTextView);
        tapDialog(R.id.MakeSureDialog_makeSureTextView);
        assertTrue(settings.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        assertEquals("false", SharedPreferencesUtil.getFromFile(app, "isLogined"));
        assertFalse(SharedPreferencesUtil.isContains(app, "cookie"));
        // The search entry stored before the screen opened must be gone as well, so logout clears
        // more than the login keys.
        assertFalse(SharedPreferencesUtil.isContains(app, "searchStock"));
    }

    /** The 消息提醒 cell tells whether notifications are on, again on return from the system settings. */
    @Test
    public void theReminderCellFollowsTheSystemSetting() {
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        // Notifications are switched off before setup, so the first resume must already show 未开启.
        shadowOf(notifications).setNotificationsEnabled(false);
        ActivityController<SettingActivity> controller = Robolectric.buildActivity(SettingActivity.class).setup();
        SettingCell message = controller.get().findViewById(R.id.setting_messageCell);
        assertEquals("未开启", message.getDetail());
        // Pausing and stopping stands in for leaving to the system settings. The same cell object
        // is checked after restart, so its detail must be refreshed in place on the way back
        // through start and resume.
        controller.pause().stop();
        shadowOf(notifications).setNotificationsEnabled(true);
        controller.restart().start().resume();
        assertEquals("已开启", message.getDetail());
    }
}
