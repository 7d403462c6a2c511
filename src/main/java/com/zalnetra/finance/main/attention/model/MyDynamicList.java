/*
 * Holds one entry of a dynamic feed as a mutable bean: author details, time values, counters, blog
 * and vote content, images, and a second set of transmit_-prefixed fields that describe the item
 * being passed on. Every accessor reads or writes its field directly, with no null handling,
 * copying or validation, so callers get back exactly what was set and must check for null
 * themselves. Counts and flags are kept as strings, so any arithmetic or comparison needs parsing
 * by the caller. The vote option and image lists of both halves use the same nested element types
 * from DynamicModel.
 */
package com.zalnetra.finance.main.attention.model;

import java.util.List;

public class MyDynamicList {
    /**
     * Plain string field with no default; like every reference field in this class it reads as
     * null until set.
     */
    private String origin;

    private String isLianhu;

    /**
     * Support and oppose counts are held as text, so an unset count reads as null rather than
     * zero, and any arithmetic needs parsing with a check for null or non-numeric input.
     */
    private String supportCount;
    private String opposeCount;

    private String userName;

    /**
     * Stored as a free-form string rather than a boolean, so its possible values are whatever the
     * caller or source data puts in.
     */
    private String isSupportOrOppose;
    private String userpoll;

    private String nickName;
    private String userId;
    /**
     * The one primitive among the author fields: it cannot be null and reads false until
     * setShadowUser is called.
     */
    private boolean isShadowUser;

    private String photoUrl;
    private String time;

    /**
     * Together with eventId this identifies the entry; eventType_detail further down is a separate
     * field that no accessor derives from this one.
     */
    private String eventType;
    private String eventId;
    private String vblogContent;
    private String blogTitle;
    private String blogContent;

    //话题
    private String voteTitle;
    private String voteContent;
    private String transpondCount;
    private String commentCount;
    private String lianshuCount;
    private String refaddtime;
    private String stockObjectId;
    private String voteCount;
    /**
     * Both lists use nested element types from DynamicModel, the same types as the transmit_ lists
     * below, so a list can be moved between the two halves without conversion.
     */
    private List<DynamicModel.OptionList> voteOptionList;
    private List<DynamicModel.ImageList> imageList;

    private String originType;

    public String getOriginType() {
        return originType;
    }

    public void setOriginType(String originType) {
        this.originType = originType;
    }

    public void setStockObjectId(String stockObjectId) {
        this.stockObjectId = stockObjectId;
    }

    public String getStockObjectId() {
        return stockObjectId;
    }

    /**
     * These accessors come before the field they use; Java resolves field names across the whole
     * class body, so declaration order makes no difference here.
     */
    public String getUpdataTime() {
        return updataTime;
    }

    public void setUpdataTime(String updataTime) {
        this.updataTime = updataTime;
    }

    private String updataTime;

