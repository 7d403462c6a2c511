/*
 * Holds the Gson-mapped reply for a list of entries, with the counters total, pageSize and
 * totalRecords, stock tags with heat counts, a vote result and a support flag. Gson sets fields by
 * reflection, so absent JSON keys leave them null, and most getters turn null into an empty
 * string, an empty list or a new object. Each AnalyzeList entry keeps raw fields plus four
 * AnalyzePriceMap snapshots created on demand. Its my-prefixed getters rebuild share titles,
 * forwarding text, price labels and prices from vote_type, answer and other fields on every call.
 * StockInfoList marks tag titles whose heat count exceeds one million.
 */
package com.zalnetra.finance.main.attention.model;

import com.google.gson.annotations.SerializedName;
import com.zalnetra.finance.function.detail.model.DynamicDetailModel;
import com.zalnetra.finance.main.attention.model.newmodel.AnalyzeList.Analyze;
import com.zalnetra.finance.main.homepage.model.TagModel;
import com.zalnetra.finance.util.tools.StringDelTagUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Top-level Gson target for the whole reply. Not every getter here guards null: getList,
 * getRelatedAnaliseMap and getVoteResult return the stored reference, which may be null. The int
 * counters read 0 when their keys are absent, because Gson leaves primitive fields at their
 * default.
 */
public class AnalyzeModel {

    /**
     * Gson maps whichever of these JSON keys is present onto this one field, so replies that carry
     * the entries under different key names share this model. Serialization writes the primary key
     * only. getList does no null substitution, so callers must handle null when none of the keys
     * came back.
     */
    @SerializedName(value = "list", alternate = {"suportUserlist", "loginUserAnalysiseList", "relatedAnaliseList"})
    private List<AnalyzeList> list;
    private int total;
    private int pageSize;
    private int totalRecords;
    private List<StockInfoList> stockInfoList;
    private List<Analyze> uanalyseList;

    private DynamicDetailModel.PersonAnaliseMap relatedAnaliseMap;
    private DynamicDetailModel.VoteResult voteResult;

    /**
     * Both accessors below keep this non-null from the caller's view. Gson can still leave the
     * field itself null, because it writes fields directly and never calls setSupportflag.
     */
    private String supportflag;//点赞flag

    private Analyze map;

    public DynamicDetailModel.VoteResult getVoteResult() {
        return voteResult;
    }

    public void setVoteResult(DynamicDetailModel.VoteResult voteResult) {
        this.voteResult = voteResult;
    }

    /**
     * When the field is null, each call returns a new empty ArrayList that is not stored. Items
     * added to that list are lost, so call setUanalyseList first if a caller needs to add to it.
     */
    public List<Analyze> getUanalyseList() {
        if (uanalyseList == null) {
            return new ArrayList<>();
        }
        return uanalyseList;
    }

    public void setUanalyseList(List<Analyze> uanalyseList) {
        this.uanalyseList = uanalyseList;
    }

    public DynamicDetailModel.PersonAnaliseMap getRelatedAnaliseMap() {
        return relatedAnaliseMap;
    }

    public void setRelatedAnaliseMap(DynamicDetailModel.PersonAnaliseMap relatedAnaliseMap) {
        this.relatedAnaliseMap = relatedAnaliseMap;
    }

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

    public List<AnalyzeList> getList() {
        return list;
    }

    public void setList(List<AnalyzeList> list) {
        this.list = list;
    }

    /**
     * Same null rule as getUanalyseList: the empty list is new on every call and never kept in the
     * field.
     */
    public List<StockInfoList> getStockInfoList() {
        if (stockInfoList == null) {
            return new ArrayList<>();
        }
        return stockInfoList;
    }

    public void setStockInfoList(List<StockInfoList> stockInfoList) {
        this.stockInfoList = stockInfoList;
    }

    /**
     * When map is null, each call builds a fresh Analyze without storing it, so two calls return
     * different objects and changes to the result are lost. This differs from the lazy getters in
     * AnalyzeList, which store what they create.
     */
    public Analyze getMap() {
        if (map == null) {
            return new Analyze();
        }
        return map;
    }

    public void setMap(Analyze map) {
        this.map = map;
    }

    public String getSupportflag() {
        if (supportflag == null) {
            return "";
        }
        return supportflag;
    }

    /**
     * Writes "" for null so the field stays non-null after any setter call. The getter repeats the
     * check because Gson bypasses this setter.
     */
    public void setSupportflag(String supportflag) {
        if (supportflag == null) {
            this.supportflag = "";
        } else {
            this.supportflag = supportflag;
        }
    }

    /**
     * One entry of the list. Every String getter returns "" for null and every String setter
     * stores "" for null, so callers can use equals and concatenation on the values without null
     * checks. The getters still need their own check because Gson fills fields without calling
     * setters. The my-prefixed getters never read their like-named fields; they compute each
     * result from other fields on every call.
     */
    public static class AnalyzeList {
        private String user_id;//发布动态用户的编号
        private String nick_name;//用户昵称
        private String homepage;
        private String refaddtime;
        /**
         * Gson accepts either key. A value that arrives under the vote-prefixed name lands here
         * and is read through getRefblogtitle like any other.
         */
        @SerializedName(value = "refblogtitle", alternate = "voterefblogtitle")
        private String refblogtitle;

        private String comments;
        private String hits;
        private String offense_flag;

        /**
         * Either spelling of the key fills this field, so code reading getStock_code need not care
         * which form the JSON used.
         */
        @SerializedName(value = "stock_code", alternate = "stockcode")
        private String stock_code;

        public String getStock_code() {
            if (stock_code == null) {
                return "";
            }
            return stock_code;
        }

