/*
 * Models one page of records read from JSON by Gson: paging counters, a list of Dynamic entries
 * and a list of TagModel items. Each Dynamic carries its author, text, counters and flags as
 * strings, optional VblogImage and VoteOption lists, and up to two nested objects, a
 * ReferenceDynamic and an AnalyzeList.Analyze. ReferenceDynamic repeats a subset of Dynamic's
 * fields and reuses the same image and vote-option classes. Every String getter returns "" in
 * place of null, and every list getter returns a fresh empty ArrayList in place of null, so only
 * the two nested-object getters can return null. The classes share no state and need no call
 * order.
 */
package com.zalnetra.finance.main.attention.model.newmodel;

import com.google.gson.annotations.SerializedName;
import com.zalnetra.finance.main.homepage.model.TagModel;

import java.util.ArrayList;
import java.util.List;

/**
 * When Gson fills an instance, each field whose key is absent from the JSON keeps its Java
 * default: 0 for the int counters and null for the two lists.
 */
public class DynamicList {

    /**
     * The paging counters are plain ints, so a missing key reads back as 0 and cannot be told
     * apart from a real zero.
     */
    private int pageSize;
    /**
     * total and totalRecords come from separate keys, and neither getter derives one from the
     * other or from the size of list.
     */
    private int total;
    private int totalRecords;

    /**
     * On reading, Gson fills this field from whichever of the six keys is present, so one class
     * parses responses that name the array differently; if one object carries several of those
     * keys, the last one read is kept. On writing, Gson always emits the primary key
     * "suportUserlist" exactly as spelled here, so changing that string changes both the output
     * and the key that is matched first.
     */
    @SerializedName(value = "suportUserlist", alternate = {"vblogList", "blogList", "voteList", "list"})
    private List<Dynamic> list;
    /**
     * There is no annotation, so this list is filled only from a key named exactly classMenuInfo.
     */
    private List<TagModel> classMenuInfo;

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
     * Returns the stored list itself when one is present, so edits through it change this object.
     * When none is present, it returns a new empty ArrayList that is not stored: items added to
     * that result are lost, and the next call returns another empty list.
     */
    public List<Dynamic> getList() {
        if (list == null)
            return new ArrayList<>();
        return list;
    }

    /**
     * Stores the reference as given, null included, unlike the String setters in the nested
     * classes; getList covers the null case on read.
     */
    public void setList(List<Dynamic> list) {
        this.list = list;
    }

    /**
     * Uses the same null handling as getList: a missing classMenuInfo yields a detached empty
     * list.
     */
    public List<TagModel> getClassMenuInfo() {
        if (classMenuInfo == null)
            return new ArrayList<>();
        return classMenuInfo;
    }

    /**
     * Accepts null, in which case getClassMenuInfo reports an empty list.
     */
    public void setClassMenuInfo(List<TagModel> classMenuInfo) {
        this.classMenuInfo = classMenuInfo;
    }

    public static class Dynamic {
        private String collectFlag;
        private String blogImage;
        private String nickName;
        private String userId;
        private String photo;
        private String levelId;
        private String time;
        private String objectType;
        private String objectId;
        private String title;
        private String content;
        private String contentType;
        /**
         * supportCount, opposeCount, transmitCount, commentCount and readCount are kept as text
         * exactly as received, and nothing in this class checks that they are numeric.
         */
        private String supportCount;
        private String opposeCount;
        private String userSupportFlag;
        private String transmitCount;
        private String commentCount;
        private String lianshuCount;
        private String lianshuFlag;
        private String voteCount;
        private String tag;
        private String readCount;
        private String contentFrom;
        private String contentFromId;
        private String contentFromType;
        private String referenceObjectType;
        private String referenceObjectId;
        private String referenceNickName;
        private String referenceUserId;
        private String referenceLevelId;
        private String referenceDeleteFlag;
        private String blogOriginAuthor;
        private String blogOriginUrl;
        private String blogProvideUser;
        private String blogProvideUserId;
        private String editTime;
        private String flag;
        private String hasSettle;
        /**
         * time, editTime and voteEndTime are also raw strings; this class does no date parsing and
         * no time-zone handling.
         */
        private String voteEndTime;
        private String voteSelectNum;
        private String appType;
        private String transpondContent;
        private String shareUrl;
        private String shareQQWXTitle;
        private String shareQQWXContent;
        private String shareWBQQWXSpaceContent;
        private String newestCommentTime;
        /**
         * Each VblogImage accepts both its plain and its prefixed key forms, which lets the same
         * type serve in this list and inside ReferenceDynamic.
         */
        private List<VblogImage> vblogImageList;
        //投票数据
        private List<VoteOption> voteOptionList;
        //投票结果数据
        private List<VoteOption> voteOptionResultList;
        //转发文章
        private ReferenceDynamic referenceDynamicMap;
        /**
         * This field and referenceDynamicMap are independent, and nothing here forces only one of
         * them to be set; either or both may be null.
         */
        private AnalyzeList.Analyze referenceAnalyzeMap;

