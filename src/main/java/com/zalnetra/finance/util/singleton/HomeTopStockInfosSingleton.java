/*
 * Keeps one StockList for the whole process in a lazily made instance; setList replaces the stored
 * list, and null is accepted.
 */
package com.zalnetra.finance.util.singleton;

import com.zalnetra.finance.main.attention.model.newmodel.StockList;

/**
 * The stock quotes last shown at the top of the home page.
 */
public class HomeTopStockInfosSingleton {
    // 唯一实例
    private static HomeTopStockInfosSingleton instance = null;
    // 返回一个实例，这里是饱汉模式，需要处理线程安全
    public static synchronized HomeTopStockInfosSingleton getInstance() {
        if (instance == null) {
            instance = new HomeTopStockInfosSingleton();
        }
        return instance;
    }

    private StockList list;

    /**
     * The list is stored as given, not copied.
     */
    public void setList(StockList list) {
        this.list = list;
    }
}
