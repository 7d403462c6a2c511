/*
 * Models a paged response of analysis records, stock heat entries and one standalone record,
 * filled from JSON by Gson. Paging numbers sit in three int fields, and the analyses can arrive
 * under any of four JSON keys through the @SerializedName alternates on list. The two list getters
 * substitute a fresh empty list for null, and the nested Analyze class turns null into "" in every
 * getter and setter, so callers receive non-null strings. Two getters do more than return a field:
 * StockInfo.getMyTagTitle parses heat_count to decide on an arrow prefix, and Analyze.getStockName
 * shortens long names and stores the result.
 */
package com.zalnetra.finance.main.attention.model.newmodel;

import com.google.gson.annotations.SerializedName;
import com.zalnetra.finance.main.homepage.model.TagModel;

import java.util.ArrayList;
import java.util.List;

public class AnalyzeList {
    private int pageSize;//每页多少条
    private int total;	//总共多少页
    private int totalRecords;//总记录数
    /**
     * Gson fills list from the key list or from any of the three alternate keys, so several
     * response shapes share this class; if one JSON object holds more than one of these keys, the
     * value read last is kept.
     */
    @SerializedName(value = "list", alternate = {"suportUserlist", "loginUserAnalysiseList","relatedAnaliseList"})
    private List<Analyze> list;
    /**
     * Stock entries carried in the same response, kept separate from list.
     */
    private List<StockInfo> stockInfoList;
    /**
     * Holds a single Analyze read from the JSON key map; unlike the two lists its getter applies
     * no default and can return null.
     */
    private Analyze map;

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * Taken as given from the source; this class never computes it from totalRecords and pageSize.
     */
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
     * When list is null this returns a new empty ArrayList on every call, and items added to that
     * result are lost because the field stays null. Otherwise the stored list itself is returned,
     * so edits to it persist.
     */
    public List<Analyze> getList() {
        return list ==null ? new ArrayList<>() : list;
    }

    public void setList(List<Analyze> list) {
        this.list = list;
    }

    /**
     * Same null handling as getList: a fresh empty list when unset, the stored list otherwise.
     */
    public List<StockInfo> getStockInfoList() {
        return stockInfoList==null ? new ArrayList<>() : stockInfoList;
    }

    public void setStockInfoList(List<StockInfo> stockInfoList) {
        this.stockInfoList = stockInfoList;
    }

    public Analyze getMap() {
        return map;
    }

    public void setMap(Analyze map) {
        this.map = map;
    }

    /**
     * One stock entry: a tag from TagModel together with a heat count kept as text.
     */
    public static class StockInfo {
        /**
         * Kept as a string and parsed on each getMyTagTitle call, so it must hold a decimal
         * integer within int range whenever that getter runs.
         */
        private String heat_count;
        /**
         * The tag whose title getMyTagTitle returns; it must be non-null before that call.
         */
        private TagModel.Tag stockMap;
        private String myTagTitle;

        public TagModel.Tag getStockMap() {
            return stockMap;
        }

        public void setStockMap(TagModel.Tag stockMap) {
            this.stockMap = stockMap;
        }

        public String getHeat_count() {
            return heat_count;
        }

        public void setHeat_count(String heat_count) {
            this.heat_count = heat_count;
        }

        /**
         * Computed on each call from heat_count and stockMap: a heat count above 1000000 puts an
         * up arrow before the tag title. For example "1500000" gives the arrow plus the title,
         * while exactly "1000000" gives the plain title. Integer.valueOf throws
         * NumberFormatException for a null, empty, non-numeric or out-of-range heat_count, and a
         * null stockMap throws NullPointerException, so both must be set before the title is read.
         */
        public String getMyTagTitle() {
            if (Integer.valueOf(heat_count) > 1000000) {
                return "↑"+stockMap.getTag_title();
            }
            return stockMap.getTag_title();
        }

        public void setMyTagTitle(String myTagTitle) {
            this.myTagTitle = myTagTitle;
        }
    }

    /**
     * One analysis record in which every value, counts and flags included, is a string. Every
     * setter stores "" in place of null, so a field filled through setters is never null; a field
     * Gson leaves unset or sets from JSON null stays null inside the object, which the getters
     * hide but toString does not.
     */
    public static class Analyze {