        /**
         * Gson writes fields directly by reflection and does not call setters, so a key missing
         * from the JSON leaves this field null. This null check is what turns that case into "".
         * The same pattern repeats for every String field below.
         */
        public String getCollectFlag() {
            if (collectFlag == null)
                return "";
            return collectFlag;
        }

        /**
         * Turns null into "" at write time, so after any setter call the field itself is non-null;
         * fields that Gson filled can still hold null, which is why the getter checks again.
         */
        public void setCollectFlag(String collectFlag) {
            if (collectFlag == null)
                collectFlag = "";
            this.collectFlag = collectFlag;
        }

        public String getBlogImage() {
            if (blogImage == null)
                return "";
            return blogImage;
        }

        public void setBlogImage(String blogImage) {
            if (blogImage == null)
                blogImage = "";
            this.blogImage = blogImage;
        }

        public String getNickName() {
            if (nickName == null)
                return "";
            return nickName;
        }

        public void setNickName(String nickName) {
            if (nickName == null)
                nickName = "";
            this.nickName = nickName;
        }

        public String getUserId() {
            if (userId == null)
                return "";
            return userId;
        }

        public void setUserId(String userId) {
            if (userId == null)
                userId = "";
            this.userId = userId;
        }

        public String getPhoto() {
            if (photo == null)
                return "";
            return photo;
        }

        public void setPhoto(String photo) {
            if (photo == null)
                photo = "";
            this.photo = photo;
        }

        public String getLevelId() {
            if (levelId == null)
                return "";
            return levelId;
        }

        public void setLevelId(String levelId) {
            if (levelId == null)
                levelId = "";
            this.levelId = levelId;
        }

        public String getTime() {
            if (time == null)
                return "";
            return time;
        }

        public void setTime(String time) {
            if (time == null)
                time = "";
            this.time = time;
        }

        public String getObjectType() {
            if (objectType == null)
                return "";
            return objectType;
        }

        public void setObjectType(String objectType) {
            if (objectType == null)
                objectType = "";
            this.objectType = objectType;
        }

        public String getObjectId() {
            if (objectId == null)
                return "";
            return objectId;
        }

        public void setObjectId(String objectId) {
            if (objectId == null)
                objectId = "";
            this.objectId = objectId;
        }

        public String getTitle() {
            if (title == null)
                return "";
            return title;
        }

        public void setTitle(String title) {
            if (title == null)
                title = "";
            this.title = title;
        }

        public String getContent() {
            if (content == null)
                return "";
            return content;
        }

        public void setContent(String content) {
            if (content == null)
                content = "";
            this.content = content;
        }

        public String getContentType() {
            if (contentType == null)
                return "";
            return contentType;
        }

        public void setContentType(String contentType) {
            if (contentType == null)
                contentType = "";
            this.contentType = contentType;
        }

        /**
         * Returns "" when the key was absent. A caller doing Integer.parseInt(getSupportCount())
         * therefore gets a NumberFormatException for a missing count, while "12" yields 12, so
         * test for empty before parsing.
         */
        public String getSupportCount() {
            if (supportCount == null)
                return "";
            return supportCount;
        }

