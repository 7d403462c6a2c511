/*
 * Holds one page of push records: a PushList carries three page counters and a list of Push
 * entries, and each Push may carry a list of ToUser recipients plus embedded AnalyzeList.Analyze
 * and DynamicList.Dynamic objects. Every String setter in Push and ToUser turns null into an empty
 * string before storing it, and every String getter does the same for fields that were never
 * assigned, so callers can call equals or length on any returned String without a null check. The
 * list getters return a fresh empty ArrayList while no list is set, and getReferenceAnalyzeMap
 * returns a fresh empty Analyze in the same way. getReferenceDynamicMap is the one object getter
 * that returns its field unchanged, so it can yield null. No call order is required, since each
 * field is set and read on its own.
 */
package com.zalnetra.finance.main.my.model;

import com.zalnetra.finance.main.attention.model.newmodel.AnalyzeList;
import com.zalnetra.finance.main.attention.model.newmodel.DynamicList;

import java.util.ArrayList;
import java.util.List;

/**
 * Page wrapper whose int counters start at 0 until set; nothing compares them with the size of
 * list, so they can disagree with it.
 */
public class PushList {
    private int pageSize;
    private int total;
    private int totalRecords;
    /**
     * May be null when never set or when set to null, so read it through getList rather than
     * directly.
     */
    private List<Push> list;

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getTotalRecords() {
        return totalRecords;
    }

    public void setTotalRecords(int totalRecords) {
        this.totalRecords = totalRecords;
    }

    /**
     * While list is null this builds a new empty ArrayList on every call and does not store it, so
     * items added to that result are not kept; call setList first if the list must persist. Once a
     * list is set, the same object is returned and changes made through it are visible here.
     */
    public List<Push> getList() {
        return list == null ? new ArrayList<>() : list;
    }

    /**
     * Stores the reference as given, including null, which brings back the empty-list fallback in
     * getList.
     */
    public void setList(List<Push> list) {
        this.list = list;
    }

    /**
     * One entry in the page. For example, setContent(null) followed by getContent() yields an
     * empty string, and getContent() on a freshly created Push also yields an empty string,
     * because the setter and the getter each replace null.
     */
    public static class Push{
        private String team_title;
        private String invite_reason;
        private String invite_by_user_id;
        private String invite_object_id;
        private String attim;
        private String nick_name;
        /**
         * Kept separate from nick_name above; each has its own accessors and nothing copies one
         * into the other.
         */
        private String nickName;
        private String userId;
        private String photo;
        private String levelId;
        private String time;
        private String content;
        private String commentId;
        private String deleteFlag;
        private String contentType;
        private String commentFlag;
        private String analyzeResultContent;    //分析文字
        private String stockObjectId;
        private String achievementContent;          //推送的内容
        /**
         * Never handed out as null: the getter falls back to a new empty Analyze when this is
         * unset.
         */
        private AnalyzeList.Analyze referenceAnalyzeMap;
        /**
         * Unlike the other object fields, this one has no fallback in its getter and is returned
         * as null when unset.
         */
        private DynamicList.Dynamic referenceDynamicMap;
        /**
         * Read through getToUserList, which yields a fresh empty list while this is null.
         */
        private List<ToUser> toUserList;

        private String reNickName;
        private String reUserId;

        private String referenceObjectType;
        private String referenceObjectId;
        private String referenceNickName;
        private String referenceUserId;
        private String referenceLevelId;



        public String getTeam_title() {
            return team_title == null ? "" : team_title;
        }

        public void setTeam_title(String team_title) {
            // Because null is replaced here, the field can be null only if this setter was never
            // called, and the getter above covers that remaining case; the same pattern repeats
            // for every String field below.
            if(team_title == null) team_title = "";
            this.team_title = team_title;
        }

        public String getInvite_reason() {
            return invite_reason == null ? "" : invite_reason;
        }

        public void setInvite_reason(String invite_reason) {
            if(invite_reason == null) invite_reason = "";
            this.invite_reason = invite_reason;
        }

        public String getInvite_by_user_id() {
            return invite_by_user_id == null ? "" : invite_by_user_id;
        }

        public void setInvite_by_user_id(String invite_by_user_id) {
            if(invite_by_user_id == null) invite_by_user_id = "";
            this.invite_by_user_id = invite_by_user_id;
        }

        public String getAttim() {
            return attim == null ? "" : attim;
        }

