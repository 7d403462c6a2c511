/*
 * Holds one page of feed items parsed from JSON by Gson. The outer DynamicModel carries paging
 * counts, the item list and a TagModel menu, and DynamicList describes each item, with nested
 * image, option and option-result lists. Nearly all String getters return "" in place of null, and
 * every list getter returns an empty list in place of null, so callers can read a partly filled
 * item without null checks. Several DynamicList getters read no stored field; on each call they
 * build display and share text from other fields, branching on event_object, reference_object_type
 * and vote_type. No state is shared between instances, but the derived text only reflects the
 * fields already filled when it is read.
 */
package com.zalnetra.finance.main.attention.model;

import com.google.gson.annotations.SerializedName;
import com.zalnetra.finance.main.homepage.model.TagModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Top-level response object. Gson fills its fields straight from the JSON, and its two list
 * getters return an empty list when the matching key was absent, so callers can iterate without a
 * null check.
 */
public class DynamicModel {

    /**
     * The three counts are stored exactly as parsed, and no method here compares them or derives
     * one from another; a missing key leaves the int default of zero.
     */
    private int pageSize;
    private int total;
    private int totalRecords;
    /**
     * Gson reads this list from whichever of the five keys appears, so one class can parse several
     * feed responses. If a response carried more than one of these keys, the one read last would
     * be kept; on output Gson writes the list under the value name.
     */
    @SerializedName(alternate = {"vblogList", "blogList", "voteList","list"}, value = "suportUserlist")
    private List<DynamicList> suportUserlist;
    /**
     * Tag entries parsed next to the item list and returned as they are, apart from the empty-list
     * fallback in the getter.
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
     * When a list is present, this returns that list itself, so changes made through it reach this
     * model. When the field is null it returns a new empty list that is not stored, so items added
     * to that list are gone on the next call.
     */
    public List<DynamicList> getSuportUserlist() {
        return suportUserlist == null ? new ArrayList<>() : suportUserlist;
    }

    /**
     * Stores null as given; the getter above turns it into an empty list on read.
     */
    public void setSuportUserlist(List<DynamicList> suportUserlist) {
        this.suportUserlist = suportUserlist;
    }

    /**
     * Uses the same null handling as getSuportUserlist: a new empty list, not stored back, when
     * nothing was parsed.
     */
    public List<TagModel> getClassMenuInfo() {
        return classMenuInfo == null ? new ArrayList<>() : classMenuInfo;
    }

    public void setClassMenuInfo(List<TagModel> classMenuInfo) {
        this.classMenuInfo = classMenuInfo;
    }

    /**
     * One feed item. Its many String fields map one to one onto JSON keys, including counts and
     * flags that stay text, so any arithmetic needs parsing by the caller. A group of derived
     * getters further down builds display and share text from these fields on demand.
     */
    public static class DynamicList {
        private String contentnohtml;
        private String provide_user_id;
        private String current_heat;
        private String level_id;
        private String operateflag;
        private String allycount;//积赞数量
        private String allyflag;//积赞标识
        private String up_count;
        /**
         * Accepts either the snake_case or the camelCase key. The same pattern is used for
         * nick_name, support_count and blog_id, so responses with either naming fill the same
         * field.
         */
        @SerializedName(alternate = "opposeCount", value = "oppose_count")
        private String oppose_count;
        private String user_id;
        private String provide_user;
        private String provide_user_homepage;
        private String image;
        private String signature;
        private String homepage;
        private String flag;
        private String ourpass_level_id;
        private String rdelflag;
        private String vblog_id;
        private String event_type;
        private String event_user_photo;
        private String state;
        private String app_id;
        private String transmitflag;
        private String voterefblogid;
        private String vote_type;
        private String event_id;
        private String vote_public_time;
        private String storecount;
        private String newest_comment_time_attim;
        private String commenttype;
        private String vote_num;
        private String select_num;
        private String vote_limit;
        private String vblog_type;
        private String vblogZfCount;
        private String gain_exp;
        private String referencecount;
        private String reference_object_id;
        private String user_flag;
        private String vote_public;
        @SerializedName(alternate = "nickName", value = "nick_name")
        private String nick_name;
        private String content_type;
        private String voterefblogtitle;
        private String quick_vote_byshowuser;
        @SerializedName(alternate = "supportCount", value = "support_count")
        private String support_count;
        private String reason_nohtml;
        private String event_image;
        private String priase_content;
        private String comments;

        private String attention_count;
        private String transmitcount;
        private String attim;
        private String view_limit;
        private String comment_time;
        private String reason_imgSrc;
        private String bigimage; //原图

        private String event_user_id;
        private String event_user_name;
        private String event_user_nick_name;
        private String event_user_level_id;
        private String event_user_ourpass_level_id;

        private String event_content;
        private String event_object_id;
        private String event_object;

        private String reshipmentflag;//是否已转任 0没有转状元
        private String reshipments;//转状元的数目
        private String reshipmentbyme;//我是否转过 0没有转状元
        private String event_user_homepage;
        private String content_from_str;
        private String addtime;
        private String refaddtime;
        private String content;
        private String title;

        private String answer;
        private String refattim;
        private String reforealcontent;
        private String rereason;
        private String refouserlevelid;
        private String refocontent;
        /**
         * Per-option tallies of a vote. The option titles used for vote text come from optionList,
         * not from this list.
         */
        private List<DynamicModel.OptionResultList> optionResultList;
        private List<DynamicModel.OptionList> optionList;

        private List<DynamicModel.ImageList> imageList;//有值才有图片
        @SerializedName(alternate = "blogId", value = "blog_id")
        private String blog_id;
        private String content1;
        private String shareContent;
        private String vote_id;
        private String refouserid;
        private String tags;

        private String refotitle;
        private String blogZzCount;
        private String content_from_type;
        private String refoid;
        private String id;
        private String user_name;
        private String originUrl;//转自链接

        /**
         * Of these six, only getMyBlogContent can return its stored field. The other five getters
         * build their text from other fields on every call, so what is passed to their setters is
         * not what those getters return.
         */
        private String myVoteContent;
        private String myAnalyzeReason;//投票及转任观点内容
        private String myBlogContent;
        private String myTranspondBlogContent;
        private String myTranspondAnalyzeContent;
        private String myTranspondVoteContent;

        /**
         * Nested item of the same type, so Gson parses it with the same rules, recursively; see
         * getAnalysMap for its null handling.
         */
        private DynamicList analysMap;

        /**
         * The getters named after these four fields compute their values from event_object and
         * related fields and do not read the fields themselves.
         */
        private String shareTitle;
        private String shareTitleContent;
        private String shareUrl;
        private String shareImageUrl;

