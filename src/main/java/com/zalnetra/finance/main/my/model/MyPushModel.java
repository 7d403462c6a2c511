/*
 * Models a list of items parsed with Gson, where the outer list and each item's embedded dynamic
 * record are accepted under several JSON key names. Each MyPushList item holds poster,
 * reference-post and vote fields as strings, plus an optional start price map and a list of ToUser
 * recipients. Two getters, getMyAnalyzeReason and getMyAnalyzeReasonInfo, rebuild display text on
 * each call from vote_type, answer, rereason, reason_nohtml, reforealcontent and the start price
 * map. Null handling is mixed: some getters return fields raw and can yield null, while others
 * substitute an empty string.
 */
package com.zalnetra.finance.main.my.model;

import com.google.gson.annotations.SerializedName;
import com.zalnetra.finance.main.attention.model.AnalyzeModel;
import com.zalnetra.finance.main.attention.model.DynamicModel;

import java.util.Arrays;
import java.util.List;

public class MyPushModel {
    /**
     * Gson fills this from a "list" key or the alternate "suportUserlist" key and writes it back
     * as "list"; it stays null when neither key is present, and getList returns it unchanged.
     */
    @SerializedName(value = "list", alternate = {"suportUserlist"})
    private List<MyPushList> list;
    public List<MyPushList> getList() {
        return list;
    }

    public void setList(List<MyPushList> list) {
        this.list = list;
    }

    public static class MyPushList{


        /**
         * Any of the keys dynamicMap, vblogMap, blogMap or voteMap lands in this one field, all
         * parsed as the same DynamicModel.DynamicList type.
         */
        @SerializedName(value = "dynamicMap", alternate = {"vblogMap", "blogMap", "voteMap"})
        private DynamicModel.DynamicList dynamicMap;
        private String object_type_id;
        private String object_id;
        private String app_type;
        private String event_id;
        private String photo;
        private String level_id;
        private String homepage;
        private String info;
        private String nick_name;
        private String addtime;
        private String user_id;
        private String app_id;
        private String anlyResult;
        private String type_define;
        private String about_url;
        private String content;
        private String homepage_app;
        private String attim;
        private String refoid;//原文ID
        private String content_from_type;//文章的类型
        private String priase_content;//文章的名字
        private String rdelflag;//是否被删除
        private String refstockname;//原文的股票名称
        private String refstockobjectid;//原文的股票代码
        private String reforealcontent;//原文内容
        private String reason_nohtml;
        private String refaddtime;//原文添加时间
        private String answer_correct;//正确答案
        private String voterefblogid;//派发pk的ID
        private String voterefblogtitle;//派发pk标题


        private String answer;//答案，以"|"分隔，第三项为目标价
        private String rereason;//推荐理由
        private String reason_imgSrc;//图片
        private String vote_type;//各种投票种类
        private String refouserid;      //参与ID
        private String refonickname;    //参与昵称
        private String refouserlevelid; //等级ID
        private String myAnalyzeReason;
        private String myAnalyzeReasonInfo;

        /**
         * Nullable; getStartPriceMap substitutes a new empty instance, which keeps the vote type 7
         * branch of getMyAnalyzeReasonInfo from dereferencing null.
         */
        private AnalyzeModel.AnalyzePriceMap startPriceMap;

        private String stock_name;

        /**
         * Only the getter masks null here; setStock_name stores null as given, unlike the setters
         * from setRefoid down.
         */
        public String getStock_name() {
            return stock_name == null ? "" : stock_name;
        }

        public void setStock_name(String stock_name) {
            this.stock_name = stock_name;
        }

        /**
         * Returns the raw field, which is null when none of the four JSON keys was present.
         */
        public DynamicModel.DynamicList getDynamicMap() {
            return dynamicMap;
        }

        public void setDynamicMap(DynamicModel.DynamicList newsList) {
            this.dynamicMap = newsList;
        }

        /**
         * Left null when the JSON has no recipients list; the getter does not substitute an empty
         * list.
         */
        private List<ToUser> toUserList;
        public List<ToUser> getToUserList() {
            return toUserList;
        }
        public void setToUserList(List<ToUser> toUserList) {
            this.toUserList = toUserList;
        }