        public void setStock_code(String stock_code) {
            if (stock_code == null) {
                this.stock_code = "";
            } else {
                this.stock_code = stock_code;
            }
        }

        private String stock_class_id;

        public String getStock_class_id() {
            if (stock_class_id == null) {
                return "";
            }
            return stock_class_id;
        }

        public void setStock_class_id(String stock_class_id) {
            if (stock_class_id == null) {
                this.stock_class_id = "";
            } else {
                this.stock_class_id = stock_class_id;
            }
        }

        /**
         * Reads user_name, which is declared further down. Java lets methods use a field before
         * its declaration, so the member order here has no effect on behaviour.
         */
        public String getUser_name() {
            if (user_name == null) {
                return "";
            }
            return user_name;
        }

        public void setUser_name(String user_name) {
            if (user_name == null) {
                this.user_name = "";
            } else {
                this.user_name = user_name;
            }
        }

        private String user_name;
        private String vote_user_id;
        private String vote_type;
        private String vote_id;
        private String option_title;
        private String apppoint;

        public String getVote_user_id() {
            if (vote_user_id == null) {
                return "";
            }
            return vote_user_id;
        }

        public void setVote_user_id(String vote_user_id) {
            if (vote_user_id == null) {
                this.vote_user_id = "";
            } else {
                this.vote_user_id = vote_user_id;
            }
        }

        public String getVote_id() {
            if (vote_id == null) {
                return "";
            }
            return vote_id;
        }

        public void setVote_id(String vote_id) {
            if (vote_id == null) {
                this.vote_id = "";
            } else {
                this.vote_id = vote_id;
            }
        }

        private String storeflag;

        private String refouserid;
        private String refouser_flag;
        private String refonickname;
        private String refophoto;
        private String refohomepage;
        private String refoid;
        private String refouserlevelid;
        private String refouserourpasslevelid;
        private String reforealcontent;

        private String reference_object_id;

        private String quick_vote_byshowuser;

        public String getQuick_vote_byshowuser() {
            if (quick_vote_byshowuser == null) {
                return "";
            }
            return quick_vote_byshowuser;
        }

        public void setQuick_vote_byshowuser(String quick_vote_byshowuser) {
            if (quick_vote_byshowuser == null) {
                this.quick_vote_byshowuser = "";
            } else {
                this.quick_vote_byshowuser = quick_vote_byshowuser;
            }
        }

        public String getVoterefblogid() {
            if (voterefblogid == null) {
                return "";
            }
            return voterefblogid;
        }

        public void setVoterefblogid(String voterefblogid) {
            if (voterefblogid == null) {
                this.voterefblogid = "";
            } else {
                this.voterefblogid = voterefblogid;
            }
        }

        private String voterefblogid;

        public String getReason_imgSrc() {
            if (reason_imgSrc == null) {
                return "";
            }
            return reason_imgSrc;
        }

        public void setReason_imgSrc(String reason_imgSrc) {
            if (reason_imgSrc == null) {
                this.reason_imgSrc = "";
            } else {
                this.reason_imgSrc = reason_imgSrc;
            }
        }

        public String getReason_URL() {
            if (reason_URL == null) {
                return "";
            }
            return reason_URL;
        }

        public void setReason_URL(String reason_URL) {
            if (reason_URL == null) {
                this.reason_URL = "";
            } else {
                this.reason_URL = reason_URL;
            }
        }

        private String reason_imgSrc;
        private String reason_URL;

        public String getRefstockname() {
            if (refstockname == null) {
                return "";
            }
            return refstockname;
        }

        public void setRefstockname(String refstockname) {
            if (refstockname == null) {
                this.refstockname = "";
            } else {
                this.refstockname = refstockname;
            }
        }

        public String getRefstockobjectid() {
            if (refstockobjectid == null) {
                return "";
            }
            return refstockobjectid;
        }

        public void setRefstockobjectid(String refstockobjectid) {
            if (refstockobjectid == null) {
                this.refstockobjectid = "";
            } else {
                this.refstockobjectid = refstockobjectid;
            }
        }

        private String refstockname;
        private String refstockobjectid;

        private String attim;

        private String reason_text;

        public String getReason_text() {
            if (reason_text == null) {
                return "";
            }
            return reason_text;
        }

        public void setReason_text(String reason_text) {
            if (reason_text == null) {
                this.reason_text = "";
            } else {
                this.reason_text = reason_text;
            }
        }

        public String getAttim() {
            if (attim == null) {
                return "";
            }
            return attim;
        }

        public void setAttim(String attim) {
            if (attim == null) {
                this.attim = "";
            } else {
                this.attim = attim;
            }
        }

        public String getReforealcontent() {
            if (reforealcontent == null) {
                return "";
            }
            return reforealcontent;
        }

        public void setReforealcontent(String reforealcontent) {
            if (reforealcontent == null) {
                this.reforealcontent = "";
            } else {
                this.reforealcontent = reforealcontent;
            }
        }

        private String reference_object_type;
        private String refocontent;

        /**
         * getMyShareTitle compares this value with "1" and "2" only. Any other value, including
         * the "" substituted for null, adds no result sentence to the title.
         */
        public String getAnswer_correct() {
            if (answer_correct == null) {
                return "";
            }
            return answer_correct;
        }

        public void setAnswer_correct(String answer_correct) {
            if (answer_correct == null) {
                this.answer_correct = "";
            } else {
                this.answer_correct = answer_correct;
            }
        }

        /**
         * 1:预测正确；2:预测错误
         */
        private String answer_correct;

