/*
 * Handles push notification events. When the user opens a notification, the base handler runs
 * first, and then a flag is set in the shared PushInfoSingleton so other code can see later that
 * the app was reached through a notification.
 */
package com.zalnetra.finance.lib.jpush;

import android.content.Context;

import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.zalnetra.finance.util.singleton.PushInfoSingleton;

// 用于自定义极光推送监听的Receive类
public class MyJPushMessageReceiver extends JPushMessageReceiver {

    private static final String TAG = "MyJPushMessageReceiver";

    /**
     * 用户点击了通知
     * @param context
     * @param message
     */
    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        super.onNotifyMessageOpened(context, message);
        // 将 点击了通知 这个状态保存到单例
        PushInfoSingleton.getInstance().setPushMessageOpen(true);
    }
}
