/*
 * Holds the url list and start index for the photo viewer in one process-wide instance; a caller
 * sets both before opening the viewer, which reads them back.
 */
package com.zalnetra.finance.util.singleton;

import java.util.ArrayList;
import java.util.List;

/**
 * The image urls PhotoShowActivity pages through, and the one it opens on.
 */
public class PhotoUrlValueSingleton {
    // 唯一实例
    private static PhotoUrlValueSingleton instance = null;
    // 返回一个实例，这里是饱汉模式，需要处理线程安全
    public static synchronized PhotoUrlValueSingleton getInstance() {
        if (instance == null) {
            instance = new PhotoUrlValueSingleton();
        }
        return instance;
    }

    private List<String> urls;

    public List<String> getUrls() {
        // An unset list reads as a new empty list on each call, so the index, which defaults to 0,
        // points at nothing until setUrls runs.
        return urls == null ? new ArrayList<String>() : urls;
    }

    public void setUrls(List<String> urls) {
        this.urls = urls;
    }

    private int currentIndex;

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }
}