        public void setAttim(String attim) {
            if(attim == null) attim = "";
            this.attim = attim;
        }

        public String getNick_name() {
            return nick_name == null ? "" : nick_name;
        }

        public void setNick_name(String nick_name) {
            if(nick_name == null) nick_name = "";
            this.nick_name = nick_name;
        }

        public String getInvite_object_id() {
            return invite_object_id == null ? "" : invite_object_id;
        }

        public void setInvite_object_id(String invite_object_id) {
            if(invite_object_id == null) invite_object_id = "";
            this.invite_object_id = invite_object_id;
        }

        public String getNickName() {
            return nickName == null ? "" : nickName;
        }

        public void setNickName(String nickName) {
            if(nickName == null) nickName = "";
            this.nickName = nickName;
        }

        public String getUserId() {
            return userId == null ? "" : userId;
        }

        public void setUserId(String userId) {
            if(userId == null) userId = "";
            this.userId = userId;
        }

        public String getPhoto() {
            return photo == null ? "" : photo;
        }

        public void setPhoto(String photo) {
            if(photo == null) photo = "";
            this.photo = photo;
        }

        public String getLevelId() {
            return levelId == null ? "" : levelId;
        }

        public void setLevelId(String levelId) {
            if(levelId == null) levelId = "";
            this.levelId = levelId;
        }

        public String getTime() {
            return time == null ? "" : time;
        }

        public void setTime(String time) {
            if(time == null) time = "";
            this.time = time;
        }

        public String getContent() {
            return content == null ? "" : content;
        }

        public void setContent(String content) {
            if(content == null) content = "";
            this.content = content;
        }

        public String getCommentId() {
            return commentId == null ? "" : commentId;
        }

        public void setCommentId(String commentId) {
            if(commentId == null) commentId = "";
            this.commentId = commentId;
        }

        public String getDeleteFlag() {
            return deleteFlag == null ? "" : deleteFlag;
        }

        public void setDeleteFlag(String deleteFlag) {
            if(deleteFlag == null) deleteFlag = "";
            this.deleteFlag = deleteFlag;
        }

        public String getContentType() {
            return contentType == null ? "" : contentType;
        }

        public void setContentType(String contentType) {
            if(contentType == null) contentType = "";
            this.contentType = contentType;
        }

        public String getCommentFlag() {
            return commentFlag == null ? "" : commentFlag;
        }

        public void setCommentFlag(String commentFlag) {
            if(commentFlag == null) commentFlag = "";
            this.commentFlag = commentFlag;
        }

        public String getReferenceObjectType() {
            return referenceObjectType == null ? "" : referenceObjectType;
        }

        public void setReferenceObjectType(String referenceObjectType) {
            // Only null is replaced; an empty or blank value is stored and returned exactly as
            // passed.
            if(referenceObjectType == null) referenceObjectType = "";
            this.referenceObjectType = referenceObjectType;
        }

        public String getReferenceObjectId() {
            return referenceObjectId == null ? "" : referenceObjectId;
        }

        public void setReferenceObjectId(String referenceObjectId) {
            if(referenceObjectId == null) referenceObjectId = "";
            this.referenceObjectId = referenceObjectId;
        }

        public String getReferenceNickName() {
            return referenceNickName == null ? "" : referenceNickName;
        }

        public void setReferenceNickName(String referenceNickName) {
            if(referenceNickName == null) referenceNickName = "";
            this.referenceNickName = referenceNickName;
        }

        public String getReferenceUserId() {
            return referenceUserId == null ? "" : referenceUserId;
        }

        public void setReferenceUserId(String referenceUserId) {
            if(referenceUserId == null) referenceUserId = "";
            this.referenceUserId = referenceUserId;
        }

        public String getReferenceLevelId() {
            return referenceLevelId == null ? "" : referenceLevelId;
        }

        public void setReferenceLevelId(String referenceLevelId) {
            if(referenceLevelId == null) referenceLevelId = "";
            this.referenceLevelId = referenceLevelId;
        }

        public String getAnalyzeResultContent() {
            return analyzeResultContent == null ? "" : analyzeResultContent;
        }

        public void setAnalyzeResultContent(String analyzeResultContent) {
            // The value passed in is stored as is, with no trimming or length check; only null
            // becomes an empty string.
            if(analyzeResultContent == null) analyzeResultContent = "";
            this.analyzeResultContent = analyzeResultContent;
        }

