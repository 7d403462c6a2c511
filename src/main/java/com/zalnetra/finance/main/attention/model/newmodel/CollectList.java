/*
 * Holds one page of items from a paged listing: three int counters and a list of flat Collect
 * records. Each Collect carries the combined fields of two item kinds and splits itself on
 * request. getDynamic copies one set of fields into a new DynamicList.Dynamic, and getAnalyze
 * copies another set into a new AnalyzeList.Analyze. Whether the raw voteDec field is null decides
 * which of the two returns non-null. String getters and setters turn null into "", list getters
 * turn null into a fresh empty list, and the two reference objects have no default, so a call to
 * setVoteDec, even with null, turns an item into an analysis.
 */
package com.zalnetra.finance.main.attention.model.newmodel;

import java.util.ArrayList;
import java.util.List;

/**
 * Page wrapper; nothing here checks the counters against the list, so a caller must not infer one
 * from the other.
 */
public class CollectList {

    /**
     * Holds whatever setTotal stored, or 0 if it was never called; no code here computes it.
     */
    private int total;
    private int pageSize;
    /**
     * Kept apart from total and pageSize; the class neither sums nor checks these values, so a
     * value of 0 can mean either a missing counter or an empty result.
     */
    private int totalRecords;
    /**
     * May stay null until setList is called; getList hides that from readers.
     */
    private List<Collect> list;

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

    public List<Collect> getList() {
        // A null list yields a new ArrayList that is not stored, so items added to that returned
        // list are lost and the next call returns another empty list.
        return list == null ? new ArrayList<>() : list;
    }

    public void setList(List<Collect> list) {
        // Stores the given reference as is, null included; getList then returns this same list
        // object, so later changes made through either reference are visible through both.
        this.list = list;
    }

    /**
     * One flat item whose fields cover both a dynamic and an analysis; getDynamic and getAnalyze
     * turn it into the matching typed object.
     */
    public static class Collect {

        /**
         * The String fields below stay null only until their setter runs, since each setter stores
         * "" for null; only never-set fields reach getDynamic or getAnalyze as null.
         */
        private String editTime;
        /**
         * Acts as the kind switch: null means dynamic, any non-null value, "" included, means
         * analysis.
         */
        private String voteDec;
        private String voteEndTime;
        private String userSupportFlag;
        private String userFlag;
        private String collectFlag;
        private String blogOriginAuthor;
        private String hasSettle;
        private String blogOriginUrl;
        private String nickName;
        private String voteSelectNum;
        private String contentFromId;
        private String content;
        private String startPriceContent;
        private String appType;
        private String title;
        private String voteDetailId;
        private String contentFrom;
        private String photo;
        private String userId;
        private String targetPriceContent;
        private String periodTime;
        private String supportCount;
        private String resultPriceContent;
        private String objectId;
        private String time;
        private String contentType;
        private String shareQQWXTitle;
        private String newestCommentTime;
        private String shareQQWXContent;
        private String blogProvideUser;
        private String opposeCount;
        private String contentFromType;
        private String flag;
        private String blogProvideUserId;
        private String reason;
        private String reasonImgSrc;
        private String voteType;
        private String analyzeId;
        private String answerCorrect;
        private String referenceUserId;
        private String commentCount;
        private String referenceDeleteFlag;
        private String referenceObjectId;
        private String stockClassId;
        private String stockObjectId;
        private String referenceTitle;
        private String shareUrl;
        private String lianshuCount;
        private String tag;
        private String levelId;
        private String shareWBQQWXSpaceContent;
        private String objectType;
        private String transpondContent;
        private String blogImage;
        private String readCount;
        private String stockCode;
        private String transmitCount;
        private String stockName;
        private String voteCount;
        private String lianshuFlag;
        private String referenceLevelId;
        private String referenceObjectType;
        private String supportFlag;
        private String offenseFlag;
        private String referenceNickName;

        /**
         * The three lists keep null when unset; their getters substitute a fresh empty list, which
         * is what getDynamic passes on.
         */
        private List<DynamicList.VblogImage> vblogImageList;
        private List<DynamicList.VoteOption> voteOptionList;
        private List<DynamicList.VoteOption> voteOptionResultList;

        /**
         * The reference objects have no null default in their getters, so getDynamic can hand null
         * to the Dynamic.
         */
        private DynamicList.ReferenceDynamic referenceDynamicMap;
        private AnalyzeList.Analyze referenceAnalyzeMap;