        public String getPeriod_begin_time() {
            if (period_begin_time == null) {
                return "";
            }
            return period_begin_time;
        }

        public void setPeriod_begin_time(String period_begin_time) {
            if (period_begin_time == null) {
                this.period_begin_time = "";
            } else {
                this.period_begin_time = period_begin_time;
            }
        }

        private String period_begin_time;

        public String getApp_id() {
            if (app_id == null) {
                return "";
            }
            return app_id;
        }

        public void setApp_id(String app_id) {
            if (app_id == null) {
                this.app_id = "";
            } else {
                this.app_id = app_id;
            }
        }

        private String app_id;

        public String getPeriod_end_time_real() {
            if (period_end_time_real == null) {
                return "";
            }
            return period_end_time_real;
        }

        public void setPeriod_end_time_real(String period_end_time_real) {
            if (period_end_time_real == null) {
                this.period_end_time_real = "";
            } else {
                this.period_end_time_real = period_end_time_real;
            }
        }

        private String period_end_time_real;
        private String period_end_time;

        public String getRefouserlevelid() {
            if (refouserlevelid == null) {
                return "";
            }
            return refouserlevelid;
        }

        public void setRefouserlevelid(String refouserlevelid) {
            if (refouserlevelid == null) {
                this.refouserlevelid = "";
            } else {
                this.refouserlevelid = refouserlevelid;
            }
        }

        public String getVote_type() {
            if (vote_type == null) {
                return "";
            }
            return vote_type;
        }

        public void setVote_type(String vote_type) {
            if (vote_type == null) {
                this.vote_type = "";
            } else {
                this.vote_type = vote_type;
            }
        }

        public String getHasCSS() {
            if (hasCSS == null) {
                return "";
            }
            return hasCSS;
        }

        public void setHasCSS(String hasCSS) {
            if (hasCSS == null) {
                this.hasCSS = "";
            } else {
                this.hasCSS = hasCSS;
            }
        }

        private String hasCSS;

        public String getReason_hasContent() {
            if (reason_hasContent == null) {
                return "";
            }
            return reason_hasContent;
        }

        public void setReason_hasContent(String reason_hasContent) {
            if (reason_hasContent == null) {
                this.reason_hasContent = "";
            } else {
                this.reason_hasContent = reason_hasContent;
            }
        }

        private String reason_hasContent;

        public String getReason_hasImg() {
            if (reason_hasImg == null) {
                return "";
            }
            return reason_hasImg;
        }

        public void setReason_hasImg(String reason_hasImg) {
            if (reason_hasImg == null) {
                this.reason_hasImg = "";
            } else {
                this.reason_hasImg = reason_hasImg;
            }
        }

        private String reason_hasImg;

        public String getReason_hasText() {
            if (reason_hasText == null) {
                return "";
            }
            return reason_hasText;
        }

        public void setReason_hasText(String reason_hasText) {
            if (reason_hasText == null) {
                this.reason_hasText = "";
            } else {
                this.reason_hasText = reason_hasText;
            }
        }

        private String reason_hasText;

        public String getReason_hasURL() {
            if (reason_hasURL == null) {
                return "";
            }
            return reason_hasURL;
        }

        public void setReason_hasURL(String reason_hasURL) {
            if (reason_hasURL == null) {
                this.reason_hasURL = "";
            } else {
                this.reason_hasURL = reason_hasURL;
            }
        }

        private String reason_hasURL;

        public String getStock_name() {
            if (stock_name == null) {
                return "";
            }
            return stock_name;
        }

        public void setStock_name(String stock_name) {
            if (stock_name == null) {
                this.stock_name = "";
            } else {
                this.stock_name = stock_name;
            }
        }

        private String stock_name;

        public String getAddtime() {
            if (addtime == null) {
                return "";
            }
            return addtime;
        }

        public void setAddtime(String addtime) {
            if (addtime == null) {
                this.addtime = "";
            } else {
                this.addtime = addtime;
            }
        }

        public String getOption_title() {
            if (option_title == null) {
                return "";
            }
            return option_title;
        }

        public void setOption_title(String option_title) {
            if (option_title == null) {
                this.option_title = "";
            } else {
                this.option_title = option_title;
            }
        }

        private String addtime;

        /**
         * Pipe-separated text. getMyReason and getMyInfoPrice split it on the pipe and look only
         * at the third segment.
         */
        private String answer;

        public String getAnswer() {
            if (answer == null) {
                return "";
            }
            return answer;
        }

        public void setAnswer(String answer) {
            if (answer == null) {
                this.answer = "";
            } else {
                this.answer = answer;
            }
        }

        public String getRefonickname() {
            if (refonickname == null){
                return "";
            }
            return refonickname;
        }

        public void setRefonickname(String refonickname) {
            if (refonickname == null){
                this.refonickname = "";
            } else {
                this.refonickname = refonickname;
            }
        }

        public String getReason_nohtml() {
            if (reason_nohtml == null){
                return "";
            }
            return reason_nohtml;
        }

        public void setReason_nohtml(String reason_nohtml) {
            if (reason_nohtml == null){
                this.reason_nohtml = "";
            } else {
                this.reason_nohtml = reason_nohtml;
            }
        }

        private String reason_nohtml;

        public String getEarn_points() {
            if (earn_points == null){
                return "";
            }
            return earn_points;
        }

        public void setEarn_points(String earn_points) {
            if (earn_points == null){
                this.earn_points = "";
            } else {
                this.earn_points = earn_points;
            }
        }

        private String earn_points;

        public String getLevel_id() {
            if (level_id == null){
                return "";
            }
            return level_id;
        }