        private String nickName;     //用户昵称
        private String userId;        //	用户id
        private String photo;         //用户头像路径
        private String levelId;       //用户等级
        private String time;         //分析时间
        private String voteDec;       //表决结果
        private String reason;        //推荐理由
        private String referenceObjectType; //引用类型
        private String referenceObjectId;	//引用对象ID
        private String referenceTitle; //引用对象标题
        private String transmitCount;      //转发数
        private String commentCount;       //评论数
        private String supportCount;       //支持(看涨看跌)总数
        private String opposeCount;        //反对(看涨看跌)总数
        private String supportFlag;         //是否点赞(本人有无点支持)
        private String analyzeId;          //分析ID
        private String stockName;          //个股名称
        private String stockCode;          //个股代码
        private String stockObjectId;	    //	个股ID
        private String stockClassId;        //个股类别
        private String answerCorrect;      //结果正确与否
        private String voteType;           //投票类型
        private String offenseFlag;        //是否举报
        private String reasonImgSrc;       //配图
        private String readCount;          //阅读数
        private String targetPriceContent; //目标价
        private String startPriceContent;  //起始价
        private String resultPriceContent; //目标完成价
        private String transpondContent;   //转发文案
        private String shareQQWXTitle;     //分享 - QQ - 微信群标题
        private String shareQQWXContent;   //分享 - QQ - 微信群内容
        private String shareWBQQWXSpaceContent; //分享 - 微博 - QQ空间内容
        private String shareUrl;                //分享Url
        private String voteDetailId;            //收藏ID
        /**
         * Has no inline description; like the rest it is a string whose accessors map null to "".
         */
        private String periodTime;
        private String userFlag;                    //是否点赞
        private String collectFlag;

        /**
         * Reading and writing both map null to "", so set(null) followed by get() yields "", and
         * an empty value cannot be told apart from a missing one.
         */
        public String getVoteDetailId() {
            return voteDetailId == null ? "" : voteDetailId;
        }

        public void setVoteDetailId(String voteDetailId) {
            this.voteDetailId = voteDetailId==null ? "" : voteDetailId;
        }

        public String getCollectFlag() {
            return collectFlag == null ? "" : collectFlag;
        }

        public void setCollectFlag(String collectFlag) {
            this.collectFlag = collectFlag==null ? "" : collectFlag;
        }

        public String getNickName() {
            return nickName == null ? "" : nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName==null ? "" : nickName;
        }

        /**
         * Ids are kept as strings, so an absent id reads as "" and any comparison is a string
         * comparison.
         */
        public String getUserId() {
            return userId == null ? "" : userId;
        }

        public void setUserId(String userId) {
            this.userId = userId==null ? "" : userId;
        }

        public String getPhoto() {
            return photo == null ? "" : photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo==null ? "" : photo;
        }

        public String getLevelId() {
            return levelId == null ? "" : levelId;
        }

        public void setLevelId(String levelId) {
            this.levelId = levelId==null ? "" : levelId;
        }

        public String getTime() {
            return time == null ? "" : time;
        }

        public void setTime(String time) {
            this.time = time==null ? "" : time;
        }

        public String getVoteDec() {
            return voteDec == null ? "" : voteDec;
        }

        public void setVoteDec(String voteDec) {
            this.voteDec = voteDec==null ? "" : voteDec;
        }

        public String getReason() {
            return reason == null ? "" : reason;
        }

        public void setReason(String reason) {
            this.reason = reason==null ? "" : reason;
        }

        public String getReferenceObjectType() {
            return referenceObjectType == null ? "" : referenceObjectType;
        }

        public void setReferenceObjectType(String referenceObjectType) {
            this.referenceObjectType = referenceObjectType==null ? "" : referenceObjectType;
        }

        public String getReferenceObjectId() {
            return referenceObjectId == null ? "" : referenceObjectId;
        }

        public void setReferenceObjectId(String referenceObjectId) {
            this.referenceObjectId = referenceObjectId==null ? "" : referenceObjectId;
        }

        public String getReferenceTitle() {
            return referenceTitle == null ? "" : referenceTitle;
        }

        public void setReferenceTitle(String referenceTitle) {
            this.referenceTitle = referenceTitle==null ? "" : referenceTitle;
        }

        public String getTransmitCount() {
            return transmitCount == null ? "" : transmitCount;
        }

        public void setTransmitCount(String transmitCount) {
            this.transmitCount = transmitCount==null ? "" : transmitCount;
        }

        public String getCommentCount() {
            return commentCount == null ? "" : commentCount;
        }

        public void setCommentCount(String commentCount) {
            this.commentCount = commentCount==null ? "" : commentCount;
        }

