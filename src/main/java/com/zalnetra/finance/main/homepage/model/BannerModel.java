/*
 * Wraps one list of OptionStockDetails.itL items and hands callers an empty list instead of null.
 */
package com.zalnetra.finance.main.homepage.model;

import com.zalnetra.finance.main.option.model.OptionStockDetails;

import java.util.ArrayList;
import java.util.List;

public class BannerModel{

    private List<OptionStockDetails.itL> indexStockList;

    /**
     * A null field yields a fresh ArrayList on each call that is never stored, so adding to it
     * changes nothing here.
     */
    public List<OptionStockDetails.itL> getIndexStockList() {
        return indexStockList==null?new ArrayList<>():indexStockList;
    }

    public void setIndexStockList(List<OptionStockDetails.itL> indexStockList) {
        this.indexStockList = indexStockList;
    }
}