        private String voteLsCount;
        private String origin_url;

        /**
         * getMyAnalyzeReasonInfo computes its text and does not read this field; only its setter
         * writes it.
         */
        private String myAnalyzeReasonInfo;
        private String end_time;

        private String has_settle;

        private String origin_author;

        /**
         * Price data read by getMyAnalyzeReasonInfo when vote_type is "7". Its getter supplies a
         * new AnalyzePriceMap when this field is null.
         */
        private AnalyzeModel.AnalyzePriceMap startPriceMap;

        private String originAuthor;//转载作者
        private String originAuthorIcon;//转载作者头像

        private String answer_correct;
        private String event_attim;
        private String hits;
        private String object_id;
        private String object_type_id;
        private String offenseflag;
        private String photo;
        private String reference_object_type;
        private String refonickname;
        private String refstockname;
        private String refstockobjectid;
        private String shadowgroupeditflag;
        private String status;
        private String storeflag;
        private String user_favorcount;
        private String user_oppose_count;
        private String user_support_count;
        private String userpoll;


        /**
         * String getters here return "" in place of null because Gson sets fields by reflection
         * and leaves any absent key null. Most setters also store "" for null, but this one,
         * setHas_settle and setRefattim keep null as given, and their getters then mask it.
         */
        public String getOriginUrl() {
            return originUrl == null ? "" : originUrl;
        }

        public void setOriginUrl(String originUrl) {
            this.originUrl = originUrl;
        }

        public String getHas_settle() {
            return has_settle==null?"":has_settle;
        }

        public void setHas_settle(String has_settle) {
            this.has_settle = has_settle;
        }

        public String getRefattim() {
            return refattim==null?"":refattim;
        }

        public void setRefattim(String refattim) {
            this.refattim = refattim;
        }

        /**
         * The backing field uattim is declared further down; its place in the class does not
         * affect Gson or this getter.
         */
        public String getUattim() {
            return uattim==null?"":uattim;
        }

        public void setUattim(String uattim) {
            this.uattim = uattim==null?"":uattim;
        }

        public String getId() {
            return id==null?"":id;
        }

        /**
         * As with most setters here, null becomes "", so a field is non-null after any setter
         * call, even though parsed JSON can still leave it null.
         */
        public void setId(String id) {
            this.id = id==null?"":id;
        }

        private String uattim;//改版时间

        /**
         * Builds the text on each call by putting "〇" before each option title and joining them
         * with no separator. Titles "Up" and "Down" give "〇Up〇Down", and no options give "".
         */
        public String getMyVoteContent() {
            String myVoteContent="";
            // getOptionList is called twice on each pass. When optionList is null, each call
            // returns a fresh empty list of size 0, so the loop does not run.
            for (int i = 0; i < getOptionList().size(); i++) {
                myVoteContent += "〇"+getOptionList().get(i).getOption_title();
            }
            return myVoteContent;
        }

        public void setMyVoteContent(String myVoteContent) {
            this.myVoteContent = myVoteContent==null?"":myVoteContent;
        }

        /**
         * getMyAnalyzeReason and getMyAnalyzeReasonInfo read the answer as fields separated by "|"
         * and check whether the third field has a value.
         */
        public String getAnswer() {
            return answer==null?"":answer;
        }

        public void setAnswer(String answer) {
            this.answer = answer==null?"":answer;
        }

        public String getRereason() {
            return rereason==null?"":rereason;
        }

        public void setRereason(String rereason) {
            this.rereason = rereason==null?"":rereason;
        }

        public String getReason_imgSrc() {
            return reason_imgSrc==null?"":reason_imgSrc;
        }

        public void setReason_imgSrc(String reason_imgSrc) {
            this.reason_imgSrc = reason_imgSrc==null?"":reason_imgSrc;;
        }

        /**
         * Returns the field as it is, with no empty-object fallback. After parsing a response with
         * no analysMap key it is null; only values passed through the setter are sure to be
         * non-null.
         */
        public DynamicList getAnalysMap() {
            return analysMap;
        }

        /**
         * Replaces null with a new empty DynamicList, whose getters then return "" and empty
         * lists.
         */
        public void setAnalysMap(DynamicList analysMap) {
            this.analysMap = analysMap==null?new DynamicList():analysMap;
        }

        public String getNewest_comment_time_attim() {
            return newest_comment_time_attim==null?"":newest_comment_time_attim;
        }

        public void setNewest_comment_time_attim(String newest_comment_time_attim) {
            this.newest_comment_time_attim = newest_comment_time_attim==null?"":newest_comment_time_attim;;
        }

        public String getContent_from_str() {
            return content_from_str==null?"":content_from_str;
        }

        public void setContent_from_str(String content_from_str) {
            this.content_from_str = content_from_str==null?"":content_from_str;;
        }

        /**
         * The app_type field is declared just below; this getter and setter follow the usual rule
         * of turning null into "".
         */
        public String getApp_type() {
            return app_type==null?"":app_type;
        }

        public void setApp_type(String app_type) {
            this.app_type = app_type==null?"":app_type;
        }

        private String app_type;

        public String getAttim() {
            return attim==null?"":attim;
        }

        public void setAttim(String attim) {
            this.attim = attim==null?"":attim;
        }

        public String getTransmitcount() {
            return transmitcount == null ? "" : transmitcount;
        }

        public void setTransmitcount(String transmitcount) {
            this.transmitcount = transmitcount == null ? "" : transmitcount;
        }

        public String getEvent_user_homepage() {
            return event_user_homepage == null ? "" : event_user_homepage;
        }

        public void setEvent_user_homepage(String event_user_homepage) {
            this.event_user_homepage = event_user_homepage == null ? "" : event_user_homepage;
        }

        public String getOperateflag() {
            return operateflag == null ? "" : operateflag;
        }

        public void setOperateflag(String operateflag) {
            this.operateflag = operateflag == null ? "" : operateflag;
        }

        public String getVblog_type() {
            return vblog_type == null ? "" : vblog_type;
        }

        public void setVblog_type(String vblog_type) {
            this.vblog_type = vblog_type == null ? "" : vblog_type;
        }

        public String getEvent_user_nick_name() {
            return event_user_nick_name == null ? "" : event_user_nick_name;
        }

        public void setEvent_user_nick_name(String event_user_nick_name) {
            this.event_user_nick_name = event_user_nick_name == null ? "" : event_user_nick_name;
        }

        public String getEvent_type() {
            return event_type == null ? "" : event_type;
        }