        /**
         * The no-arg constructor does no setup, so fields absent from parsed JSON stay null.
         */
        public MyPushList() {
        }

        /**
         * From here through getAttim the getters return the raw field, except getInfo and
         * getType_define, which return "" for null; callers must null-check the rest.
         */
        public String getObject_type_id() {
            return object_type_id;
        }

        public void setObject_type_id(String object_type_id) {
            this.object_type_id = object_type_id;
        }

        public String getObject_id() {
            return object_id;
        }

        public void setObject_id(String object_id) {
            this.object_id = object_id;
        }

        public String getApp_type() {
            return app_type;
        }

        public void setApp_type(String app_type) {
            this.app_type = app_type;
        }

        public String getEvent_id() {
            return event_id;
        }

        public void setEvent_id(String event_id) {
            this.event_id = event_id;
        }


        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public String getLevel_id() {
            return level_id;
        }

        public void setLevel_id(String level_id) {
            this.level_id = level_id;
        }

        public String getHomepage() {
            return homepage;
        }

        public void setHomepage(String homepage) {
            this.homepage = homepage;
        }

        public String getInfo() {
            return info == null ? "" : info;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        public String getNick_name() {
            return nick_name;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public String getAddtime() {
            return addtime;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getApp_id() {
            return app_id;
        }

        public void setApp_id(String app_id) {
            this.app_id = app_id;
        }

        public String getAnlyResult() {
            return anlyResult;
        }

        public void setAnlyResult(String anlyResult) {
            this.anlyResult = anlyResult;
        }

        public String getType_define() {
            return type_define == null ? "" : type_define;
        }

        public void setType_define(String type_define) {
            this.type_define = type_define;
        }

        public String getAbout_url() {
            return about_url;
        }

        public void setAbout_url(String about_url) {
            this.about_url = about_url;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getHomepage_app() {
            return homepage_app;
        }

        public void setHomepage_app(String homepage_app) {
            this.homepage_app = homepage_app;
        }

        public String getAttim() {
            return attim;
        }

        public void setAttim(String attim) {
            this.attim = attim;
        }

        /**
         * From here through the refouserlevelid pair, both getter and setter turn null into "", so
         * these fields read as empty strings whether or not the JSON had them.
         */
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

        public String getReforealcontent() {
            return reforealcontent == null ? "" : reforealcontent;
        }

        public void setReforealcontent(String reforealcontent) {
            this.reforealcontent = reforealcontent == null ? "" : reforealcontent;
        }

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

        public String getAnswer() {
            return answer == null ? "" : answer;
        }

        public void setAnswer(String answer) {
            this.answer = answer == null ? "" : answer;
        }

        public String getRereason() {
            return rereason== null ? "" : rereason;
        }

        public void setRereason(String rereason) {
            this.rereason = rereason == null ? "" : rereason;
        }

        public String getReason_imgSrc() {
            return reason_imgSrc== null ? "" : reason_imgSrc;
        }

        public void setReason_imgSrc(String reason_imgSrc) {
            this.reason_imgSrc = reason_imgSrc == null ? "" : reason_imgSrc;
        }

        public String getVote_type() {
            return vote_type== null ? "" : vote_type;
        }

        public void setVote_type(String vote_type) {
            this.vote_type = vote_type == null ? "" : vote_type;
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

        public String getMyAnalyzeReason() {
            // Default result, already "" when reason_nohtml is null.
            String reason = getReason_nohtml();
            // Vote types that carry a target price; getVote_type returns "" for null, so an unset
            // type simply misses this list.
            String[] vote_types = new String[]{"4", "5", "10", "11" , "14" ,"12"};
            if (Arrays.asList(vote_types).contains(getVote_type()))
            {
                // The pipe is escaped because split takes a regex, and getAnswer returns "" rather
                // than null, so this call cannot throw.
                String[] answer_split = getAnswer().split("\\|");
                // String.split drops trailing empty parts, so "a|b|" yields two parts and ""
                // yields one, and both keep the reason_nohtml result.
                if(Arrays.asList(answer_split).size() >= 3)
                {
                    String price = Arrays.asList(answer_split).get(2);
                    // An empty third part with more after it, as in "a|b||x", also leaves the
                    // reason unchanged.
                    if(price.length() > 0)
                    {
                        // Worked example: answer "a|b|12.5" with rereason "hold" gives <span
                        // class="lightGray">[目标价:12.5]</span>hold, and reason_nohtml is replaced
                        // rather than appended.
                        reason = "<span class=\"lightGray\">[目标价:" + price + "]</span>" + getRereason();
                    }
                }
            }
            return reason;
        }

        public void setMyAnalyzeReason(String myAnalyzeReason) {
            this.myAnalyzeReason = myAnalyzeReason == null ? "" : myAnalyzeReason;
        }

        /**
         * Builds a one-line price label: a target-price label for the same six vote types as
         * getMyAnalyzeReason, or a start, buy or sell price label for vote type 7. Any other type,
         * or a missing target price, gives "". Because 7 is not in the six-type list, at most one
         * branch sets the text.
         */
        public String getMyAnalyzeReasonInfo() {
            String price_text = "";
            String[] vote_types = new String[]{"4", "5", "10", "11" , "14" ,"12"};
            if (Arrays.asList(vote_types).contains(getVote_type()))
            {
                String[] answer_split = getAnswer().split("\\|");
                if(Arrays.asList(answer_split).size() >= 3)
                {
                    String price = Arrays.asList(answer_split).get(2);
                    // Same extraction as getMyAnalyzeReason: answer "a|b|12.5" gives "目标价：12.5",
                    // while fewer than three parts or an empty third part leaves "".
                    if(price.length() > 0)
                        price_text = "目标价："+price;
                }
            }
            // Calling equals on the getter result is null-safe because getVote_type returns "" for
            // null.
            if(getVote_type().equals("7"))
            {
                // getStartPriceMap never returns null, so this line runs even when the JSON had no
                // start price map, and the price is whatever a fresh AnalyzePriceMap reports.
                String startPrice = getStartPriceMap().getNewest_price();
                String reason = getReforealcontent();
                String title = "起始价：";
                // The buy word is tested before the sell word, so text containing both gets the
                // buy label; text containing neither keeps the start-price label.
                if(reason.contains("买入"))
                {
					title = "买入价：";
                } else if(reason.contains("卖出"))
                {
					title = "卖出价：";
                }
                // For example, reforealcontent containing "买入" with newest price "8.20" gives
                // "买入价：8.20".
                price_text = title + startPrice;

            }
            return price_text;
        }

        /**
         * When startPriceMap is null this returns a new, unstored instance on each call, so
         * changes made to it are lost; call setStartPriceMap to keep one.
         */
        public AnalyzeModel.AnalyzePriceMap getStartPriceMap() {
            return startPriceMap == null ? new AnalyzeModel.AnalyzePriceMap() : startPriceMap;
        }

        public void setStartPriceMap(AnalyzeModel.AnalyzePriceMap startPriceMap) {
            this.startPriceMap = startPriceMap;
        }
    }

    /**
     * One recipient entry of toUserList; every getter returns its field unchanged, so any value
     * absent from the JSON reads as null.
     */
    public static class ToUser {
        private String nick_name;
        private String to_user_id;
        private String user_id;
        private String level_id;
        private String photo;
        private String homepage;
        private String homepage_app;

        public String getNick_name() {
            return nick_name;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public String getTo_user_id() {
            return to_user_id;
        }

        public void setTo_user_id(String to_user_id) {
            this.to_user_id = to_user_id;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getLevel_id() {
            return level_id;
        }

        public void setLevel_id(String level_id) {
            this.level_id = level_id;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public String getHomepage() {
            return homepage;
        }

        public void setHomepage(String homepage) {
            this.homepage = homepage;
        }

        public String getHomepage_app() {
            return homepage_app;
        }

        public void setHomepage_app(String homepage_app) {
            this.homepage_app = homepage_app;
        }
    }
}
