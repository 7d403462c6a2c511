/*
 * Keeps the stock that the detail screens currently show (object id, name, code, type and cycle
 * type) and one flag, all in a single shared instance. Those screens set it on entry and read it
 * afterwards. Both the getters and the setters of the String fields map null to "", so readers can
 * compare or concatenate them without null checks. The flag reads false until it is set.
 */
package com.zalnetra.finance.util.singleton;

/**
 * The stock the stock detail screens are showing, set when such a screen is entered.
 */
public class StockDetailValuesSingleton {
    // 唯一实例
    private static StockDetailValuesSingleton instance = null;
    // 返回一个实例，这里是饱汉模式，需要处理线程安全
    public static synchronized StockDetailValuesSingleton getInstance() {
        // The object is created on the first call, and later calls return the same object, so a
        // stock set on one screen is the one the next screen reads.
        if (instance == null) {
            instance = new StockDetailValuesSingleton();
        }
        return instance;
    }

    private String stockObjectId;

    public String getStockObjectId() {
        return stockObjectId == null ? "" : stockObjectId;
    }

    public void setStockObjectId(String stockObjectId) {
        this.stockObjectId = stockObjectId == null ? "" : stockObjectId;
    }

    private String stockName;

    public String getStockName() {
        return stockName == null ? "" : stockName;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName == null ? "" : stockName;
    }

    private String stockCode;

    public String getStockCode() {
        return stockCode == null ? "" : stockCode;
    }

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

    private String cycleType;

    public String getCycleType() {
        return cycleType == null ? "" : cycleType;
    }

    public void setCycleType(String cycleType) {
        this.cycleType = cycleType == null ? "" : cycleType;
    }

    /**
     * Kept as a primitive, so it is never null and holds whatever was set last.
     */
    private boolean longtimeNoVote;

    public boolean isLongtimeNoVote() {
        return longtimeNoVote;
    }

    public void setLongtimeNoVote(boolean longtimeNoVote) {
        this.longtimeNoVote = longtimeNoVote;
    }
}