        public void setEvent_type(String event_type) {
            this.event_type = event_type == null ? "" : event_type;
        }

        public String getUser_favorcount() {
            return user_favorcount == null ? "" : user_favorcount;
        }

        public void setUser_favorcount(String user_favorcount) {
            this.user_favorcount = user_favorcount == null ? "" : user_favorcount;
        }

        public String getVblogZfCount() {
            return vblogZfCount == null ? "" : vblogZfCount;
        }

        public void setVblogZfCount(String vblogZfCount) {
            this.vblogZfCount = vblogZfCount == null ? "" : vblogZfCount;
        }

        public String getApp_id() {
            return app_id == null ? "" : app_id;
        }

        public void setApp_id(String app_id) {
            this.app_id = app_id == null ? "" : app_id;
        }

        public String getEvent_user_level_id() {
            return event_user_level_id == null ? "" : event_user_level_id;
        }

        public void setEvent_user_level_id(String event_user_level_id) {
            this.event_user_level_id = event_user_level_id == null ? "" : event_user_level_id;
        }

        public String getQuick_vote_byshowuser() {
            return quick_vote_byshowuser == null ? "" : quick_vote_byshowuser;
        }

        public void setQuick_vote_byshowuser(String quick_vote_byshowuser) {
            this.quick_vote_byshowuser = quick_vote_byshowuser == null ? "" : quick_vote_byshowuser;
        }

        public String getOppose_count() {
            return oppose_count == null ? "" : oppose_count;
        }

        public void setOppose_count(String oppose_count) {
            this.oppose_count = oppose_count == null ? "" : oppose_count;
        }

        public String getProvide_user() {
            return provide_user == null ? "" : provide_user;
        }

        public void setProvide_user(String provide_user) {
            this.provide_user = provide_user == null ? "" : provide_user;
        }

        public String getImage() {
            return image == null ? "" : image;
        }

        public void setImage(String image) {
            this.image = image == null ? "" : image;
        }

        public String getOurpass_level_id() {
            return ourpass_level_id == null ? "" : ourpass_level_id;
        }

        public void setOurpass_level_id(String ourpass_level_id) {
            this.ourpass_level_id = ourpass_level_id == null ? "" : ourpass_level_id;
        }

        /**
         * getShareUrl uses this as the vblogId value when event_object is "7".
         */
        public String getVblog_id() {
            return vblog_id == null ? "" : vblog_id;
        }

        public void setVblog_id(String vblog_id) {
            this.vblog_id = vblog_id == null ? "" : vblog_id;
        }

        public String getAttention_count() {
            return attention_count == null ? "" : attention_count;
        }

        public void setAttention_count(String attention_count) {
            this.attention_count = attention_count == null ? "" : attention_count;
        }

        public String getEvent_user_ourpass_level_id() {
            return event_user_ourpass_level_id == null ? "" : event_user_ourpass_level_id;
        }

        public void setEvent_user_ourpass_level_id(String event_user_ourpass_level_id) {
            this.event_user_ourpass_level_id = event_user_ourpass_level_id == null ? "" : event_user_ourpass_level_id;
        }

        public String getStoreflag() {
            return storeflag == null ? "" : storeflag;
        }

        public void setStoreflag(String storeflag) {
            this.storeflag = storeflag == null ? "" : storeflag;
        }

        public String getUser_id() {
            return user_id == null ? "" : user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id == null ? "" : user_id;
        }

        public String getUser_oppose_count() {
            return user_oppose_count == null ? "" : user_oppose_count;
        }

        public void setUser_oppose_count(String user_oppose_count) {
            this.user_oppose_count = user_oppose_count == null ? "" : user_oppose_count;
        }

        public String getReference_object_id() {
            return reference_object_id == null ? "" : reference_object_id;
        }

        public void setReference_object_id(String reference_object_id) {
            this.reference_object_id = reference_object_id == null ? "" : reference_object_id;
        }

        /**
         * The nick name starts the share titles built by getShareTitle and getShareTitleContent
         * and is followed by a full-width colon.
         */
        public String getNick_name() {
            return nick_name == null ? "" : nick_name;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name == null ? "" : nick_name;
        }

        public String getEvent_user_id() {
            return event_user_id == null ? "" : event_user_id;
        }

        public void setEvent_user_id(String event_user_id) {
            this.event_user_id = event_user_id == null ? "" : event_user_id;
        }

        public String getFlag() {
            return flag == null ? "" : flag;
        }

        public void setFlag(String flag) {
            this.flag = flag == null ? "" : flag;
        }

        public String getSignature() {
            return signature == null ? "" : signature;
        }

        public void setSignature(String signature) {
            this.signature = signature == null ? "" : signature;
        }

        public String getLevel_id() {
            return level_id == null ? "" : level_id;
        }

        public void setLevel_id(String level_id) {
            this.level_id = level_id == null ? "" : level_id;
        }

        public String getEvent_image() {
            return event_image == null ? "" : event_image;
        }

        public void setEvent_image(String event_image) {
            this.event_image = event_image == null ? "" : event_image;
        }

        public String getProvide_user_id() {
            return provide_user_id == null ? "" : provide_user_id;
        }

        public void setProvide_user_id(String provide_user_id) {
            this.provide_user_id = provide_user_id == null ? "" : provide_user_id;
        }

        /**
         * Raw content as parsed. getMyBlogContent, getMyTranspondBlogContent, getShareTitle,
         * getShareTitleContent and getShareContent each use it, and only the first two remove
         * "&emsp;&emsp;" pairs.
         */
        public String getContent() {
            return content == null ? "" : content;
        }

        public void setContent(String content) {
            this.content = content == null ? "" : content;
        }

        public String getReferencecount() {
            return referencecount == null ? "" : referencecount;
        }

        public void setReferencecount(String referencecount) {
            this.referencecount = referencecount == null ? "" : referencecount;
        }

        public String getContent_type() {
            return content_type == null ? "" : content_type;
        }

        public void setContent_type(String content_type) {
            this.content_type = content_type == null ? "" : content_type;
        }

        public String getUser_flag() {
            return user_flag == null ? "" : user_flag;
        }

        public void setUser_flag(String user_flag) {
            this.user_flag = user_flag == null ? "" : user_flag;
        }

        public String getSupport_count() {
            return support_count == null ? "" : support_count;
        }

        public void setSupport_count(String support_count) {
            this.support_count = support_count == null ? "" : support_count;
        }

        public String getEvent_object_id() {
            return event_object_id == null ? "" : event_object_id;
        }

        public void setEvent_object_id(String event_object_id) {
            this.event_object_id = event_object_id == null ? "" : event_object_id;
        }

