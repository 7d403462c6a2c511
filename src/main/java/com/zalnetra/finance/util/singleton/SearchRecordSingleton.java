/*
 * Keeps the latest search text in one process-wide instance, set by the search screen and read by
 * the result lists.
 */
package com.zalnetra.finance.util.singleton;

/**
 * The text last searched on SearchActivity, which the result lists highlight.
 */
public class SearchRecordSingleton {
    // 唯一实例
    private static SearchRecordSingleton instance = null;
    // 返回一个实例，这里是饱汉模式，需要处理线程安全
    public static synchronized SearchRecordSingleton getInstance() {
        if (instance == null) {
            instance = new SearchRecordSingleton();
        }
        return instance;
    }

    private String searchString;

    public String getSearchString() {
        return searchString == null ? "" : searchString;
    }

    public void setSearchString(String searchString) {
        // Null becomes the empty string, so readers always get a string to highlight.
        this.searchString = searchString == null ? "" : searchString;
    }
}
