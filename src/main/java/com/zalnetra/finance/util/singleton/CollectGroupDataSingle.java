/*
 * Stores collection-group data in one lazily created instance: a string map, a list of group
 * names, and a comma-joined form of those names. getKey searches the map by value, and getTagNames
 * derives its string from the names list.
 */
package com.zalnetra.finance.util.singleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *
 *收藏夹数据存储单例
 *
 * */
public class CollectGroupDataSingle {


    // 唯一实例
    private static CollectGroupDataSingle instance = null;
    // 返回一个实例，这里是饱汉模式，需要处理线程安全
    public static synchronized CollectGroupDataSingle getInstance() {
        if (instance == null) {
            instance = new CollectGroupDataSingle();
        }
        return instance;
    }

    private Map<String, String> groupMap;

    public Map<String, String> getGroupMap() {
        // Returns a new empty map while the field is unset, so entries added to it are not kept.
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
     * Checks every entry and returns the key of the last match, or an empty string if there is
     * none. With duplicate values, which key wins depends on HashMap order. A null value in the
     * map makes the equals call throw NullPointerException.
     */
    public static String getKey(Map<String, String> map, String value){
        String key = "";
        // Map,HashMap并没有实现Iteratable接口.不能用于增强For循环.
        for(String getKey: map.keySet()){
            if(map.get(getKey).equals(value)){
                key = getKey;
            }
        }
        return key;
    }

    private String tagNames;

    public String getTagNames() {
        // Rebuilt from groupNamesArray on every call, replacing whatever setTagNames stored. For
        // example, ["A","B"] builds ",A,B" and the leading comma is cut, giving "A,B".
        tagNames = "";
        if (getGroupNamesArray() != null) {
            for (int i = 0; i < getGroupNamesArray().size(); i++) {
                tagNames = tagNames + "," + getGroupNamesArray().get(i);
            }
            if (tagNames.length() > 0) {
                tagNames = tagNames.substring(1);
            }
        }
        return tagNames;
    }

    public void setTagNames(String tagNames) {
        this.tagNames = tagNames == null ? "" : tagNames;
    }






}
