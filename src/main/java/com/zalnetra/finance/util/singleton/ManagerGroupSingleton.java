/*
 * Keeps one list of group names for the whole process; callers store it with setTagNames and read
 * it back with getTagNames to check a new name against it.
 */
package com.zalnetra.finance.util.singleton;

import java.util.ArrayList;
import java.util.List;

/**
 * The group names in the group being chosen or managed, used to refuse a duplicate name.
 */
public class ManagerGroupSingleton {
    // 唯一实例
    private static ManagerGroupSingleton instance = null;
    // 返回一个实例，这里是饱汉模式，需要处理线程安全
    public static synchronized ManagerGroupSingleton getInstance() {
        if (instance == null) {
            instance = new ManagerGroupSingleton();
        }
        return instance;
    }

    private List<String> tagNames;

    public List<String> getTagNames() {
        // While unset this returns a fresh empty list on every call, so names added to that result
        // are not kept.
        return tagNames == null ? new ArrayList<String>() : tagNames;
    }

    public void setTagNames(List<String> tagNames) {
        this.tagNames = tagNames;
    }
}
