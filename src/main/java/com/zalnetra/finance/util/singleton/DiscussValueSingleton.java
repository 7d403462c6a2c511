/*
 * Holds, for the whole process, two pairs of tag value and tag id: one for the general discussion
 * page and one for a stock's discussion page, plus that stock's StockMap. The string setters store
 * null as "" and the getters read "" until set, so callers can compare without a null check.
 * stockMapD has no such default and is null until set.
 */
package com.zalnetra.finance.util.singleton;

import com.zalnetra.finance.function.stockdetail.model.StockDetail;

/**
 * The discussion tag chosen on the U-discuss page and on a stock's discussion page, and the stock
 * that page is about.
 */
public class DiscussValueSingleton {
    // 唯一实例
    private static DiscussValueSingleton instance = null;
    // 返回一个实例，这里是饱汉模式，需要处理线程安全
    public static synchronized DiscussValueSingleton getInstance() {
        if (instance == null) {
            instance = new DiscussValueSingleton();
        }
        return instance;
    }

    /**
     * The value and its tag id are set separately; nothing here keeps the pair in step.
     */
    private String uDiscussValue;

    public String getuDiscussValue() {
        return uDiscussValue == null ? "" : uDiscussValue;
    }

    public void setuDiscussValue(String uDiscussValue) {
        this.uDiscussValue = uDiscussValue == null ? "" : uDiscussValue;
    }

    private String uDiscussValueTagId;

    public String getuDiscussValueTagId() {
        return uDiscussValueTagId == null ? "" : uDiscussValueTagId;
    }

    public void setuDiscussValueTagId(String uDiscussValueTagId) {
        this.uDiscussValueTagId = uDiscussValueTagId == null ? "" : uDiscussValueTagId;
    }

    /**
     * Kept apart from the uDiscuss pair, so choosing a tag on a stock's page leaves the general
     * page's choice as it was.
     */
    private String stockUDiscussValue;

    public String getStockUDiscussValue() {
        return stockUDiscussValue == null ? "" : stockUDiscussValue;
    }

    public void setStockUDiscussValue(String stockUDiscussValue) {
        this.stockUDiscussValue = stockUDiscussValue == null ? "" : stockUDiscussValue;
    }

    private String stockUDiscussValueTagId;

    public String getStockUDiscussValueTagId() {
        return stockUDiscussValueTagId == null ? "" : stockUDiscussValueTagId;
    }

    public void setStockUDiscussValueTagId(String stockUDiscussValueTagId) {
        this.stockUDiscussValueTagId = stockUDiscussValueTagId == null ? "" : stockUDiscussValueTagId;
    }

    private StockDetail.StockMap stockMapD;

    public StockDetail.StockMap getStockMapD() {
        return stockMapD;
    }

    public void setStockMapD(StockDetail.StockMap stockMapD) {
        this.stockMapD = stockMapD;
    }
}