        /**
         * Both cache fields are replaced on every successful getDynamic or getAnalyze call, so
         * they only hold the last object built.
         */
        private DynamicList.Dynamic dynamic;
        private AnalyzeList.Analyze analyze;

        // Builds a Dynamic from this item; only items without voteDec are dynamics
        public DynamicList.Dynamic getDynamic() {

            // Tests the raw field rather than getVoteDec, because the getter maps null to "" and
            // would make both kinds look alike; for example, an item whose voteDec was never set
            // passes this test, while one given setVoteDec("") returns null here.
            if (this.voteDec != null) {

                return null;
            }
            // A new object is built on every call, so two calls give two separate Dynamic
            // instances, and changes made to an earlier one are not seen by the next.
            dynamic = new DynamicList.Dynamic();
            // Raw fields are copied, not getter results, so a field that was never set arrives at
            // the Dynamic as null rather than "".
            dynamic.setNickName(nickName);
            dynamic.setUserId(userId);
            dynamic.setPhoto(photo);
            dynamic.setLevelId(levelId);
            dynamic.setTime(time);
            dynamic.setObjectType(objectType);
            dynamic.setObjectId(objectId);
            dynamic.setTitle(title);
            dynamic.setContent(content);
            dynamic.setContentType(contentType);
            dynamic.setSupportCount(supportCount);
            dynamic.setOpposeCount(opposeCount);
            dynamic.setUserSupportFlag(userSupportFlag);
            dynamic.setTransmitCount(transmitCount);
            dynamic.setCommentCount(commentCount);
            dynamic.setLianshuCount(lianshuCount);
            dynamic.setLianshuFlag(lianshuFlag);
            dynamic.setVoteCount(voteCount);
            dynamic.setTag(tag);
            dynamic.setReadCount(readCount);
            dynamic.setContentFrom(contentFrom);
            dynamic.setContentFromId(contentFromId);
            dynamic.setContentFromType(contentFromType);
            dynamic.setReferenceObjectType(referenceObjectType);
            dynamic.setReferenceObjectId(referenceObjectId);
            dynamic.setReferenceNickName(referenceNickName);
            dynamic.setReferenceUserId(referenceUserId);
            dynamic.setReferenceLevelId(referenceLevelId);
            dynamic.setReferenceDeleteFlag(referenceDeleteFlag);
            dynamic.setBlogOriginAuthor(blogOriginAuthor);
            dynamic.setBlogOriginUrl(blogOriginUrl);
            dynamic.setBlogProvideUser(blogProvideUser);
            dynamic.setBlogProvideUserId(blogProvideUserId);
            dynamic.setEditTime(editTime);
            dynamic.setFlag(flag);
            dynamic.setHasSettle(hasSettle);
            dynamic.setVoteEndTime(voteEndTime);
            dynamic.setVoteSelectNum(voteSelectNum);
            dynamic.setAppType(appType);
            dynamic.setTranspondContent(transpondContent);
            dynamic.setShareUrl(shareUrl);
            dynamic.setShareQQWXTitle(shareQQWXTitle);
            dynamic.setShareQQWXContent(shareQQWXContent);
            dynamic.setShareWBQQWXSpaceContent(shareWBQQWXSpaceContent);
            dynamic.setNewestCommentTime(newestCommentTime);
            dynamic.setBlogImage(blogImage);
            dynamic.setCollectFlag(collectFlag);
            // The three lists go through their getters, so a null list becomes a new empty
            // ArrayList that this Dynamic alone holds.
            dynamic.setVblogImageList(getVblogImageList());
            dynamic.setVoteOptionList(getVoteOptionList());
            dynamic.setVoteOptionResultList(getVoteOptionResultList());
            // Unlike the lists, the two reference objects are passed raw and may be null; the same
            // objects are shared with this item, not copied.
            dynamic.setReferenceDynamicMap(getReferenceDynamicMap());
            dynamic.setReferenceAnalyzeMap(getReferenceAnalyzeMap());

            return dynamic;
        }

        /**
         * A value stored here is never returned by getDynamic, which either returns null or
         * overwrites the field with a freshly built object before returning.
         */
        public void setDynamic(DynamicList.Dynamic dynamic) {
            this.dynamic = dynamic;
        }