        public void setLevel_id(String level_id) {
            if (level_id == null){
                this.level_id = "";
            } else {
                this.level_id = level_id;
            }
        }

        private String level_id;

        public String getStock_object_id() {
            if (stock_object_id == null){
                return "";
            }
            return stock_object_id;
        }

        public void setStock_object_id(String stock_object_id) {
            if (stock_object_id == null){
                this.stock_object_id = "";
            } else {
                this.stock_object_id = stock_object_id;
            }
        }

        private String stock_object_id;

        public String getStoreflag() {
            if (storeflag == null) {
                return "";
            }
            return storeflag;
        }

        public void setStoreflag(String storeflag) {
            if (storeflag == null) {
                this.storeflag = "";
            } else {
                this.storeflag = storeflag;
            }
        }

        public String getApppoint() {
            if (apppoint == null) {
                return "";
            }
            return apppoint;
        }

        public void setApppoint(String apppoint) {
            if (apppoint == null) {
                this.apppoint = "";
            } else {
                this.apppoint = apppoint;
            }
        }

        public String getReasonok() {
            if (reasonok == null) {
                return "";
            }
            return reasonok;
        }

        public void setReasonok(String reasonok) {
            if (reasonok == null) {
                this.reasonok = "";
            } else {
                this.reasonok = reasonok;
            }
        }

        public String getAdditional_points() {
            if (additional_points == null) {
                return "";
            }
            return additional_points;
        }

        public void setAdditional_points(String additional_points) {
            if (additional_points == null) {
                this.additional_points = "";
            } else {
                this.additional_points = additional_points;
            }
        }

        public String getRereason() {
            if (rereason == null) {
                return "";
            }
            return rereason;
        }

        public void setRereason(String rereason) {
            if (rereason == null) {
                this.rereason = "";
            } else {
                this.rereason = rereason;
            }
        }

        private String rereason;

        private String additional_points;
        private String reasonok;
        private String reason;

        public String getReason() {
            if (reason == null) {
                return "";
            }
            return reason;
        }

        public void setReason(String reason) {
            if (reason == null) {
                this.reason = "";
            } else {
                this.reason = reason;
            }
        }

        public String getRdelflag() {
            if (rdelflag == null) {
                return "";
            }
            return rdelflag;
        }

        public void setRdelflag(String rdelflag) {
            if (rdelflag == null) {
                this.rdelflag = "";
            } else {
                this.rdelflag = rdelflag;
            }
        }

        private String rdelflag;

        public String getPeriod_end_time() {
            if (period_end_time == null) {
                return "";
            }
            return period_end_time;
        }

        public void setPeriod_end_time(String period_end_time) {
            if (period_end_time == null) {
                this.period_end_time = "";
            } else {
                this.period_end_time = period_end_time;
            }
        }

        public String getSupport_count() {
            if (support_count == null) {
                return "";
            }
            return support_count;
        }

        public void setSupport_count(String support_count) {
            if (support_count == null) {
                this.support_count = "";
            } else {
                this.support_count = support_count;
            }
        }

        private String support_count;
        private String oppose_count;


        private String transmitcount;

        private String period_id;

        public String getPeriod_id() {
            if (period_id == null) {
                return "";
            }
            return period_id;
        }

        public void setPeriod_id(String period_id) {
            if (period_id == null) {
                this.period_id = "";
            } else {
                this.period_id = period_id;
            }
        }

        private String photo;

        public String getPhoto() {
            if (photo == null) {
                return "";
            }
            return photo;
        }

        public void setPhoto(String photo) {
            if (photo == null) {
                this.photo = "";
            } else {
                this.photo = photo;
            }
        }

        public String getTransmitcount() {
            if (transmitcount == null) {
                return "";
            }
            return transmitcount;
        }

        public void setTransmitcount(String transmitcount) {
            if (transmitcount == null) {
                this.transmitcount = "";
            } else {
                this.transmitcount = transmitcount;
            }
        }

        public String getRefouserid() {
            if (refouserid == null) {
                return "";
            }
            return refouserid;
        }

        public void setRefouserid(String refouserid) {
            if (refouserid == null) {
                this.refouserid = "";
            } else {
                this.refouserid = refouserid;
            }
        }

        public String getRefouser_flag() {
            if (refouser_flag == null) {
                return "";
            }
            return refouser_flag;
        }

        public void setRefouser_flag(String refouser_flag) {
            if (refouser_flag == null) {
                this.refouser_flag = "";
            } else {
                this.refouser_flag = refouser_flag;
            }
        }

        public String getRefophoto() {
            if (refophoto == null) {
                return "";
            }
            return refophoto;
        }

        public void setRefophoto(String refophoto) {
            if (refophoto == null) {
                this.refophoto = "";
            } else {
                this.refophoto = refophoto;
            }
        }

        public String getRefohomepage() {
            if (refohomepage == null) {
                return "";
            }
            return refohomepage;
        }

        public void setRefohomepage(String refohomepage) {
            if (refohomepage == null) {
                this.refohomepage = "";
            } else {
                this.refohomepage = refohomepage;
            }
        }

        public String getRefoid() {
            if (refoid == null) {
                return "";
            }
            return refoid;
        }

        public void setRefoid(String refoid) {
            if (refoid == null) {
                this.refoid = "";
            } else {
                this.refoid = refoid;
            }
        }

        public String getRefouserourpasslevelid() {
            if (refouserourpasslevelid == null) {
                return "";
            }
            return refouserourpasslevelid;
        }

        public void setRefouserourpasslevelid(String refouserourpasslevelid) {
            if (refouserourpasslevelid == null) {
                this.refouserourpasslevelid = "";
            } else {
                this.refouserourpasslevelid = refouserourpasslevelid;
            }
        }