        /**
         * event_object selects the branch in getShareTitle, getShareContent, getShareTitleContent
         * and getShareUrl. "7" and "3" have their own cases, and any other value, "" included,
         * falls to the last branch.
         */
        public String getEvent_object() {
            return event_object == null ? "" : event_object;
        }

        public void setEvent_object(String event_object) {
            this.event_object = event_object == null ? "" : event_object;
        }

        public String getGain_exp() {
            return gain_exp == null ? "" : gain_exp;
        }

        public void setGain_exp(String gain_exp) {
            this.gain_exp = gain_exp == null ? "" : gain_exp;
        }

        public String getTransmitflag() {
            return transmitflag == null ? "" : transmitflag;
        }

        public void setTransmitflag(String transmitflag) {
            this.transmitflag = transmitflag == null ? "" : transmitflag;
        }

        public String getComments() {
            return comments == null ? "" : comments;
        }

        public void setComments(String comments) {
            this.comments = comments == null ? "" : comments;
        }

        public String getUser_support_count() {
            return user_support_count == null ? "" : user_support_count;
        }

        public void setUser_support_count(String user_support_count) {
            this.user_support_count = user_support_count == null ? "" : user_support_count;
        }

        /**
         * getShareContent and getShareTitleContent compare this with "7", "3", "1" and "30"; any
         * other value adds no referenced part.
         */
        public String getReference_object_type() {
            return reference_object_type == null ? "" : reference_object_type;
        }

        public void setReference_object_type(String reference_object_type) {
            this.reference_object_type = reference_object_type == null ? "" : reference_object_type;
        }

        public String getOffenseflag() {
            return offenseflag == null ? "" : offenseflag;
        }

        public void setOffenseflag(String offenseflag) {
            this.offenseflag = offenseflag == null ? "" : offenseflag;
        }

        public String getStorecount() {
            return storecount == null ? "" : storecount;
        }

        public void setStorecount(String storecount) {
            this.storecount = storecount == null ? "" : storecount;
        }

        public String getCommenttype() {
            return commenttype == null ? "" : commenttype;
        }

        public void setCommenttype(String commenttype) {
            this.commenttype = commenttype == null ? "" : commenttype;
        }

        /**
         * getShareImageUrl returns exactly this value, so a missing photo gives an empty share
         * image URL.
         */
        public String getPhoto() {
            return photo == null ? "" : photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo == null ? "" : photo;
        }

        public String getHits() {
            return hits == null ? "" : hits;
        }

        public void setHits(String hits) {
            this.hits = hits == null ? "" : hits;
        }

        public String getEvent_content() {
            return event_content == null ? "" : event_content;
        }

        public void setEvent_content(String event_content) {
            this.event_content = event_content == null ? "" : event_content;
        }

        public String getEvent_attim() {
            return event_attim == null ? "" : event_attim;
        }

        public void setEvent_attim(String event_attim) {
            this.event_attim = event_attim == null ? "" : event_attim;
        }

        public String getProvide_user_homepage() {
            return provide_user_homepage == null ? "" : provide_user_homepage;
        }

        public void setProvide_user_homepage(String provide_user_homepage) {
            this.provide_user_homepage = provide_user_homepage == null ? "" : provide_user_homepage;
        }

        public String getEvent_id() {
            return event_id == null ? "" : event_id;
        }

        public void setEvent_id(String event_id) {
            this.event_id = event_id == null ? "" : event_id;
        }

        public String getEvent_user_name() {
            return event_user_name == null ? "" : event_user_name;
        }

        public void setEvent_user_name(String event_user_name) {
            this.event_user_name = event_user_name == null ? "" : event_user_name;
        }

        public String getAddtime() {
            return addtime == null ? "" : addtime;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime == null ? "" : addtime;
        }

        public String getContent1() {
            return content1 == null ? "" : content1;
        }

        public void setContent1(String content1) {
            this.content1 = content1 == null ? "" : content1;
        }

        public String getEvent_user_photo() {
            return event_user_photo == null ? "" : event_user_photo;
        }

        public void setEvent_user_photo(String event_user_photo) {
            this.event_user_photo = event_user_photo == null ? "" : event_user_photo;
        }

        public String getCurrent_heat() {
            return current_heat == null ? "" : current_heat;
        }

        public void setCurrent_heat(String current_heat) {
            this.current_heat = current_heat == null ? "" : current_heat;
        }

        public String getHomepage() {
            return homepage == null ? "" : homepage;
        }

        public void setHomepage(String homepage) {
            this.homepage = homepage == null ? "" : homepage;
        }

        public String getReshipmentflag() {
            return reshipmentflag == null ? "" : reshipmentflag;
        }

        public void setReshipmentflag(String reshipmentflag) {
            this.reshipmentflag = reshipmentflag == null ? "" : reshipmentflag;
        }

        public String getReshipments() {
            return reshipments == null ? "" : reshipments;
        }

        public void setReshipments(String reshipments) {
            this.reshipments = reshipments == null ? "" : reshipments;
        }

        public String getBigimage() {
            return bigimage == null ? "" : bigimage;
        }

        public void setBigimage(String bigimage) {
            this.bigimage = bigimage == null ? "" : bigimage;
        }

        public String getUp_count() {
            return up_count == null ? "" : up_count;
        }

        public void setUp_count(String up_count) {
            this.up_count = up_count == null ? "" : up_count;
        }

        public String getView_limit() {
            return view_limit == null ? "" : view_limit;
        }

        public void setView_limit(String view_limit) {
            this.view_limit = view_limit == null ? "" : view_limit;
        }

        public String getOriginAuthor() {
            return originAuthor == null ? "" : originAuthor;
        }

        public void setOriginAuthor(String originAuthor) {
            this.originAuthor = originAuthor == null ? "" : originAuthor;
        }

        public String getShadowgroupeditflag() {
            return shadowgroupeditflag == null ? "" : shadowgroupeditflag;
        }

        public void setShadowgroupeditflag(String shadowgroupeditflag) {
            this.shadowgroupeditflag = shadowgroupeditflag == null ? "" : shadowgroupeditflag;
        }

        public String getComment_time() {
            return comment_time == null ? "" : comment_time;
        }

        public void setComment_time(String comment_time) {
            this.comment_time = comment_time == null ? "" : comment_time;
        }

        public String getReshipmentbyme() {
            return reshipmentbyme == null ? "" : reshipmentbyme;
        }

        public void setReshipmentbyme(String reshipmentbyme) {
            this.reshipmentbyme = reshipmentbyme == null ? "" : reshipmentbyme;
        }

