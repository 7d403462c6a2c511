/*
 * Keeps the groups of followed users in one shared instance: a map from tag id to title, and a
 * list of the titles in display order. The setters store both. getKey looks up a tag id by title,
 * and getTagNames joins the ordered titles with commas. Until a collection is set, each getter
 * call hands back a new empty one, so anything added to that result is lost.
 */
package com.zalnetra.finance.util.singleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *
 *关注人分组数据存储单例
 * The groups of followed users (tag id to title) and their titles in order, filled by UserGroupDataUtil.
 *
 * */
public class UserGroupDataSingle {
    // 唯一实例
    private static UserGroupDataSingle instance = null;
    // 返回一个实例，这里是饱汉模式，需要处理线程安全
    public static synchronized UserGroupDataSingle getInstance() {
        // The instance is created lazily and reused, so every caller sees the same stored map and
        // list.
        if (instance == null) {
            instance = new UserGroupDataSingle();
        }
        return instance;
    }

    private Map<String, String> groupMap;

    public Map<String, String> getGroupMap() {
        return groupMap == null ? new HashMap<String, String>() : groupMap;
    }

    public void setGroupMap(Map<String, String> groupMap) {
        this.groupMap = groupMap;
    }

    private List<String> groupNamesArray;

    public List<String> getGroupNamesArray() {
        return groupNamesArray == null ? new ArrayList<String>() : groupNamesArray;
    }

    public void setGroupNamesArray(List<String> groupNamesArray) {
        this.groupNamesArray = groupNamesArray;
    }

    /**
     * Returns the key whose value equals the given one ("" when none does).
     */
    public static String getKey(Map<String, String> map, String value) {
        String key = "";
        // The loop does not stop at the first match, so if several keys carry the same title, the
        // key visited last in the map's iteration order is returned.
        for (String getKey : map.keySet()) {
            if (map.get(getKey).equals(value)) {
                key = getKey;
            }
        }
        return key;
    }

    /**
     * The group titles joined with ",", e.g. "A,B"; "" when there are none.
     */
    public String getTagNames() {
        String tagNames = "";
        // Builds a string with a comma before each title, e.g. ["X","Y","Z"] gives ",X,Y,Z", and
        // then cuts off the leading comma.
        for (int i = 0; i < getGroupNamesArray().size(); i++) {
            tagNames = tagNames + "," + getGroupNamesArray().get(i);
        }
        if (tagNames.length() > 0) {
            tagNames = tagNames.substring(1);
        }
        return tagNames;
    }
}
