/*
 * Collects the details of an item being reported, in one lazily created instance shared across
 * screens. It holds a level id, a nickname, a user id and content, a second set of nickname, user
 * id and content for the forwarded post together with a shadow flag, and an object type and object
 * id. It also keeps a reference to the ComplainWarnView. Every string field is converted from null
 * to an empty string in both its setter and its getter, so none of these getters returns null. The
 * values persist until they are overwritten, so a caller that does not set a field sees whatever
 * an earlier report left there.
 */
package com.zalnetra.finance.util.singleton;

import com.zalnetra.finance.function.report.view.ComplainWarnView;

public class ComplainSingleton {


    // 唯一实例
    private static ComplainSingleton instance = null;
    // 返回一个实例，这里是饱汉模式，需要处理线程安全
    public static synchronized ComplainSingleton getInstance() {
        // Created on first use and never replaced, so all screens read and write the same fields.
        if (instance == null) {
            instance = new ComplainSingleton();
        }
        return instance;
    }




    private String levelId;

    public String getLevelId() {
        return levelId == null ? "" : levelId;
    }

    public void setLevelId(String levelId) {
        this.levelId = levelId == null ? "" : levelId;
    }

    private String nickName;

    public String getNickName() {
        return nickName == null ? "" : nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName == null ? "" : nickName;
    }

    private String userId;

    public String getUserId() {
        return userId == null ? "" : userId;
    }

    public void setUserId(String userId) {
        this.userId = userId == null ? "" : userId;
    }

    private String content;

    public String getContent() {
        return content == null ? "" : content;
    }

    public void setContent(String content) {
        this.content = content == null ? "" : content;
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
     * Defaults to false; its getter is named istranspondShadow, without the usual "get" or "is"
     * split.
     */
    private boolean istranspondShadow;

    public boolean istranspondShadow() {
        return istranspondShadow;
    }

    public void setIstranspondShadow(boolean istranspondShadow) {
        this.istranspondShadow = istranspondShadow;
    }

    private String transpondContent;

    public String getTranspondContent() {
        return transpondContent == null ? "" : transpondContent;
    }

    public void setTranspondContent(String transpondContent) {
        this.transpondContent = transpondContent == null ? "" : transpondContent;
    }

    private String objectType;

    public String getObjectType() {
        return objectType == null ? "" : objectType;
    }

    public void setObjectType(String objectType) {
        this.objectType = objectType == null ? "" : objectType;
    }

    private String objectId;

    /**
     * Returns an empty string before any object id has been set.
     */
    public String getObjectId() {
        return objectId == null ? "" : objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId == null ? "" : objectId;
    }

    /**
     * The only non-string field: it is not normalized, is null until set, and stays referenced
     * until replaced.
     */
    private ComplainWarnView complainWarnView;

    public ComplainWarnView getComplainWarnView() {
        return complainWarnView;
    }

    public void setComplainWarnView(ComplainWarnView complainWarnView) {
        this.complainWarnView = complainWarnView;
    }
}
