/*
 * Shares the selection state for choosing collection folders through one lazily created instance:
 * a string map and two id lists.
 */
package com.zalnetra.finance.util.singleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *
 *收藏页选择收藏夹
 *
 * */
public class ChooseCollectValuesSingleton {
    // 唯一实例
    private static ChooseCollectValuesSingleton instance = null;
    // 返回一个实例，这里是饱汉模式，需要处理线程安全
    public static synchronized ChooseCollectValuesSingleton getInstance() {
        if (instance == null) {
            instance = new ChooseCollectValuesSingleton();
        }
        return instance;
    }

    private Map<String, String> collectMap;

    /**
     * While the field is null, each call returns a new empty map, so entries added to that map are
     * not kept. After setCollectMap, the getter returns the stored map itself, shared by all
     * callers.
     */
    public Map<String, String> getCollectMap() {
        return collectMap == null ? new HashMap<String, String>() : collectMap;
    }

    public void setCollectMap(Map<String, String> collectMap) {
        this.collectMap = collectMap;
    }

    private List<String> selectId;

    /**
     * Follows the same rule: a new empty list while the field is unset, the shared stored list
     * once it has been set.
     */
    public List<String> getSelectId() {
        return selectId == null ? new ArrayList<String>() : selectId;
    }

    public void setSelectId(List<String> selectId) {
        this.selectId = selectId;
    }

    private List<String> selectTagIds;

    public List<String> getSelectTagIds() {
        return selectTagIds == null ? new ArrayList<String>() : selectTagIds;
    }

    public void setSelectTagIds(List<String> selectTagIds) {
        this.selectTagIds = selectTagIds;
    }
}