        /**
         * Counts come back as text, "" when unknown, so a caller parsing them must handle the
         * empty string as well as non-numeric input.
         */
        public String getSupportCount() {
            return supportCount == null ? "" : supportCount;
        }

        public void setSupportCount(String supportCount) {
            this.supportCount = supportCount==null ? "" : supportCount;
        }

        public String getOpposeCount() {
            return opposeCount == null ? "" : opposeCount;
        }

        public void setOpposeCount(String opposeCount) {
            this.opposeCount = opposeCount==null ? "" : opposeCount;
        }

        public String getSupportFlag() {
            return supportFlag == null ? "" : supportFlag;
        }

        public void setSupportFlag(String supportFlag) {
            this.supportFlag = supportFlag==null ? "" : supportFlag;
        }

        public String getAnalyzeId() {
            return analyzeId == null ? "" : analyzeId;
        }

        public void setAnalyzeId(String analyzeId) {
            this.analyzeId = analyzeId==null ? "" : analyzeId;
        }

        /**
         * Returns "" for a null name. Otherwise a name longer than 6 chars (UTF-16 units) is cut
         * to its first 6 plus "...", and that shortened text replaces the stored name, so the full
         * name is gone for toString and every later read. A name of exactly 6 chars is returned
         * unchanged.
         */
        public String getStockName() {
            if(stockName == null)
                return "";
            String suffix = "...";
            int length = 6;
            // long names are shortened in place
            if(stockName.length() > length){
                // Repeated calls give the same result: an 8-char name becomes 6 chars plus "..."
                // (9 chars); the next call sees 9 > 6, cuts back to the same 6 chars and appends
                // "..." again, yielding the identical string.
                stockName = stockName.substring(0, length) + suffix;
            }
            return stockName;
        }

        /**
         * Stores the name untruncated; shortening happens only when getStockName is called.
         */
        public void setStockName(String stockName) {
            this.stockName = stockName==null ? "" : stockName;
        }

        public String getStockCode() {
            return stockCode == null ? "" : stockCode;
        }

        public void setStockCode(String stockCode) {
            this.stockCode = stockCode==null ? "" : stockCode;
        }

        public String getStockObjectId() {
            return stockObjectId == null ? "" : stockObjectId;
        }

        public void setStockObjectId(String stockObjectId) {
            this.stockObjectId = stockObjectId==null ? "" : stockObjectId;
        }

        public String getStockClassId() {
            return stockClassId == null ? "" : stockClassId;
        }

        public void setStockClassId(String stockClassId) {
            this.stockClassId = stockClassId==null ? "" : stockClassId;
        }

        public String getAnswerCorrect() {
            return answerCorrect == null ? "" : answerCorrect;
        }

        public void setAnswerCorrect(String answerCorrect) {
            this.answerCorrect = answerCorrect==null ? "" : answerCorrect;
        }

        public String getVoteType() {
            return voteType == null ? "" : voteType;
        }

        public void setVoteType(String voteType) {
            this.voteType = voteType==null ? "" : voteType;
        }

        public String getOffenseFlag() {
            return offenseFlag == null ? "" : offenseFlag;
        }

        public void setOffenseFlag(String offenseFlag) {
            this.offenseFlag = offenseFlag==null ? "" : offenseFlag;
        }

        /**
         * Returned as "" when absent, so a caller checking whether an image is present should test
         * for an empty string rather than null.
         */
        public String getReasonImgSrc() {
            return reasonImgSrc == null ? "" : reasonImgSrc;
        }

        public void setReasonImgSrc(String reasonImgSrc) {
            this.reasonImgSrc = reasonImgSrc==null ? "" : reasonImgSrc;
        }

        public String getReadCount() {
            return readCount == null ? "" : readCount;
        }

        public void setReadCount(String readCount) {
            this.readCount = readCount==null ? "" : readCount;
        }

        /**
         * Price values are stored as text with no parsing or formatting in this class; "" stands
         * for an unset price.
         */
        public String getTargetPriceContent() {
            return targetPriceContent == null ? "" : targetPriceContent;
        }

        public void setTargetPriceContent(String targetPriceContent) {
            this.targetPriceContent = targetPriceContent==null ? "" : targetPriceContent;
        }

        public String getStartPriceContent() {
            return startPriceContent == null ? "" : startPriceContent;
        }

        public void setStartPriceContent(String startPriceContent) {
            this.startPriceContent = startPriceContent==null ? "" : startPriceContent;
        }