        // Builds an Analyze from this item; only items with voteDec are analyses
        public AnalyzeList.Analyze getAnalyze() {

            // Mirrors the check in getDynamic on the raw field: with voteDec unset this returns
            // null; after setVoteDec(null) the field holds "", so the check fails and an Analyze
            // is built.
            if (this.voteDec == null) {

                return null;
            }
            // Builds a new Analyze on every call and overwrites the cached field, so an object
            // passed to setAnalyze is never returned from here.
            analyze = new AnalyzeList.Analyze();
            // Only the scalar fields listed below are copied; no lists and neither reference
            // object are passed to the Analyze.
            analyze.setNickName(nickName);
            analyze.setUserId(userId);
            analyze.setPhoto(photo);
            analyze.setLevelId(levelId);
            analyze.setTime(time);
            // Non-null here by the check above, but it can be "" when voteDec was set from null or
            // from an empty string.
            analyze.setVoteDec(voteDec);
            analyze.setReason(reason);
            analyze.setReferenceObjectType(referenceObjectType);
            analyze.setReferenceObjectId(referenceObjectId);
            analyze.setReferenceTitle(referenceTitle);
            analyze.setTransmitCount(transmitCount);
            analyze.setCommentCount(commentCount);
            analyze.setSupportCount(supportCount);
            analyze.setOpposeCount(opposeCount);
            analyze.setSupportFlag(supportFlag);
            analyze.setAnalyzeId(analyzeId);
            analyze.setStockName(stockName);
            analyze.setStockCode(stockCode);
            analyze.setStockObjectId(stockObjectId);
            analyze.setStockClassId(stockClassId);
            analyze.setAnswerCorrect(answerCorrect);
            analyze.setVoteType(voteType);
            analyze.setOffenseFlag(offenseFlag);
            analyze.setReasonImgSrc(reasonImgSrc);
            analyze.setReadCount(readCount);
            analyze.setTargetPriceContent(targetPriceContent);
            analyze.setStartPriceContent(startPriceContent);
            analyze.setResultPriceContent(resultPriceContent);
            analyze.setTranspondContent(transpondContent);
            analyze.setShareQQWXTitle(shareQQWXTitle);
            analyze.setShareQQWXContent(shareQQWXContent);
            analyze.setShareWBQQWXSpaceContent(shareWBQQWXSpaceContent);
            analyze.setShareUrl(shareUrl);
            analyze.setPeriodTime(periodTime);
            analyze.setUserFlag(userFlag);
            analyze.setCollectFlag(collectFlag);
            // Last field copied; fields such as title, content and the share fields beyond those
            // listed stay only on this item for analyses.
            analyze.setVoteDetailId(voteDetailId);

            return analyze;
        }

        /**
         * Any stored value is replaced the next time getAnalyze builds an object, and getAnalyze
         * returns null instead while voteDec is unset.
         */
        public void setAnalyze(AnalyzeList.Analyze analyze) {
            this.analyze = analyze;
        }

        public String getNickName() {
            // Null-to-"" mapping here and in the getters below means callers get an empty string
            // for unset fields, while getDynamic and getAnalyze still see the raw null.
            return nickName == null ? "" : nickName;
        }

        public void setNickName(String nickName) {
            // Storing "" for null here and in the setters below keeps a set field non-null; only
            // voteDec's setter changes which typed object this item produces.
            this.nickName = nickName == null ? "" : nickName;
        }

        public String getUserId() {
            // Copied into both the Dynamic and the Analyze, so it is available whichever kind the
            // item is.
            return userId == null ? "" : userId;
        }

        public void setUserId(String userId) {
            this.userId = userId == null ? "" : userId;
        }

        public String getPhoto() {
            return photo == null ? "" : photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo == null ? "" : photo;
        }

        public String getLevelId() {
            // Copied into both typed objects; the reference level below goes only to the Dynamic.
            return levelId == null ? "" : levelId;
        }

        public void setLevelId(String levelId) {
            this.levelId = levelId == null ? "" : levelId;
        }

        public String getTime() {
            // Shared by both kinds; editTime and newestCommentTime go only to the Dynamic.
            return time == null ? "" : time;
        }

        public void setTime(String time) {
            this.time = time == null ? "" : time;
        }

        public String getObjectType() {
            return objectType == null ? "" : objectType;
        }

        public void setObjectType(String objectType) {
            this.objectType = objectType == null ? "" : objectType;
        }

        public String getObjectId() {
            return objectId == null ? "" : objectId;
        }

        public void setObjectId(String objectId) {
            this.objectId = objectId == null ? "" : objectId;
        }

