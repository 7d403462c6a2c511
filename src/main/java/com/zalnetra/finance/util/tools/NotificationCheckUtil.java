/*
 * Reports whether the app may post notifications, and opens the system screen where the user can
 * change that. The two methods are independent, so gotoSet opens the screen whatever the current
 * state.
 */
package com.zalnetra.finance.util.tools;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

/**
 * @Description 消息通知是否开启, and opening the system settings where the user turns it on.
 */
public class NotificationCheckUtil {

    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public static void gotoSet(Context context) {
        Intent intent;
        // From API 26 the app notification settings screen takes the package as an extra. Before
        // that, the app details screen is opened with a package: URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        }
        // No FLAG_ACTIVITY_NEW_TASK is added, so starting this from a non-Activity context needs a
        // caller that supplies that flag.
        context.startActivity(intent);
    }
}
