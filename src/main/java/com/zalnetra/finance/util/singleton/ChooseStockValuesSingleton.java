/*
 * Shares stock ids and selected tag ids between screens through one lazily created instance.
 */
package com.zalnetra.finance.util.singleton;

import java.util.ArrayList;
import java.util.List;

/**
 *
 *收藏页选择股票搜索标签
 *
 * */
public class ChooseStockValuesSingleton {
    // 唯一实例
    private static ChooseStockValuesSingleton instance = null;
    // 返回一个实例，这里是饱汉模式，需要处理线程安全
    public static synchronized ChooseStockValuesSingleton getInstance() {
        if (instance == null) {
            instance = new ChooseStockValuesSingleton();
        }
        return instance;
    }

    private List<String> stockIds;

    /**
     * While the field is unset, each call returns a new empty list, so additions to it are not
     * kept; after setStockIds, callers get the shared stored list.
     */
    public List<String> getStockIds() {
        return stockIds == null ? new ArrayList<String>() : stockIds;
    }

    public void setStockIds(List<String> stockIds) {
        this.stockIds = stockIds;
    }

    private List<String> selectTagIds;

    public List<String> getSelectTagIds() {
        return selectTagIds == null ? new ArrayList<String>() : selectTagIds;
    }

    public void setSelectTagIds(List<String> selectTagIds) {
        this.selectTagIds = selectTagIds;
    }
}