        public String getReference_object_id() {
            if (reference_object_id == null) {
                return "";
            }
            return reference_object_id;
        }

        public void setReference_object_id(String reference_object_id) {
            if (reference_object_id == null) {
                this.reference_object_id = "";
            } else {
                this.reference_object_id = reference_object_id;
            }
        }

        public String getReference_object_type() {
            if (reference_object_type == null) {
                return "";
            }
            return reference_object_type;
        }

        public void setReference_object_type(String reference_object_type) {
            if (reference_object_type == null) {
                this.reference_object_type = "";
            } else {
                this.reference_object_type = reference_object_type;
            }
        }

        public String getRefocontent() {
            if (refocontent == null) {
                return "";
            }
            return refocontent;
        }

        public void setRefocontent(String refocontent) {
            if (refocontent == null) {
                this.refocontent = "";
            } else {
                this.refocontent = refocontent;
            }
        }

        public String getHomepage() {
            if (homepage == null) {
                return "";
            }
            return homepage;
        }

        public void setHomepage(String homepage) {
            if (homepage == null) {
                this.homepage = "";
            } else {
                this.homepage = homepage;
            }
        }

        public String getPeriod_begin_time_real() {
            if (period_begin_time_real == null) {
                return "";
            }
            return period_begin_time_real;
        }

        public void setPeriod_begin_time_real(String period_begin_time_real) {
            if (period_begin_time_real == null) {
                this.period_begin_time_real = "";
            } else {
                this.period_begin_time_real = period_begin_time_real;
            }
        }

        private String period_begin_time_real;

        public String getIsIndexes() {
            if (isIndexes == null) {
                return "";
            }
            return isIndexes;
        }

        public void setIsIndexes(String isIndexes) {
            if (isIndexes == null) {
                this.isIndexes = "";
            } else {
                this.isIndexes = isIndexes;
            }
        }

        private String isIndexes;

        public String getIsPlate() {
            if (isPlate == null) {
                return "";
            }
            return isPlate;
        }

        public void setIsPlate(String isPlate) {
            if (isPlate == null) {
                this.isPlate = "";
            } else {
                this.isPlate = isPlate;
            }
        }

        private String isPlate;


        public String getRefaddtime() {
            if (refaddtime == null) {
                return "";
            }
            return refaddtime;
        }

        public void setRefaddtime(String refaddtime) {
            if (refaddtime == null) {
                this.refaddtime = "";
            } else {
                this.refaddtime = refaddtime;
            }
        }

        public String getRefblogtitle() {
            if (refblogtitle == null) {
                return "";
            }
            return refblogtitle;
        }

        public void setRefblogtitle(String refblogtitle) {
            if (refblogtitle == null) {
                this.refblogtitle = "";
            } else {
                this.refblogtitle = refblogtitle;
            }
        }

        public String getComments() {
            if (comments == null) {
                return "";
            }
            return comments;
        }

        public void setComments(String comments) {
            if (comments == null) {
                this.comments = "";
            } else {
                this.comments = comments;
            }
        }

        public String getHits() {
            if (hits == null) {
                return "";
            }
            return hits;
        }

        public void setHits(String hits) {
            if (hits == null) {
                this.hits = "";
            } else {
                this.hits = hits;
            }
        }

        public String getOffense_flag() {
            if (offense_flag == null) {
                return "";
            }
            return offense_flag;
        }

        public void setOffense_flag(String offense_flag) {
            if (offense_flag == null) {
                this.offense_flag = "";
            } else {
                this.offense_flag = offense_flag;
            }
        }

        public String getOppose_count() {
            if (oppose_count == null) {
                return "";
            }
            return oppose_count;
        }

        public void setOppose_count(String oppose_count) {
            if (oppose_count == null) {
                this.oppose_count = "";
            } else {
                this.oppose_count = oppose_count;
            }
        }

        public String getUserSupportFlag() {
            if (userSupportFlag == null) {
                return "";
            }
            return userSupportFlag;
        }

        public void setUserSupportFlag(String userSupportFlag) {
            if (userSupportFlag == null) {
                this.userSupportFlag = "";
            } else {
                this.userSupportFlag = userSupportFlag;
            }
        }

        private String userSupportFlag;

        public String getIsQuote() {
            if (isQuote == null) {
                return "";
            }
            return isQuote;
        }

        public void setIsQuote(String isQuote) {
            if (isQuote == null) {
                this.isQuote = "";
            } else {
                this.isQuote = isQuote;
            }
        }

        private String isQuote;

        public String getUser_id() {
            if (user_id == null) {
                return "";
            }
            return user_id;
        }

        public void setUser_id(String user_id) {
            if (user_id == null) {
                this.user_id = "";
            } else {
                this.user_id = user_id;
            }
        }

        public String getNick_name() {
            if (nick_name == null) {
                return "";
            }
            return nick_name;
        }

        public void setNick_name(String nick_name) {
            if (nick_name == null) {
                this.nick_name = "";
            } else {
                this.nick_name = nick_name;
            }
        }

        /**
         * Unlike the String getters, this creates an empty AnalyzePriceMap on first call and
         * stores it. Later calls return that same object, changes made through it persist, and the
         * result is never null.
         */
        public AnalyzePriceMap getResultPriceMap() {
            if (resultPriceMap == null) {
                resultPriceMap = new AnalyzePriceMap();
            }
            return resultPriceMap;
        }

        public void setResultPriceMap(AnalyzePriceMap resultPriceMap) {
            this.resultPriceMap = resultPriceMap;
        }

