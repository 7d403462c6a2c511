/*
 * Holds one honor id in a lazily created, process-wide instance. getInstance is synchronized so
 * that concurrent first calls share one object. The getter and setter both turn null into an empty
 * string.
 */
package com.zalnetra.finance.util.singleton;

public class AchieveReportSingleton {
    // 唯一实例
    private static AchieveReportSingleton instance = null;
    // 返回一个实例，这里是饱汉模式，需要处理线程安全
    public static synchronized AchieveReportSingleton getInstance() {
        if (instance == null) {
            instance = new AchieveReportSingleton();
        }
        return instance;
    }


    private String honorId;


    public String getHonorId() {
        return honorId == null ? "" : honorId;
    }

    public void setHonorId(String honorId) {
        this.honorId = honorId == null ? "" : honorId;
    }
}