        public String getTitle() {
            return title == null ? "" : title;
        }

        public void setTitle(String title) {
            this.title = title == null ? "" : title;
        }

        public String getOrigin_url() {
            return origin_url == null ? "" : origin_url;
        }

        public void setOrigin_url(String origin_url) {
            this.origin_url = origin_url == null ? "" : origin_url;
        }

        /**
         * getShareUrl uses this as the blogId value when event_object is "3".
         */
        public String getBlog_id() {
            return blog_id == null ? "" : blog_id;
        }

        public void setBlog_id(String blog_id) {
            this.blog_id = blog_id == null ? "" : blog_id;
        }

        public String getOrigin_author() {
            return origin_author == null ? "" : origin_author;
        }

        public void setOrigin_author(String origin_author) {
            this.origin_author = origin_author == null ? "" : origin_author;
        }

        public String getContentnohtml() {
            return contentnohtml == null ? "" : contentnohtml;
        }

        public void setContentnohtml(String contentnohtml) {
            this.contentnohtml = contentnohtml == null ? "" : contentnohtml;
        }

        public String getBlogZzCount() {
            return blogZzCount == null ? "" : blogZzCount;
        }

        public void setBlogZzCount(String blogZzCount) {
            this.blogZzCount = blogZzCount == null ? "" : blogZzCount;
        }

        public String getOriginAuthorIcon() {
            return originAuthorIcon == null ? "" : originAuthorIcon;
        }

        public void setOriginAuthorIcon(String originAuthorIcon) {
            this.originAuthorIcon = originAuthorIcon == null ? "" : originAuthorIcon;
        }

        public String getVote_limit() {
            return vote_limit == null ? "" : vote_limit;
        }

        public void setVote_limit(String vote_limit) {
            this.vote_limit = vote_limit == null ? "" : vote_limit;
        }

        /**
         * getShareUrl uses this as the voteId value for any event_object other than "7" and "3".
         */
        public String getVote_id() {
            return vote_id == null ? "" : vote_id;
        }

        public void setVote_id(String vote_id) {
            this.vote_id = vote_id == null ? "" : vote_id;
        }

        public String getSelect_num() {
            return select_num == null ? "" : select_num;
        }

        public void setSelect_num(String select_num) {
            this.select_num = select_num == null ? "" : select_num;
        }

        public String getVote_public_time() {
            return vote_public_time == null ? "" : vote_public_time;
        }

        public void setVote_public_time(String vote_public_time) {
            this.vote_public_time = vote_public_time == null ? "" : vote_public_time;
        }

        public String getVote_public() {
            return vote_public == null ? "" : vote_public;
        }

        public void setVote_public(String vote_public) {
            this.vote_public = vote_public == null ? "" : vote_public;
        }

        public String getState() {
            return state == null ? "" : state;
        }

        public void setState(String state) {
            this.state = state == null ? "" : state;
        }

        /**
         * Controls both derived reason getters. A value in their shared list of six types turns on
         * the answer check, and "7" turns on the start-price text in getMyAnalyzeReasonInfo.
         */
        public String getVote_type() {
            return vote_type == null ? "" : vote_type;
        }

        public void setVote_type(String vote_type) {
            this.vote_type = vote_type == null ? "" : vote_type;
        }

        public String getAllycount() {
            return allycount == null ? "" : allycount;
        }

        public void setAllycount(String allycount) {
            this.allycount = allycount == null ? "" : allycount;
        }

        public String getStatus() {
            return status == null ? "" : status;
        }

        public void setStatus(String status) {
            this.status = status == null ? "" : status;
        }

        public String getUser_name() {
            return user_name == null ? "" : user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name == null ? "" : user_name;
        }

        public String getEnd_time() {
            return end_time == null ? "" : end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time == null ? "" : end_time;
        }

        public String getVoteLsCount() {
            return voteLsCount == null ? "" : voteLsCount;
        }

        public void setVoteLsCount(String voteLsCount) {
            this.voteLsCount = voteLsCount == null ? "" : voteLsCount;
        }

        public String getAllyflag() {
            return allyflag == null ? "" : allyflag;
        }

        public void setAllyflag(String allyflag) {
            this.allyflag = allyflag == null ? "" : allyflag;
        }

        public String getVote_num() {
            return vote_num == null ? "" : vote_num;
        }

        public void setVote_num(String vote_num) {
            this.vote_num = vote_num == null ? "" : vote_num;
        }

        public String getRefotitle() {
            return refotitle == null ? "" : refotitle;
        }

        public void setRefotitle(String refotitle) {
            this.refotitle = refotitle == null ? "" : refotitle;
        }

        public String getRefocontent() {
            return refocontent == null ? "" : refocontent;
        }

        public void setRefocontent(String refocontent) {
            this.refocontent = refocontent == null ? "" : refocontent;
        }

        public String getRefouserid() {
            return refouserid == null ? "" : refouserid;
        }

        public void setRefouserid(String refouserid) {
            this.refouserid = refouserid == null ? "" : refouserid;
        }

        public String getRefonickname() {
            return refonickname == null ? "" : refonickname;
        }

        public void setRefonickname(String refonickname) {
            this.refonickname = refonickname == null ? "" : refonickname;
        }

        public String getRefouserlevelid() {
            return refouserlevelid == null ? "" : refouserlevelid;
        }

        public void setRefouserlevelid(String refouserlevelid) {
            this.refouserlevelid = refouserlevelid == null ? "" : refouserlevelid;
        }

        public String getUserpoll() {
            return userpoll == null ? "" : userpoll;
        }

        public void setUserpoll(String userpoll) {
            this.userpoll = userpoll == null ? "" : userpoll;
        }

        public String getTags() {
            return tags == null ? "" : tags;
        }

        public void setTags(String tags) {
            this.tags = tags == null ? "" : tags;
        }

        public String getRefoid() {
            return refoid == null ? "" : refoid;
        }

        public void setRefoid(String refoid) {
            this.refoid = refoid == null ? "" : refoid;
        }

        public String getContent_from_type() {
            return content_from_type == null ? "" : content_from_type;
        }

        public void setContent_from_type(String content_from_type) {
            this.content_from_type = content_from_type == null ? "" : content_from_type;
        }

        public String getObject_type_id() {
            return object_type_id == null ? "" : object_type_id;
        }

        public void setObject_type_id(String object_type_id) {
            this.object_type_id = object_type_id == null ? "" : object_type_id;
        }

        public String getObject_id() {
            return object_id == null ? "" : object_id;
        }

