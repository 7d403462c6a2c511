/*
 * Shares one DynamicRecyclerView reference through a lazily created instance, so code outside its
 * screen can reach it. getRecyclerView returns null until the view is set, and the singleton holds
 * the view until it is replaced.
 */
package com.zalnetra.finance.util.singleton;

import com.zalnetra.finance.classes.recyclerview.DynamicRecyclerView;

public class DetailSingleton {
    // 唯一实例
    private static DetailSingleton instance = null;
    // 返回一个实例，这里是饱汉模式，需要处理线程安全
    public static synchronized DetailSingleton getInstance() {
        if (instance == null) {
            instance = new DetailSingleton();
        }
        return instance;
    }

    private DynamicRecyclerView recyclerView;

    public DynamicRecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setRecyclerView(DynamicRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }
}