        public String getStockObjectId() {
            return stockObjectId == null ? "" : stockObjectId;
        }

        public void setStockObjectId(String stockObjectId) {
            if(stockObjectId == null) stockObjectId = "";
            this.stockObjectId = stockObjectId;
        }

        /**
         * While the field is null, each call constructs a new Analyze without storing it, so edits
         * to the returned object are lost; attach one with setReferenceAnalyzeMap if it must
         * persist.
         */
        public AnalyzeList.Analyze getReferenceAnalyzeMap() {
            return referenceAnalyzeMap == null ? new AnalyzeList.Analyze() : referenceAnalyzeMap;
        }

        public void setReferenceAnalyzeMap(AnalyzeList.Analyze referenceAnalyzeMap) {
            // Null is stored as is, which makes the getter fall back to a new empty Analyze again.
            this.referenceAnalyzeMap = referenceAnalyzeMap;
        }

        /**
         * Returns the field directly; callers must handle null, since nothing fills in a default.
         */
        public DynamicList.Dynamic getReferenceDynamicMap() {
            return referenceDynamicMap;
        }

        public void setReferenceDynamicMap(DynamicList.Dynamic referenceDynamicMap) {
            this.referenceDynamicMap = referenceDynamicMap;
        }

        public List<ToUser> getToUserList() {
            // Same fallback as getList: a new unsaved empty list on every call while the field is
            // null.
            return toUserList == null ? new ArrayList<>() : toUserList;
        }

        public void setToUserList(List<ToUser> toUserList) {
            // Null is accepted and stored, restoring the empty-list fallback in getToUserList.
            this.toUserList = toUserList;
        }

        public String getAchievementContent() {
            return achievementContent == null ? "" : achievementContent;
        }

        public void setAchievementContent(String achievementContent) {
            // The same null-to-empty rule applies here as for every other String field of Push.
            if(achievementContent == null) achievementContent = "";
            this.achievementContent = achievementContent;
        }

        public String getReNickName() {
            return reNickName == null ? "" : reNickName;
        }

        public void setReNickName(String reNickName) {
            if(reNickName == null) reNickName = "";
            this.reNickName = reNickName;
        }

        public String getReUserId() {
            return reUserId == null ? "" : reUserId;
        }

        public void setReUserId(String reUserId) {
            // Like every other String setter here, this accepts null without an exception and
            // stores an empty string instead.
            if(reUserId == null) reUserId = "";
            this.reUserId = reUserId;
        }

    }

    /**
     * Recipient entry held in Push.toUserList; it follows the same rule as Push, so none of its
     * String getters ever returns null.
     */
    public static class ToUser{
        private String nick_name;
        private String to_user_id;
        private String user_id;
        private String level_id;
        private String photo;
        private String homepage;
        private String homepage_app;

        public String getNick_name() {
            return nick_name == null ? "" : nick_name;
        }

        public void setNick_name(String nick_name) {
            // Null becomes an empty string before storing, so the field stays non-null once any
            // setter has run.
            if(nick_name == null) nick_name = "";
            this.nick_name = nick_name;
        }

        public String getTo_user_id() {
            return to_user_id == null ? "" : to_user_id;
        }

        public void setTo_user_id(String to_user_id) {
            if(to_user_id == null) to_user_id = "";
            this.to_user_id = to_user_id;
        }

        public String getUser_id() {
            return user_id == null ? "" : user_id;
        }

        public void setUser_id(String user_id) {
            if(user_id == null) user_id = "";
            this.user_id = user_id;
        }

        public String getLevel_id() {
            return level_id == null ? "" : level_id;
        }

        public void setLevel_id(String level_id) {
            if(level_id == null) level_id = "";
            this.level_id = level_id;
        }

        public String getPhoto() {
            return photo == null ? "" : photo;
        }

        public void setPhoto(String photo) {
            if(photo == null) photo = "";
            this.photo = photo;
        }

        public String getHomepage() {
            return homepage == null ? "" : homepage;
        }

        public void setHomepage(String homepage) {
            if(homepage == null) homepage = "";
            this.homepage = homepage;
        }

        public String getHomepage_app() {
            return homepage_app == null ? "" : homepage_app;
        }

        public void setHomepage_app(String homepage_app) {
            // Same null-to-empty rule as the other ToUser fields; an empty string passed in is
            // kept as is.
            if(homepage_app == null) homepage_app = "";
            this.homepage_app = homepage_app;
        }
    }
}
