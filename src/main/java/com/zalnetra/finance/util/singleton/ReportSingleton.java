/*
 * Holds a post and the post it forwards for the report screen in one process-wide instance: the
 * opening screen calls the setters and the report screen reads the getters. Every field is a
 * String mapped from null to the empty string on both set and get, so reads never return null.
 * Values are only overwritten, never cleared, so reporting a post that forwards nothing still
 * needs the transpond fields set, or the earlier ones are read.
 */
package com.zalnetra.finance.util.singleton;

/**
 * The post being reported on ReportActivity, and the post it forwards. isShadow and
 * istranspondShadow are level ids, compared with "9" (shadow) and "10" (N user) by ReportActivity.
 */
public class ReportSingleton {
    // 唯一实例
    private static ReportSingleton instance = null;
    // 返回一个实例，这里是饱汉模式，需要处理线程安全
    public static synchronized ReportSingleton getInstance() {
        if (instance == null) {
            instance = new ReportSingleton();
        }
        return instance;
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
     * An unset value reads as the empty string, which equals neither "9" nor "10".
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
     * objectType and objectId are stored apart, so both must be set for each report, or values
     * from two posts get mixed.
     */
    private String objectType;

    public String getObjectType() {
        return objectType == null ? "" : objectType;
    }

    public void setObjectType(String objectType) {
        this.objectType = objectType == null ? "" : objectType;
    }

    private String objectId;

    public String getObjectId() {
        return objectId == null ? "" : objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId == null ? "" : objectId;
    }

    /**
     * The transpond fields mirror userId, nickName, content and isShadow, but for the forwarded
     * post.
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

    private String istranspondShadow;

    public String getIstranspondShadow() {
        return istranspondShadow == null ? "" : istranspondShadow;
    }

    public void setIstranspondShadow(String istranspondShadow) {
        this.istranspondShadow = istranspondShadow == null ? "" : istranspondShadow;
    }
}