        public void setSupportCount(String supportCount) {
            if (supportCount == null)
                supportCount = "";
            this.supportCount = supportCount;
        }

        public String getOpposeCount() {
            if (opposeCount == null)
                return "";
            return opposeCount;
        }

        public void setOpposeCount(String opposeCount) {
            if (opposeCount == null)
                opposeCount = "";
            this.opposeCount = opposeCount;
        }

        public String getUserSupportFlag() {
            if (userSupportFlag == null)
                return "";
            return userSupportFlag;
        }

        public void setUserSupportFlag(String userSupportFlag) {
            if (userSupportFlag == null)
                userSupportFlag = "";
            this.userSupportFlag = userSupportFlag;
        }

        public String getTransmitCount() {
            if (transmitCount == null)
                return "";
            return transmitCount;
        }

        public void setTransmitCount(String transmitCount) {
            if (transmitCount == null)
                transmitCount = "";
            this.transmitCount = transmitCount;
        }

        public String getCommentCount() {
            if (commentCount == null)
                return "";
            return commentCount;
        }

        public void setCommentCount(String commentCount) {
            if (commentCount == null)
                commentCount = "";
            this.commentCount = commentCount;
        }

        public String getLianshuCount() {
            if (lianshuCount == null)
                return "";
            return lianshuCount;
        }

        public void setLianshuCount(String lianshuCount) {
            if (lianshuCount == null)
                lianshuCount = "";
            this.lianshuCount = lianshuCount;
        }

        public String getLianshuFlag() {
            if (lianshuFlag == null)
                return "";
            return lianshuFlag;
        }

        public void setLianshuFlag(String lianshuFlag) {
            if (lianshuFlag == null)
                lianshuFlag = "";
            this.lianshuFlag = lianshuFlag;
        }

        /**
         * Returned as text like the other counters; an absent vote count reads as "", not "0".
         */
        public String getVoteCount() {
            if (voteCount == null)
                return "";
            return voteCount;
        }

        public void setVoteCount(String voteCount) {
            if (voteCount == null)
                voteCount = "";
            this.voteCount = voteCount;
        }

        public String getTag() {
            if (tag == null)
                return "";
            return tag;
        }

        public void setTag(String tag) {
            if (tag == null)
                tag = "";
            this.tag = tag;
        }

        public String getReadCount() {
            if (readCount == null)
                return "";
            return readCount;
        }

        public void setReadCount(String readCount) {
            if (readCount == null)
                readCount = "";
            this.readCount = readCount;
        }

        public String getContentFrom() {
            if (contentFrom == null)
                return "";
            return contentFrom;
        }

        public void setContentFrom(String contentFrom) {
            if (contentFrom == null)
                contentFrom = "";
            this.contentFrom = contentFrom;
        }

        public String getContentFromId() {
            if (contentFromId == null)
                return "";
            return contentFromId;
        }

        public void setContentFromId(String contentFromId) {
            if (contentFromId == null)
                contentFromId = "";
            this.contentFromId = contentFromId;
        }

        public String getContentFromType() {
            if (contentFromType == null)
                return "";
            return contentFromType;
        }

        public void setContentFromType(String contentFromType) {
            if (contentFromType == null)
                contentFromType = "";
            this.contentFromType = contentFromType;
        }

        public String getReferenceObjectType() {
            if (referenceObjectType == null)
                return "";
            return referenceObjectType;
        }

        public void setReferenceObjectType(String referenceObjectType) {
            if (referenceObjectType == null)
                referenceObjectType = "";
            this.referenceObjectType = referenceObjectType;
        }

        public String getReferenceObjectId() {
            if (referenceObjectId == null)
                return "";
            return referenceObjectId;
        }

        public void setReferenceObjectId(String referenceObjectId) {
            if (referenceObjectId == null)
                referenceObjectId = "";
            this.referenceObjectId = referenceObjectId;
        }

        public String getReferenceNickName() {
            if (referenceNickName == null)
                return "";
            return referenceNickName;
        }

        public void setReferenceNickName(String referenceNickName) {
            if (referenceNickName == null)
                referenceNickName = "";
            this.referenceNickName = referenceNickName;
        }

