/*
 * Holds one process-wide network flag, written by setHaveNet and read by isHaveNet.
 */
package com.zalnetra.finance.util.singleton;

/**
 * Whether the device has a network; RequestDataUtils sends nothing while it is false.
 */
public class NetStatusSingleton {
    // 唯一实例
    private static NetStatusSingleton instance = null;
    // 返回一个实例，这里是饱汉模式，需要处理线程安全
    public static synchronized NetStatusSingleton getInstance() {
        if (instance == null) {
            instance = new NetStatusSingleton();
        }
        return instance;
    }

    /**
     * Starts false, so until setHaveNet(true) runs the app reads as having no network.
     */
    private boolean haveNet;

    public boolean isHaveNet() {
        return haveNet;
    }

    public void setHaveNet(boolean haveNet) {
        this.haveNet = haveNet;
    }
}
