/*
 * Holds parsed message-center data as nested string-based beans: a top-level message string plus a
 * NoticeMapAndList carrying two lists of MessageType groups, each group holding its own list of
 * Message items. Most getters turn a null field into an empty string or a fresh empty list, so
 * callers can read without null checks, though a few fields in MessageType and Message come back
 * raw. Message also derives an analysis id, a dynamic id and type, and an effective user id from
 * its about_url and sender fields.
 */
package com.zalnetra.finance.main.message.model;

import java.util.ArrayList;
import java.util.List;

public class MessageModel {


    private String msg;
    private NoticeMapAndList noticeMapAndList;

    public String getMsg() {
        return msg == null ? "" : msg;
    }

    public void setMsg(String msg) {
        this.msg = msg == null ? "" : msg;
    }

    /**
     * When none was set this returns a new, empty NoticeMapAndList that is not stored, so changes
     * made to it are lost and each call yields a different object.
     */
    public NoticeMapAndList getNoticeMapAndList() {
        return noticeMapAndList == null ? new NoticeMapAndList() : noticeMapAndList;
    }

    public void setNoticeMapAndList(NoticeMapAndList noticeMapAndList) {
        this.noticeMapAndList = noticeMapAndList;
    }

    /**
     * Both lists are read through getters that return a fresh empty list when unset; the setters
     * store what they get, null included.
     */
    public static class NoticeMapAndList {
        List<MessageType> messageList;
        List<MessageType> messageTypeList;

        public List<MessageType> getMessageList() {
            return messageList == null ? new ArrayList<MessageType>() : messageList;
        }

        public void setMessageList(List<MessageType> messageList) {
            this.messageList = messageList;
        }

        public List<MessageType> getMessageTypeList() {
            return messageTypeList == null ? new ArrayList<MessageType>() : messageTypeList;
        }

        public void setMessageTypeList(List<MessageType> messageTypeList) {
            this.messageTypeList = messageTypeList;
        }
    }

    /**
     * One message group; only unreadNum and the message list get defaults here, so totalNum, title
     * and moreFlag may come back null.
     */
    public static class MessageType {
        private String totalNum;
        private String unreadNum;
        private String title;
        private String moreFlag;
        List<Message> oneTypeMessageList;

        public String getMoreFlag() {
            return moreFlag;
        }

        public void setMoreFlag(String moreFlag) {
            this.moreFlag = moreFlag;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTotalNum() {
            return totalNum;
        }

        public void setTotalNum(String totalNum) {
            this.totalNum = totalNum;
        }

        /**
         * Null and empty both read as "0", so a display or numeric parse sees a digit string when
         * nothing was sent; any other value passes through unchanged.
         */
        public String getUnreadNum() {
            if (unreadNum == null) return "0";
            if (unreadNum.equals("")) return "0";
            return unreadNum;
        }

        public void setUnreadNum(String unreadNum) {
            this.unreadNum = unreadNum;
        }

        public List<Message> getOneTypeMessageList() {
            return oneTypeMessageList == null ? new ArrayList<Message>() : oneTypeMessageList;
        }

        public void setOneTypeMessageList(List<Message> oneTypeMessageList) {
            this.oneTypeMessageList = oneTypeMessageList;
        }
    }

    /**
     * Same three counters as MessageType but without a message list, and every field is normalized
     * to an empty string on both set and get, so an unset unreadNum reads as "" here rather than
     * "0".
     */
    public static class MessageTypeList {
        private String totalNum;
        private String unreadNum;
        private String title;

        public String getTotalNum() {
            return totalNum == null ? "" : totalNum;
        }

        public void setTotalNum(String totalNum) {
            this.totalNum = totalNum == null ? "" : totalNum;
        }

        public String getUnreadNum() {
            return unreadNum == null ? "" : unreadNum;
        }

        public void setUnreadNum(String unreadNum) {
            this.unreadNum = unreadNum == null ? "" : unreadNum;
        }

        public String getTitle() {
            return title == null ? "" : title;
        }

        public void setTitle(String title) {
            this.title = title == null ? "" : title;
        }
    }

    /**
     * A single message; most String fields map null to an empty string on both set and get, which
     * the derived getters below rely on when they call contains and equals.
     */
    public static class Message {
        private String object_id;
        private String about_url;
        private String addtime;
        private String app_id;
        private String app_type;
        private String attim;
        private String commentType;
        private String content;
        private String flag;
        private String id;
        private String nick_name;
        private String photo;
        private String read_time;
        private String send_user_id;
        private String title;
        private String type;
        private String user_action;
        private String user_id;
        private String level_id;
        private String userId;
        private String myAnalyzeId;
        private String myDynamicType;
        private String myDynamicId;
        private String myUserId;

        public String getObject_id() {
            return object_id == null ? "" : object_id;
        }

        public void setObject_id(String object_id) {
            this.object_id = object_id == null ? "" : object_id;
        }

        public String getAbout_url() {
            return about_url == null ? "" : about_url;
        }

        public void setAbout_url(String about_url) {
            this.about_url = about_url == null ? "" : about_url;
        }

        public String getAddtime() {
            return addtime == null ? "" : addtime;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime == null ? "" : addtime;
        }