        public String getReferenceUserId() {
            if (referenceUserId == null)
                return "";
            return referenceUserId;
        }

        public void setReferenceUserId(String referenceUserId) {
            if (referenceUserId == null)
                referenceUserId = "";
            this.referenceUserId = referenceUserId;
        }

        public String getReferenceLevelId() {
            if (referenceLevelId == null)
                return "";
            return referenceLevelId;
        }

        public void setReferenceLevelId(String referenceLevelId) {
            if (referenceLevelId == null)
                referenceLevelId = "";
            this.referenceLevelId = referenceLevelId;
        }

        /**
         * This flag, lianshuFlag, userSupportFlag and collectFlag are opaque strings, and this
         * class interprets none of their values.
         */
        public String getReferenceDeleteFlag() {
            if (referenceDeleteFlag == null)
                return "";
            return referenceDeleteFlag;
        }

        public void setReferenceDeleteFlag(String referenceDeleteFlag) {
            if (referenceDeleteFlag == null)
                referenceDeleteFlag = "";
            this.referenceDeleteFlag = referenceDeleteFlag;
        }

        public String getBlogOriginAuthor() {
            if (blogOriginAuthor == null)
                return "";
            return blogOriginAuthor;
        }

        public void setBlogOriginAuthor(String blogOriginAuthor) {
            if (blogOriginAuthor == null)
                blogOriginAuthor = "";
            this.blogOriginAuthor = blogOriginAuthor;
        }

        public String getBlogOriginUrl() {
            if (blogOriginUrl == null)
                return "";
            return blogOriginUrl;
        }

        public void setBlogOriginUrl(String blogOriginUrl) {
            if (blogOriginUrl == null)
                blogOriginUrl = "";
            this.blogOriginUrl = blogOriginUrl;
        }

        public String getBlogProvideUser() {
            if (blogProvideUser == null)
                return "";
            return blogProvideUser;
        }

        public void setBlogProvideUser(String blogProvideUser) {
            if (blogProvideUser == null)
                blogProvideUser = "";
            this.blogProvideUser = blogProvideUser;
        }

        public String getBlogProvideUserId() {
            if (blogProvideUserId == null)
                return "";
            return blogProvideUserId;
        }

        public void setBlogProvideUserId(String blogProvideUserId) {
            if (blogProvideUserId == null)
                blogProvideUserId = "";
            this.blogProvideUserId = blogProvideUserId;
        }

        public String getEditTime() {
            if (editTime == null)
                return "";
            return editTime;
        }

        public void setEditTime(String editTime) {
            if (editTime == null)
                editTime = "";
            this.editTime = editTime;
        }

        public String getFlag() {
            if (flag == null)
                return "";
            return flag;
        }

        public void setFlag(String flag) {
            if (flag == null)
                flag = "";
            this.flag = flag;
        }

        public String getHasSettle() {
            if (hasSettle == null)
                return "";
            return hasSettle;
        }

        public void setHasSettle(String hasSettle) {
            if (hasSettle == null)
                hasSettle = "";
            this.hasSettle = hasSettle;
        }

        public String getVoteEndTime() {
            if (voteEndTime == null)
                return "";
            return voteEndTime;
        }

        public void setVoteEndTime(String voteEndTime) {
            if (voteEndTime == null)
                voteEndTime = "";
            this.voteEndTime = voteEndTime;
        }

        /**
         * Kept as text; like the counters, a missing value reads as "" and must be checked before
         * any numeric conversion.
         */
        public String getVoteSelectNum() {
            if (voteSelectNum == null)
                return "";
            return voteSelectNum;
        }

        public void setVoteSelectNum(String voteSelectNum) {
            if (voteSelectNum == null)
                voteSelectNum = "";
            this.voteSelectNum = voteSelectNum;
        }

        public String getAppType() {
            if (appType == null)
                return "";
            return appType;
        }

        public void setAppType(String appType) {
            if (appType == null)
                appType = "";
            this.appType = appType;
        }

        public String getTranspondContent() {
            if (transpondContent == null)
                return "";
            return transpondContent;
        }

