/*
 * Holds one StockOperateView for the whole process so another screen can reach that view; it is
 * null until setOperateView runs.
 */
package com.zalnetra.finance.util.singleton;

import com.zalnetra.finance.main.homepage.view.StockOperateView;

/**
 * The StockOperateView that FastAnalyzeGuZhiActivity hands the typed price back to (null until set).
 */
public class FastAnalyzeGuzhiSingleton {
    // 唯一实例
    private static FastAnalyzeGuzhiSingleton instance = null;
    // 返回一个实例，这里是饱汉模式，需要处理线程安全
    public static synchronized FastAnalyzeGuzhiSingleton getInstance() {
        if (instance == null) {
            instance = new FastAnalyzeGuzhiSingleton();
        }
        return instance;
    }

    /**
     * The view stays held by the static instance until it is replaced or set to null.
     */
    private StockOperateView operateView;

    public StockOperateView getOperateView() {
        return operateView;
    }

    public void setOperateView(StockOperateView operateView) {
        this.operateView = operateView;
    }

    private String price;

    public void setPrice(String price) {
        this.price = price == null ? "" : price;
    }
}