        public String getTitle() {
            // Copied only into the Dynamic; an analysis item exposes referenceTitle instead.
            return title == null ? "" : title;
        }

        public void setTitle(String title) {
            this.title = title == null ? "" : title;
        }

        public String getContent() {
            // Copied only into the Dynamic, so an analysis loses this text when read through
            // getAnalyze.
            return content == null ? "" : content;
        }

        public void setContent(String content) {
            this.content = content == null ? "" : content;
        }

        public String getContentType() {
            return contentType == null ? "" : contentType;
        }

        public void setContentType(String contentType) {
            this.contentType = contentType == null ? "" : contentType;
        }

        public String getSupportCount() {
            // Counts are kept as text, and "" stands for unset, so Integer.parseInt on this value
            // would throw NumberFormatException when the count was never set.
            return supportCount == null ? "" : supportCount;
        }

        public void setSupportCount(String supportCount) {
            this.supportCount = supportCount == null ? "" : supportCount;
        }

        public String getOpposeCount() {
            // Copied into both typed objects, like supportCount.
            return opposeCount == null ? "" : opposeCount;
        }

        public void setOpposeCount(String opposeCount) {
            this.opposeCount = opposeCount == null ? "" : opposeCount;
        }

        public String getUserSupportFlag() {
            // Goes only to the Dynamic; the Analyze receives supportFlag instead.
            return userSupportFlag == null ? "" : userSupportFlag;
        }

        public void setUserSupportFlag(String userSupportFlag) {
            this.userSupportFlag = userSupportFlag == null ? "" : userSupportFlag;
        }

        public String getTransmitCount() {
            return transmitCount == null ? "" : transmitCount;
        }

        public void setTransmitCount(String transmitCount) {
            this.transmitCount = transmitCount == null ? "" : transmitCount;
        }

        public String getCommentCount() {
            // Copied into both typed objects as text; same "" caveat as supportCount for numeric
            // use.
            return commentCount == null ? "" : commentCount;
        }

        public void setCommentCount(String commentCount) {
            this.commentCount = commentCount == null ? "" : commentCount;
        }

        public String getLianshuCount() {
            return lianshuCount == null ? "" : lianshuCount;
        }

        public void setLianshuCount(String lianshuCount) {
            this.lianshuCount = lianshuCount == null ? "" : lianshuCount;
        }

        public String getLianshuFlag() {
            return lianshuFlag == null ? "" : lianshuFlag;
        }

        public void setLianshuFlag(String lianshuFlag) {
            this.lianshuFlag = lianshuFlag == null ? "" : lianshuFlag;
        }

        public String getVoteCount() {
            // Copied only into the Dynamic, unlike the other counts that both kinds receive.
            return voteCount == null ? "" : voteCount;
        }

        public void setVoteCount(String voteCount) {
            this.voteCount = voteCount == null ? "" : voteCount;
        }

        public String getTag() {
            return tag == null ? "" : tag;
        }

        public void setTag(String tag) {
            this.tag = tag == null ? "" : tag;
        }

        public String getReadCount() {
            // Shared by both typed objects.
            return readCount == null ? "" : readCount;
        }

        public void setReadCount(String readCount) {
            this.readCount = readCount == null ? "" : readCount;
        }

        public String getContentFrom() {
            return contentFrom == null ? "" : contentFrom;
        }

        public void setContentFrom(String contentFrom) {
            this.contentFrom = contentFrom == null ? "" : contentFrom;
        }

        public String getContentFromId() {
            return contentFromId == null ? "" : contentFromId;
        }

        public void setContentFromId(String contentFromId) {
            this.contentFromId = contentFromId == null ? "" : contentFromId;
        }

        public String getContentFromType() {
            return contentFromType == null ? "" : contentFromType;
        }

        public void setContentFromType(String contentFromType) {
            this.contentFromType = contentFromType == null ? "" : contentFromType;
        }

        public String getReferenceObjectType() {
            // The reference type and id are copied into both kinds, while the reference nick name,
            // user id, level id and delete flag go only to the Dynamic.
            return referenceObjectType == null ? "" : referenceObjectType;
        }

        public void setReferenceObjectType(String referenceObjectType) {
            this.referenceObjectType = referenceObjectType == null ? "" : referenceObjectType;
        }

        public String getReferenceObjectId() {
            return referenceObjectId == null ? "" : referenceObjectId;
        }