        public void setTranspondContent(String transpondContent) {
            if (transpondContent == null)
                transpondContent = "";
            this.transpondContent = transpondContent;
        }

        public String getShareUrl() {
            if (shareUrl == null)
                return "";
            return shareUrl;
        }

        public void setShareUrl(String shareUrl) {
            if (shareUrl == null)
                shareUrl = "";
            this.shareUrl = shareUrl;
        }

        public String getShareQQWXTitle() {
            if (shareQQWXTitle == null)
                return "";
            return shareQQWXTitle;
        }

        public void setShareQQWXTitle(String shareQQWXTitle) {
            if (shareQQWXTitle == null)
                shareQQWXTitle = "";
            this.shareQQWXTitle = shareQQWXTitle;
        }

        public String getShareQQWXContent() {
            if (shareQQWXContent == null)
                return "";
            return shareQQWXContent;
        }

        public void setShareQQWXContent(String shareQQWXContent) {
            if (shareQQWXContent == null)
                shareQQWXContent = "";
            this.shareQQWXContent = shareQQWXContent;
        }

        public String getShareWBQQWXSpaceContent() {
            if (shareWBQQWXSpaceContent == null)
                return "";
            return shareWBQQWXSpaceContent;
        }

        public void setShareWBQQWXSpaceContent(String shareWBQQWXSpaceContent) {
            if (shareWBQQWXSpaceContent == null)
                shareWBQQWXSpaceContent = "";
            this.shareWBQQWXSpaceContent = shareWBQQWXSpaceContent;
        }

        public String getNewestCommentTime() {
            if (newestCommentTime == null)
                return "";
            return newestCommentTime;
        }

        public void setNewestCommentTime(String newestCommentTime) {
            if (newestCommentTime == null)
                newestCommentTime = "";
            this.newestCommentTime = newestCommentTime;
        }

        /**
         * A missing image list yields a fresh empty ArrayList on each call. Images added to that
         * result are not attached to the entry; use setVblogImageList to attach them.
         */
        public List<VblogImage> getVblogImageList() {
            if (vblogImageList == null)
                return new ArrayList<>();
            return vblogImageList;
        }

        /**
         * Keeps the caller's list reference as is, so later changes to that list show through
         * getVblogImageList.
         */
        public void setVblogImageList(List<VblogImage> vblogImageList) {
            this.vblogImageList = vblogImageList;
        }

        /**
         * Returns the stored option list or a detached empty one. getVoteOptionResultList uses the
         * same VoteOption type, so the two lists differ only in which JSON key filled them.
         */
        public List<VoteOption> getVoteOptionList() {
            if (voteOptionList == null)
                return new ArrayList<>();
            return voteOptionList;
        }

        public void setVoteOptionList(List<VoteOption> voteOptionList) {
            this.voteOptionList = voteOptionList;
        }

        /**
         * Returns an empty list, not null, when no result list was sent, so a loop over it simply
         * runs zero times.
         */
        public List<VoteOption> getVoteOptionResultList() {
            if (voteOptionResultList == null)
                return new ArrayList<>();
            return voteOptionResultList;
        }

        public void setVoteOptionResultList(List<VoteOption> voteOptionResultList) {
            this.voteOptionResultList = voteOptionResultList;
        }

        /**
         * No default applies here: this returns null when the entry carries no
         * referenceDynamicMap, so check for null before reading its fields.
         */
        public ReferenceDynamic getReferenceDynamicMap() {
            return referenceDynamicMap;
        }

        public void setReferenceDynamicMap(ReferenceDynamic referenceDynamicMap) {
            this.referenceDynamicMap = referenceDynamicMap;
        }

        /**
         * Also returns null when the key is absent; check before use.
         */
        public AnalyzeList.Analyze getReferenceAnalyzeMap() {
            return referenceAnalyzeMap;
        }

        public void setReferenceAnalyzeMap(AnalyzeList.Analyze referenceAnalyzeMap) {
            this.referenceAnalyzeMap = referenceAnalyzeMap;
        }
    }

