/*
 * Wraps a msg text and one Mess record of twenty-one text fields. Mess applies the same rule to
 * every field: each getter returns "" for null, and each setter stores "" for null. Only
 * putMessage itself is unguarded, so a caller must check it for null before reading any Mess
 * value.
 */
package com.zalnetra.finance.main.homepage.model;

public class HomeMessage{

    private String msg;
    private Mess putMessage;

    public String getMsg() {
        return msg==null?"":msg;
    }

    public void setMsg(String msg) {
        this.msg = msg==null?"":msg;
    }

    /**
     * Returns putMessage as stored; it stays null until setPutMessage is called with a value.
     */
    public Mess getPutMessage() {
        return putMessage;
    }

    /**
     * Keeps the passed reference, so later changes to that Mess are seen through getPutMessage.
     */
    public void setPutMessage(Mess putMessage) {
        this.putMessage = putMessage;
    }

    public static class Mess{

        /**
         * Field names mix camelCase, as in commentType and userId, with underscores, as in
         * user_id. user_id and userId are separate fields with separate accessors, so setting one
         * leaves the other reading "".
         */
        private String commentType;
        private String about_url;
        private String object_type;
        private String homepage;
        private String level_id;
        private String title;
        private String read_time;
        private String content;
        private String flag;
        private String object_id;
        private String user_id;
        private String photo;
        private String app_type;
        private String userId;
        private String app_id;
        private String type;
        private String attim;
        private String send_user_id;
        private String addtime;
        private String user_action;
        private String nick_name;

        public String getCommentType() {
            return commentType==null?"":commentType;
        }

        public void setCommentType(String commentType) {
            this.commentType = commentType==null?"":commentType;
        }

        public String getAbout_url() {
            return about_url==null?"":about_url;
        }

        public void setAbout_url(String about_url) {
            this.about_url = about_url==null?"":about_url;
        }

        public String getObject_type() {
            return object_type==null?"":object_type;
        }

        public void setObject_type(String object_type) {
            this.object_type = object_type==null?"":object_type;
        }

        public String getHomepage() {
            return homepage==null?"":homepage;
        }

        public void setHomepage(String homepage) {
            this.homepage = homepage==null?"":homepage;
        }

        public String getLevel_id() {
            return level_id==null?"":level_id;
        }

        public void setLevel_id(String level_id) {
            this.level_id = level_id==null?"":level_id;
        }

        public String getTitle() {
            return title==null?"":title;
        }

        public void setTitle(String title) {
            this.title = title==null?"":title;
        }

        /**
         * read_time is plain text with no date parsing; an unset value reads as "".
         */
        public String getRead_time() {
            return read_time==null?"":read_time;
        }

        public void setRead_time(String read_time) {
            this.read_time = read_time==null?"":read_time;
        }

        public String getContent() {
            return content==null?"":content;
        }

        public void setContent(String content) {
            this.content = content==null?"":content;
        }

        /**
         * flag is a string, and an unset flag reads as "", so string comparisons on it cannot
         * throw on null.
         */
        public String getFlag() {
            return flag==null?"":flag;
        }

        public void setFlag(String flag) {
            this.flag = flag==null?"":flag;
        }

        public String getObject_id() {
            return object_id==null?"":object_id;
        }

        public void setObject_id(String object_id) {
            this.object_id = object_id==null?"":object_id;
        }

        public String getUser_id() {
            return user_id==null?"":user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id==null?"":user_id;
        }

        public String getPhoto() {
            return photo==null?"":photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo==null?"":photo;
        }

        public String getApp_type() {
            return app_type==null?"":app_type;
        }

        public void setApp_type(String app_type) {
            this.app_type = app_type==null?"":app_type;
        }

        /**
         * Distinct from getUser_id: this reads the userId field, which setUser_id does not touch.
         */
        public String getUserId() {
            return userId==null?"":userId;
        }

        public void setUserId(String userId) {
            this.userId = userId==null?"":userId;
        }

        public String getApp_id() {
            return app_id==null?"":app_id;
        }

        public void setApp_id(String app_id) {
            this.app_id = app_id==null?"":app_id;
        }

        public String getType() {
            return type==null?"":type;
        }

        public void setType(String type) {
            this.type = type==null?"":type;
        }

        /**
         * attim is returned as stored text; nothing here relates it to addtime or read_time.
         */
        public String getAttim() {
            return attim==null?"":attim;
        }

        public void setAttim(String attim) {
            this.attim = attim==null?"":attim;
        }

        /**
         * send_user_id is a third user id field, separate from user_id and userId, with the same
         * null-to-"" rule.
         */
        public String getSend_user_id() {
            return send_user_id==null?"":send_user_id;
        }

        public void setSend_user_id(String send_user_id) {
            this.send_user_id = send_user_id==null?"":send_user_id;
        }

        /**
         * addtime comes back as raw text; callers sorting or formatting by it must parse it
         * themselves.
         */
        public String getAddtime() {
            return addtime==null?"":addtime;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime==null?"":addtime;
        }

        public String getUser_action() {
            return user_action==null?"":user_action;
        }

        public void setUser_action(String user_action) {
            this.user_action = user_action==null?"":user_action;
        }

        public String getNick_name() {
            return nick_name==null?"":nick_name;
        }

        /**
         * Last setter of Mess. As with every field here, passing null stores "", so a Mess filled
         * through setters alone holds no null text.
         */
        public void setNick_name(String nick_name) {
            this.nick_name = nick_name==null?"":nick_name;
        }
    }
}
