/*
 * Holds the nested data of an achievement response and turns honor records into display sentences
 * with a matching medal image. AchieveMapModel wraps an AchieveMapDic, which carries one Achieve
 * summary and an AchievePage whose list holds more Achieve rows, each with its own HonorRecord
 * list. AchieveList is a separate flat row that nests another AchieveList as its summary and holds
 * a list of RecentHonorRecord. Nearly every getter turns a null into an empty string, an empty
 * list or a new empty object, so callers can chain reads without null checks.
 * RecentHonorRecord.deal builds the text and stores the chosen image id on the same object, so
 * that id is current only after deal, getMyContent or getMyTranspondContent has run.
 */
package com.zalnetra.finance.my.model;

import com.google.gson.annotations.SerializedName;
import com.zalnetra.finance.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 成就实体类dic
 */
public class AchieveMapModel {

    private AchieveMapDic AchieveMap;

    public AchieveMapDic getAchieveMap() {
        // When the field is null this returns a new empty AchieveMapDic but does not store it, so
        // anything set on the returned object is lost; the tree only keeps an AchieveMapDic passed
        // through setAchieveMap or filled in by the parser.
        return AchieveMap == null ? new AchieveMapDic() : AchieveMap;
    }

    public void setAchieveMap(AchieveMapDic achieveMap) {
        // Stores the reference as given, including null, which later reads turn back into a fresh
        // empty AchieveMapDic.
        AchieveMap = achieveMap;
    }

    /**
     * 成就实体类dic
     */
    public static class AchieveMapDic {
        /**
         * Holds a single Achieve record, the same type used for each row of achievePage's list.
         */
        private Achieve achieveSumMap;
        private AchievePage achievePage;

        public Achieve getAchieveSumMap() {
            // Same unstored-default pattern as the outer getter, so
            // getAchieveSumMap().getStockName() on an empty dic yields "" instead of throwing.
            return achieveSumMap == null ? new Achieve() : achieveSumMap;
        }

        public void setAchieveSumMap(Achieve achieveSumMap) {
            this.achieveSumMap = achieveSumMap;
        }

        public AchievePage getAchievePage() {
            // A missing page gives a fresh AchievePage whose getList is empty, so a loop over
            // getAchievePage().getList() simply runs zero times.
            return achievePage == null ? new AchievePage() : achievePage;
        }

        public void setAchievePage(AchievePage achievePage) {
            this.achievePage = achievePage;
        }
    }

    /**
     * 成就实体类dic下page
     */
    public static class AchievePage {
        /**
         * Rows of the page; null until set or parsed.
         */
        private List<Achieve> list;

        public List<Achieve> getList() {
            // The new ArrayList returned for a null field is not attached to this page, so adding
            // to it changes nothing stored; to add rows, build a list and pass it to setList.
            return list == null ? new ArrayList<>() : list;
        }

        public void setList(List<Achieve> list) {
            // Keeps the caller's list object itself, so later changes the caller makes to that
            // list show through getList.
            this.list = list;
        }
    }

    /**
     * 成就实体类
     */
    public static class Achieve {
        /**
         * Declared apart from the other fields but follows the same null-to-"" rule in both
         * accessors.
         */
        private String stockCodeEm;

        private String stockName;//股票名称
        private String stockCode;//股票代码
        private String stockObjectId;//股票id
        private String points;//积分
        private String lastVoteOption;//最后一次投票方向
        private String upState;

        /**
         * Every String getter in Achieve checks for null even though every String setter already
         * stores "" for null. Gson fills fields directly rather than through setters, so a key
         * missing from the JSON still leaves a field null. Most getters then return "", with three
         * exceptions further down: the month color, levelId and the two 10P counts.
         */
        public String getStockName() {
            return stockName == null ? "" : stockName;
        }

        public void setStockName(String stockName) {
            // Each String setter in Achieve swaps null for "", so a field set through a setter is
            // never null afterwards; only setRecentHonorRecord keeps a null.
            this.stockName = stockName == null ? "" : stockName;
        }

