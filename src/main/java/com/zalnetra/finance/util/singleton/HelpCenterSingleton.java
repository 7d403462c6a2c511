/*
 * Holds a help-page type string and a showMore flag for the whole process. type reads "" until
 * set, and null is stored as ""; showMore is false until set.
 */
package com.zalnetra.finance.util.singleton;

/**
 * Which help page HelpCenterDetailActivity shows, and whether it offers more help.
 */
public class HelpCenterSingleton {
    // 唯一实例
    private static HelpCenterSingleton instance = null;
    // 返回一个实例，这里是饱汉模式，需要处理线程安全
    public static synchronized HelpCenterSingleton getInstance() {
        if (instance == null) {
            instance = new HelpCenterSingleton();
        }
        return instance;
    }

    private String type;

    public String getType() {
        return type == null ? "" : type;
    }

    public void setType(String type) {
        this.type = type == null ? "" : type;
    }

    /**
     * Keeps its value until set again, so each opening of the page has to set it.
     */
    private boolean showMore;

    public boolean isShowMore() {
        return showMore;
    }

    public void setShowMore(boolean showMore) {
        this.showMore = showMore;
    }
}
