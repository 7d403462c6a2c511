/*
 * Shares one TextView reference across the app: a screen registers the badge view with
 * setNoticeTextView and other code fetches it with getNoticeTextView.
 */
package com.zalnetra.finance.util.singleton;

import android.widget.TextView;

/**
 * The message tab's unread badge, shown or hidden by MessageSection (null until set).
 */
public class NoticesSingleton {
    // 唯一实例
    private static NoticesSingleton instance = null;
    // 返回一个实例，这里是饱汉模式，需要处理线程安全
    public static synchronized NoticesSingleton getInstance() {
        if (instance == null) {
            instance = new NoticesSingleton();
        }
        return instance;
    }

    private TextView noticeTextView;

    public TextView getNoticeTextView() {
        // The reference is returned as stored; passing null to the setter clears it, and a later
        // set replaces the earlier view.
        return noticeTextView;
    }

    public void setNoticeTextView(TextView noticeTextView) {
        this.noticeTextView = noticeTextView;
    }
}
