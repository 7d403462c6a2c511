/*
 * Holds one url for the whole process in a lazily made instance; getUrl reads "" when none, or
 * null, was set.
 */
package com.zalnetra.finance.util.singleton;

/**
 * The page GameMessageActivity opens.
 */
public class GameMessageSingleton {
    // 唯一实例
    private static GameMessageSingleton instance = null;
    // 返回一个实例，这里是饱汉模式，需要处理线程安全
    public static synchronized GameMessageSingleton getInstance() {
        if (instance == null) {
            instance = new GameMessageSingleton();
        }
        return instance;
    }

    private String url;

    public String getUrl() {
        return url == null ? "" : url;
    }

    /**
     * A later set replaces the earlier url.
     */
    public void setUrl(String url) {
        this.url = url == null ? "" : url;
    }
}