        public void setObject_id(String object_id) {
            this.object_id = object_id == null ? "" : object_id;
        }

        public String getPriase_content() {
            return priase_content == null ? "" : priase_content;
        }

        public void setPriase_content(String priase_content) {
            this.priase_content = priase_content == null ? "" : priase_content;
        }

        public String getRdelflag() {
            return rdelflag == null ? "" : rdelflag;
        }

        public void setRdelflag(String rdelflag) {
            this.rdelflag = rdelflag == null ? "" : rdelflag;
        }

        /**
         * The bracketed stock name that starts getMyTranspondAnalyzeContent and the case "30" text
         * of the share getters.
         */
        public String getRefstockname() {
            return refstockname == null ? "" : refstockname;
        }

        public void setRefstockname(String refstockname) {
            this.refstockname = refstockname == null ? "" : refstockname;
        }

        public String getRefstockobjectid() {
            return refstockobjectid == null ? "" : refstockobjectid;
        }

        public void setRefstockobjectid(String refstockobjectid) {
            this.refstockobjectid = refstockobjectid == null ? "" : refstockobjectid;
        }

        /**
         * Besides forming part of the analysis share text, this is searched for "买入" and "卖出" to
         * pick the price label in getMyAnalyzeReasonInfo.
         */
        public String getReforealcontent() {
            return reforealcontent == null ? "" : reforealcontent;
        }

        public void setReforealcontent(String reforealcontent) {
            this.reforealcontent = reforealcontent == null ? "" : reforealcontent;
        }

        /**
         * The default reason returned by getMyAnalyzeReason when the answer check does not select
         * rereason.
         */
        public String getReason_nohtml() {
            return reason_nohtml == null ? "" : reason_nohtml;
        }

        public void setReason_nohtml(String reason_nohtml) {
            this.reason_nohtml = reason_nohtml == null ? "" : reason_nohtml;
        }

        public String getRefaddtime() {
            return refaddtime == null ? "" : refaddtime;
        }

        public void setRefaddtime(String refaddtime) {
            this.refaddtime = refaddtime == null ? "" : refaddtime;
        }

        public String getAnswer_correct() {
            return answer_correct == null ? "" : answer_correct;
        }

        public void setAnswer_correct(String answer_correct) {
            this.answer_correct = answer_correct == null ? "" : answer_correct;
        }

        public String getVoterefblogid() {
            return voterefblogid == null ? "" : voterefblogid;
        }

        public void setVoterefblogid(String voterefblogid) {
            this.voterefblogid = voterefblogid == null ? "" : voterefblogid;
        }

        public String getVoterefblogtitle() {
            return voterefblogtitle == null ? "" : voterefblogtitle;
        }

        public void setVoterefblogtitle(String voterefblogtitle) {
            this.voterefblogtitle = voterefblogtitle == null ? "" : voterefblogtitle;
        }

        public String getMyBlogContent() {
            // This derived text is returned only while myBlogContent is null. It removes each
            // "&emsp;&emsp;" pair, but a lone "&emsp;" stays. It then trims the ends and removes
            // every ASCII space, including those between words; full-width spaces are kept. For
            // example, "&emsp;&emsp;Hello world " becomes "Helloworld".
            String contentReal=getContent().replace("&emsp;&emsp;","").toString().trim().toString().replaceAll(" ","");
            return myBlogContent==null?contentReal: myBlogContent;
        }

        /**
         * Storing null stores "", and getMyBlogContent derives its text only while the field is
         * null. So any setter call, even with null, switches that getter to the stored value,
         * while an item parsed without the key still gets the derived text.
         */
        public void setMyBlogContent(String myBlogContent) {
            this.myBlogContent = myBlogContent==null?"": myBlogContent;
        }

        /**
         * Same rule as the outer list getters: a fresh empty list when null, not stored back.
         */
        public List<OptionResultList> getOptionResultList() {
            return optionResultList == null ? new ArrayList<>() : optionResultList;
        }

        /**
         * Stores null as given; the getter turns it into an empty list.
         */
        public void setOptionResultList(List<OptionResultList> optionResultList) {
            this.optionResultList = optionResultList;
        }

        public List<ImageList> getImageList() {
            return imageList == null ? new ArrayList<>() : imageList;
        }

        /**
         * Stores null as given; getImageList then reports an empty list, which is how callers can
         * tell an item has no pictures.
         */
        public void setImageList(List<ImageList> imageList) {
            this.imageList = imageList;
        }

        /**
         * The vote-text builders call this on every loop pass, so a null field costs a new empty
         * list per call but never a null dereference.
         */
        public List<OptionList> getOptionList() {
            return optionList == null ? new ArrayList<>() : optionList;
        }

        public void setOptionList(List<OptionList> optionList) {
            this.optionList = optionList;
        }

        /**
         * Entries may carry image/bigimage keys or refoimage/refobigimage keys; ImageList accepts
         * both through its alternate names, so referenced images use the same type as imageList.
         */
        private List<ImageList> refoimageList;

        /**
         * Null-guarded like the other lists; the returned empty list is not kept.
         */
        public List<ImageList> getRefoimageList() {
            return refoimageList == null ? new ArrayList<>() : refoimageList;
        }

        public void setRefoimageList(List<ImageList> refoimageList) {
            this.refoimageList = refoimageList;
        }

        private List<OptionList> refoOptionList;

        /**
         * Null-guarded the same way; nothing in this class builds text from the referenced
         * options.
         */
        public List<OptionList> getRefoOptionList() {
            return refoOptionList == null ? new ArrayList<>() : refoOptionList;
        }

        public void setRefoOptionList(List<OptionList> refoOptionList) {
            this.refoOptionList = refoOptionList;
        }


        /**
         * Null-guarded like the other lists; the field is declared just below.
         */
        public List<String> getContentArr() {
            return contentArr == null ? new ArrayList<>() : contentArr;
        }

        public void setContentArr(List<String> contentArr) {
            this.contentArr = contentArr;
        }

        private List<String> contentArr;

        /**
         * Picks the reason text: reason_nohtml by default, but rereason when vote_type is one of
         * the six listed types and the answer's third "|" field is non-empty. For vote_type "5"
         * and answer "a|b|12.5" the result is rereason; for answer "a|b|", split drops the
         * trailing empty field and leaves two parts, so reason_nohtml is kept.
         */
        public String getMyAnalyzeReason() {//回复的信息
            // The same six codes appear in getMyAnalyzeReasonInfo, and both getters gate their
            // answer check on this set.
            String[] voteTypes = {"4", "5", "10", "11","14","12"};//带阻力位的价格投票
            String reason = getReason_nohtml();
            if (Arrays.asList(voteTypes).contains(getVote_type())){
                // The pipe is escaped because split takes a regex, in which a bare "|" matches the
                // empty string and would split between every character.
                String[] temps = getAnswer().split("\\|");
                // An empty answer splits to one element and fails the size check. A middle field
                // of zero length also fails, as in "a|b||c", whose third part is empty.
                if (Arrays.asList(temps).size() >= 3&& Arrays.asList(temps).get(2).length()>0){ //有说明的情况
                    reason = getRereason();
                }
            }
            return reason;
        }

