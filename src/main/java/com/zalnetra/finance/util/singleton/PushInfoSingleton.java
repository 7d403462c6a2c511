/*
 * Holds one process-wide flag recording that a push notification was opened, set by one part of
 * the app and read by another.
 */
package com.zalnetra.finance.util.singleton;

/**
 * Set when the user opens a push notification.
 */
public class PushInfoSingleton {
    // 唯一实例
    private static PushInfoSingleton instance = null;
    // 返回一个实例，这里是饱汉模式，需要处理线程安全
    public static synchronized PushInfoSingleton getInstance() {
        if (instance == null) {
            instance = new PushInfoSingleton();
        }
        return instance;
    }

    /**
     * Defaults to false; reading it does not clear it, so it stays true until a caller sets it
     * back to false.
     */
    private boolean pushMessageOpen;

    public boolean isPushMessageOpen() {
        return pushMessageOpen;
    }

    public void setPushMessageOpen(boolean pushMessageOpen) {
        this.pushMessageOpen = pushMessageOpen;
    }
}