        public void setReferenceObjectId(String referenceObjectId) {
            this.referenceObjectId = referenceObjectId == null ? "" : referenceObjectId;
        }

        public String getReferenceNickName() {
            return referenceNickName == null ? "" : referenceNickName;
        }

        public void setReferenceNickName(String referenceNickName) {
            this.referenceNickName = referenceNickName == null ? "" : referenceNickName;
        }

        public String getReferenceUserId() {
            return referenceUserId == null ? "" : referenceUserId;
        }

        public void setReferenceUserId(String referenceUserId) {
            this.referenceUserId = referenceUserId == null ? "" : referenceUserId;
        }

        public String getReferenceLevelId() {
            return referenceLevelId == null ? "" : referenceLevelId;
        }

        public void setReferenceLevelId(String referenceLevelId) {
            this.referenceLevelId = referenceLevelId == null ? "" : referenceLevelId;
        }

        public String getReferenceDeleteFlag() {
            // Copied only into the Dynamic, together with the other reference user fields.
            return referenceDeleteFlag == null ? "" : referenceDeleteFlag;
        }

        public void setReferenceDeleteFlag(String referenceDeleteFlag) {
            this.referenceDeleteFlag = referenceDeleteFlag == null ? "" : referenceDeleteFlag;
        }

        public String getBlogOriginAuthor() {
            return blogOriginAuthor == null ? "" : blogOriginAuthor;
        }

        public void setBlogOriginAuthor(String blogOriginAuthor) {
            this.blogOriginAuthor = blogOriginAuthor == null ? "" : blogOriginAuthor;
        }

        public String getBlogOriginUrl() {
            return blogOriginUrl == null ? "" : blogOriginUrl;
        }

        public void setBlogOriginUrl(String blogOriginUrl) {
            this.blogOriginUrl = blogOriginUrl == null ? "" : blogOriginUrl;
        }

        public String getBlogProvideUser() {
            return blogProvideUser == null ? "" : blogProvideUser;
        }

        public void setBlogProvideUser(String blogProvideUser) {
            this.blogProvideUser = blogProvideUser == null ? "" : blogProvideUser;
        }

        public String getBlogProvideUserId() {
            return blogProvideUserId == null ? "" : blogProvideUserId;
        }

        public void setBlogProvideUserId(String blogProvideUserId) {
            this.blogProvideUserId = blogProvideUserId == null ? "" : blogProvideUserId;
        }

        public String getEditTime() {
            return editTime == null ? "" : editTime;
        }

        public void setEditTime(String editTime) {
            this.editTime = editTime == null ? "" : editTime;
        }

        public String getFlag() {
            // Copied only into the Dynamic.
            return flag == null ? "" : flag;
        }

        public void setFlag(String flag) {
            this.flag = flag == null ? "" : flag;
        }

        public String getHasSettle() {
            // Copied only into the Dynamic, as are the other vote-related fields voteEndTime and
            // voteSelectNum.
            return hasSettle == null ? "" : hasSettle;
        }

        public void setHasSettle(String hasSettle) {
            this.hasSettle = hasSettle == null ? "" : hasSettle;
        }

        public String getVoteEndTime() {
            return voteEndTime == null ? "" : voteEndTime;
        }

        public void setVoteEndTime(String voteEndTime) {
            this.voteEndTime = voteEndTime == null ? "" : voteEndTime;
        }

        public String getVoteSelectNum() {
            return voteSelectNum == null ? "" : voteSelectNum;
        }

        public void setVoteSelectNum(String voteSelectNum) {
            this.voteSelectNum = voteSelectNum == null ? "" : voteSelectNum;
        }

        public String getAppType() {
            return appType == null ? "" : appType;
        }

        public void setAppType(String appType) {
            this.appType = appType == null ? "" : appType;
        }

        public String getTranspondContent() {
            // Copied into both kinds, as are shareUrl and the three share text fields that follow.
            return transpondContent == null ? "" : transpondContent;
        }

        public void setTranspondContent(String transpondContent) {
            this.transpondContent = transpondContent == null ? "" : transpondContent;
        }

        public String getShareUrl() {
            return shareUrl == null ? "" : shareUrl;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl == null ? "" : shareUrl;
        }

        public String getShareQQWXTitle() {
            return shareQQWXTitle == null ? "" : shareQQWXTitle;
        }

        public void setShareQQWXTitle(String shareQQWXTitle) {
            this.shareQQWXTitle = shareQQWXTitle == null ? "" : shareQQWXTitle;
        }