        public void setMyAnalyzeReason(String myAnalyzeReason) {
            this.myAnalyzeReason = myAnalyzeReason==null?"":myAnalyzeReason;;
        }

        /**
         * Unlike getMyBlogContent, this keeps spaces and does not trim; only "&emsp;&emsp;" pairs
         * are removed. Title "T" with content "&emsp;&emsp;x y" gives "【T】x y".
         */
        public String getMyTranspondBlogContent() {
            return "【"+getTitle()+"】"+ (getContent().replace("&emsp;&emsp;", ""));
        }

        public void setMyTranspondBlogContent(String myTranspondBlogContent) {
            this.myTranspondBlogContent = myTranspondBlogContent==null?"":myTranspondBlogContent;;
        }

        /**
         * After the bracketed title, each option becomes "〇", two spaces, the option title and two
         * more spaces. Title "T" with options "A" and "B" gives "【T】〇  A  〇  B  ", trailing spaces
         * kept; getShareContent builds the same option text in its last branch.
         */
        public String getMyTranspondVoteContent() {
            String myTranspondVoteContent = "";
            for (int i = 0; i < getOptionList().size(); i++) {//每个选项之间空格
                myTranspondVoteContent+="〇"+"  "+getOptionList().get(i).getOption_title()+"  ";
            }
            return "【"+getTitle()+"】"+ myTranspondVoteContent;
        }

        public void setMyTranspondVoteContent(String myTranspondVoteContent) {
            this.myTranspondVoteContent = myTranspondVoteContent==null?"":myTranspondVoteContent;
        }

        /**
         * Joins stock name, real content and add time, each "" when absent. Stock "S", content "c"
         * and time "t" give "【S】c。[t]", and an empty item gives "【】。[]".
         */
        public String getMyTranspondAnalyzeContent() {
            return "【"+getRefstockname()+"】"+ getReforealcontent()+"。["+getRefaddtime()+"]";
        }

        public void setMyTranspondAnalyzeContent(String myTranspondAnalyzeContent) {
            this.myTranspondAnalyzeContent = myTranspondAnalyzeContent==null?"":myTranspondAnalyzeContent;
        }

        /**
         * The title always starts with the nick name and a full-width colon. Case "7" appends the
         * content, which keeps any "&emsp;" entities; "3" and any other value append the title, so
         * those two branches give the same result.
         */
        public String getShareTitle() {
            String shareTitle = "";
            // equals is called on the getter's result, which is "" rather than null, so a missing
            // event_object does not throw and lands in the last branch.
            if (getEvent_object().equals("7")){ //观点
                shareTitle = getNick_name() + "：" + getContent();
            }else if (getEvent_object().equals("3")){
                shareTitle = getNick_name() + "：" + getTitle();
            }else {
                shareTitle = getNick_name() + "：" + getTitle();
            }

            return shareTitle;
        }

        /**
         * Returns "" in case "7" when reference_object_type is none of "7", "3", "1" or "30".
         */
        public String getShareContent() {
            String shareContent = "";
            if (getEvent_object().equals("7")){ //观点
                // Types "7", "3" and "1" give the referenced author's nick name and title joined
                // by a full-width colon, for example "B：t".
                if (getReference_object_type().equals("7")
                        || getReference_object_type().equals("3")
                        || getReference_object_type().equals("1")){
                    shareContent = getRefonickname() + "：" + getRefotitle();
                }else if (getReference_object_type().equals("30")){ //案例
                    // Case "30" calls getMyAnalyzeReason, so its reason part follows the vote_type
                    // and answer rules there. Stock "S", content "c", time "t" and reason "r" give
                    // "【S】c。t。理由r".
                    shareContent = "【"+getRefstockname()+"】"+getReforealcontent()+"。"+getRefaddtime()+"。理由"+ getMyAnalyzeReason();
                }
            }else if (getEvent_object().equals("3")){
                // The content is shared as stored, with any "&emsp;" entities left in place.
                shareContent = getContent();
            }else {
                // Any event_object other than "7" and "3" shares the option text, with no
                // bracketed title; no options give "".
                for (int i = 0; i < getOptionList().size(); i++) {//每个选项之间空格
                    shareContent+="〇"+"  "+getOptionList().get(i).getOption_title()+"  ";
                }
            }

            return shareContent;
        }

        //最终标题文字
        public String getShareTitleContent() {
            // Case "7" starts like getShareTitle and then appends the referenced part wrapped in
            // ASCII double quotes. Nick "A", content "c", type "3", referenced nick "B" and title
            // "t" give A：c"B：t".
            String shareTitle = "";
            if (getEvent_object().equals("7")){ //观点
                shareTitle = getNick_name() + "：" + getContent();
                // Reference types other than "7", "3", "1" and "30" leave only the nick name and
                // content.
                if (getReference_object_type().equals("7")
                        || getReference_object_type().equals("3")
                        || getReference_object_type().equals("1")){
                    String shareTitle1 = getRefonickname() + "：" + getRefotitle();
                    shareTitle = shareTitle + "\"" + shareTitle1 + "\"";
                }else if (getReference_object_type().equals("30")){ //案例
                    // This is the same text getShareContent builds for case "30", so both change
                    // together if getMyAnalyzeReason changes.
                    String shareTitle2 = "【"+getRefstockname()+"】"+getReforealcontent()+"。"+getRefaddtime()+"。理由"+getMyAnalyzeReason();
                    shareTitle = shareTitle + "\"" + shareTitle2 + "\"";
                }
            }else if (getEvent_object().equals("3")){
                // For "3" and any other event_object value the result equals getShareTitle.
                shareTitle = getNick_name() + "：" + getTitle();
            }else {
                shareTitle = getNick_name() + "：" + getTitle();
            }

            return shareTitle;
        }

