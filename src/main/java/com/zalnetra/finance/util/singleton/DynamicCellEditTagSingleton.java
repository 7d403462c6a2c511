/*
 * Holds, for the whole process, the type and id of the object whose tags are edited, with its
 * selected and default tag lists. Strings read "" when unset or set to null.
 */
package com.zalnetra.finance.util.singleton;

import java.util.ArrayList;
import java.util.List;

/**
 * The post whose tags DynamicCellEditTagActivity edits, and its tags.
 */
public class DynamicCellEditTagSingleton {
    // 唯一实例
    private static DynamicCellEditTagSingleton instance = null;
    // 返回一个实例，这里是饱汉模式，需要处理线程安全
    public static synchronized DynamicCellEditTagSingleton getInstance() {
        if (instance == null) {
            instance = new DynamicCellEditTagSingleton();
        }
        return instance;
    }

    private String objectType;

    public String getObjectType() {
        return objectType == null ? "" : objectType;
    }

    public void setObjectType(String objectType) {
        this.objectType = objectType == null ? "" : objectType;
    }

    private String objectId;

    public String getObjectId() {
        return objectId == null ? "" : objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId == null ? "" : objectId;
    }

    private List<String> selectedtTags;

    /**
     * When unset, a new empty list is returned on each call, so adding to it stores nothing; pass
     * a list to the setter to keep it.
     */
    public List<String> getSelectedtTags() {
        return selectedtTags == null ? new ArrayList<String>() : selectedtTags;
    }

    public void setSelectedtTags(List<String> selectedtTags) {
        // The list itself is stored, not a copy, so later changes by the caller show through the
        // getter.
        this.selectedtTags = selectedtTags;
    }

    private List<String> defaultTags;

    public List<String> getDefaultTags() {
        return defaultTags == null ? new ArrayList<String>() : defaultTags;
    }

    public void setDefaultTags(List<String> defaultTags) {
        this.defaultTags = defaultTags;
    }
}