        private AnalyzePriceMap resultPriceMap;

        /**
         * Same create-and-store rule as getResultPriceMap, applied to the second result snapshot.
         */
        public AnalyzePriceMap getResultPriceMap2() {
            if (resultPriceMap2 == null) {
                resultPriceMap2 = new AnalyzePriceMap();
            }
            return resultPriceMap2;
        }

        public void setResultPriceMap2(AnalyzePriceMap resultPriceMap2) {
            this.resultPriceMap2 = resultPriceMap2;
        }

        private AnalyzePriceMap resultPriceMap2;

        /**
         * Lazily created and stored like the result maps. getMyInfoPrice relies on this to read
         * the newest price without a null check on the map.
         */
        public AnalyzePriceMap getStartPriceMap() {
            if (startPriceMap == null) {
                startPriceMap = new AnalyzePriceMap();
            }
            return startPriceMap;
        }

        public void setStartPriceMap(AnalyzePriceMap startPriceMap) {
            this.startPriceMap = startPriceMap;
        }

        private AnalyzePriceMap startPriceMap;

        /**
         * Same create-and-store rule, for the second start snapshot. Nothing in this class reads
         * it besides this accessor.
         */
        public AnalyzePriceMap getStartPriceMap2() {
            if (startPriceMap2 == null) {
                startPriceMap2 = new AnalyzePriceMap();
            }
            return startPriceMap2;
        }

        public void setStartPriceMap2(AnalyzePriceMap startPriceMap2) {
            this.startPriceMap2 = startPriceMap2;
        }

        private AnalyzePriceMap startPriceMap2;

        public String getVoteDetailToText() {
            if (VoteDetailToText == null) {
                return "";
            }
            return VoteDetailToText;
        }

        public void setVoteDetailToText(String voteDetailToText) {
            if (voteDetailToText == null) {
                VoteDetailToText = "";
            } else {
                VoteDetailToText = voteDetailToText;
            }
        }

        /**
         * The field name starts with an upper-case letter, so Gson's JSON key for it depends on
         * that spelling under the naming policy in use. The getter and setter keep the usual
         * camel-case form.
         */
        private String VoteDetailToText;

        /**
         * The result is the value of getReason_nohtml on every path; the vote-type and answer
         * checks only choose between returning early and assigning that same value again. For
         * example, with vote_type "5" and answer "a|b", the split yields two parts and the method
         * returns the reason at once.
         */
        public String getMyReason() {
            String myReason = "";
            // The codes are matched as exact strings against getVote_type, so values such as "05"
            // or " 5" do not match. This set also includes "4", which the share-title, info-type
            // and info-price methods leave out.
            String[] array = new String[]{"4","5","10","11","14","12"};
            myReason = getReason_nohtml();
            if (Arrays.asList(array).contains(getVote_type())) {
                // split takes a regular expression, so the pipe is escaped. Trailing empty
                // segments are dropped, so "a|b|" yields two parts, not three, and takes the early
                // return below.
                String[] ars = getAnswer().split("\\|");
                // Fewer than three segments means there is no third value to check. Indexing
                // position 2 without this guard would throw ArrayIndexOutOfBoundsException.
                if (Arrays.asList(ars).size() < 3) {
                    return myReason;
                }
                if (Arrays.asList(ars).get(2).length() > 0) {
                    myReason = getReason_nohtml();
                }
            }
            return myReason;
        }

        public void setMyReason(String myReason) {
            if (myReason == null) {
                this.myReason = "";
            } else {
                this.myReason = myReason;
            }
        }

        private String myReason;

        /**
         * Builds forwarding text as the stock name in corner brackets, then the detail text passed
         * through StringDelTagUtil.delHtmlTags, a full-width period, then attim in square
         * brackets. For example, stock name S, stripped detail D and attim A give "【S】D。[A]". This
         * method uses attim, while getMyShareTitle uses addtime.
         */
        public String getMyTranspondContent() {
            String noarmalStockTitle = "【" + getStock_name() + "】";
            // getVote_type never returns null, so calling equals on it cannot throw. Type "9"
            // drops the bracketed stock name, so the example above becomes "D。[A]".
            if (getVote_type().equals("9")) {
                noarmalStockTitle = "";
            }
            return noarmalStockTitle + StringDelTagUtil.delHtmlTags(getVoteDetailToText()) + "。" + "[" + getAttim() + "]";
        }

        public void setMyTranspondContent(String myTranspondContent) {
            if (myTranspondContent == null) {
                this.myTranspondContent = "";
            } else {
                this.myTranspondContent = myTranspondContent;
            }
        }

        private String myTranspondContent;

        private String myShareTitle;

        /**
         * Builds the share title as nick name, a full-width colon, then the content. For example,
         * nick N, stock S, stripped detail D, addtime T, vote_type "5" and answer_correct "1" give
         * "N：【S】D[T]" followed by the correct-result sentence. The same entry with vote_type "3"
         * gives "N：【S】D[T]" with no sentence.
         */
        public String getMyShareTitle() {
            String myShareTitle = "";
            // Only these codes get a result sentence. Type "9" is absent, so its title never
            // carries one.
            String[] array = new String[]{"5","10","11","12","14"};//目标价；
            if (Arrays.asList(array).contains(getVote_type())) {
                //需要判断结果；
                if (getAnswer_correct().equals("1")) {
                    // answer_correct values other than "1" and "2" leave myShareTitle as "", so
                    // nothing is appended.
                    myShareTitle = "分析正确。";
                } else if (getAnswer_correct().equals("2")) {
                    myShareTitle = "分析错误。";
                }
            }
            // The local myShareTitle shadows the field of the same name. Only the local value
            // feeds the returned title.
            String noarmalStockTitle = "【" + getStock_name() + "】";
            // The tag-stripping helper is applied to the getter's value, so a missing detail text
            // reaches it as "" rather than null.
            String myContentTitle = StringDelTagUtil.delHtmlTags(getVoteDetailToText());
            String content = "";
            // For type "9" the bracketed stock name is cleared, and the content ends up as just
            // the detail text followed by the addtime in brackets, with no result sentence.
            if (getVote_type().equals("9")) {
                noarmalStockTitle = "";
            }
            content = noarmalStockTitle + myContentTitle + "[" + getAddtime() + "]" + myShareTitle;
            if (getVote_type().equals("9")) {
                content = myContentTitle + "[" + getAddtime() + "]";
            }
            // The nick name comes from getNick_name, so a missing name still yields a title that
            // starts with the colon rather than the word null.
            String shareTitle = getNick_name() + "：" + content;
            return shareTitle;
        }


