/*
 * Switches the status bar text and icons between dark and light by toggling one flag in the system
 * UI visibility of the window's decor view.
 */
package com.zalnetra.finance.util.tools;

import android.os.Build;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * @Description 状态栏字体颜色: dark (true) for light title bars, light (false) otherwise.
 */
public class StatusBarTextColorUtil {

    public static void setStatusBarTextColor(AppCompatActivity activity, boolean dark) {
        // Dark status bar text exists from API 23.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = activity.getWindow().getDecorView();
            // The current flags are read, and only the light-status-bar bit is changed, so the
            // other system UI flags stay as they were.
            int flags = decorView.getSystemUiVisibility();
            if (dark) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decorView.setSystemUiVisibility(flags);
        }
    }
}
