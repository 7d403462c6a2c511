/*
 * Holds the details of one rejected post in a single process-wide instance, set before the appeal
 * screen opens and read there through the getters. Every string field maps null to the empty
 * string on both set and get, and each field stays until it is overwritten.
 */
package com.zalnetra.finance.util.singleton;

/**
 * The rejected post that RejectActivity appeals against.
 */
public class RejectSingleton {
    // 唯一实例
    private static RejectSingleton instance = null;
    // 返回一个实例，这里是饱汉模式，需要处理线程安全
    public static synchronized RejectSingleton getInstance() {
        if (instance == null) {
            instance = new RejectSingleton();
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
     * levelId is a string, so an unset value reads as empty rather than as any level.
     */
    private String levelId;

    public String getLevelId() {
        return levelId == null ? "" : levelId;
    }

    public void setLevelId(String levelId) {
        this.levelId = levelId == null ? "" : levelId;
    }

    private String content;

    public String getContent() {
        return content == null ? "" : content;
    }

    public void setContent(String content) {
        this.content = content == null ? "" : content;
    }

    private String transpondContent;

    public void setTranspondContent(String transpondContent) {
        this.transpondContent = transpondContent == null ? "" : transpondContent;
    }

    /**
     * objectType and objectId are set separately, so a caller moving to another post should set
     * both, or the other keeps its old value.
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
}