        /**
         * Share body text; delegates to getMyReason, so it equals the tag-free reason text.
         */
        public String getMyShareContent() {
            return getMyReason();
        }

        private String myShareContent;

        /**
         * Returns exactly what getMyShareTitle builds; both names give the same string.
         */
        public String getMyShareTitleContent() {
            String shareTitle = getMyShareTitle();
            return shareTitle;
        }

        private String myShareTitleContent;

        /**
         * The author's photo serves as the share image; it is "" when the entry has no photo.
         */
        public String getMyShareImageUrl() {
            String imgUrl = getPhoto();
            return imgUrl;
        }

        private String myShareImageUrl;

        /**
         * Builds a relative path with the raw user id appended as a query value and an anchor
         * fragment after it. The id is not URL-encoded, and an empty id leaves the parameter
         * blank.
         */
        public String getMyShareUrl() {
            String lUrl = "/finance/space/index.htm?userId=" + getUser_id() + "#analyse";//分享链接;
            return lUrl;
        }

        private String myShareUrl;

        /**
         * Returns the label shown before the price. Codes in the array get the target-price label.
         * Type "7" chooses between a buy, sell or starting-price label by searching the detail
         * text. Every other type returns "", which pairs with getMyInfoPrice returning "" for
         * those types.
         */
        public String getMyInfoType() {
            String infoTypeStr = "";
            String[] array = new String[]{"5","10","11","12","14"};//目标价；
            if (Arrays.asList(array).contains(getVote_type())) {
                infoTypeStr = "目标价：";
            } else if (getVote_type().equals("7")) {//多单；空单
                // Falls back to refocontent when the detail text is empty. If both are empty, no
                // keyword matches and the starting-price label is used.
                String content = getVoteDetailToText();
                if (content.length() == 0) {
                    content = getRefocontent();
                }
                // The buy keyword is tested first, so text containing both the buy and sell
                // keywords gets the buy-price label.
                if (content.contains("买入")) {
                    infoTypeStr = "买入价：";
                } else if (content.contains("卖出")) {
                    infoTypeStr = "卖出价：";
                } else {
                    infoTypeStr = "起始价：";
                }
            }
            return infoTypeStr;
        }

        private String myInfoType;

        /**
         * For the target-price codes, returns the third pipe segment of answer; for type "7",
         * returns the newest price from the start snapshot. For example, answer "x|y|12.50" gives
         * "12.50". Both "x|y" and "x|y|" give "", and "x|y||z" also gives "" because the third
         * segment is empty.
         */
        public String getMyInfoPrice() {
            String price = "";
            String[] array = new String[]{"5","10","11","12","14"};//目标价；
            if (Arrays.asList(array).contains(getVote_type())) {
                // Same escaped split as in getMyReason, with the same loss of trailing empty
                // segments.
                String[] ars = getAnswer().split("\\|");
                if (Arrays.asList(ars).size() < 3) {
                    return price;
                }
                if (Arrays.asList(ars).get(2).length() > 0) {
                    price = Arrays.asList(ars).get(2);
                }
            } else if (getVote_type().equals("7")) {//多单；空单
                // Reads the field directly rather than through getNewest_price. getStartPriceMap
                // never returns null, so only the field itself needs the check; a null field
                // leaves price as "".
                if (null != getStartPriceMap().newest_price) {
                    price = getStartPriceMap().newest_price;
                }
            }
            return price;
        }

        private String myInfoPrice;
    }

    /**
     * Pairs a stock tag with a heat count string. Neither field is null-guarded, unlike the other
     * nested classes.
     */
    public static class StockInfoList {

        public TagModel.Tag getStockMap() {
            return stockMap;
        }

        public void setStockMap(TagModel.Tag stockMap) {
            this.stockMap = stockMap;
        }

        private TagModel.Tag stockMap;
        private String heat_count;

        /**
         * Returns the raw value, which may be null; getMyTagTitle parses it without a guard.
         */
        public String getHeat_count() {
            return heat_count;
        }

        public void setHeat_count(String heat_count) {
            this.heat_count = heat_count;
        }

        /**
         * Prefixes an up arrow when the heat count exceeds 1000000. For example, "1000001" gives
         * the arrow before the tag title, while "1000000" gives the plain title. A null or
         * non-numeric heat_count makes Integer.valueOf throw NumberFormatException, and a null
         * stockMap throws NullPointerException.
         */
        public String getMyTagTitle() {
            // The product of six tens is the int constant 1000000. The parsed Integer is unboxed
            // for the comparison, so values beyond the int range fail parsing before reaching it.
            if (Integer.valueOf(heat_count) > 10 * 10 * 10 * 10 * 10 * 10) {
                return "↑" + stockMap.getTag_title();
            }
            return stockMap.getTag_title();
        }

