/*
 * Keeps values for an achievement detail view in one lazily created shared instance: an
 * AchieveMapModel list entry, string ids, a nickname and boolean flags. Whatever one caller sets
 * stays visible to every later getInstance caller until it is overwritten, because no field is
 * ever reset. The string getters return an empty string for null, but only setNickName also
 * converts on write, so stockObjectId and userId can hold null internally.
 */
package com.zalnetra.finance.util.singleton;

import com.zalnetra.finance.my.model.AchieveMapModel;

public class AchievementDetailSingleton {
    // 唯一实例
    private static AchievementDetailSingleton instance = null;
    // 返回一个实例，这里是饱汉模式，需要处理线程安全
    public static synchronized AchievementDetailSingleton getInstance() {
        if (instance == null) {
            instance = new AchievementDetailSingleton();
        }
        return instance;
    }

    /**
     * All boolean flags start false until their setters are called.
     */
    private boolean isSum;
    private AchieveMapModel.AchieveList list;
    private String stockObjectId;
    private String userId;
    private String nickName;
    private boolean isShadow;
    private boolean isToAnalyze;
    private boolean isToAchievement;
    private String account;



    public boolean isSum() {
        return isSum;
    }

    public void setSum(boolean sum) {
        isSum = sum;
    }

    /**
     * Unlike the string getters, this returns null until a list has been set.
     */
    public AchieveMapModel.AchieveList getList() {
        return list;
    }

    public void setList(AchieveMapModel.AchieveList list) {
        this.list = list;
    }

    public String getStockObjectId() {
        return stockObjectId == null ? "" : stockObjectId;
    }

    public void setStockObjectId(String stockObjectId) {
        this.stockObjectId = stockObjectId;
    }

    public String getUserId() {
        return userId == null ? "" : userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName == null ? "" : nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName == null ? "" : nickName;
    }

    public boolean isShadow() {
        return isShadow;
    }

    public void setShadow(boolean shadow) {
        isShadow = shadow;
    }

    public boolean isToAchievement() {
        return isToAchievement;
    }

    public void setToAchievement(boolean toAchievement) {
        isToAchievement = toAchievement;
    }

    public boolean isToAnalyze() {
        return isToAnalyze;
    }

    public void setToAnalyze(boolean toAnalyze) {
        isToAnalyze = toAnalyze;
    }

}