        public String getShareQQWXContent() {
            return shareQQWXContent == null ? "" : shareQQWXContent;
        }

        public void setShareQQWXContent(String shareQQWXContent) {
            this.shareQQWXContent = shareQQWXContent == null ? "" : shareQQWXContent;
        }

        public String getShareWBQQWXSpaceContent() {
            return shareWBQQWXSpaceContent == null ? "" : shareWBQQWXSpaceContent;
        }

        public void setShareWBQQWXSpaceContent(String shareWBQQWXSpaceContent) {
            this.shareWBQQWXSpaceContent = shareWBQQWXSpaceContent == null ? "" : shareWBQQWXSpaceContent;
        }

        public String getNewestCommentTime() {
            return newestCommentTime == null ? "" : newestCommentTime;
        }

        public void setNewestCommentTime(String newestCommentTime) {
            this.newestCommentTime = newestCommentTime == null ? "" : newestCommentTime;
        }

        public String getBlogImage() {
            // Single image string copied only into the Dynamic, separate from the list returned by
            // getVblogImageList.
            return blogImage == null ? "" : blogImage;
        }

        public void setBlogImage(String blogImage) {
            this.blogImage = blogImage == null ? "" : blogImage;
        }

        public String getCollectFlag() {
            // One of the few fields copied into both typed objects.
            return collectFlag == null ? "" : collectFlag;
        }

        public void setCollectFlag(String collectFlag) {
            this.collectFlag = collectFlag == null ? "" : collectFlag;
        }

        public List<DynamicList.VblogImage> getVblogImageList() {
            // Returns a new empty list on each call while unset, so additions through the returned
            // list are not kept; setVblogImageList must be used to store a list.
            return vblogImageList == null ? new ArrayList<>() : vblogImageList;
        }

        public void setVblogImageList(List<DynamicList.VblogImage> vblogImageList) {
            this.vblogImageList = vblogImageList;
        }

        public List<DynamicList.VoteOption> getVoteOptionList() {
            // Same fresh-list rule as the image list; getDynamic passes the result to the Dynamic,
            // and getAnalyze passes no option list to the Analyze.
            return voteOptionList == null ? new ArrayList<>() : voteOptionList;
        }

        public void setVoteOptionList(List<DynamicList.VoteOption> voteOptionList) {
            this.voteOptionList = voteOptionList;
        }

        public List<DynamicList.VoteOption> getVoteOptionResultList() {
            // Kept apart from the option list and passed separately to the Dynamic; a null field
            // again yields an unstored empty list.
            return voteOptionResultList == null ? new ArrayList<>() : voteOptionResultList;
        }

        public void setVoteOptionResultList(List<DynamicList.VoteOption> voteOptionResultList) {
            this.voteOptionResultList = voteOptionResultList;
        }

        public DynamicList.ReferenceDynamic getReferenceDynamicMap() {
            // Returns null when unset, unlike the list getters, so readers must check for null.
            return referenceDynamicMap;
        }

        public void setReferenceDynamicMap(DynamicList.ReferenceDynamic referenceDynamicMap) {
            this.referenceDynamicMap = referenceDynamicMap;
        }

        public AnalyzeList.Analyze getReferenceAnalyzeMap() {
            // Passed only into the Dynamic; the Analyze built by getAnalyze does not receive this
            // reference analysis.
            return referenceAnalyzeMap;
        }

        public void setReferenceAnalyzeMap(AnalyzeList.Analyze referenceAnalyzeMap) {
            this.referenceAnalyzeMap = referenceAnalyzeMap;
        }

        public String getVoteDec() {
            // Returns "" for both an unset value and an empty one, so it cannot tell which typed
            // object this item yields; getDynamic and getAnalyze read the field directly.
            return voteDec == null ? "" : voteDec;
        }

        public void setVoteDec(String voteDec) {
            // Any call turns the item into an analysis, because even null is stored as ""; an item
            // meant to stay a dynamic must not have this setter called.
            this.voteDec = voteDec == null ? "" : voteDec;
        }

        public String getReason() {
            // Copied only into the Analyze, together with reasonImgSrc.
            return reason == null ? "" : reason;
        }

        public void setReason(String reason) {
            this.reason = reason == null ? "" : reason;
        }

        public String getReferenceTitle() {
            // Analyses carry this title, while dynamics carry title and the reference user fields.
            return referenceTitle == null ? "" : referenceTitle;
        }