        /**
         * Returns a relative path with a query string and always appends app_type=2000. The id is
         * the vblog, blog or vote id picked by event_object, and a missing id leaves that
         * parameter empty.
         */
        public String getShareUrl() {
            String shareUrl = "";
            if (getEvent_object().equals("7")){ //观点
                shareUrl = "/vblog/detail.htm?vblogId="+ getVblog_id() +"&app_type=2000";
            }else if (getEvent_object().equals("3")){
                shareUrl = "/blog/detail.htm?blogId="+ getBlog_id() +"&app_type=2000";
            }else {
                // The vote path ends with scrollFlag= and no value.
                shareUrl = "/vote/detailresult.htm?voteId="+ getVote_id() +"&app_type=2000&scrollFlag=";
            }

            return shareUrl;
        }

        /**
         * The share image is taken only from the photo field; imageList is not consulted.
         */
        public String getShareImageUrl() {
            String shareImageUrl = getPhoto();

            return shareImageUrl;
        }

        /**
         * Builds a short label plus a price. First, for the six listed vote types, a non-empty
         * third answer field gives "目标价：" followed by that field, so answer "a|b|12.5" gives
         * "目标价：12.5". Then vote_type "7" sets a start-price text instead; any other type without a
         * usable answer gives "".
         */
        public String getMyAnalyzeReasonInfo() {//回复的信息
            String[] voteTypes = {"4", "5", "10", "11","14","12"};//带阻力位的价格投票
            String reason = "";
            if (Arrays.asList(voteTypes).contains(getVote_type())){
                String[] temps = getAnswer().split("\\|");
                if (Arrays.asList(temps).size() >= 3&& Arrays.asList(temps).get(2).length()>0){ //有说明的情况
                    reason ="目标价："+ Arrays.asList(temps).get(2);
                }
            }
            // "7" is not in the six-type list, so this branch and the one above never both apply
            // to the same item.
            if (getVote_type().equals("7")){
                String price_title = "起始价：";
                // A missing startPriceMap is replaced by a new empty AnalyzePriceMap, so the call
                // is made on an object rather than on null.
                String newest_price = getStartPriceMap().getNewest_price();
                // "买入" is checked first, so content holding both words gets the "买入价：" label;
                // content with neither keeps "起始价：".
                if (getReforealcontent().contains("买入")){
                    price_title = "买入价：";
                }else if (getReforealcontent().contains("卖出")){
                    price_title = "卖出价：";
                }
                reason = price_title+newest_price;
            }

            return reason;
        }

        /**
         * Stores the value as given, null included; the getter above does not read it.
         */
        public void setMyAnalyzeReasonInfo(String myAnalyzeReasonInfo) {
            this.myAnalyzeReasonInfo = myAnalyzeReasonInfo;
        }

        /**
         * Returns a new map that is not stored when none was parsed, so changes made to it do not
         * stay.
         */
        public AnalyzeModel.AnalyzePriceMap getStartPriceMap() {
            return startPriceMap == null ? new AnalyzeModel.AnalyzePriceMap() : startPriceMap;
        }

        public void setStartPriceMap(AnalyzeModel.AnalyzePriceMap startPriceMap) {
            this.startPriceMap = startPriceMap;
        }
    }

    /**
     * Image pair for an item. Its alternate names let entries keyed refoimage and refobigimage
     * parse into this same class.
     */
    public static class ImageList {
        @SerializedName(alternate = "refoimage", value = "image")
        private String image;
        @SerializedName(alternate = "refobigimage", value = "bigimage")
        private String bigimage;

        public String getImage() {
            return image == null ? "" : image;
        }

        public void setImage(String image) {
            this.image = image == null ? "" : image;
        }

        public String getBigimage() {
            return bigimage == null ? "" : bigimage;
        }

        public void setBigimage(String bigimage) {
            this.bigimage = bigimage == null ? "" : bigimage;
        }
    }

    /**
     * Holds the same two values under the refo-prefixed names as plain fields, with no alternate
     * keys; its getters and setters turn null into "" as usual.
     */
    public static class RefoImageList {
        private String refoimage;
        private String refobigimage;

        public String getRefoimage() {
            return refoimage == null ? "" : refoimage;
        }

        public void setRefoimage(String refoimage) {
            this.refoimage = refoimage == null ? "" : refoimage;
        }

        public String getRefobigimage() {
            return refobigimage == null ? "" : refobigimage;
        }

        public void setRefobigimage(String refobigimage) {
            this.refobigimage = refobigimage == null ? "" : refobigimage;
        }
    }


    /**
     * One option's result; its percent and count stay strings as parsed, so callers parse them
     * before any arithmetic.
     */
    public static class OptionResultList {
        private String optionpercent;
        private String option_title;
        private String optioncount;
        private String option_id;

        public String getOptionpercent() {
            return optionpercent == null ? "" : optionpercent;
        }

        public void setOptionpercent(String optionpercent) {
            this.optionpercent = optionpercent == null ? "" : optionpercent;
        }

        public String getOption_title() {
            return option_title == null ? "" : option_title;
        }

        public void setOption_title(String option_title) {
            this.option_title = option_title == null ? "" : option_title;
        }

        public String getOptioncount() {
            return optioncount == null ? "" : optioncount;
        }

        public void setOptioncount(String optioncount) {
            this.optioncount = optioncount == null ? "" : optioncount;
        }

        public String getOption_id() {
            return option_id == null ? "" : option_id;
        }

        public void setOption_id(String option_id) {
            this.option_id = option_id == null ? "" : option_id;
        }
    }

    /**
     * One vote option. option_title is the text that getMyVoteContent, getMyTranspondVoteContent
     * and getShareContent place after each "〇".
     */
    public static class OptionList {
        private String option_title;
        private String option_id;
        private String reason;
        private String sele_option_id;
        private String sele_period_id;


        public String getOption_title() {
            return option_title == null ? "" : option_title;
        }

        public void setOption_title(String option_title) {
            this.option_title = option_title == null ? "" : option_title;
        }

        public String getOption_id() {
            return option_id == null ? "" : option_id;
        }

        public void setOption_id(String option_id) {
            this.option_id = option_id == null ? "" : option_id;
        }

        public String getReason() {
            return reason == null ? "" : reason;
        }

        public void setReason(String reason) {
            this.reason = reason == null ? "" : reason;
        }

        public String getSele_option_id() {
            return sele_option_id == null ? "" : sele_option_id;
        }

        public void setSele_option_id(String sele_option_id) {
            this.sele_option_id = sele_option_id == null ? "" : sele_option_id;
        }

        public String getSele_period_id() {
            return sele_period_id == null ? "" : sele_period_id;
        }

        public void setSele_period_id(String sele_period_id) {
            this.sele_period_id = sele_period_id == null ? "" : sele_period_id;
        }
    }
}
