/*
 * Holds one process-wide nspace flag, set by one screen and read by another through isNspace.
 */
package com.zalnetra.finance.util.singleton;

/**
 * Whether the achievements shown belong to a normal user's space.
 */
public class NormalSpaceSingleton {
    // 唯一实例
    private static NormalSpaceSingleton instance = null;
    // 返回一个实例，这里是饱汉模式，需要处理线程安全
    public static synchronized NormalSpaceSingleton getInstance() {
        if (instance == null) {
            instance = new NormalSpaceSingleton();
        }
        return instance;
    }

    /**
     * Defaults to false and keeps its last value until setNspace is called again.
     */
    private boolean nspace;

    public boolean isNspace() {
        return nspace;
    }

    public void setNspace(boolean nspace) {
        this.nspace = nspace;
    }
}