        public void setReferenceTitle(String referenceTitle) {
            this.referenceTitle = referenceTitle == null ? "" : referenceTitle;
        }

        public String getSupportFlag() {
            // Goes only to the Analyze; the Dynamic uses userSupportFlag.
            return supportFlag == null ? "" : supportFlag;
        }

        public void setSupportFlag(String supportFlag) {
            this.supportFlag = supportFlag == null ? "" : supportFlag;
        }

        public String getAnalyzeId() {
            // Copied only into the Analyze.
            return analyzeId == null ? "" : analyzeId;
        }

        public void setAnalyzeId(String analyzeId) {
            this.analyzeId = analyzeId == null ? "" : analyzeId;
        }

        public String getStockName() {
            return stockName == null ? "" : stockName;
        }

        public void setStockName(String stockName) {
            this.stockName = stockName == null ? "" : stockName;
        }

        public String getStockCode() {
            // The stock fields here go only to the Analyze; the Dynamic receives none of them.
            return stockCode == null ? "" : stockCode;
        }

        public void setStockCode(String stockCode) {
            this.stockCode = stockCode == null ? "" : stockCode;
        }

        public String getStockObjectId() {
            return stockObjectId == null ? "" : stockObjectId;
        }

        public void setStockObjectId(String stockObjectId) {
            this.stockObjectId = stockObjectId == null ? "" : stockObjectId;
        }

        public String getStockClassId() {
            return stockClassId == null ? "" : stockClassId;
        }

        public void setStockClassId(String stockClassId) {
            this.stockClassId = stockClassId == null ? "" : stockClassId;
        }

        public String getAnswerCorrect() {
            // Copied only into the Analyze, with voteType.
            return answerCorrect == null ? "" : answerCorrect;
        }

        public void setAnswerCorrect(String answerCorrect) {
            this.answerCorrect = answerCorrect == null ? "" : answerCorrect;
        }

        public String getVoteType() {
            return voteType == null ? "" : voteType;
        }

        public void setVoteType(String voteType) {
            this.voteType = voteType == null ? "" : voteType;
        }

        public String getOffenseFlag() {
            // Copied only into the Analyze.
            return offenseFlag == null ? "" : offenseFlag;
        }

        public void setOffenseFlag(String offenseFlag) {
            this.offenseFlag = offenseFlag == null ? "" : offenseFlag;
        }

        public String getReasonImgSrc() {
            return reasonImgSrc == null ? "" : reasonImgSrc;
        }

        public void setReasonImgSrc(String reasonImgSrc) {
            this.reasonImgSrc = reasonImgSrc == null ? "" : reasonImgSrc;
        }

        public String getTargetPriceContent() {
            // The three price fields are kept as text and copied only into the Analyze; no parsing
            // happens here, so "" marks an unset price.
            return targetPriceContent == null ? "" : targetPriceContent;
        }

        public void setTargetPriceContent(String targetPriceContent) {
            this.targetPriceContent = targetPriceContent == null ? "" : targetPriceContent;
        }

        public String getStartPriceContent() {
            return startPriceContent == null ? "" : startPriceContent;
        }

        public void setStartPriceContent(String startPriceContent) {
            this.startPriceContent = startPriceContent == null ? "" : startPriceContent;
        }

        public String getResultPriceContent() {
            return resultPriceContent == null ? "" : resultPriceContent;
        }

        public void setResultPriceContent(String resultPriceContent) {
            this.resultPriceContent = resultPriceContent == null ? "" : resultPriceContent;
        }

        public String getPeriodTime() {
            // Copied only into the Analyze.
            return periodTime == null ? "" : periodTime;
        }

        public void setPeriodTime(String periodTime) {
            this.periodTime = periodTime == null ? "" : periodTime;
        }

        public String getUserFlag() {
            // Goes only to the Analyze; the Dynamic receives flag and userSupportFlag.
            return userFlag == null ? "" : userFlag;
        }

        public void setUserFlag(String userFlag) {
            this.userFlag = userFlag == null ? "" : userFlag;
        }

        public String getVoteDetailId() {
            // Copied only into the Analyze, as the last field set by getAnalyze.
            return voteDetailId == null ? "" : voteDetailId;
        }

        public void setVoteDetailId(String voteDetailId) {
            this.voteDetailId = voteDetailId == null ? "" : voteDetailId;
        }


    }
}