    /**
     * Describes the item an entry points to, with the same null-to-"" getters and setters as
     * Dynamic. It has no counters, no share fields and no nested reference of its own, so
     * references nest only one level deep.
     */
    public static class ReferenceDynamic {
        private String contentFrom;
        private String contentFromId;
        private String contentFromType;
        private String nickName;
        private String userId;
        private String photo;
        private String levelId;
        private String time;
        private String objectType;
        private String objectId;
        private String title;
        private String content;
        private String contentType;

        /**
         * Both lists follow Dynamic's rule: the setters store null as given, and the getters
         * substitute a new empty list.
         */
        private List<VblogImage> vblogImageList;
        private List<VoteOption> voteOptionList;

        /**
         * Same contract as Dynamic.getContentFrom: the result is never null.
         */
        public String getContentFrom() {
            if (contentFrom == null)
                return "";
            return contentFrom;
        }

        public void setContentFrom(String contentFrom) {
            if (contentFrom == null)
                contentFrom = "";
            this.contentFrom = contentFrom;
        }

        public String getContentFromId() {
            if (contentFromId == null)
                return "";
            return contentFromId;
        }

        public void setContentFromId(String contentFromId) {
            if (contentFromId == null)
                contentFromId = "";
            this.contentFromId = contentFromId;
        }

        public String getContentFromType() {
            if (contentFromType == null)
                return "";
            return contentFromType;
        }

        public void setContentFromType(String contentFromType) {
            if (contentFromType == null)
                contentFromType = "";
            this.contentFromType = contentFromType;
        }

        public String getNickName() {
            if (nickName == null)
                return "";
            return nickName;
        }

        public void setNickName(String nickName) {
            if (nickName == null)
                nickName = "";
            this.nickName = nickName;
        }

        public String getUserId() {
            if (userId == null)
                return "";
            return userId;
        }

        public void setUserId(String userId) {
            if (userId == null)
                userId = "";
            this.userId = userId;
        }

        public String getPhoto() {
            if (photo == null)
                return "";
            return photo;
        }

        public void setPhoto(String photo) {
            if (photo == null)
                photo = "";
            this.photo = photo;
        }

        public String getLevelId() {
            if (levelId == null)
                return "";
            return levelId;
        }

        public void setLevelId(String levelId) {
            if (levelId == null)
                levelId = "";
            this.levelId = levelId;
        }

        public String getTime() {
            if (time == null)
                return "";
            return time;
        }

        public void setTime(String time) {
            if (time == null)
                time = "";
            this.time = time;
        }

        public String getObjectType() {
            if (objectType == null)
                return "";
            return objectType;
        }

        public void setObjectType(String objectType) {
            if (objectType == null)
                objectType = "";
            this.objectType = objectType;
        }

        public String getObjectId() {
            if (objectId == null)
                return "";
            return objectId;
        }

        public void setObjectId(String objectId) {
            if (objectId == null)
                objectId = "";
            this.objectId = objectId;
        }

        public String getTitle() {
            if (title == null)
                return "";
            return title;
        }

        public void setTitle(String title) {
            if (title == null)
                title = "";
            this.title = title;
        }

        public String getContent() {
            if (content == null)
                return "";
            return content;
        }

        public void setContent(String content) {
            if (content == null)
                content = "";
            this.content = content;
        }

        public String getContentType() {
            if (contentType == null)
                return "";
            return contentType;
        }

        public void setContentType(String contentType) {
            if (contentType == null)
                contentType = "";
            this.contentType = contentType;
        }

        /**
         * VblogImage's alternate keys let this list parse images keyed refoimage and refobigimage
         * as well as image and bigimage.
         */
        public List<VblogImage> getVblogImageList() {
            if (vblogImageList == null)
                return new ArrayList<>();
            return vblogImageList;
        }

        public void setVblogImageList(List<VblogImage> vblogImageList) {
            this.vblogImageList = vblogImageList;
        }

        /**
         * Unlike Dynamic, this type has no separate result list; only this option list exists.
         */
        public List<VoteOption> getVoteOptionList() {
            if (voteOptionList == null)
                return new ArrayList<>();
            return voteOptionList;
        }