        public String getStockCode() {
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

        public String getPoints() {
            return points == null ? "" : points;
        }

        public void setPoints(String points) {
            this.points = points == null ? "" : points;
        }

        public String getLastVoteOption() {
            return lastVoteOption == null ? "" : lastVoteOption;
        }

        public void setLastVoteOption(String lastVoteOption) {
            this.lastVoteOption = lastVoteOption == null ? "" : lastVoteOption;
        }

        public String getUpState() {
            return upState == null ? "" : upState;
        }

        public void setUpState(String upState) {
            this.upState = upState == null ? "" : upState;
        }

        /**
         * Read through getLevelId, which reports both null and "" as "0".
         */
        private String levelId;
        private String forecastVoteCount;//P总票数

        private String forecast10PCorrectCount;//10P正确数
        private String forecast10PTotalCount;//10P总数

        private String forecastHonorCount;//荣誉数
        private String forecastGoldCount;//金牌
        private String forecastRedCount;//红牌
        private String forecastYellowCount;//黄牌
        private String forecastBlueCount;//蓝牌

        private String forecastCorrectRate10;//准确率10
        private String forecastCorrectRate30;//准确率30
        private String forecastCorrectRate100;//准确率100

        /**
         * The three accuracy color fields use a plain "" default, unlike investCurMonthColor
         * below.
         */
        private String forecastCorrectRateColor10;//预测参赛色
        private String forecastCorrectRateColor30;//预测参赛色
        private String forecastCorrectRateColor100;//预测参赛色

        private String investVoteCount;//C总票数
        private String investCurMonth;//本月收益率
        private String investCurMonthFlag;//本月收益率标识
        private String investCurMonthColor;//本月收益率颜色


        private String investHonorCount;//股神荣誉数
        private String investGoldCount;//股神金牌
        private String investRedCount;//股神红牌
        private String investYellowCount;//股神黄牌
        private String investBlueCount;//股神蓝牌

        private String investEarn30;//30收益率
        private String investEarn90;//90收益率
        private String investEarn365;//365收益率

        private String investEarn30Color;//30颜色
        private String investEarn90Color;//90颜色
        private String investEarn365Color;//365颜色


        private String stockType;//股票类型
        private String transpondContent;//转发
        private String shareQQWXTitle;//分享QQ微信标题
        private String shareQQWXContent;//分享QQ微信内容
        private String shareWBQQWXSpaceContent;//分享微博内容
        private String shareUrl;//分享的链接
        private String link;

        /**
         * Holds HonorRecord entries; the field of the same name in AchieveList holds
         * RecentHonorRecord instead, so the element type depends on which class contains the list.
         */
        private List<HonorRecord> recentHonorRecord;//最近的战绩


        public String getStockType() {
            return stockType == null ? "" : stockType;
        }

        public void setStockType(String stockType) {
            this.stockType = stockType == null ? "" : stockType;
        }

        public String getInvestEarn30Color() {
            return investEarn30Color == null ? "" : investEarn30Color;
        }

        public void setInvestEarn30Color(String investEarn30Color) {
            this.investEarn30Color = investEarn30Color == null ? "" : investEarn30Color;
        }

        public String getInvestEarn90Color() {
            return investEarn90Color == null ? "" : investEarn90Color;
        }

        public void setInvestEarn90Color(String investEarn90Color) {
            this.investEarn90Color = investEarn90Color == null ? "" : investEarn90Color;
        }

        public String getInvestEarn365Color() {
            return investEarn365Color == null ? "" : investEarn365Color;
        }

        public void setInvestEarn365Color(String investEarn365Color) {
            this.investEarn365Color = investEarn365Color == null ? "" : investEarn365Color;
        }

        public String getInvestCurMonthColor() {
            // The only color getter with a non-empty default: a null field reads as "#333333".
            // Because the setter stores "" for null, a color cleared with
            // setInvestCurMonthColor(null) reads as "" rather than "#333333", so code that parses
            // this color must also handle "".
            return investCurMonthColor == null ? "#333333" : investCurMonthColor;
        }

        public void setInvestCurMonthColor(String investCurMonthColor) {
            // Stores "" for null, which the getter returns as is; the "#333333" default applies
            // only to a field never set or missing from the parsed data.
            this.investCurMonthColor = investCurMonthColor == null ? "" : investCurMonthColor;
        }

        public String getForecastCorrectRateColor10() {
            return forecastCorrectRateColor10 == null ? "" : forecastCorrectRateColor10;
        }

        public void setForecastCorrectRateColor10(String forecastCorrectRateColor10) {
            this.forecastCorrectRateColor10 = forecastCorrectRateColor10 == null ? "" : forecastCorrectRateColor10;
        }

        public String getForecastCorrectRateColor30() {
            return forecastCorrectRateColor30 == null ? "" : forecastCorrectRateColor30;
        }

        public void setForecastCorrectRateColor30(String forecastCorrectRateColor30) {
            this.forecastCorrectRateColor30 = forecastCorrectRateColor30 == null ? "" : forecastCorrectRateColor30;
        }

        public String getForecastCorrectRateColor100() {
            return forecastCorrectRateColor100 == null ? "" : forecastCorrectRateColor100;
        }

        public void setForecastCorrectRateColor100(String forecastCorrectRateColor100) {
            this.forecastCorrectRateColor100 = forecastCorrectRateColor100 == null ? "" : forecastCorrectRateColor100;
        }

        public String getTranspondContent() {
            return transpondContent == null ? "" : transpondContent;
        }

        public void setTranspondContent(String transpondContent) {
            this.transpondContent = transpondContent == null ? "" : transpondContent;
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

        public String getShareUrl() {
            return shareUrl == null ? "" : shareUrl;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl == null ? "" : shareUrl;
        }

        public String getLink() {
            return link == null ? "" : link;
        }

        public void setLink(String link) {
            this.link = link == null ? "" : link;
        }


        public List<HonorRecord> getRecentHonorRecord() {
            // As with the page list, the empty list handed out for null is a new object that is
            // not stored, so additions to it are lost.
            return recentHonorRecord == null ? new ArrayList<>() : recentHonorRecord;
        }

        public void setRecentHonorRecord(List<HonorRecord> recentHonorRecord) {
            // Stores the list reference as given, null included.
            this.recentHonorRecord = recentHonorRecord;
        }


        public String getStockCodeEm() {
            return stockCodeEm == null ? "" : stockCodeEm;
        }

        public void setStockCodeEm(String stockCodeEm) {
            this.stockCodeEm = stockCodeEm == null ? "" : stockCodeEm;
        }

        public String getLevelId() {
            // Both missing forms end at "0": null here, and "" on the next line. For example null
            // gives "0", "" gives "0" and "3" gives "3", while " " is returned unchanged because
            // nothing is trimmed.
            if (levelId == null) {
                return "0";
            }
            return levelId.equals("") ? "0" : levelId;
        }

        public void setLevelId(String levelId) {
            // Storing "" for null still reads back as "0" through the getter, so the two paths
            // agree.
            this.levelId = levelId == null ? "" : levelId;
        }

        public String getForecastVoteCount() {
            return forecastVoteCount == null ? "" : forecastVoteCount;
        }

        public void setForecastVoteCount(String forecastVoteCount) {
            this.forecastVoteCount = forecastVoteCount == null ? "" : forecastVoteCount;
        }

        public String getForecast10PCorrectCount() {
            // Null reads as "0", but the setter stores "" for null and the getter then returns ""
            // rather than "0". Only an unset field or one missing from the JSON gets the "0"
            // default, so a numeric parse of the result can still meet "".
            return forecast10PCorrectCount == null ? "0" : forecast10PCorrectCount;
        }

        public void setForecast10PCorrectCount(String forecast10PCorrectCount) {
            this.forecast10PCorrectCount = forecast10PCorrectCount == null ? "" : forecast10PCorrectCount;
        }

        public String getForecast10PTotalCount() {
            // Same rule as the correct count: "0" only for a null field, "" after
            // setForecast10PTotalCount(null).
            return forecast10PTotalCount == null ? "0" : forecast10PTotalCount;

        }

        public void setForecast10PTotalCount(String forecast10PTotalCount) {
            // Stores "" for null, which the getter then returns instead of its "0" default.
            this.forecast10PTotalCount = forecast10PTotalCount == null ? "" : forecast10PTotalCount;
        }

        public String getForecastHonorCount() {
            return forecastHonorCount == null ? "" : forecastHonorCount;
        }

        public void setForecastHonorCount(String forecastHonorCount) {
            this.forecastHonorCount = forecastHonorCount == null ? "" : forecastHonorCount;
        }

        public String getForecastGoldCount() {
            return forecastGoldCount == null ? "" : forecastGoldCount;
        }

        public void setForecastGoldCount(String forecastGoldCount) {
            this.forecastGoldCount = forecastGoldCount == null ? "" : forecastGoldCount;
        }

        public String getForecastRedCount() {
            return forecastRedCount == null ? "" : forecastRedCount;
        }

        public void setForecastRedCount(String forecastRedCount) {
            this.forecastRedCount = forecastRedCount == null ? "" : forecastRedCount;
        }

        public String getForecastYellowCount() {
            return forecastYellowCount == null ? "" : forecastYellowCount;
        }

        public void setForecastYellowCount(String forecastYellowCount) {
            this.forecastYellowCount = forecastYellowCount == null ? "" : forecastYellowCount;
        }

        public String getForecastBlueCount() {
            return forecastBlueCount == null ? "" : forecastBlueCount;
        }

        public void setForecastBlueCount(String forecastBlueCount) {
            this.forecastBlueCount = forecastBlueCount == null ? "" : forecastBlueCount;
        }

        public String getForecastCorrectRate10() {
            return forecastCorrectRate10 == null ? "" : forecastCorrectRate10;
        }

        public void setForecastCorrectRate10(String forecastCorrectRate10) {
            this.forecastCorrectRate10 = forecastCorrectRate10 == null ? "" : forecastCorrectRate10;
        }

        public String getForecastCorrectRate30() {
            return forecastCorrectRate30 == null ? "" : forecastCorrectRate30;
        }

        public void setForecastCorrectRate30(String forecastCorrectRate30) {
            this.forecastCorrectRate30 = forecastCorrectRate30 == null ? "" : forecastCorrectRate30;
        }

        public String getForecastCorrectRate100() {
            return forecastCorrectRate100 == null ? "" : forecastCorrectRate100;

        }

        public void setForecastCorrectRate100(String forecastCorrectRate100) {
            this.forecastCorrectRate100 = forecastCorrectRate100 == null ? "" : forecastCorrectRate100;

        }

        public String getInvestVoteCount() {
            return investVoteCount == null ? "" : investVoteCount;

        }

        public void setInvestVoteCount(String investVoteCount) {
            this.investVoteCount = investVoteCount == null ? "" : investVoteCount;

        }

        public String getInvestCurMonth() {
            return investCurMonth == null ? "" : investCurMonth;

        }

        public void setInvestCurMonth(String investCurMonth) {
            this.investCurMonth = investCurMonth == null ? "" : investCurMonth;
        }

        public String getInvestCurMonthFlag() {
            return investCurMonthFlag == null ? "" : investCurMonthFlag;
        }

        public void setInvestCurMonthFlag(String investCurMonthFlag) {
            this.investCurMonthFlag = investCurMonthFlag == null ? "" : investCurMonthFlag;
        }

        public String getInvestHonorCount() {
            return investHonorCount == null ? "" : investHonorCount;
        }

        public void setInvestHonorCount(String investHonorCount) {
            this.investHonorCount = investHonorCount == null ? "" : investHonorCount;
        }

        public String getInvestGoldCount() {
            return investGoldCount == null ? "" : investGoldCount;
        }

        public void setInvestGoldCount(String investGoldCount) {
            this.investGoldCount = investGoldCount == null ? "" : investGoldCount;
        }

        public String getInvestRedCount() {
            return investRedCount == null ? "" : investRedCount;
        }

        public void setInvestRedCount(String investRedCount) {
            this.investRedCount = investRedCount == null ? "" : investRedCount;
        }

        public String getInvestYellowCount() {
            return investYellowCount == null ? "" : investYellowCount;
        }

        public void setInvestYellowCount(String investYellowCount) {
            this.investYellowCount = investYellowCount == null ? "" : investYellowCount;
        }

        public String getInvestBlueCount() {
            return investBlueCount == null ? "" : investBlueCount;
        }

        public void setInvestBlueCount(String investBlueCount) {
            this.investBlueCount = investBlueCount == null ? "" : investBlueCount;
        }

        public String getInvestEarn30() {
            return investEarn30 == null ? "" : investEarn30;
        }

        public void setInvestEarn30(String investEarn30) {
            this.investEarn30 = investEarn30 == null ? "" : investEarn30;
        }

        public String getInvestEarn90() {
            return investEarn90 == null ? "" : investEarn90;

        }

        public void setInvestEarn90(String investEarn90) {
            this.investEarn90 = investEarn90 == null ? "" : investEarn90;
        }

        public String getInvestEarn365() {
            return investEarn365 == null ? "" : investEarn365;
        }

        public void setInvestEarn365(String investEarn365) {
            this.investEarn365 = investEarn365 == null ? "" : investEarn365;
        }
    }

    /**
     * One recent honor entry, used in AchieveList's recentHonorRecord list. Unlike the other
     * types, setUp_flag, setAttim, setStock_object_id, setNick_name, setPhoto and setOrder_time
     * store null as given. The first five getters still return "" for null, but getOrder_time
     * returns the raw value.
     */
    public static class RecentHonorRecord {

        private String correct_vote;//正确投票数

        /**
         * The only String field here whose getter can return null. getMyTranspondContent
         * concatenates it, and Java string concatenation writes a null as the text "null".
         */
        private String order_time;
        /**
         * Holds an R.mipmap resource id written by deal(). It stays at the int default 0 until
         * deal runs, and deal also sets 0 when no medal case matches.
         */
        private int myImageName;
        private String myContent;
        private String myTranspondContent;

        private String correct_num;
        private String beat_rate_show;
        private String honor_type;
        private String app_id;
        private String beat_num;
        private String beat_rate;
        private String correct_rate;
        private String earnings;
        private String grant_time;
        private String honor_id;
        private String reason;
        private String stock_name;
        private String sum_type;
        private String total_num;
        private String total_vote;
        private String type_in_app;
        private String user_id;
        private String userhonor_id;

        private String up_flag;
        private String attim;
        private String stock_object_id;
        private String nick_name;
        private String photo;


        public String getUp_flag() {
            return up_flag == null ? "" : up_flag;
        }

        public void setUp_flag(String up_flag) {
            this.up_flag = up_flag;
        }

        public String getAttim() {
            return attim == null ? "" : attim;
        }

        public void setAttim(String attim) {
            this.attim = attim;
        }

        public String getStock_object_id() {
            return stock_object_id == null ? "" : stock_object_id;
        }

        public void setStock_object_id(String stock_object_id) {
            this.stock_object_id = stock_object_id;
        }

        public String getNick_name() {
            return nick_name == null ? "" : nick_name;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public String getPhoto() {
            return photo == null ? "" : photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public String getOrder_time() {
            // Returns the field unchanged, null included, unlike the neighbouring getters.
            return order_time;
        }

        public void setOrder_time(String order_time) {
            this.order_time = order_time;
        }

        public int getMyImageName() {
            // Reads whatever the last deal() call stored; call getMyContent or deal first so the
            // id matches the current honor_id.
            return myImageName;
        }

        public void setMyImageName(int myImageName) {
            this.myImageName = myImageName;
        }

        public String getMyContent() {
            // Rebuilds the sentence through deal() on every call, so the result follows the
            // current field values and myImageName is overwritten each time. A
            // NumberFormatException from deal (unparseable honor_id or correct_rate) is thrown
            // from here.
            return deal();
        }

        public void setMyContent(String myContent) {
            this.myContent = myContent == null ? "" : myContent;
        }

        public String getCorrect_num() {
            return correct_num == null ? "" : correct_num;
        }

        public void setCorrect_num(String correct_num) {
            this.correct_num = correct_num == null ? "" : correct_num;
        }

        public String getBeat_rate_show() {
            return beat_rate_show == null ? "" : beat_rate_show;
        }

        public void setBeat_rate_show(String beat_rate_show) {
            this.beat_rate_show = beat_rate_show == null ? "" : beat_rate_show;
        }

        public String getHonor_type() {
            return honor_type == null ? "" : honor_type;
        }

        public void setHonor_type(String honor_type) {
            this.honor_type = honor_type == null ? "" : honor_type;
        }

        public String getApp_id() {
            return app_id == null ? "" : app_id;
        }

        public void setApp_id(String app_id) {
            this.app_id = app_id == null ? "" : app_id;
        }

        public String getBeat_num() {
            return beat_num == null ? "" : beat_num;
        }

        public void setBeat_num(String beat_num) {
            this.beat_num = beat_num == null ? "" : beat_num;
        }

        public String getBeat_rate() {
            return beat_rate == null ? "" : beat_rate;
        }

        public void setBeat_rate(String beat_rate) {
            this.beat_rate = beat_rate == null ? "" : beat_rate;
        }

        public String getCorrect_rate() {
            return correct_rate == null ? "" : correct_rate;
        }

        public void setCorrect_rate(String correct_rate) {
            this.correct_rate = correct_rate == null ? "" : correct_rate;
        }

        public String getCorrect_vote() {
            return correct_vote == null ? "" : correct_vote;
        }

        public void setCorrect_vote(String correct_vote) {
            this.correct_vote = correct_vote == null ? "" : correct_vote;
        }

        public String getEarnings() {
            return earnings == null ? "" : earnings;
        }

        public void setEarnings(String earnings) {
            this.earnings = earnings == null ? "" : earnings;
        }

        public String getGrant_time() {
            return grant_time == null ? "" : grant_time;
        }

        public void setGrant_time(String grant_time) {
            this.grant_time = grant_time == null ? "" : grant_time;
        }

        public String getHonor_id() {
            return honor_id == null ? "" : honor_id;
        }

        public void setHonor_id(String honor_id) {
            this.honor_id = honor_id == null ? "" : honor_id;
        }

        public String getReason() {
            return reason == null ? "" : reason;
        }

        public void setReason(String reason) {
            this.reason = reason == null ? "" : reason;
        }

        public String getStock_name() {
            return stock_name == null ? "" : stock_name;
        }

        public void setStock_name(String stock_name) {
            this.stock_name = stock_name == null ? "" : stock_name;
        }

        public String getSum_type() {
            return sum_type == null ? "" : sum_type;
        }

        public void setSum_type(String sum_type) {
            this.sum_type = sum_type == null ? "" : sum_type;
        }

        public String getTotal_num() {
            return total_num == null ? "" : total_num;
        }

        public void setTotal_num(String total_num) {
            this.total_num = total_num == null ? "" : total_num;
        }

        public String getTotal_vote() {
            return total_vote == null ? "" : total_vote;
        }

        public void setTotal_vote(String total_vote) {
            this.total_vote = total_vote == null ? "" : total_vote;
        }

        public String getType_in_app() {
            return type_in_app == null ? "" : type_in_app;
        }

        public void setType_in_app(String type_in_app) {
            this.type_in_app = type_in_app == null ? "" : type_in_app;
        }

        public String getUser_id() {
            return user_id == null ? "" : user_id;
        }


        public void setUser_id(String user_id) {
            this.user_id = user_id == null ? "" : user_id;
        }

        public String getUserhonor_id() {
            return userhonor_id == null ? "" : userhonor_id;
        }

        public void setUserhonor_id(String userhonor_id) {
            this.userhonor_id = userhonor_id == null ? "" : userhonor_id;
        }

        /**
         * 拼出战绩描述文字，并记下对应的勋章图片
         */
        public String deal() {
            // The image id starts at 0 and stays 0 on the non-medal branch and for ids that match
            // no case. The setMyImageName call near the end always writes it, so a later call with
            // changed data replaces the earlier id rather than keeping it.
            int mImageName = 0;
            String lastStr = "";
            String upStr = "";
            String tStr = "";
            // Exact string match on type_in_app: "30" gives 月 and "90" gives 季, while anything
            // else, including "", "365" or " 30", gives 年. Only the return-rate sentences use this
            // word; accuracy sentences print type_in_app itself, as in "10P准确率".
            if (getType_in_app().equals("30")) {
                tStr = "月";
            } else if (getType_in_app().equals("90")) {
                tStr = "季";
            } else {
                tStr = "年";
            }
            // Only the exact strings "forcast_honor" and "invest_honor" reach the medal switch.
            // Case and spaces count, so "Forcast_honor" goes to the plain branch below and gets no
            // image.
            if (getHonor_type().equals("forcast_honor") || getHonor_type().equals("invest_honor")) {
                // The medal is chosen by honor_id alone, and honor_type only decides whether this
                // switch is reached, so an invest_honor with id 101 still gets the accuracy text.
                // honor_id must be a plain decimal integer. Its getter turns null into "", and an
                // absent or empty id is read as 0; a padded or non-numeric id makes Integer.valueOf throw
                // NumberFormatException out of deal() and getMyContent(). An id outside 101–104
                // and 201–204 matches no case. The image then stays 0 and the text stays empty, so
                // the result is just the arrow or "".
                switch (!getHonor_id().isEmpty() ? Integer.valueOf(getHonor_id()) : 0) {
                    // Cases 101 to 104 share the accuracy sentence and differ only in the image
                    // and the final medal word.
                    case 101:
                        mImageName = R.mipmap.q_gold;
                        // Float.valueOf parses correct_rate and intValue truncates toward zero, so
                        // "87.6" gives 87, "-3.9" gives -3 and "100" gives 100. An empty or
                        // non-numeric correct_rate throws NumberFormatException out of deal.
                        // beat_rate_show is pasted in as is. For example, type_in_app "30",
                        // correct_rate "87.6" and beat_rate_show "95" give
                        // "30P准确率87%，战胜95%的人，获得趋势金章" with image q_gold.
                        lastStr = getType_in_app() + "P准确率" + Float.valueOf(getCorrect_rate()).intValue() + "%，战胜" + getBeat_rate_show() + "%的人，获得趋势金章";
                        break;
                    case 102:
                        mImageName = R.mipmap.q_red;
                        lastStr = getType_in_app() + "P准确率" + Float.valueOf(getCorrect_rate()).intValue() + "%，战胜" + getBeat_rate_show() + "%的人，获得趋势红章";
                        break;
                    case 103:
                        mImageName = R.mipmap.q_yellow;
                        lastStr = getType_in_app() + "P准确率" + Float.valueOf(getCorrect_rate()).intValue() + "%，战胜" + getBeat_rate_show() + "%的人，获得趋势黄章";
                        break;
                    case 104:
                        mImageName = R.mipmap.q_blue;
                        lastStr = getType_in_app() + "P准确率" + Float.valueOf(getCorrect_rate()).intValue() + "%，战胜" + getBeat_rate_show() + "%的人，获得趋势蓝章";
                        break;
                    // Cases 201 to 204 share the return-rate sentence and differ only in the image
                    // and the final medal word.
                    case 201:
                        mImageName = R.mipmap.c_gold;
                        // Return-rate sentences paste correct_num in without parsing and use the
                        // period word. For example, type_in_app "90", correct_num "12.5" and
                        // beat_rate_show "80" give "季收益率12.5%，战胜80%的人，获得操作金章". Since nothing is
                        // parsed, an empty correct_num prints "季收益率%" rather than throwing.
                        lastStr = tStr + "收益率" + getCorrect_num() + "%，战胜" + getBeat_rate_show() + "%的人，获得操作金章";
                        break;
                    case 202:
                        mImageName = R.mipmap.c_red;
                        lastStr = tStr + "收益率" + getCorrect_num() + "%，战胜" + getBeat_rate_show() + "%的人，获得操作红章";
                        break;
                    case 203:
                        mImageName = R.mipmap.c_yellow;
                        lastStr = tStr + "收益率" + getCorrect_num() + "%，战胜" + getBeat_rate_show() + "%的人，获得操作黄章";
                        break;
                    case 204:
                        mImageName = R.mipmap.c_blue;
                        lastStr = tStr + "收益率" + getCorrect_num() + "%，战胜" + getBeat_rate_show() + "%的人，获得操作蓝章";
                        break;
                }
            } else {
                // Records that are not medals are split by substring: any honor_type containing
                // "forcast", such as "forcast_sum", gets the accuracy sentence. Every other value,
                // including "" and a type spelled "forecast", gets the return-rate sentence. The
                // image id stays 0 on both paths.
                if (getHonor_type().contains("forcast")) {
                    // Uses the same truncating parse as the medal cases, with the same exception
                    // on an empty correct_rate. For example, type_in_app "30" and correct_rate
                    // "64.9" give "30P准确率64%，战胜市场".
                    lastStr = getType_in_app() + "P准确率" + Float.valueOf(getCorrect_rate()).intValue() + "%，战胜市场";
                } else {
                    // Reached by an empty honor_type as well. For example, type_in_app "" and
                    // correct_num "" give "年收益率%，战胜市场".
                    lastStr = tStr + "收益率" + getCorrect_num() + "%，战胜市场";
                }
            }
            String content = "";
            // The arrow appears only when up_flag is exactly "1"; a null flag reads as "" through
            // its getter and gives no arrow.
            if (this.getUp_flag().equals("1")) {
                upStr = "↑";
            }
            // The arrow goes in front of the sentence, as in "↑30P准确率87%…", and
            // getMyTranspondContent later strips it.
            content = upStr + lastStr;
            // A side effect getMyImageName depends on. This is the only place in the class, apart
            // from setMyImageName itself, that writes the image id.
            setMyImageName(mImageName);
            return content;
        }

        public String getMyTranspondContent() {
            // Builds the share text: the stock name inside 【】, then the content with every "↑"
            // removed by replace, then the order time inside []. For example, stock_name "A",
            // content "↑30P准确率87%…" and order_time "T" give "【A】30P准确率87%…[T]". Because it calls
            // getMyContent, it also re-runs deal and resets myImageName, and it throws whenever
            // deal throws.
            return "【" + getStock_name() + "】" + getMyContent().replace("↑", "") + "[" + getOrder_time() + "]";
        }

        public void setMyTranspondContent(String myTranspondContent) {
            this.myTranspondContent = myTranspondContent == null ? "" : myTranspondContent;
        }
    }

    /**
     * A flat display record held in Achieve's recentHonorRecord list. Every setter and getter maps
     * null to "", and nothing is derived from other fields. Its medalImageName is a String, unlike
     * the int resource id that RecentHonorRecord builds in deal.
     */
    public static class HonorRecord {
        private String honor_detail_id;
        private String newContent;
        private String percent;
        private String myType;
        private String content;
        private String upFlag;
        private String stockName;
        private String stockObjectId;
        private String time;
        private String levelId;
        private String nickName;
        private String photo;
        private String userId;
        /**
         * Stored and returned as text; no code here turns it into a resource id.
         */
        private String medalImageName;
        private String transpondContent;//转发
        private String shareQQWXTitle;//分享QQ微信标题
        private String shareQQWXContent;//分享QQ微信内容
        private String shareWBQQWXSpaceContent;//分享微博内容
        private String shareUrl;//分享的链接
        private String link;

        public String getHonor_detail_id() {
            return honor_detail_id == null ? "" : honor_detail_id;
        }

        public void setHonor_detail_id(String honor_detail_id) {
            this.honor_detail_id = honor_detail_id == null ? "" : honor_detail_id;
        }

        public String getNewContent() {
            return newContent == null ? "" : newContent;
        }

        public void setNewContent(String newContent) {
            this.newContent = newContent == null ? "" : newContent;
        }

        public String getPercent() {
            return percent == null ? "" : percent;
        }

        public void setPercent(String percent) {
            this.percent = percent == null ? "" : percent;
        }

        public String getMyType() {
            return myType == null ? "" : myType;
        }

        public void setMyType(String myType) {
            this.myType = myType == null ? "" : myType;
        }

        public String getContent() {
            return content == null ? "" : content;
        }

        public void setContent(String content) {
            this.content = content == null ? "" : content;
        }

        public String getUpFlag() {
            return upFlag == null ? "" : upFlag;

        }

        public void setUpFlag(String upFlag) {
            this.upFlag = upFlag == null ? "" : upFlag;
        }


        public String getStockName() {
            return stockName == null ? "" : stockName;
        }

        public void setStockName(String stockName) {
            this.stockName = stockName == null ? "" : stockName;
        }

        public String getStockObjectId() {
            return stockObjectId == null ? "" : stockObjectId;
        }

        public void setStockObjectId(String stockObjectId) {
            this.stockObjectId = stockObjectId == null ? "" : stockObjectId;
        }

        public String getTime() {
            return time == null ? "" : time;
        }

        public void setTime(String time) {
            this.time = time == null ? "" : time;
        }

        public String getLevelId() {
            return levelId == null ? "" : levelId;
        }

        public void setLevelId(String levelId) {
            this.levelId = levelId == null ? "" : levelId;
        }

        public String getNickName() {
            return nickName == null ? "" : nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName == null ? "" : nickName;
        }

        public String getPhoto() {
            return photo == null ? "" : photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo == null ? "" : photo;
        }

        public String getUserId() {
            return userId == null ? "" : userId;
        }

        public void setUserId(String userId) {
            this.userId = userId == null ? "" : userId;
        }

        public String getMedalImageName() {
            return medalImageName == null ? "" : medalImageName;
        }

        public void setMedalImageName(String medalImageName) {
            this.medalImageName = medalImageName == null ? "" : medalImageName;
        }

        public String getTranspondContent() {
            return transpondContent == null ? "" : transpondContent;
        }

        public void setTranspondContent(String transpondContent) {
            this.transpondContent = transpondContent == null ? "" : transpondContent;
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

        public String getShareUrl() {
            return shareUrl == null ? "" : shareUrl;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl == null ? "" : shareUrl;
        }

        public String getLink() {
            return link == null ? "" : link;
        }

        public void setLink(String link) {
            this.link = link == null ? "" : link;
        }
    }

    /**
     * One per-stock row with snake_case fields. Its rate getters append "%", the stock_code_em
     * getter strips a dotted prefix, and achieveSumMap nests another row of the same type. Every
     * setter maps null to "" except setAchieveSumMap and setRecentHonorRecord, which store what
     * they are given.
     */
    public static class AchieveList {
        private String stock_name;
        private String stock_code;//股票代码
        private String app_id;//APPID
        private String stock_code_em;//东方
        private String stock_class_id;//股票类型
        private String stock_flagcode;//股票后缀
        private String stock_abb;//股票名拼写缩写
        private String storeflag;//收藏标示
        private String favorcount;//收藏数
        private String transaction_flag;//C月收益率标识
        private String newBoard;//新生板
        private String flag;//开盘标识
        private String stock_object_id;//股票ID
        private String user_id;//用户ID
        private String addtime;//添加时间


        private String correct_rate_10;
        private String correct_rate_30;
        private String correct_rate_100;
        private String forecast_vote_num;//P累计参赛数
        private String forecast_honor_num;//P总荣誉数
        private String forecast_gold_num;//P+累计金牌数
        private String forecast_red_num;//P+累计红牌数
        private String forecast_yellow_num;//P+累计黄牌数
        private String forecast_blue_num;//P+累计蓝牌数
        private String earnings_30;//C月收益率
        private String earnings_365;//C近1年累计收益率
        private String invest_gold_num;//C+累计金牌数
        private String invest_red_num;//C+累计红牌数
        private String invest_yellow_num;//C+累计黄牌数
        private String invest_blue_num;//C+累计蓝牌数
        private String invest_honor_num;//C总荣誉数
        private String invest_vote_num;//C总票数

        private String last_vote_option;//最后一次投票方向
        private String level_id;
        private String forecast_10;//10P 准确率
        private String forecast_30;//30P 准确率
        private String forecast_100;//100P 准确率
        private String forecast_10_flag;//10P 标识
        private String forecast_30_flag;//30P 标识
        private String forecast_100_flag;//100P 标识
        private String investment_curmonth;//本月收益率
        private String investment_365;
        private String investment_90;
        private String investment_30;
        private String investment_curmonth_flag;//本月收益率标识
        private String investment_365_flag;
        private String investment_90_flag;
        private String investment_30_flag;
        /**
         * Gson fills this field from either the "exp_totle" or the "exp_total" key and writes it
         * back under "exp_totle".
         */
        @SerializedName(value = "exp_totle", alternate = "exp_total")
        private String exp_totle;

        private String yestoday_price;//昨收
        private String week_price;//周价格
        private String month_price;//月价格
        private String season_price;//季度价格
        private String estimate_count;//点评次数
        private String forecast_status_correct;
        private String forecast_status_total;
        private String forecast_status_flag;
        private String forecast_status_rate;

        /**
         * Nests a second AchieveList of the same class, which can itself hold another.
         */
        private AchieveList achieveSumMap;//总


        public String getForecast_status_rate() {
            return forecast_status_rate == null ? "" : forecast_status_rate;
        }

        public void setForecast_status_rate(String forecast_status_rate) {
            this.forecast_status_rate = forecast_status_rate == null ? "" : forecast_status_rate;
        }

        public String getForecast_status_flag() {
            return forecast_status_flag == null ? "" : forecast_status_flag;
        }

        public void setForecast_status_flag(String forecast_status_flag) {
            this.forecast_status_flag = forecast_status_flag == null ? "" : forecast_status_flag;
        }

        public AchieveList getAchieveSumMap() {
            // A null field yields a new empty AchieveList that is not stored, so a chain like
            // getAchieveSumMap().getAchieveSumMap() never returns null and builds only as many
            // objects as there are calls. Changes made to a returned default are lost.
            return achieveSumMap == null ? new AchieveList() : achieveSumMap;
        }

        public void setAchieveSumMap(AchieveList achieveSumMap) {
            this.achieveSumMap = achieveSumMap;
        }

        public String getForecast_status_correct() {
            return forecast_status_correct == null ? "" : forecast_status_correct;
        }

        public void setForecast_status_correct(String forecast_status_correct) {
            this.forecast_status_correct = forecast_status_correct == null ? "" : forecast_status_correct;
        }

        public String getForecast_status_total() {
            return forecast_status_total == null ? "" : forecast_status_total;
        }

        public void setForecast_status_total(String forecast_status_total) {
            this.forecast_status_total = forecast_status_total == null ? "" : forecast_status_total;
        }

        public String getForecast_10_flag() {
            return forecast_10_flag == null ? "" : forecast_10_flag;
        }

        public void setForecast_10_flag(String forecast_10_flag) {
            this.forecast_10_flag = forecast_10_flag == null ? "" : forecast_10_flag;
        }

        public String getForecast_10() {
            // Shared by the forecast_10/30/100 and investment_30/90/365 getters. Null gives "", a
            // lone "-" passes through unchanged, and anything else gets "%" appended without a
            // check. So "85.5" gives "85.5%", "" gives "%" and "85%" gives "85%%". The matching
            // *_flag getters and investment_curmonth return their values without adding "%".
            if (forecast_10 == null) return "";
            if (forecast_10.equals("-"))
                return forecast_10;
            return forecast_10 + "%";

        }

        public void setForecast_10(String forecast_10) {
            // Because this stores "" for null, the getter's null branch applies only to an unset
            // field or one missing from the JSON; after setForecast_10(null) the getter returns
            // "%".
            this.forecast_10 = forecast_10 == null ? "" : forecast_10;
        }

        public String getForecast_30_flag() {
            return forecast_30_flag == null ? "" : forecast_30_flag;
        }

        public void setForecast_30_flag(String forecast_30_flag) {
            this.forecast_30_flag = forecast_30_flag == null ? "" : forecast_30_flag;
        }

        public String getForecast_30() {
            if (forecast_30 == null) return "";
            if (forecast_30.equals("-"))
                return forecast_30;
            return forecast_30 + "%";
        }

        public void setForecast_30(String forecast_30) {
            this.forecast_30 = forecast_30 == null ? "" : forecast_30;
        }

        public String getForecast_100_flag() {
            return forecast_100_flag == null ? "" : forecast_100_flag;
        }

        public void setForecast_100_flag(String forecast_100_flag) {
            this.forecast_100_flag = forecast_100_flag == null ? "" : forecast_100_flag;
        }

        public String getForecast_100() {
            if (forecast_100 == null) return "";
            if (forecast_100.equals("-"))
                return forecast_100;
            return forecast_100 + "%";

        }

        public void setForecast_100(String forecast_100) {
            this.forecast_100 = forecast_100 == null ? "" : forecast_100;
        }

        public String getInvestment_30_flag() {
            return investment_30_flag == null ? "" : investment_30_flag;
        }

        public void setInvestment_30_flag(String investment_30_flag) {
            this.investment_30_flag = investment_30_flag == null ? "" : investment_30_flag;
        }

        public String getInvestment_30() {
            // Same percent rule as getForecast_10: "-12.3" gives "-12.3%", and "-" stays "-".
            if (investment_30 == null) return "";
            if (investment_30.equals("-"))
                return investment_30;
            return investment_30 + "%";

        }

        public void setInvestment_30(String investment_30) {
            this.investment_30 = investment_30 == null ? "" : investment_30;
        }

        public String getInvestment_90_flag() {
            return investment_90_flag == null ? "" : investment_90_flag;
        }

        public void setInvestment_90_flag(String investment_90_flag) {
            this.investment_90_flag = investment_90_flag == null ? "" : investment_90_flag;
        }

        public String getInvestment_90() {
            if (investment_90 == null) return "";
            if (investment_90.equals("-"))
                return investment_90;
            return investment_90 + "%";

        }

        public void setInvestment_90(String investment_90) {
            this.investment_90 = investment_90 == null ? "" : investment_90;
        }

        public String getInvestment_365_flag() {
            return investment_365_flag == null ? "" : investment_365_flag;
        }

        public void setInvestment_365_flag(String investment_365_flag) {
            this.investment_365_flag = investment_365_flag == null ? "" : investment_365_flag;
        }

        public String getInvestment_365() {
            if (investment_365 == null) return "";
            if (investment_365.equals("-"))
                return investment_365;
            return investment_365 + "%";
        }

        public void setInvestment_365(String investment_365) {
            this.investment_365 = investment_365 == null ? "" : investment_365;
        }

        public String getLast_vote_option() {
            return last_vote_option == null ? "" : last_vote_option;
        }

        public void setLast_vote_option(String last_vote_option) {
            this.last_vote_option = last_vote_option == null ? "" : last_vote_option;
        }

        public String getInvestment_curmonth_flag() {
            return investment_curmonth_flag == null ? "" : investment_curmonth_flag;
        }

        public void setInvestment_curmonth_flag(String investment_curmonth_flag) {
            this.investment_curmonth_flag = investment_curmonth_flag == null ? "" : investment_curmonth_flag;
        }

        /**
         * Unlike the 30, 90 and 365 investment getters, this adds no "%", so callers that show it
         * as a percent must add the sign themselves.
         */
        public String getInvestment_curmonth() {
            return investment_curmonth == null ? "" : investment_curmonth;
        }

        public void setInvestment_curmonth(String investment_curmonth) {
            this.investment_curmonth = investment_curmonth == null ? "" : investment_curmonth;
        }

        public String getNewBoard() {
            return newBoard == null ? "" : newBoard;
        }

        public void setNewBoard(String newBoard) {
            this.newBoard = newBoard == null ? "" : newBoard;
        }

        public String getStock_code_em() {
            // Returns the part after the first dot when there are at least two parts. For example,
            // "XX.123456" gives "123456", "a.b.c" gives "b" and ".123" splits into "" and "123",
            // giving "123". "123." splits into a single part because split drops trailing empty
            // strings, so it falls through and returns "123." whole. A value with no dot is
            // returned unchanged, and null gives "".
            if (stock_code_em == null) return "";
            if (stock_code_em.contains(".")) {
                // The dot is escaped because String.split takes a regex, where a bare "." matches
                // every character and leaves an empty array.
                String[] str = stock_code_em.split("\\.");
                if (str.length > 1) {
                    // Same element as str[1]; the list wrapper does not change the result.
                    return Arrays.asList(str).get(1);
                }
            } else {
                return stock_code_em;
            }
            // Reached only when the value contains a dot but splits into fewer than two parts,
            // such as "123." or "...", so the raw stored string comes back.
            return stock_code_em;
        }

        public void setStock_code_em(String stock_code_em) {
            this.stock_code_em = stock_code_em == null ? "" : stock_code_em;
        }

        public String getInvest_vote_num() {
            return invest_vote_num == null ? "" : invest_vote_num;
        }

        public void setInvest_vote_num(String invest_vote_num) {
            this.invest_vote_num = invest_vote_num == null ? "" : invest_vote_num;
        }

        public String getFlag() {
            return flag == null ? "" : flag;
        }

        public void setFlag(String flag) {
            this.flag = flag == null ? "" : flag;
        }

        public String getCorrect_rate_10() {
            return correct_rate_10 == null ? "" : correct_rate_10;
        }

        public void setCorrect_rate_10(String correct_rate_10) {
            this.correct_rate_10 = correct_rate_10 == null ? "" : correct_rate_10;
        }

        public String getLevel_id() {
            return level_id == null ? "" : level_id;
        }

        public void setLevel_id(String level_id) {
            this.level_id = level_id == null ? "" : level_id;
        }

        public String getEstimate_count() {
            return estimate_count == null ? "" : estimate_count;
        }

        public void setEstimate_count(String estimate_count) {
            this.estimate_count = estimate_count == null ? "" : estimate_count;
        }

        public String getForecast_gold_num() {
            return forecast_gold_num == null ? "" : forecast_gold_num;
        }

        public void setForecast_gold_num(String forecast_gold_num) {
            this.forecast_gold_num = forecast_gold_num == null ? "" : forecast_gold_num;
        }

        public String getSeason_price() {
            return season_price == null ? "" : season_price;
        }

        public void setSeason_price(String season_price) {
            this.season_price = season_price == null ? "" : season_price;
        }

        public String getExp_totle() {
            return exp_totle == null ? "" : exp_totle;

        }

        public void setExp_totle(String exp_totle) {
            this.exp_totle = exp_totle == null ? "" : exp_totle;
        }

        public String getCorrect_rate_100() {
            return correct_rate_100 == null ? "" : correct_rate_100;
        }

        public void setCorrect_rate_100(String correct_rate_100) {
            this.correct_rate_100 = correct_rate_100 == null ? "" : correct_rate_100;
        }

        public String getForecast_honor_num() {
            return forecast_honor_num == null ? "" : forecast_honor_num;
        }

        public void setForecast_honor_num(String forecast_honor_num) {
            this.forecast_honor_num = forecast_honor_num == null ? "" : forecast_honor_num;
        }

        public String getCorrect_rate_30() {
            return correct_rate_30 == null ? "" : correct_rate_30;
        }

        public void setCorrect_rate_30(String correct_rate_30) {
            this.correct_rate_30 = correct_rate_30 == null ? "" : correct_rate_30;
        }

        public String getInvest_blue_num() {
            return invest_blue_num == null ? "" : invest_blue_num;
        }

        public void setInvest_blue_num(String invest_blue_num) {
            this.invest_blue_num = invest_blue_num == null ? "" : invest_blue_num;
        }

        public String getWeek_price() {
            return week_price == null ? "" : week_price;
        }

        public void setWeek_price(String week_price) {
            this.week_price = week_price == null ? "" : week_price;
        }

        public String getStock_object_id() {
            return stock_object_id == null ? "" : stock_object_id;
        }

        public void setStock_object_id(String stock_object_id) {
            this.stock_object_id = stock_object_id == null ? "" : stock_object_id;
        }

        public String getForecast_yellow_num() {
            return forecast_yellow_num == null ? "" : forecast_yellow_num;
        }

        public void setForecast_yellow_num(String forecast_yellow_num) {
            this.forecast_yellow_num = forecast_yellow_num == null ? "" : forecast_yellow_num;
        }

        public String getInvest_honor_num() {
            return invest_honor_num == null ? "" : invest_honor_num;
        }

        public void setInvest_honor_num(String invest_honor_num) {
            this.invest_honor_num = invest_honor_num == null ? "" : invest_honor_num;
        }

        public String getForecast_blue_num() {
            return forecast_blue_num == null ? "" : forecast_blue_num;
        }

        public void setForecast_blue_num(String forecast_blue_num) {
            this.forecast_blue_num = forecast_blue_num == null ? "" : forecast_blue_num;
        }

        public String getApp_id() {
            return app_id == null ? "" : app_id;
        }

        public void setApp_id(String app_id) {
            this.app_id = app_id == null ? "" : app_id;
        }

        public String getStock_code() {
            return stock_code == null ? "" : stock_code;
        }

        public void setStock_code(String stock_code) {
            this.stock_code = stock_code == null ? "" : stock_code;
        }

        public String getStock_class_id() {
            return stock_class_id == null ? "" : stock_class_id;
        }

        public void setStock_class_id(String stock_class_id) {
            this.stock_class_id = stock_class_id == null ? "" : stock_class_id;
        }

        public String getForecast_vote_num() {
            return forecast_vote_num == null ? "" : forecast_vote_num;
        }

        public void setForecast_vote_num(String forecast_vote_num) {
            this.forecast_vote_num = forecast_vote_num == null ? "" : forecast_vote_num;
        }

        public String getStock_abb() {
            return stock_abb == null ? "" : stock_abb;
        }

        public void setStock_abb(String stock_abb) {
            this.stock_abb = stock_abb == null ? "" : stock_abb;
        }

        public String getYestoday_price() {
            return yestoday_price == null ? "" : yestoday_price;
        }

        public void setYestoday_price(String yestoday_price) {
            this.yestoday_price = yestoday_price == null ? "" : yestoday_price;
        }

        public String getStock_name() {
            return stock_name == null ? "" : stock_name;
        }

        public void setStock_name(String stock_name) {
            this.stock_name = stock_name == null ? "" : stock_name;
        }

        public String getInvest_gold_num() {
            return invest_gold_num == null ? "" : invest_gold_num;
        }

        public void setInvest_gold_num(String invest_gold_num) {
            this.invest_gold_num = invest_gold_num == null ? "" : invest_gold_num;
        }

        public String getMonth_price() {
            return month_price == null ? "" : month_price;
        }

        public void setMonth_price(String month_price) {
            this.month_price = month_price == null ? "" : month_price;
        }

        public String getStock_flagcode() {
            return stock_flagcode == null ? "" : stock_flagcode;
        }

        public void setStock_flagcode(String stock_flagcode) {
            this.stock_flagcode = stock_flagcode == null ? "" : stock_flagcode;
        }

        public String getInvest_yellow_num() {
            return invest_yellow_num == null ? "" : invest_yellow_num;
        }

        public void setInvest_yellow_num(String invest_yellow_num) {
            this.invest_yellow_num = invest_yellow_num == null ? "" : invest_yellow_num;
        }

        public String getStoreflag() {
            return storeflag == null ? "" : storeflag;
        }

        public void setStoreflag(String storeflag) {
            this.storeflag = storeflag == null ? "" : storeflag;
        }

        public String getFavorcount() {
            return favorcount == null ? "" : favorcount;
        }

        public void setFavorcount(String favorcount) {
            this.favorcount = favorcount == null ? "" : favorcount;
        }

        public String getInvest_red_num() {
            return invest_red_num == null ? "" : invest_red_num;
        }

        public void setInvest_red_num(String invest_red_num) {
            this.invest_red_num = invest_red_num == null ? "" : invest_red_num;
        }

        public String getUser_id() {
            return user_id == null ? "" : user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id == null ? "" : user_id;
        }

        public String getAddtime() {
            return addtime == null ? "" : addtime;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime == null ? "" : addtime;
        }

        public String getEarnings_365() {
            return earnings_365 == null ? "" : earnings_365;
        }

        public void setEarnings_365(String earnings_365) {
            this.earnings_365 = earnings_365 == null ? "" : earnings_365;
        }

        public String getForecast_red_num() {
            return forecast_red_num == null ? "" : forecast_red_num;
        }

        public void setForecast_red_num(String forecast_red_num) {
            this.forecast_red_num = forecast_red_num == null ? "" : forecast_red_num;
        }

        public String getTransaction_flag() {
            return transaction_flag == null ? "" : transaction_flag;
        }

        public void setTransaction_flag(String transaction_flag) {
            this.transaction_flag = transaction_flag == null ? "" : transaction_flag;
        }

        public String getEarnings_30() {
            return earnings_30 == null ? "" : earnings_30;
        }

        public void setEarnings_30(String earnings_30) {
            this.earnings_30 = earnings_30 == null ? "" : earnings_30;
        }

        /**
         * Backed by earnings_120, which is declared further down; Java allows fields to be
         * declared after the methods that use them.
         */
        public String getEarnings_120() {
            return earnings_120 == null ? "" : earnings_120;
        }

        public void setEarnings_120(String earnings_120) {
            this.earnings_120 = earnings_120 == null ? "" : earnings_120;
        }

        public String getEarnings_90() {
            return earnings_90 == null ? "" : earnings_90;
        }

        public void setEarnings_90(String earnings_90) {
            this.earnings_90 = earnings_90 == null ? "" : earnings_90;
        }

        /**
         * Declared after their accessors, but they are ordinary instance fields like the rest, and
         * their setters follow the same null-to-"" rule.
         */
        private String earnings_90;//90天
        private String earnings_120;//120天
        /**
         * Each RecentHonorRecord here builds its display text and image id through its own deal
         * method when read.
         */
        private List<RecentHonorRecord> recentHonorRecord;

        public List<RecentHonorRecord> getRecentHonorRecord() {
            // The empty list returned for a null field is new and not stored, so items added to it
            // do not reach this row.
            return recentHonorRecord == null ? new ArrayList<>() : recentHonorRecord;
        }

        public void setRecentHonorRecord(List<RecentHonorRecord> recentHonorRecord) {
            // Keeps the caller's list object as is, null included, with no copy.
            this.recentHonorRecord = recentHonorRecord;
        }
    }

}
