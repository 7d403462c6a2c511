/*
 * Passes filter-screen settings between screens through one process-wide instance: a caller sets
 * the search flag and tip, the type strings, the string lists and the ScreenBar, then opens the
 * screen that reads them. Strings map null to the empty string. Nothing resets the fields, so
 * values from an earlier filter remain until they are overwritten.
 */
package com.zalnetra.finance.util.singleton;

import com.zalnetra.finance.function.screen.view.ScreenBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Values handed to ScreenDetailActivity (the filter screen) and the search screens it opens. The
 * lists read as new empty lists until they are set; showSearch reads false while unset.
 */
public class ScreenValueSingleton {
    // 唯一实例
    private static ScreenValueSingleton instance = null;
    // 返回一个实例，这里是饱汉模式，需要处理线程安全
    public static synchronized ScreenValueSingleton getInstance() {
        if (instance == null) {
            instance = new ScreenValueSingleton();
        }
        return instance;
    }

    private Boolean showSearch;

    /**
     * Unboxing a null Boolean would throw, so the null case becomes false here;
     * setShowSearch(null) therefore also reads back as false.
     */
    public Boolean isShowSearch() {
        return showSearch == null ? false : showSearch;
    }

    public void setShowSearch(Boolean showSearch) {
        this.showSearch = showSearch;
    }

    private String searchTip;

    public String getSearchTip() {
        return searchTip == null ? "" : searchTip;
    }

    public void setSearchTip(String searchTip) {
        this.searchTip = searchTip == null ? "" : searchTip;
    }

    private String searchType;

    public String getSearchType() {
        return searchType == null ? "" : searchType;
    }

    public void setSearchType(String searchType) {
        this.searchType = searchType == null ? "" : searchType;
    }

    private String managerType;

    public String getManagerType() {
        return managerType == null ? "" : managerType;
    }

    public void setManagerType(String managerType) {
        this.managerType = managerType == null ? "" : managerType;
    }

    /**
     * Because an unset getter hands out a throwaway list, edits to it are lost; a list is kept
     * only once it is passed to its setter.
     */
    private List<String> types;

    public List<String> getTypes() {
        return types == null ? new ArrayList<String>() : types;
    }

    public void setTypes(List<String> types) {
        this.types = types;
    }

    private List<String> titles;

    public List<String> getTitles() {
        return titles == null ? new ArrayList<String>() : titles;
    }

    public void setTitles(List<String> titles) {
        this.titles = titles;
    }

    private List<String> values;

    public List<String> getValues() {
        return values == null ? new ArrayList<String>() : values;
    }

    public void setValues(List<String> values) {
        this.values = values;
    }

    private List<String> defaultValues;

    public List<String> getDefaultValues() {
        return defaultValues == null ? new ArrayList<String>() : defaultValues;
    }

    public void setDefaultValues(List<String> defaultValues) {
        this.defaultValues = defaultValues;
    }

    /**
     * The stored lists are the caller's own objects, not copies, so a later change by the caller
     * shows up in the next read.
     */
    private List<String> originValue;

    public List<String> getOriginValue() {
        return originValue == null ? new ArrayList<String>() : originValue;
    }

    public void setOriginValue(List<String> originValue) {
        this.originValue = originValue;
    }

    /**
     * Null until set; the reference is held until replaced.
     */
    private ScreenBar screenBar;

    public ScreenBar getScreenBar() {
        return screenBar;
    }

    public void setScreenBar(ScreenBar screenBar) {
        this.screenBar = screenBar;
    }

    /**
     * A primitive, so it reads false until set, unlike showSearch, which needs the null check.
     */
    private boolean systemTag;

    public boolean isSystemTag() {
        return systemTag;
    }

    public void setSystemTag(boolean systemTag) {
        this.systemTag = systemTag;
    }
}