        public void setMyTagTitle(String myTagTitle) {
            this.myTagTitle = myTagTitle;
        }

        private String myTagTitle;


    }

    /**
     * Price snapshot used by the four lazy maps in AnalyzeList. Every getter returns "" for null.
     * Every setter except setEnd_price also stores "" for null.
     */
    public static class AnalyzePriceMap {

        private String stock_object_id;
        private String addtime;
        public String getEnd_price() {
            if ( end_price == null){ return "" ; } return  end_price;
        }

        /**
         * Stores null unchanged, unlike its sibling setters. getEnd_price still reports that as
         * "", but code reading the field directly would see null.
         */
        public void setEnd_price(String end_price) {
            this.end_price = end_price;
        }

        private String end_price;
        private String up_mount;

        public String getUp_mount() {
            if ( up_mount == null){ return "" ; } return  up_mount;
        }

        public void setUp_mount(String up_mount) {
            if ( up_mount == null){ this.up_mount = "" ; } else { this.up_mount =  up_mount;}
        }

        public String getUpdown_percent() {
            if ( updown_percent == null){ return "" ; } return  updown_percent;
        }

        public void setUpdown_percent(String updown_percent) {
            if ( updown_percent == null){ this.updown_percent = "" ; } else { this.updown_percent =  updown_percent;}
        }

        private String updown_percent;

        public String getSum_date() {
            if ( sum_date == null){ return "" ; } return  sum_date;
        }

        public void setSum_date(String sum_date) {
            if ( sum_date == null){ this.sum_date = "" ; } else { this.sum_date =  sum_date;}
        }

        private String sum_date;
        private String average_price;
        private String lowest_price;
        private String hightest_price;

        public String getAverage_price() {
            if ( average_price == null){ return "" ; } return  average_price;
        }

        public void setAverage_price(String average_price) {
            if ( average_price == null){ this.average_price = "" ; } else { this.average_price =  average_price;}
        }


        public String getLowest_price() {
            if ( lowest_price == null){ return "" ; } return  lowest_price;
        }

        public void setLowest_price(String lowest_price) {
            if ( lowest_price == null){ this.lowest_price = "" ; } else { this.lowest_price =  lowest_price;}
        }



        public String getHightest_price() {
            if ( hightest_price == null){ return "" ; } return  hightest_price;
        }

        public void setHightest_price(String hightest_price) {
            if ( hightest_price == null){ this.hightest_price = "" ; } else { this.hightest_price =  hightest_price;}
        }



        public String getPrice_title() {
            if ( price_title == null){ return "" ; } return  price_title;
        }

        public void setPrice_title(String price_title) {
            if ( price_title == null){ this.price_title = "" ; } else { this.price_title =  price_title;}
        }


        private String price_title;
        private String today_open_price;

        public String getToday_open_price() {
            if ( today_open_price == null){ return "" ; } return  today_open_price;
        }

        public void setToday_open_price(String today_open_price) {
            if ( today_open_price == null){ this.today_open_price = "" ; } else { this.today_open_price =  today_open_price;}
        }

        private String transation_count;
        private String transation_mount;


        public String getStock_object_id() {
            if ( stock_object_id == null){ return "" ; } return  stock_object_id;
        }

        public void setStock_object_id(String stock_object_id) {
            if ( stock_object_id == null){ this.stock_object_id = "" ; } else { this.stock_object_id =  stock_object_id;}
        }



        public String getTransation_mount() {
            if ( transation_mount == null){ return "" ; } return  transation_mount;
        }

        public void setTransation_mount(String transation_mount) {
            if ( transation_mount == null){ this.transation_mount = "" ; } else { this.transation_mount =  transation_mount;}
        }



        public String getAddtime() {
            if ( addtime == null){ return "" ; } return  addtime;
        }

        public void setAddtime(String addtime) {
            if ( addtime == null){ this.addtime = "" ; } else { this.addtime =  addtime;}
        }



        public String getYesterday_price() {
            if ( yesterday_price == null){ return "" ; } return  yesterday_price;
        }

        public void setYesterday_price(String yesterday_price) {
            if ( yesterday_price == null){ this.yesterday_price = "" ; } else { this.yesterday_price =  yesterday_price;}
        }


        private String yesterday_price;


        public String getHuan_shou() {
            if ( huan_shou == null){ return "" ; } return  huan_shou;
        }

        public void setHuan_shou(String huan_shou) {
            if ( huan_shou == null){ this.huan_shou = "" ; } else { this.huan_shou =  huan_shou;}
        }

        private String huan_shou;


        public String getUp_percent() {
            if ( up_percent == null){ return "" ; } return  up_percent;
        }

        public void setUp_percent(String up_percent) {
            if ( up_percent == null){ this.up_percent = "" ; } else { this.up_percent =  up_percent;}
        }

        private String up_percent;

        public String getTransation_count() {
            if ( transation_count == null){ return "" ; } return  transation_count;
        }

        public void setTransation_count(String transation_count) {
            if ( transation_count == null){ this.transation_count = "" ; } else { this.transation_count =  transation_count;}
        }

        /**
         * getMyInfoPrice reads the newest_price field directly, so this getter's null substitution
         * does not apply there; that method does its own null check instead.
         */
        public String getNewest_price() {
            if ( newest_price == null){ return "" ; } return  newest_price;
        }

        public void setNewest_price(String newest_price) {
            if ( newest_price == null){ this.newest_price = "" ; } else { this.newest_price =  newest_price;}
        }

        private String newest_price;

    }
}
