/*
 * Holds one process-wide set of values for a stock analysis submission: the stock's name, code and
 * type, the analysis and submit choices, the newest and last prices, the last reason, two flags
 * and the view that sends the vote. One screen fills the fields through the setters, and another
 * reads them back later, so a value is only current once its setter has run. Every String getter
 * and setter maps null to "", so readers never see null. The booleans read false and the view
 * reads null until they are set.
 */
package com.zalnetra.finance.util.singleton;

import com.zalnetra.finance.function.stockdetail.view.StockAnalyzeBgView;

/**
 * The stock and choice that AnalyzeSubmitDialog submits, and the StockAnalyzeBgView that sends the
 * vote.
 */
public class StockDetailAnalyzeSubmitSingleton {
    // 唯一实例
    private static StockDetailAnalyzeSubmitSingleton instance = null;
    // 返回一个实例，这里是饱汉模式，需要处理线程安全
    public static synchronized StockDetailAnalyzeSubmitSingleton getInstance() {
        // The instance is made on the first call and then returned to every caller, so all screens
        // read and write the same fields.
        if (instance == null) {
            instance = new StockDetailAnalyzeSubmitSingleton();
        }
        return instance;
    }

    private String stockName;

    public String getStockName() {
        // The getter also guards a field that was never set and is still null; for example,
        // reading before setStockName gives "".
        return stockName == null ? "" : stockName;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName == null ? "" : stockName;
    }

    private String stockCode;

    public void setStockCode(String stockCode) {
        this.stockCode = stockCode == null ? "" : stockCode;
    }

    private String stockType;

    public String getStockType() {
        return stockType == null ? "" : stockType;
    }

    public void setStockType(String stockType) {
        this.stockType = stockType == null ? "" : stockType;
    }

    private String analyzeType;

    public String getAnalyzeType() {
        return analyzeType == null ? "" : analyzeType;
    }

    public void setAnalyzeType(String analyzeType) {
        this.analyzeType = analyzeType == null ? "" : analyzeType;
    }

    private String submitType;

    public String getSubmitType() {
        return submitType == null ? "" : submitType;
    }

    public void setSubmitType(String submitType) {
        this.submitType = submitType == null ? "" : submitType;
    }

    private String newestPrice;

    public String getNewestPrice() {
        return newestPrice == null ? "" : newestPrice;
    }

    public void setNewestPrice(String newestPrice) {
        this.newestPrice = newestPrice == null ? "" : newestPrice;
    }

    private String lastPrice;

    public String getLastPrice() {
        return lastPrice == null ? "" : lastPrice;
    }

    public void setLastPrice(String lastPrice) {
        this.lastPrice = lastPrice == null ? "" : lastPrice;
    }

    private String lastReason;

    public String getLastReason() {
        return lastReason == null ? "" : lastReason;
    }

    public void setLastReason(String lastReason) {
        this.lastReason = lastReason == null ? "" : lastReason;
    }

    /**
     * Both flags start false and keep the last value set until a setter changes them again.
     */
    private boolean overPrice;

    public boolean isOverPrice() {
        return overPrice;
    }

    public void setOverPrice(boolean overPrice) {
        this.overPrice = overPrice;
    }

    private boolean hold;

    public boolean isHold() {
        return hold;
    }

    public void setHold(boolean hold) {
        this.hold = hold;
    }

    /**
     * Unlike the strings, this reference is stored and returned as it is, null included.
     */
    private StockAnalyzeBgView analyzeBgView;

    public StockAnalyzeBgView getAnalyzeBgView() {
        return analyzeBgView;
    }

    public void setAnalyzeBgView(StockAnalyzeBgView analyzeBgView) {
        this.analyzeBgView = analyzeBgView;
    }
}