        public String getResultPriceContent() {
            return resultPriceContent == null ? "" : resultPriceContent;
        }

        public void setResultPriceContent(String resultPriceContent) {
            this.resultPriceContent = resultPriceContent==null ? "" : resultPriceContent;
        }

        public String getTranspondContent() {
            return transpondContent == null ? "" : transpondContent;
        }

        public void setTranspondContent(String transpondContent) {
            this.transpondContent = transpondContent==null ? "" : transpondContent;
        }

        public String getShareQQWXTitle() {
            return shareQQWXTitle == null ? "" : shareQQWXTitle;
        }

        public void setShareQQWXTitle(String shareQQWXTitle) {
            this.shareQQWXTitle = shareQQWXTitle==null ? "" : shareQQWXTitle;
        }

        public String getShareQQWXContent() {
            return shareQQWXContent == null ? "" : shareQQWXContent;
        }

        public void setShareQQWXContent(String shareQQWXContent) {
            this.shareQQWXContent = shareQQWXContent==null ? "" : shareQQWXContent;
        }

        public String getShareWBQQWXSpaceContent() {
            return shareWBQQWXSpaceContent == null ? "" : shareWBQQWXSpaceContent;
        }

        public void setShareWBQQWXSpaceContent(String shareWBQQWXSpaceContent) {
            this.shareWBQQWXSpaceContent = shareWBQQWXSpaceContent==null ? "" : shareWBQQWXSpaceContent;
        }

        /**
         * Returned as stored; no URL checking or encoding happens here.
         */
        public String getShareUrl() {
            return shareUrl == null ? "" : shareUrl;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl==null ? "" : shareUrl;
        }

        public String getPeriodTime() {
            return periodTime == null ? "" : periodTime;
        }

        public void setPeriodTime(String periodTime) {
            this.periodTime = periodTime==null ? "" : periodTime;
        }

        public String getUserFlag() {
            return userFlag == null ? "" : userFlag;
        }

        public void setUserFlag(String userFlag) {
            this.userFlag = userFlag==null ? "" : userFlag;
        }

        /**
         * Reads the fields directly instead of through the getters, listing nickName through
         * shareUrl in declaration order. A field Gson left null therefore prints as null rather
         * than "", and stockName prints shortened only if getStockName has already run on this
         * object.
         */
        @Override
        public String toString() {
            return "Analyze{" +
                    "nickName='" + nickName + '\'' +
                    ", userId='" + userId + '\'' +
                    ", photo='" + photo + '\'' +
                    ", levelId='" + levelId + '\'' +
                    ", time='" + time + '\'' +
                    ", voteDec='" + voteDec + '\'' +
                    ", reason='" + reason + '\'' +
                    ", referenceObjectType='" + referenceObjectType + '\'' +
                    ", referenceObjectId='" + referenceObjectId + '\'' +
                    ", referenceTitle='" + referenceTitle + '\'' +
                    ", transmitCount='" + transmitCount + '\'' +
                    ", commentCount='" + commentCount + '\'' +
                    ", supportCount='" + supportCount + '\'' +
                    ", opposeCount='" + opposeCount + '\'' +
                    ", supportFlag='" + supportFlag + '\'' +
                    ", analyzeId='" + analyzeId + '\'' +
                    ", stockName='" + stockName + '\'' +
                    ", stockCode='" + stockCode + '\'' +
                    ", stockObjectId='" + stockObjectId + '\'' +
                    ", stockClassId='" + stockClassId + '\'' +
                    ", answerCorrect='" + answerCorrect + '\'' +
                    ", voteType='" + voteType + '\'' +
                    ", offenseFlag='" + offenseFlag + '\'' +
                    ", reasonImgSrc='" + reasonImgSrc + '\'' +
                    ", readCount='" + readCount + '\'' +
                    ", targetPriceContent='" + targetPriceContent + '\'' +
                    ", startPriceContent='" + startPriceContent + '\'' +
                    ", resultPriceContent='" + resultPriceContent + '\'' +
                    ", transpondContent='" + transpondContent + '\'' +
                    ", shareQQWXTitle='" + shareQQWXTitle + '\'' +
                    ", shareQQWXContent='" + shareQQWXContent + '\'' +
                    ", shareWBQQWXSpaceContent='" + shareWBQQWXSpaceContent + '\'' +
                    ", shareUrl='" + shareUrl + '\'' +
                    '}';
        }
    }
}
