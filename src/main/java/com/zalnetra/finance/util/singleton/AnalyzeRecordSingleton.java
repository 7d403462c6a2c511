/*
 * Shares the filter values of an analysis record view through one lazily created instance: stock
 * object id, view limit, support type, tag channel, cycle type and period id. Every field is a
 * string that is converted from null to an empty string on both set and get, so callers never
 * receive null. Values persist across screens until they are overwritten.
 */
package com.zalnetra.finance.util.singleton;

public class AnalyzeRecordSingleton {

    // 唯一实例
    private static AnalyzeRecordSingleton instance = null;
    // 返回一个实例，这里是饱汉模式，需要处理线程安全
    public static synchronized AnalyzeRecordSingleton getInstance() {
        // Because getInstance is synchronized, the null check and the creation happen atomically,
        // so threads racing on the first call still get the same object.
        if (instance == null) {
            instance = new AnalyzeRecordSingleton();
        }
        return instance;
    }

    private String stockObjectId;
    // 限制查看
    private String limitUser;
    private String supportType;
    // 标签id
    private String tagChannelId;
    private String cycleType;
    // 时间id
    private String periodId;

    /**
     * Returns an empty string, never null, even before the setter has run.
     */
    public String getPeriodId() {
        return periodId == null ? "" : periodId;
    }

    public void setPeriodId(String periodId) {
        this.periodId = periodId == null ? "" : periodId;
    }

    public String getStockObjectId() {
        return stockObjectId == null ? "" : stockObjectId;
    }

    public void setStockObjectId(String stockObjectId) {
        this.stockObjectId = stockObjectId == null ? "" : stockObjectId;
    }

    public String getLimitUser() {
        return limitUser == null ? "" : limitUser;
    }

    public void setLimitUser(String limitUser) {
        this.limitUser = limitUser == null ? "" : limitUser;
    }

    public String getSupportType() {
        return supportType == null ? "" : supportType;
    }

    public void setSupportType(String supportType) {
        this.supportType = supportType == null ? "" : supportType;
    }

    public String getTagChannelId() {
        return tagChannelId == null ? "" : tagChannelId;
    }

    public void setTagChannelId(String tagChannelId) {
        this.tagChannelId = tagChannelId == null ? "" : tagChannelId;
    }

    public String getCycleType() {
        return cycleType == null ? "" : cycleType;
    }

    public void setCycleType(String cycleType) {
        this.cycleType = cycleType == null ? "" : cycleType;
    }

}