        public String getApp_id() {
            return app_id == null ? "" : app_id;
        }

        public void setApp_id(String app_id) {
            this.app_id = app_id == null ? "" : app_id;
        }

        public String getApp_type() {
            return app_type == null ? "" : app_type;
        }

        public void setApp_type(String app_type) {
            this.app_type = app_type == null ? "" : app_type;
        }

        public String getAttim() {
            return attim == null ? "" : attim;
        }

        public void setAttim(String attim) {
            this.attim = attim == null ? "" : attim;
        }

        public String getCommentType() {
            return commentType == null ? "" : commentType;
        }

        public void setCommentType(String commentType) {
            this.commentType = commentType == null ? "" : commentType;
        }

        public String getContent() {
            return content == null ? "" : content;
        }

        public void setContent(String content) {
            this.content = content == null ? "" : content;
        }

        public String getFlag() {
            return flag == null ? "" : flag;
        }

        public void setFlag(String flag) {
            this.flag = flag == null ? "" : flag;
        }

        public String getId() {
            return id == null ? "" : id;
        }

        public void setId(String id) {
            this.id = id == null ? "" : id;
        }

        public String getNick_name() {
            return nick_name == null ? "" : nick_name;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name == null ? "" : nick_name;
        }

        public String getPhoto() {
            return photo == null ? "" : photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo == null ? "" : photo;
        }

        public String getRead_time() {
            return read_time == null ? "" : read_time;
        }

        public void setRead_time(String read_time) {
            this.read_time = read_time == null ? "" : read_time;
        }

        public String getSend_user_id() {
            return send_user_id == null ? "" : send_user_id;
        }

        public void setSend_user_id(String send_user_id) {
            this.send_user_id = send_user_id == null ? "" : send_user_id;
        }

        public String getTitle() {
            return title == null ? "" : title;
        }

        public void setTitle(String title) {
            this.title = title == null ? "" : title;
        }

        public String getType() {
            return type == null ? "" : type;
        }

        public void setType(String type) {
            this.type = type == null ? "" : type;
        }

        public String getUser_action() {
            return user_action == null ? "" : user_action;
        }

        public void setUser_action(String user_action) {
            this.user_action = user_action == null ? "" : user_action;
        }

        public String getUser_id() {
            return user_id == null ? "" : user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id == null ? "" : user_id;
        }

        /**
         * Unlike the fields above, level_id and userId are stored and returned as given, so these
         * may be null.
         */
        public String getLevel_id() {
            return level_id;
        }

        public void setLevel_id(String level_id) {
            this.level_id = level_id;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        /**
         * Computed from about_url rather than read from a field: when the url holds both the
         * analysis-detail path with its analysId= parameter and the &app_type=2000 marker, those
         * two pieces are removed and the rest is returned, otherwise "". For
         * "/vblog/analysDetail.htm?analysId=42&app_type=2000" the result is "42"; any text outside
         * the two pieces stays in the result.
         */
        public String getMyAnalyzeId() {
            return getAbout_url().contains("/vblog/analysDetail.htm?analysId=") && getAbout_url().contains("&app_type=2000") ? getAbout_url().replace("/vblog/analysDetail.htm?analysId=", "").replace("&app_type=2000", "") : "";
        }

        /**
         * Tries three url shapes in sequence, each falling back to the previous result, so a later
         * match overrides an earlier one: vote beats blog beats vblog. The /blog/ pattern needs a
         * slash right before blog, so a /vblog/ url does not match it. Example:
         * "/blog/detail.htm?blogId=9&app_type=2000" leaves str1 as "" and gives "9"; without the
         * app_type marker every step yields "".
         */
        public String getMyDynamicId() {
            String str1 = getAbout_url().contains("/vblog/detail.htm?vblogId=") && getAbout_url().contains("&app_type=2000") ? getAbout_url().replace("/vblog/detail.htm?vblogId=", "").replace("&app_type=2000", "") : "";
            String str2 = getAbout_url().contains("/blog/detail.htm?blogId=") && getAbout_url().contains("&app_type=2000") ? getAbout_url().replace("/blog/detail.htm?blogId=", "").replace("&app_type=2000", "") : str1;
            String str3 = getAbout_url().contains("/vote/detail.htm?voteId=") && getAbout_url().contains("&app_type=2000") ? getAbout_url().replace("/vote/detail.htm?voteId=", "").replace("&app_type=2000", "") : str2;
            return str3;
        }

        /**
         * vblog must be tested before blog because every url containing vblog also contains blog;
         * an analysis url such as "/vblog/analysDetail.htm?..." also yields "7". Matching is a
         * plain substring search anywhere in the url.
         */
        public String getMyDynamicType() {
            String type = getAbout_url().contains("vblog") ? "7" : getAbout_url().contains("blog") ? "3" : getAbout_url().contains("vote") ? "1" : "";
            return type;
        }

        /**
         * A sender id of "-1" falls back to user_id; since getSend_user_id never returns null the
         * equals call cannot throw, and an unset sender gives "" rather than the user id.
         */
        public String getMyUserId() {
            return getSend_user_id().equals("-1") ? getUser_id() : getSend_user_id();
        }
    }

}
