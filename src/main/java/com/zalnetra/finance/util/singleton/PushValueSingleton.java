/*
 * Passes the content, author and forwarded-post details for the push screen through one
 * process-wide instance: the opening screen calls the setters and the push screen reads the
 * getters. Every field is a String that both setter and getter map from null to the empty string,
 * so reads never return null. Fields are only replaced, never cleared, so values from an earlier
 * push stay until overwritten, and a caller must set every field the new push relies on.
 */
package com.zalnetra.finance.util.singleton;

/**
 * The content being pushed on PushActivity, what kind of push it is, and the post it forwards.
 * isShadow and istranspondShadow are strings compared with "1" by PushActivity.
 */
public class PushValueSingleton {
    // 唯一实例
    private static PushValueSingleton instance = null;
    // 返回一个实例，这里是饱汉模式，需要处理线程安全
    public static synchronized PushValueSingleton getInstance() {
        if (instance == null) {
            instance = new PushValueSingleton();
        }
        return instance;
    }

    private String pushType;

    public String getPushType() {
        return pushType == null ? "" : pushType;
    }

    public void setPushType(String pushType) {
        this.pushType = pushType == null ? "" : pushType;
    }

    private String userId;

    public String getUserId() {
        return userId == null ? "" : userId;
    }

    public void setUserId(String userId) {
        this.userId = userId == null ? "" : userId;
    }

    private String nickName;

    public String getNickName() {
        return nickName == null ? "" : nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName == null ? "" : nickName;
    }

    /**
     * Because this is a string, an unset field reads as the empty string, which is simply not
     * equal to "1".
     */
    private String isShadow;

    public String getIsShadow() {
        return isShadow == null ? "" : isShadow;
    }

    public void setIsShadow(String isShadow) {
        this.isShadow = isShadow == null ? "" : isShadow;
    }

    private String content;

    public String getContent() {
        return content == null ? "" : content;
    }

    public void setContent(String content) {
        this.content = content == null ? "" : content;
    }

    /**
     * The recommend id and type are separate fields with nothing linking them, so a caller that
     * changes one should set the other too.
     */
    private String recommendId;

    public String getRecommendId() {
        return recommendId == null ? "" : recommendId;
    }

    public void setRecommendId(String recommendId) {
        this.recommendId = recommendId == null ? "" : recommendId;
    }

    private String recommendType;

    public String getRecommendType() {
        return recommendType == null ? "" : recommendType;
    }

    public void setRecommendType(String recommendType) {
        this.recommendType = recommendType == null ? "" : recommendType;
    }

    /**
     * The four transpond fields keep whatever the last caller left when a push forwards nothing,
     * and read empty only if they were never set.
     */
    private String transpondContent;

    public String getTranspondContent() {
        return transpondContent == null ? "" : transpondContent;
    }

    public void setTranspondContent(String transpondContent) {
        this.transpondContent = transpondContent == null ? "" : transpondContent;
    }

    private String transpondNickName;

    public String getTranspondNickName() {
        return transpondNickName == null ? "" : transpondNickName;
    }

    public void setTranspondNickName(String transpondNickName) {
        this.transpondNickName = transpondNickName == null ? "" : transpondNickName;
    }

    private String transpondUserId;

    public String getTranspondUserId() {
        return transpondUserId == null ? "" : transpondUserId;
    }

    public void setTranspondUserId(String transpondUserId) {
        this.transpondUserId = transpondUserId == null ? "" : transpondUserId;
    }

    /**
     * Same string rule as isShadow: an unset value reads as empty, which does not equal "1".
     */
    private String istranspondShadow;

    public String getIstranspondShadow() {
        return istranspondShadow == null ? "" : istranspondShadow;
    }

    public void setIstranspondShadow(String istranspondShadow) {
        this.istranspondShadow = istranspondShadow == null ? "" : istranspondShadow;
    }

    /**
     * The about url and the achievement nickname link are plain strings; nothing here checks what
     * they hold.
     */
    private String aboutUrl;

    public String getAboutUrl() {
        return aboutUrl == null ? "" : aboutUrl;
    }

    public void setAboutUrl(String aboutUrl) {
        this.aboutUrl = aboutUrl == null ? "" : aboutUrl;
    }

    private String achievementNickNameLink;

    public String getAchievementNickNameLink() {
        return achievementNickNameLink == null ? "" : achievementNickNameLink;
    }

    public void setAchievementNickNameLink(String achievementNickNameLink) {
        this.achievementNickNameLink = achievementNickNameLink == null ? "" : achievementNickNameLink;
    }

    /**
     * The analyze stock name and object id are stored apart, like the recommend fields, so a
     * caller should update both together.
     */
    private String analyzeStockName;

    public String getAnalyzeStockName() {
        return analyzeStockName == null ? "" : analyzeStockName;
    }

    public void setAnalyzeStockName(String analyzeStockName) {
        this.analyzeStockName = analyzeStockName == null ? "" : analyzeStockName;
    }

    private String analyzeStockObjectId;

    public String getAnalyzeStockObjectId() {
        return analyzeStockObjectId == null ? "" : analyzeStockObjectId;
    }

    public void setAnalyzeStockObjectId(String analyzeStockObjectId) {
        this.analyzeStockObjectId = analyzeStockObjectId == null ? "" : analyzeStockObjectId;
    }

    /**
     * sgtId follows the same null-to-empty rule as every other field.
     */
    private String sgtId;

    public String getSgtId() {
        return sgtId == null ? "" : sgtId;
    }

    public void setSgtId(String sgtId) {
        this.sgtId = sgtId == null ? "" : sgtId;
    }
}