        /**
         * Accepts null; getVoteOptionList then reports an empty list.
         */
        public void setVoteOptionList(List<VoteOption> voteOptionList) {
            this.voteOptionList = voteOptionList;
        }
    }

    /**
     * Holds a normal and a big image string, each readable under two JSON key names, with the same
     * null-to-"" getters and setters as Dynamic.
     */
    public static class VblogImage {
        /**
         * Gson reads bigimage or refobigimage into this field and always writes it back as
         * bigimage. If both keys are present in one object, the one read last is kept.
         */
        @SerializedName(value = "bigimage", alternate = {"refobigimage"})
        private String bigimage;
        /**
         * image and refoimage follow the same scheme. The two fields are independent, so an object
         * may have one filled and the other empty.
         */
        @SerializedName(value = "image", alternate = {"refoimage"})
        private String image;

        /**
         * May be "" while getBigimage is non-empty, or the reverse, so a caller choosing between
         * them should test for "", not null.
         */
        public String getImage() {
            if (image == null)
                return "";
            return image;
        }

        public void setImage(String image) {
            if (image == null)
                image = "";
            this.image = image;
        }

        public String getBigimage() {
            if (bigimage == null)
                return "";
            return bigimage;
        }

        public void setBigimage(String bigimage) {
            if (bigimage == null)
                bigimage = "";
            this.bigimage = bigimage;
        }
    }

    public static class VoteOption {
        private String option_id;
        private String option_title;
        private String option_title_mobile;
        /**
         * sele_option_id and sele_period_id are stored apart from option_id, and nothing in this
         * class compares them with it.
         */
        private String sele_option_id;
        private String sele_period_id;
        /**
         * The count and the percent arrive as separate strings and are never computed from each
         * other here; each is returned in whatever format the JSON held.
         */
        private String optioncount;
        private String optionpercent;
        private String reason;

        public String getOption_title() {
            if (option_title == null)
                return "";
            return option_title;
        }

        public void setOption_title(String option_title) {
            if (option_title == null)
                option_title = "";
            this.option_title = option_title;
        }

        public String getOption_id() {
            if (option_id == null)
                return "";
            return option_id;
        }

        public void setOption_id(String option_id) {
            if (option_id == null)
                option_id = "";
            this.option_id = option_id;
        }

        public String getReason() {
            if (reason == null)
                return "";
            return reason;
        }

        public void setReason(String reason) {
            if (reason == null)
                reason = "";
            this.reason = reason;
        }

        public String getSele_option_id() {
            if (sele_option_id == null)
                return "";
            return sele_option_id;
        }

        public void setSele_option_id(String sele_option_id) {
            if (sele_option_id == null)
                sele_option_id = "";
            this.sele_option_id = sele_option_id;
        }

        public String getSele_period_id() {
            if (sele_period_id == null)
                return "";
            return sele_period_id;
        }

        public void setSele_period_id(String sele_period_id) {
            if (sele_period_id == null)
                sele_period_id = "";
            this.sele_period_id = sele_period_id;
        }

        /**
         * Check for "" before any numeric use: Float.parseFloat("") throws NumberFormatException,
         * while "37.5" yields 37.5.
         */
        public String getOptionpercent() {
            if (optionpercent == null)
                return "";
            return optionpercent;
        }

        public void setOptionpercent(String optionpercent) {
            if (optionpercent == null)
                optionpercent = "";
            this.optionpercent = optionpercent;
        }

        /**
         * Same contract: "" when absent, otherwise the text exactly as sent.
         */
        public String getOptioncount() {
            if (optioncount == null)
                return "";
            return optioncount;
        }

        public void setOptioncount(String optioncount) {
            if (optioncount == null)
                optioncount = "";
            this.optioncount = optioncount;
        }

        /**
         * Neither this getter nor getOption_title falls back to the other, so an empty mobile
         * title stays empty even when option_title is set.
         */
        public String getOption_title_mobile() {
            if (option_title_mobile == null)
                return "";
            return option_title_mobile;
        }

        public void setOption_title_mobile(String option_title_mobile) {
            if (option_title_mobile == null)
                option_title_mobile = "";
            this.option_title_mobile = option_title_mobile;
        }
    }
}
