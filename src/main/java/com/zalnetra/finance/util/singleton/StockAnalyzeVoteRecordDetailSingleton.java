/*
 * Carries one vote result from a list screen to its detail screen through a single process-wide
 * instance: the caller sets the type strings, percent, count, color and analysis list, then opens
 * the detail screen. String fields map null to the empty string, so the detail screen never reads
 * null text.
 */
package com.zalnetra.finance.util.singleton;

import com.zalnetra.finance.main.attention.model.newmodel.AnalyzeList;

import java.util.ArrayList;
import java.util.List;

/**
 * One result of a stock's analysis vote, shown by StockAnalyzeVoteRecordDetailActivity.
 */
public class StockAnalyzeVoteRecordDetailSingleton {
    // 唯一实例
    private static StockAnalyzeVoteRecordDetailSingleton instance = null;
    // 返回一个实例，这里是饱汉模式，需要处理线程安全
    public static synchronized StockAnalyzeVoteRecordDetailSingleton getInstance() {
        if (instance == null) {
            instance = new StockAnalyzeVoteRecordDetailSingleton();
        }
        return instance;
    }

    private String screenType;

    public String getScreenType() {
        return screenType == null ? "" : screenType;
    }

    public void setScreenType(String screenType) {
        this.screenType = screenType == null ? "" : screenType;
    }

    private String submitType;

    public String getSubmitType() {
        return submitType == null ? "" : submitType;
    }

    public void setSubmitType(String submitType) {
        this.submitType = submitType == null ? "" : submitType;
    }

    /**
     * percent and count are stored as strings, with no parsing or range check here.
     */
    private String percent;

    public String getPercent() {
        return percent == null ? "" : percent;
    }

    public void setPercent(String percent) {
        this.percent = percent == null ? "" : percent;
    }

    private String count;

    public String getCount() {
        return count == null ? "" : count;
    }

    public void setCount(String count) {
        this.count = count == null ? "" : count;
    }

    /**
     * An int that reads 0 until set, which is fully transparent if taken as an Android ARGB color.
     */
    private int color;

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    private List<AnalyzeList.Analyze> list;

    public List<AnalyzeList.Analyze> getList() {
        // An unset list reads as a new empty list on each call; a list that has been set is the
        // caller's own object.
        return list == null ? new ArrayList<>() : list;
    }

    public void setList(List<AnalyzeList.Analyze> list) {
        this.list = list;
    }
}
