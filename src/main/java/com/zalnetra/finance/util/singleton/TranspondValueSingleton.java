/*
 * Carries, in one shared instance, the values a forward screen needs: the user id, nickname,
 * content and event object of one post, its id under dyncmicId, the transpond-prefixed values of
 * the post it forwards, and a TextView. The screen that starts a forward sets these fields, and
 * the forward screen reads them back, so it sees whatever was set last. Every String field stores
 * and returns "" in place of null. The getters and setters keep the field names as they are
 * spelled, so callers must use dyncmicId and getIsShadow as written.
 */
package com.zalnetra.finance.util.singleton;

import android.widget.TextView;

/**
 * The post being forwarded on TranspondActivity, the post it forwards in turn, and the count view
 * to update afterwards (null until set).
 */
public class TranspondValueSingleton {
    // 唯一实例
    private static TranspondValueSingleton instance = null;
    // 返回一个实例，这里是饱汉模式，需要处理线程安全
    public static synchronized TranspondValueSingleton getInstance() {
        // The instance is created once and shared, so every field keeps its value across screens
        // until a setter replaces it.
        if (instance == null) {
            instance = new TranspondValueSingleton();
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
     * Held as text rather than a boolean, so callers compare it as a String; null is stored as "".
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

    private String eventObject;

    public String getEventObject() {
        return eventObject == null ? "" : eventObject;
    }

    public void setEventObject(String eventObject) {
        this.eventObject = eventObject == null ? "" : eventObject;
    }

    private String dyncmicId;

    public String getDyncmicId() {
        return dyncmicId == null ? "" : dyncmicId;
    }

    public void setDyncmicId(String dyncmicId) {
        this.dyncmicId = dyncmicId == null ? "" : dyncmicId;
    }

    /**
     * The transpond-prefixed fields are set separately from the first post's fields. If a caller
     * does not set them, they keep the values from the previous use of this instance.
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

    private String transpondLevelId;

    public String getTranspondLevelId() {
        return transpondLevelId == null ? "" : transpondLevelId;
    }

    public void setTranspondLevelId(String transpondLevelId) {
        this.transpondLevelId = transpondLevelId == null ? "" : transpondLevelId;
    }

    /**
     * This field is stored without the null mapping, so getTextView returns null until a view is
     * set, and a caller must check for null before updating the view.
     */
    private TextView textView;

    public TextView getTextView() {
        return textView;
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
    }
}
