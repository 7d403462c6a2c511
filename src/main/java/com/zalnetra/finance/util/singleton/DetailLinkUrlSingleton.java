/*
 * Holds one url for the whole process in an instance made lazily under a lock in getInstance;
 * getUrl never returns null, since an unset or null url reads as "".
 */
package com.zalnetra.finance.util.singleton;

/**
 * The link DetailLinkActivity opens (a blog's source or PDF).
 */
public class DetailLinkUrlSingleton {
    // 唯一实例
    private static DetailLinkUrlSingleton instance = null;
    // 返回一个实例，这里是饱汉模式，需要处理线程安全
    public static synchronized DetailLinkUrlSingleton getInstance() {
        if (instance == null) {
            instance = new DetailLinkUrlSingleton();
        }
        return instance;
    }

    private String url;

    public String getUrl() {
        return url == null ? "" : url;
    }

    public void setUrl(String url) {
        this.url = url == null ? "" : url;
    }
}