    public String getOrigin() {
        return origin;

    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public String getIsLianhu() {
        return isLianhu;
    }

    public void setIsLianhu(String isLianhu) {
        this.isLianhu = isLianhu;
    }

    public String getSupportCount() {
        return supportCount;
    }

    public void setSupportCount(String supportCount) {
        this.supportCount = supportCount;
    }

    public String getOpposeCount() {
        return opposeCount;
    }

    public void setOpposeCount(String opposeCount) {
        this.opposeCount = opposeCount;
    }

    public String getIsSupportOrOppose() {
        return isSupportOrOppose;
    }

    public void setIsSupportOrOppose(String isSupportOrOppose) {
        this.isSupportOrOppose = isSupportOrOppose;
    }

    public String getUserpoll() {
        return userpoll;
    }

    public void setUserpoll(String userpoll) {
        this.userpoll = userpoll;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Boolean getter in is-form: tools that map by accessor name see a property called shadowUser,
     * while tools that map fields directly see isShadowUser.
     */
    public boolean isShadowUser() {
        return isShadowUser;
    }

    /**
     * The parameter name differs from the field, so the unqualified assignment writes the field
     * without needing this.
     */
    public void setShadowUser(boolean shadowUser) {
        isShadowUser = shadowUser;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getVblogContent() {
        return vblogContent;
    }

    public void setVblogContent(String vblogContent) {
        this.vblogContent = vblogContent;
    }

    public String getBlogTitle() {
        return blogTitle;
    }

    public void setBlogTitle(String blogTitle) {
        this.blogTitle = blogTitle;
    }

    public String getBlogContent() {
        return blogContent;
    }

    public void setBlogContent(String blogContent) {
        this.blogContent = blogContent;
    }

    public String getVoteTitle() {
        return voteTitle;
    }

    public void setVoteTitle(String voteTitle) {
        this.voteTitle = voteTitle;
    }

    public String getVoteContent() {
        return voteContent;
    }

    public void setVoteContent(String voteContent) {
        this.voteContent = voteContent;
    }

    public String getTranspondCount() {
        return transpondCount;
    }

    public void setTranspondCount(String transpondCount) {
        this.transpondCount = transpondCount;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

    public String getLianshuCount() {
        return lianshuCount;
    }

    public void setLianshuCount(String lianshuCount) {
        this.lianshuCount = lianshuCount;
    }

    public String getVoteCount() {
        return voteCount;
    }

    public void setVoteCount(String voteCount) {
        this.voteCount = voteCount;
    }

    /**
     * Returns the stored list itself rather than a copy, so changes made through the result are
     * visible in this object; null comes back if nothing was set.
     */
    public List<DynamicModel.OptionList> getVoteOptionList() {
        return voteOptionList;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show up
     * here too.
     */
    public void setVoteOptionList(List<DynamicModel.OptionList> voteOptionList) {
        this.voteOptionList = voteOptionList;
    }

    public List<DynamicModel.ImageList> getImageList() {
        return imageList;
    }

    public void setImageList(List<DynamicModel.ImageList> imageList) {
        this.imageList = imageList;
    }


    /**
     * Set and read only through its own accessors; nothing in this class ties it to eventType.
     */
    private String eventType_detail;
    //转发
    private String transmit_nickName;
    /**
     * The transmit_ fields repeat a subset of the top-level fields (author, event id and type,
     * blog, vote and image content) without the counters, times or stock id, and are just as
     * unchecked.
     */
    private String transmit_userName;
    private String transmit_userId;
    /**
     * Primitive like isShadowUser, so it reads false when never set.
     */
    private boolean transmit_isShadowUser;
    private String transmit_eventType;
    private String transmit_eventId;
    private String transmit_vblogContent;
    private String transmit_blogTitle;
    private String transmit_blogContent;
    private String transmit_voteTitle;
    private String transmit_voteContent;
    private List<DynamicModel.OptionList> transmit_voteOptionList;
    private List<DynamicModel.ImageList> transmit_imageList;

    public String getEventType_detail() {
        return eventType_detail;
    }

    public void setEventType_detail(String eventType_detail) {
        this.eventType_detail = eventType_detail;
    }

    public String getTransmit_nickName() {
        return transmit_nickName;
    }

    public void setTransmit_nickName(String transmit_nickName) {
        this.transmit_nickName = transmit_nickName;
    }

    public String getTransmit_userName() {
        return transmit_userName;
    }

    public void setTransmit_userName(String transmit_userName) {
        this.transmit_userName = transmit_userName;
    }

    public String getTransmit_userId() {
        return transmit_userId;
    }

    public void setTransmit_userId(String transmit_userId) {
        this.transmit_userId = transmit_userId;
    }

    /**
     * The bean is-prefix is added in front of the field's own is-prefix, so accessor-based tools
     * derive the property name transmit_isShadowUser, matching the field, unlike the top-level
     * isShadowUser pair.
     */
    public boolean isTransmit_isShadowUser() {
        return transmit_isShadowUser;
    }

    public void setTransmit_isShadowUser(boolean transmit_isShadowUser) {
        this.transmit_isShadowUser = transmit_isShadowUser;
    }

    public String getTransmit_eventType() {
        return transmit_eventType;
    }

    public void setTransmit_eventType(String transmit_eventType) {
        this.transmit_eventType = transmit_eventType;
    }

    public String getTransmit_eventId() {
        return transmit_eventId;
    }

    public void setTransmit_eventId(String transmit_eventId) {
        this.transmit_eventId = transmit_eventId;
    }

    public String getTransmit_vblogContent() {
        return transmit_vblogContent;
    }

    public void setTransmit_vblogContent(String transmit_vblogContent) {
        this.transmit_vblogContent = transmit_vblogContent;
    }

    public String getTransmit_blogTitle() {
        return transmit_blogTitle;
    }

    public void setTransmit_blogTitle(String transmit_blogTitle) {
        this.transmit_blogTitle = transmit_blogTitle;
    }

    public String getTransmit_blogContent() {
        return transmit_blogContent;
    }

    public void setTransmit_blogContent(String transmit_blogContent) {
        this.transmit_blogContent = transmit_blogContent;
    }

    public String getTransmit_voteTitle() {
        return transmit_voteTitle;
    }

    public void setTransmit_voteTitle(String transmit_voteTitle) {
        this.transmit_voteTitle = transmit_voteTitle;
    }

    public String getTransmit_voteContent() {
        return transmit_voteContent;
    }

    public void setTransmit_voteContent(String transmit_voteContent) {
        this.transmit_voteContent = transmit_voteContent;
    }

    public List<DynamicModel.OptionList> getTransmit_voteOptionList() {
        return transmit_voteOptionList;
    }

    /**
     * Stores the reference as given, like the top-level list setters; null is accepted and
     * returned unchanged by the getter.
     */
    public void setTransmit_voteOptionList(List<DynamicModel.OptionList> transmit_voteOptionList) {
        this.transmit_voteOptionList = transmit_voteOptionList;
    }

    public List<DynamicModel.ImageList> getTransmit_imageList() {
        return transmit_imageList;
    }

    public void setTransmit_imageList(List<DynamicModel.ImageList> transmit_imageList) {
        this.transmit_imageList = transmit_imageList;
    }
}
