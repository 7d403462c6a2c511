/*
 * Holds stock vote data as a tree of plain beans. VoteMap sits at the root with a period end time,
 * a list of TagTitleList entries and one AnalyzeVoteDetail. That detail holds VoteOption choices
 * and a VoteOptionSumMap, whose OptionSumList rows carry AnalyzeList.Analyze records. The
 * remaining nested classes are beans of the same style, and SystemStockMap groups a
 * ComparePriceMap, CurPeriod, CurUserVoteRecordMap, MyVoteMap and VoteOptionSumMap. Nearly every
 * getter replaces a null field with an empty string, an empty list or a new default object, built
 * on each call and never stored, and no method needs another to have run first.
 */
package com.zalnetra.finance.function.stockdetail.model;

import com.zalnetra.finance.main.attention.model.newmodel.AnalyzeList;

import java.util.ArrayList;
import java.util.List;

/**
 * Root of the tree, built with the implicit no-argument constructor, so all three fields start
 * null and the getters below hide that. equals is inherited from Object and compares identity, so
 * two VoteMaps with the same content are still unequal.
 */
public class VoteMap {
    /**
     * Separate from the periodEndTime inside AnalyzeVoteDetail; nothing here copies one into the
     * other, so setting one leaves the other unchanged.
     */
    private String periodEndTime;
    /**
     * Stays null until setTagTitleList runs; in the meantime getTagTitleList hands back a fresh
     * empty list rather than this field.
     */
    private List<TagTitleList> tagTitleList;
    /**
     * Typed AnalyzeVoteDetail, not the SystemStockMap class declared further down, so
     * getSystemStockMap also returns an AnalyzeVoteDetail.
     */
    private AnalyzeVoteDetail systemStockMap;

    /**
     * One tag channel entry holding an id and a title. Both getters and setters turn null into the
     * empty string, so a null field can come only from the default constructor and is hidden
     * whenever it is read.
     */
    public static class TagTitleList {
        private String user_tag_channel_id;
        private String channel_title;
        /**
         * A fresh TagTitleList returns "" here, and after setChannel_title("A") it returns "A".
         */
        public String getChannel_title() {
            if(this.channel_title == null){
                return "";
            }
            return channel_title;
        }

        /**
         * Reassigning the parameter changes only the local copy, not the caller's variable. After
         * setChannel_title(null) the field holds "" because of this setter, not because of the
         * getter's fallback.
         */
        public void setChannel_title(String channel_title) {
            if(channel_title == null){
                channel_title = "";
            }
            this.channel_title = channel_title;
        }

        public String getUser_tag_channel_id() {
            if(this.user_tag_channel_id == null){
                return "";
            }
            return user_tag_channel_id;
        }

        /**
         * Once this runs, a null id and an explicit empty id look the same, so
         * getUser_tag_channel_id().isEmpty() is the only test a caller can make.
         */
        public void setUser_tag_channel_id(String user_tag_channel_id) {
            if(user_tag_channel_id == null){
                user_tag_channel_id = "";
            }
            this.user_tag_channel_id = user_tag_channel_id;
        }
    }



    /**
     * One vote's state: timing strings, price strings, per-user flags, the list of VoteOption
     * choices and one VoteOptionSumMap of totals. Every String field applies the null-to-"" rule
     * on both read and write. The list and the VoteOptionSumMap are stored as given and get a
     * default only when read.
     */
    public static class AnalyzeVoteDetail{
        private String periodBeginTimeReal;
        private String curDayForecastFlag;
        private String curUserIsExpire;
        private String isHold;
        private String votePeriodEndContent;
        private String closingPrice;
        private String isLoginUserVoted;

        /**
         * Has the same element type as MyVoteMap.optionList, but the two lists are separate and no
         * code here links them.
         */
        private List<VoteOption> optionList;
        private String pageBbsId;
        private String sourcePrice;
        private String stockObjectId;
        private String tip;
        private String voteButtonFlag;
        private String voteId;
        private String periodId;
        private String periodEndTime;
        private String curUserIsVote;
        private String voteType;
        private String targetPriceDesc;
        private VoteOptionSumMap voteOptionSumMap;
        /**
         * Independent of sourcePrice; no method here derives one from the other.
         */
        private String sourcePrice2;

        public String getPeriodBeginTimeReal() {
            if(periodBeginTimeReal == null){
                return "";
            }
            return periodBeginTimeReal;
        }

        public void setPeriodBeginTimeReal(String periodBeginTimeReal) {
            if(periodBeginTimeReal == null){
                periodBeginTimeReal = "";
            }
            this.periodBeginTimeReal = periodBeginTimeReal;
        }

        /**
         * Flag values are kept as text, not boolean, so a check has to compare strings. Because
         * null becomes "", calling equals on the result never throws NullPointerException.
         */
        public String getCurDayForecastFlag() {
            if(curDayForecastFlag == null){
                return "";
            }
            return curDayForecastFlag;
        }

        public void setCurDayForecastFlag(String curDayForecastFlag) {
            if(curDayForecastFlag == null){
                curDayForecastFlag = "";
            }
            this.curDayForecastFlag = curDayForecastFlag;
        }

        public String getCurUserIsExpire() {
            if(curUserIsExpire == null){
                return "";
            }
            return curUserIsExpire;
        }

        public void setCurUserIsExpire(String curUserIsExpire) {
            if(curUserIsExpire == null){
                curUserIsExpire = "";
            }
            this.curUserIsExpire = curUserIsExpire;
        }

        public String getIsHold() {
            if(isHold == null){
                return "";
            }
            return isHold;
        }

        public void setIsHold(String isHold) {
            if(isHold == null){
                isHold = "";
            }
            this.isHold = isHold;
        }

        public String getVotePeriodEndContent() {
            if(votePeriodEndContent == null){
                return "";
            }
            return votePeriodEndContent;
        }

        public void setVotePeriodEndContent(String votePeriodEndContent) {
            if(votePeriodEndContent == null){
                votePeriodEndContent = "";
            }
            this.votePeriodEndContent = votePeriodEndContent;
        }

        /**
         * ComparePriceMap keeps its own closingPrice, sourcePrice and targetPriceDesc, and nothing
         * here keeps those in step with the fields of this class.
         */
        public String getClosingPrice() {
            if(closingPrice == null){
                return "";
            }
            return closingPrice;
        }

        public void setClosingPrice(String closingPrice) {
            if(closingPrice == null){
                closingPrice = "";
            }
            this.closingPrice = closingPrice;
        }

        public String getIsLoginUserVoted() {
            if(isLoginUserVoted == null){
                return "";
            }
            return isLoginUserVoted;
        }

        public void setIsLoginUserVoted(String isLoginUserVoted) {
            if(isLoginUserVoted == null){
                isLoginUserVoted = "";
            }
            this.isLoginUserVoted = isLoginUserVoted;
        }

        /**
         * When the list is set, the stored list itself comes back, so adding or removing through
         * the result changes this object. When the field is null, a new ArrayList is built on each
         * call and never saved. On a fresh object, getOptionList().add(option) is therefore lost
         * and the next call returns an empty list again.
         */
        public List<VoteOption> getOptionList() {
            if(optionList == null){
                return new ArrayList<>();
            }
            return optionList;
        }

        /**
         * Unlike the String setters, this stores null as null, and the getter above still masks
         * it. The list is kept by reference, so later changes the caller makes to it show up here.
         */
        public void setOptionList(List<VoteOption> optionList) {
            this.optionList = optionList;
        }

        /**
         * MyVoteMap has its own pageBbsId; the two values are independent.
         */
        public String getPageBbsId() {
            if(pageBbsId == null){
                return "";
            }
            return pageBbsId;
        }

        public void setPageBbsId(String pageBbsId) {
            if(pageBbsId == null){
                pageBbsId = "";
            }
            this.pageBbsId = pageBbsId;
        }

        public String getSourcePrice() {
            if(sourcePrice == null){
                return "";
            }
            return sourcePrice;
        }

        public void setSourcePrice(String sourcePrice) {
            if(sourcePrice == null){
                sourcePrice = "";
            }
            this.sourcePrice = sourcePrice;
        }

        public String getStockObjectId() {
            if(stockObjectId == null){
                return "";
            }
            return stockObjectId;
        }

        public void setStockObjectId(String stockObjectId) {
            if(stockObjectId == null){
                stockObjectId = "";
            }
            this.stockObjectId = stockObjectId;
        }

        public String getTip() {
            if(tip == null){
                return "";
            }
            return tip;
        }

        public void setTip(String tip) {
            if(tip == null){
                tip = "";
            }
            this.tip = tip;
        }

        public String getVoteButtonFlag() {
            if(voteButtonFlag == null){
                return "";
            }
            return voteButtonFlag;
        }

        public void setVoteButtonFlag(String voteButtonFlag) {
            if(voteButtonFlag == null){
                voteButtonFlag = "";
            }
            this.voteButtonFlag = voteButtonFlag;
        }

        /**
         * A never-set id, setVoteId(null) and setVoteId("") all read back as "", so
         * getVoteId().isEmpty() is true in all three cases and cannot tell them apart.
         */
        public String getVoteId() {
            if(voteId == null){
                return "";
            }
            return voteId;
        }

        public void setVoteId(String voteId) {
            if(voteId == null){
                voteId = "";
            }
            this.voteId = voteId;
        }

        public String getPeriodId() {
            if(periodId == null){
                return "";
            }
            return periodId;
        }

        public void setPeriodId(String periodId) {
            if(periodId == null){
                periodId = "";
            }
            this.periodId = periodId;
        }

        /**
         * Has the same name as VoteMap.getPeriodEndTime but reads this nested field. VoteMap's own
         * setter stores null as given, while this class's setter turns null into "".
         */
        public String getPeriodEndTime() {
            if(periodEndTime == null){
                return "";
            }
            return periodEndTime;
        }

        public void setPeriodEndTime(String periodEndTime) {
            if(periodEndTime == null){
                periodEndTime = "";
            }
            this.periodEndTime = periodEndTime;
        }

        /**
         * This field and isLoginUserVoted are two separate strings with no link in this class, so
         * one can be set without the other. SystemStockMap also has a curUserIsVote of its own.
         */
        public String getCurUserIsVote() {
            if(curUserIsVote == null){
                return "";
            }
            return curUserIsVote;
        }

        public void setCurUserIsVote(String curUserIsVote) {
            if(curUserIsVote == null){
                curUserIsVote = "";
            }
            this.curUserIsVote = curUserIsVote;
        }

        public String getVoteType() {
            if(voteType == null){
                return "";
            }
            return voteType;
        }

        public void setVoteType(String voteType) {
            if(voteType == null){
                voteType = "";
            }
            this.voteType = voteType;
        }

        public String getTargetPriceDesc() {
            if(targetPriceDesc == null){
                return "";
            }
            return targetPriceDesc;
        }

        public void setTargetPriceDesc(String targetPriceDesc) {
            if(targetPriceDesc == null){
                targetPriceDesc = "";
            }
            this.targetPriceDesc = targetPriceDesc;
        }

        /**
         * When nothing is stored, this builds a new empty VoteOptionSumMap whose own getters
         * return "" and empty lists. A chain such as
         * getVoteOptionSumMap().getOptionSumList().size() therefore gives 0 instead of throwing.
         * The default is not saved, so setters called on it are lost.
         */
        public VoteOptionSumMap getVoteOptionSumMap() {
            if(voteOptionSumMap == null){
                return new VoteOptionSumMap();
            }
            return voteOptionSumMap;
        }

        /**
         * Stores the reference as given, null included; the fallback in the getter above is what
         * protects readers from a null here.
         */
        public void setVoteOptionSumMap(VoteOptionSumMap voteOptionSumMap) {
            this.voteOptionSumMap = voteOptionSumMap;
        }

        public String getSourcePrice2() {
            if(sourcePrice2 == null){
                return "";
            }
            return sourcePrice2;
        }

        public void setSourcePrice2(String sourcePrice2) {
            if(sourcePrice2 == null){
                sourcePrice2 = "";
            }
            this.sourcePrice2 = sourcePrice2;
        }
    }

    /**
     * One choice in a vote, made of an id, a title, a count and a percent, all strings under the
     * null-to-"" rule. Nothing here derives the percent from the count or checks that the percents
     * in a list add up to 100.
     */
    public static class VoteOption{

        private String optionpercent;
        private String option_title;
        private String optioncount;
        private String option_id;

        /**
         * Returns the text exactly as supplied; no trimming, rounding or number formatting happens
         * in this class.
         */
        public String getOptionpercent() {
            if(optionpercent == null){
                return "";
            }
            return optionpercent;
        }

        public void setOptionpercent(String optionpercent) {
            if(optionpercent == null){
                optionpercent = "";
            }
            this.optionpercent = optionpercent;
        }

        public String getOption_title() {
            if(option_title == null){
                return "";
            }
            return option_title;
        }

        public void setOption_title(String option_title) {
            if(option_title == null){
                option_title = "";
            }
            this.option_title = option_title;
        }

        /**
         * Counts are stored as text. A caller that runs Integer.parseInt on the result must check
         * isEmpty first, because a missing count comes back as "" and parsing "" throws
         * NumberFormatException.
         */
        public String getOptioncount() {
            if(optioncount == null){
                return "";
            }
            return optioncount;
        }

        public void setOptioncount(String optioncount) {
            if(optioncount == null){
                optioncount = "";
            }
            this.optioncount = optioncount;
        }

        /**
         * OptionSumList, CurUserVoteRecordMap and VoteRecord also carry an option_id. No method
         * here compares them, so matching a user's choice to an option is up to the caller.
         */
        public String getOption_id() {
            if(option_id == null){
                return "";
            }
            return option_id;
        }

        public void setOption_id(String option_id) {
            if(option_id == null){
                option_id = "";
            }
            this.option_id = option_id;
        }
    }
    /**
     * Price comparison strings: lastTranDayPrice with lastTranDayUpPercent and lastTranDayUpMount,
     * sourcePrice with sourceUpPercent and sourceUpMount, closingPrice, and two descriptions. None
     * is computed from another. For example, lastTranDayUpMount is stored as supplied and never
     * derived from lastTranDayPrice and closingPrice.
     */
    public static class ComparePriceMap {

        private String lastTranDayPrice;

        private String lastTranDayUpPercent;

        private String targetPriceDesc;

        private String lastTranDayUpMount;

        private String sourcePriceDesc;

        private String closingPrice;

        private String sourcePrice;

        private String sourceUpPercent;

        private String sourceUpMount;

        /**
         * Often reached through SystemStockMap.getComparePriceMap, which returns a throwaway
         * ComparePriceMap when none is stored, so "" here can also mean the whole map was absent.
         */
        public String getLastTranDayPrice() {
            if(lastTranDayPrice == null){
                return "";
            }
            return lastTranDayPrice;
        }

        public void setLastTranDayPrice(String lastTranDayPrice) {
            if(lastTranDayPrice == null){
                lastTranDayPrice = "";
            }
            this.lastTranDayPrice = lastTranDayPrice;
        }

        public String getLastTranDayUpPercent() {
            if(lastTranDayUpPercent == null){
                return "";
            }
            return lastTranDayUpPercent;
        }

        public void setLastTranDayUpPercent(String lastTranDayUpPercent) {
            if(lastTranDayUpPercent == null){
                lastTranDayUpPercent = "";
            }
            this.lastTranDayUpPercent = lastTranDayUpPercent;
        }

        public String getSourcePriceDesc() {
            if(sourcePriceDesc == null){
                return "";
            }
            return sourcePriceDesc;
        }

        public void setSourcePriceDesc(String sourcePriceDesc) {
            if(sourcePriceDesc == null){
                sourcePriceDesc = "";
            }
            this.sourcePriceDesc = sourcePriceDesc;
        }

        public String getClosingPrice() {
            if(closingPrice == null){
                return "";
            }
            return closingPrice;
        }

        public void setClosingPrice(String closingPrice) {
            if(closingPrice == null){
                closingPrice = "";
            }
            this.closingPrice = closingPrice;
        }

        public String getTargetPriceDesc() {
            if(targetPriceDesc == null){
                return "";
            }
            return targetPriceDesc;
        }

        public void setTargetPriceDesc(String targetPriceDesc) {
            if(targetPriceDesc == null){
                targetPriceDesc = "";
            }
            this.targetPriceDesc = targetPriceDesc;
        }

        public String getLastTranDayUpMount() {
            if(lastTranDayUpMount == null){
                return "";
            }
            return lastTranDayUpMount;
        }

        public void setLastTranDayUpMount(String lastTranDayUpMount) {
            if(lastTranDayUpMount == null){
                lastTranDayUpMount = "";
            }
            this.lastTranDayUpMount = lastTranDayUpMount;
        }

        public String getSourcePrice() {
            if(sourcePrice == null){
                return "";
            }
            return sourcePrice;
        }

        public void setSourcePrice(String sourcePrice) {
            if(sourcePrice == null){
                sourcePrice = "";
            }
            this.sourcePrice = sourcePrice;
        }

        public String getSourceUpPercent() {
            if(sourceUpPercent == null){
                return "";
            }
            return sourceUpPercent;
        }

        public void setSourceUpPercent(String sourceUpPercent) {
            if(sourceUpPercent == null){
                sourceUpPercent = "";
            }
            this.sourceUpPercent = sourceUpPercent;
        }

        public String getSourceUpMount() {
            if(sourceUpMount == null){
                return "";
            }
            return sourceUpMount;
        }

        public void setSourceUpMount(String sourceUpMount) {
            if(sourceUpMount == null){
                sourceUpMount = "";
            }
            this.sourceUpMount = sourceUpMount;
        }
    }


    /**
     * Totals for a vote: totalCount, maxRate, the current user's option, a result text, fieldData
     * and one OptionSumList row per option. No method cross-checks the rows against totalCount, so
     * the sum of num over the rows and totalCount can differ.
     */
    public static class VoteOptionSumMap  {
        private String maxRate;
        private String fieldData;
        private String U_score_text;
        private String result_info;
        /**
         * Held as text; nothing in this class checks it against the option_id values in
         * optionSumList.
         */
        private String curUserOption;
        private List<OptionSumList> optionSumList;
        private String totalCount;

        public String getMaxRate() {
            if(maxRate == null){
                return "";
            }
            return maxRate;
        }

        public void setMaxRate(String maxRate) {
            if(maxRate == null){
                maxRate = "";
            }
            this.maxRate = maxRate;
        }

        public String getFieldData() {
            if(fieldData == null){
                return "";
            }
            return fieldData;
        }

        public void setFieldData(String fieldData) {
            if(fieldData == null){
                fieldData = "";
            }
            this.fieldData = fieldData;
        }

        public String getU_score_text() {
            if(U_score_text == null){
                return "";
            }
            return U_score_text;
        }

        public void setU_score_text(String u_score_text) {
            if(u_score_text == null){
                u_score_text = "";
            }
            // The field name starts with a capital letter, so this line assigns it without this.
            // It works only because the parameter u_score_text differs in case; a parameter named
            // U_score_text would make this line assign the parameter to itself and leave the field
            // unchanged.
            U_score_text = u_score_text;
        }

        public String getResult_info() {
            if(result_info == null){
                return "";
            }
            return result_info;
        }

        public void setResult_info(String result_info) {
            if(result_info == null){
                result_info = "";
            }
            this.result_info = result_info;
        }

        public String getCurUserOption() {
            if(curUserOption == null){
                return "";
            }
            return curUserOption;
        }

        public void setCurUserOption(String curUserOption) {
            if(curUserOption == null){
                curUserOption = "";
            }
            this.curUserOption = curUserOption;
        }

        /**
         * A for-each loop over the result runs zero times when the list is unset, instead of
         * throwing. Rows added to that empty result are discarded, so rows must be supplied
         * through setOptionSumList.
         */
        public List<OptionSumList> getOptionSumList() {
            if(optionSumList == null){
                return new ArrayList<>();
            }
            return optionSumList;
        }

        public void setOptionSumList(List<OptionSumList> optionSumList) {
            this.optionSumList = optionSumList;
        }

        /**
         * Not recomputed from optionSumList. With two rows whose num values are "4" and "6", this
         * still reads "" if totalCount was never set, not "10".
         */
        public String getTotalCount() {
            if(totalCount == null){
                return "";
            }
            return totalCount;
        }

        public void setTotalCount(String totalCount) {
            if(totalCount == null){
                totalCount = "";
            }
            this.totalCount = totalCount;
        }
    }
    /**
     * One row per option inside VoteOptionSumMap: title, id, num, voteRate, a colorDefine string
     * and the AnalyzeList.Analyze records behind it. voteRate is kept as supplied, so a num of "4"
     * out of a totalCount of "10" is never turned into a rate here.
     */
    public static class OptionSumList {
        private String option_title;
        private String num;
        /**
         * Kept as raw text; this class never parses it into a color value.
         */
        private String colorDefine;
        private String option_id;
        private String voteRate;
        private List<AnalyzeList.Analyze> voteRecordList;

        public String getOption_title() {
            if(option_title == null){
                return "";
            }
            return option_title;
        }

        public void setOption_title(String option_title) {
            if(option_title == null){
                option_title = "";
            }
            this.option_title = option_title;
        }

        public String getNum() {
            if(num == null){
                return "";
            }
            return num;
        }

        public void setNum(String num) {
            if(num == null){
                num = "";
            }
            this.num = num;
        }

        public String getColorDefine() {
            if(colorDefine == null){
                return "";
            }
            return colorDefine;
        }

        public void setColorDefine(String colorDefine) {
            if(colorDefine == null){
                colorDefine = "";
            }
            this.colorDefine = colorDefine;
        }

        public String getOption_id() {
            if(option_id == null){
                return "";
            }
            return option_id;
        }

        public void setOption_id(String option_id) {
            if(option_id == null){
                option_id = "";
            }
            this.option_id = option_id;
        }

        public String getVoteRate() {
            if(voteRate == null){
                return "";
            }
            return voteRate;
        }

        public void setVoteRate(String voteRate) {
            if(voteRate == null){
                voteRate = "";
            }
            this.voteRate = voteRate;
        }

        /**
         * When set, the stored list comes back, so changes made through it alter this row. When
         * null, each call returns a new empty list that is then dropped, so records have to be
         * added through setVoteRecordList.
         */
        public List<AnalyzeList.Analyze> getVoteRecordList() {
            if(voteRecordList == null){
                return new ArrayList<>();
            }
            return voteRecordList;
        }

        public void setVoteRecordList(List<AnalyzeList.Analyze> voteRecordList) {
            this.voteRecordList = voteRecordList;
        }
    }

    /**
     * A vote post with its author and counters: title, content, type fields, the option list, time
     * strings, many count strings, and author strings such as user_id, nick_name, photo and
     * level_id. Every field except optionList is a String under the null-to-"" rule, and
     * optionList is stored as given.
     */
    public static class MyVoteMap{

        private String title;
        private String vote_type;
        private String addtime;
        private String vote_public;
        private String user_favorcount;
        private String attention_count;
        /**
         * support_count and user_support_count, and likewise oppose_count and user_oppose_count,
         * are four separate strings; none of them is derived from another.
         */
        private String support_count;
        private String user_id;
        private String oppose_count;
        private String reference_object_type;
        private String pageBbsId;
        private List<VoteOption> optionList;
        private String vote_num;
        private String nick_name;
        private String attim;
        private String level_id;
        private String select_num;
        private String vote_type_title;
        private String app_type;
        private String state;
        private String vote_public_time;
        private String ourpass_level_id;
        private String referencecount;
        private String storeflag;
        private String user_oppose_count;
        private String vote_limit;
        private String allyflag;
        private String status;
        private String reference_object_id;
        private String vote_id;
        private String photo;
        private String homepage;
        private String storecount;
        private String content;
        private String user_name;
        private String hits;
        private String user_flag;
        private String flag;
        private String user_support_count;
        private String end_time;
        private String quick_vote_byshowuser;
        private String allycount;
        private String current_heat;
        private String app_id;
        private String gain_exp;
        private String comments;
        private String comment_time;

        public String getPageBbsId() {
            if(pageBbsId == null){
                return "";
            }
            return pageBbsId;
        }

        public void setPageBbsId(String pageBbsId) {
            if(pageBbsId == null){
                pageBbsId = "";
            }
            this.pageBbsId = pageBbsId;
        }

        /**
         * Kept apart from vote_type; setting the type does not fill in this title.
         */
        public String getVote_type_title() {
            if(vote_type_title == null){
                return "";
            }
            return vote_type_title;
        }

        public void setVote_type_title(String vote_type_title) {
            if(vote_type_title == null){
                vote_type_title = "";
            }
            this.vote_type_title = vote_type_title;
        }

        public String getApp_type() {
            if(app_type == null){
                return "";
            }
            return app_type;
        }

        public void setApp_type(String app_type) {
            if(app_type == null){
                app_type = "";
            }
            this.app_type = app_type;
        }

        public String getState() {
            if(state == null){
                return "";
            }
            return state;
        }

        public void setState(String state) {
            if(state == null){
                state = "";
            }
            this.state = state;
        }

        public String getVote_public_time() {
            if(vote_public_time == null){
                return "";
            }
            return vote_public_time;
        }

        public void setVote_public_time(String vote_public_time) {
            if(vote_public_time == null){
                vote_public_time = "";
            }
            this.vote_public_time = vote_public_time;
        }

        public String getOurpass_level_id() {
            if(ourpass_level_id == null){
                return "";
            }
            return ourpass_level_id;
        }

        public void setOurpass_level_id(String ourpass_level_id) {
            if(ourpass_level_id == null){
                ourpass_level_id = "";
            }
            this.ourpass_level_id = ourpass_level_id;
        }

        public String getReferencecount() {
            if(referencecount == null){
                return "";
            }
            return referencecount;
        }

        public void setReferencecount(String referencecount) {
            if(referencecount == null){
                referencecount = "";
            }
            this.referencecount = referencecount;
        }

        public String getStoreflag() {
            if(storeflag == null){
                return "";
            }
            return storeflag;
        }

        public void setStoreflag(String storeflag) {
            if(storeflag == null){
                storeflag = "";
            }
            this.storeflag = storeflag;
        }

        public String getAttim() {
            if(attim == null){
                return "";
            }
            return attim;
        }

        public void setAttim(String attim) {
            if(attim == null){
                attim = "";
            }
            this.attim = attim;
        }

        public String getLevel_id() {
            if(level_id == null){
                return "";
            }
            return level_id;
        }

        public void setLevel_id(String level_id) {
            if(level_id == null){
                level_id = "";
            }
            this.level_id = level_id;
        }

        /**
         * select_num and vote_num are independent strings, and nothing here checks either of them
         * against the size of optionList.
         */
        public String getSelect_num() {
            if(select_num == null){
                return "";
            }
            return select_num;
        }

        public void setSelect_num(String select_num) {
            if(select_num == null){
                select_num = "";
            }
            this.select_num = select_num;
        }

        public String getVote_type() {
            if(vote_type == null){
                return "";
            }
            return vote_type;
        }

        public void setVote_type(String vote_type) {
            if(vote_type == null){
                vote_type = "";
            }
            this.vote_type = vote_type;
        }

        public String getNick_name() {
            if(nick_name == null){
                return "";
            }
            return nick_name;
        }

        public void setNick_name(String nick_name) {
            if(nick_name == null){
                nick_name = "";
            }
            this.nick_name = nick_name;
        }

        public String getTitle() {
            if(title == null){
                return "";
            }
            return title;
        }

        public void setTitle(String title) {
            if(title == null){
                title = "";
            }
            this.title = title;
        }

        public String getAddtime() {
            if(addtime == null){
                return "";
            }
            return addtime;
        }

        public void setAddtime(String addtime) {
            if(addtime == null){
                addtime = "";
            }
            this.addtime = addtime;
        }

        public String getVote_public() {
            if(vote_public == null){
                return "";
            }
            return vote_public;
        }

        public void setVote_public(String vote_public) {
            if(vote_public == null){
                vote_public = "";
            }
            this.vote_public = vote_public;
        }

        public String getUser_favorcount() {
            if(user_favorcount == null){
                return "";
            }
            return user_favorcount;
        }

        public void setUser_favorcount(String user_favorcount) {
            if(user_favorcount == null){
                user_favorcount = "";
            }
            this.user_favorcount = user_favorcount;
        }

        public String getAttention_count() {
            if(attention_count == null){
                return "";
            }
            return attention_count;
        }

        public void setAttention_count(String attention_count) {
            if(attention_count == null){
                attention_count = "";
            }
            this.attention_count = attention_count;
        }

        public String getSupport_count() {
            if(support_count == null){
                return "";
            }
            return support_count;
        }

        public void setSupport_count(String support_count) {
            if(support_count == null){
                support_count = "";
            }
            this.support_count = support_count;
        }

        public String getUser_id() {
            if(user_id == null){
                return "";
            }
            return user_id;
        }

        public void setUser_id(String user_id) {
            if(user_id == null){
                user_id = "";
            }
            this.user_id = user_id;
        }

        public String getOppose_count() {
            if(oppose_count == null){
                return "";
            }
            return oppose_count;
        }

        public void setOppose_count(String oppose_count) {
            if(oppose_count == null){
                oppose_count = "";
            }
            this.oppose_count = oppose_count;
        }

        public String getReference_object_type() {
            if(reference_object_type == null){
                return "";
            }
            return reference_object_type;
        }

        public void setReference_object_type(String reference_object_type) {
            if(reference_object_type == null){
                reference_object_type = "";
            }
            this.reference_object_type = reference_object_type;
        }

        public String getVote_num() {
            if(vote_num == null){
                return "";
            }
            return vote_num;
        }

        public void setVote_num(String vote_num) {
            if(vote_num == null){
                vote_num = "";
            }
            this.vote_num = vote_num;
        }

        public String getUser_oppose_count() {
            if(user_oppose_count == null){
                return "";
            }
            return user_oppose_count;
        }

        public void setUser_oppose_count(String user_oppose_count) {
            if(user_oppose_count == null){
                user_oppose_count = "";
            }
            this.user_oppose_count = user_oppose_count;
        }

        public String getVote_limit() {
            if(vote_limit == null){
                return "";
            }
            return vote_limit;
        }

        public void setVote_limit(String vote_limit) {
            if(vote_limit == null){
                vote_limit = "";
            }
            this.vote_limit = vote_limit;
        }

        public String getAllyflag() {
            if(allyflag == null){
                return "";
            }
            return allyflag;
        }

        public void setAllyflag(String allyflag) {
            if(allyflag == null){
                allyflag = "";
            }
            this.allyflag = allyflag;
        }

        public String getStatus() {
            if(status == null){
                return "";
            }
            return status;
        }

        public void setStatus(String status) {
            if(status == null){
                status = "";
            }
            this.status = status;
        }

        public String getReference_object_id() {
            if(reference_object_id == null){
                return "";
            }
            return reference_object_id;
        }

        public void setReference_object_id(String reference_object_id) {
            if(reference_object_id == null){
                reference_object_id = "";
            }
            this.reference_object_id = reference_object_id;
        }

        public String getVote_id() {
            if(vote_id == null){
                return "";
            }
            return vote_id;
        }

        public void setVote_id(String vote_id) {
            if(vote_id == null){
                vote_id = "";
            }
            this.vote_id = vote_id;
        }

        public String getPhoto() {
            if(photo == null){
                return "";
            }
            return photo;
        }

        public void setPhoto(String photo) {
            if(photo == null){
                photo = "";
            }
            this.photo = photo;
        }

        public String getHomepage() {
            if(homepage == null){
                return "";
            }
            return homepage;
        }

        public void setHomepage(String homepage) {
            if(homepage == null){
                homepage = "";
            }
            this.homepage = homepage;
        }

        public String getStorecount() {
            if(storecount == null){
                return "";
            }
            return storecount;
        }

        public void setStorecount(String storecount) {
            if(storecount == null){
                storecount = "";
            }
            this.storecount = storecount;
        }

        public String getContent() {
            if(content == null){
                return "";
            }
            return content;
        }

        public void setContent(String content) {
            if(content == null){
                content = "";
            }
            this.content = content;
        }

        public String getUser_name() {
            if(user_name == null){
                return "";
            }
            return user_name;
        }

        public void setUser_name(String user_name) {
            if(user_name == null){
                user_name = "";
            }
            this.user_name = user_name;
        }

        public String getHits() {
            if(hits == null){
                return "";
            }
            return hits;
        }

        public void setHits(String hits) {
            if(hits == null){
                hits = "";
            }
            this.hits = hits;
        }

        public String getUser_flag() {
            if(user_flag == null){
                return "";
            }
            return user_flag;
        }

        public void setUser_flag(String user_flag) {
            if(user_flag == null){
                user_flag = "";
            }
            this.user_flag = user_flag;
        }

        public String getFlag() {
            if(flag == null){
                return "";
            }
            return flag;
        }

        public void setFlag(String flag) {
            if(flag == null){
                flag = "";
            }
            this.flag = flag;
        }

        public String getUser_support_count() {
            if(user_support_count == null){
                return "";
            }
            return user_support_count;
        }

        public void setUser_support_count(String user_support_count) {
            if(user_support_count == null){
                user_support_count = "";
            }
            this.user_support_count = user_support_count;
        }

        /**
         * A time string exactly as supplied, with no parsing or time zone handling. Comparing two
         * times requires the caller to parse them and to handle "" first.
         */
        public String getEnd_time() {
            if(end_time == null){
                return "";
            }
            return end_time;
        }

        public void setEnd_time(String end_time) {
            if(end_time == null){
                end_time = "";
            }
            this.end_time = end_time;
        }

        public String getQuick_vote_byshowuser() {
            if(quick_vote_byshowuser == null){
                return "";
            }
            return quick_vote_byshowuser;
        }

        public void setQuick_vote_byshowuser(String quick_vote_byshowuser) {
            if(quick_vote_byshowuser == null){
                quick_vote_byshowuser = "";
            }
            this.quick_vote_byshowuser = quick_vote_byshowuser;
        }

        public String getAllycount() {
            if(allycount == null){
                return "";
            }
            return allycount;
        }

        public void setAllycount(String allycount) {
            if(allycount == null){
                allycount = "";
            }
            this.allycount = allycount;
        }

        public String getCurrent_heat() {
            if(current_heat == null){
                return "";
            }
            return current_heat;
        }

        public void setCurrent_heat(String current_heat) {
            if(current_heat == null){
                current_heat = "";
            }
            this.current_heat = current_heat;
        }

        public String getApp_id() {
            if(app_id == null){
                return "";
            }
            return app_id;
        }

        public void setApp_id(String app_id) {
            if(app_id == null){
                app_id = "";
            }
            this.app_id = app_id;
        }

        public String getGain_exp() {
            if(gain_exp == null){
                return "";
            }
            return gain_exp;
        }

        public void setGain_exp(String gain_exp) {
            if(gain_exp == null){
                gain_exp = "";
            }
            this.gain_exp = gain_exp;
        }

        public String getComments() {
            if(comments == null){
                return "";
            }
            return comments;
        }

        public void setComments(String comments) {
            if(comments == null){
                comments = "";
            }
            this.comments = comments;
        }

        public String getComment_time() {
            if(comment_time == null){
                return "";
            }
            return comment_time;
        }

        public void setComment_time(String comment_time) {
            if(comment_time == null){
                comment_time = "";
            }
            this.comment_time = comment_time;
        }

        /**
         * The getter comes last in the class even though the field is declared in the middle.
         * Lists are kept by reference, so passing the same list to this setter and to
         * AnalyzeVoteDetail.setOptionList makes both objects share its VoteOption elements.
         */
        public List<VoteOption> getOptionList() {
            if(optionList == null){
                return new ArrayList<>();
            }
            return optionList;
        }

        public void setOptionList(List<VoteOption> optionList) {
            this.optionList = optionList;
        }
    }
    /**
     * One vote period: vote_id, period_id, begin_time and end_time, plus begin_time_real and
     * end_time_real. Each string is stored on its own, so end_time can be filled while
     * end_time_real is "". No order between begin and end is checked.
     */
    public static class CurPeriod {

        private String end_time_real;

        private String end_time;

        private String begin_time;

        private String vote_id;

        private String period_id;

        private String begin_time_real;

        public String getEnd_time_real() {
            if(end_time_real == null){
                return "";
            }
            return end_time_real;
        }

        public void setEnd_time_real(String end_time_real) {
            if(end_time_real == null){
                end_time_real = "";
            }
            this.end_time_real = end_time_real;
        }

        public String getEnd_time() {
            if(end_time == null){
                return "";
            }
            return end_time;
        }

        public void setEnd_time(String end_time) {
            if(end_time == null){
                end_time = "";
            }
            this.end_time = end_time;
        }

        public String getBegin_time() {
            if(begin_time == null){
                return "";
            }
            return begin_time;
        }

        public void setBegin_time(String begin_time) {
            if(begin_time == null){
                begin_time = "";
            }
            this.begin_time = begin_time;
        }

        public String getVote_id() {
            if(vote_id == null){
                return "";
            }
            return vote_id;
        }

        public void setVote_id(String vote_id) {
            if(vote_id == null){
                vote_id = "";
            }
            this.vote_id = vote_id;
        }

        public String getPeriod_id() {
            if(period_id == null){
                return "";
            }
            return period_id;
        }

        public void setPeriod_id(String period_id) {
            if(period_id == null){
                period_id = "";
            }
            this.period_id = period_id;
        }

        public String getBegin_time_real() {
            if(begin_time_real == null){
                return "";
            }
            return begin_time_real;
        }

        public void setBegin_time_real(String begin_time_real) {
            if(begin_time_real == null){
                begin_time_real = "";
            }
            this.begin_time_real = begin_time_real;
        }
    }

    /**
     * The current user's record for a period. It covers who voted (user_id, vote_user_id, profile
     * strings), what they chose (option_id, option_title, answer, answer_correct), when (addtime,
     * period times and real times), and the prices voteTimePrice and userWritePrice, plus stock
     * and display strings. Getters appear in a different order from the fields, and all fields are
     * Strings under the null-to-"" rule.
     */
    public static class CurUserVoteRecordMap  {

        private String end_time_real;

        private String stock_object_id;

        private String hasCSS;

        private String attim;

        /**
         * vote_user_id and user_id are separate fields, and nothing here keeps them equal.
         */
        private String vote_user_id;

        private String answer;

        private String photo;

        private String user_id;

        private String vote_type;

        private String addtime;

        private String reason;

        private String user_name;

        private String level_id;

        private String period_end_time;

        /**
         * Stored independently of reason; this class never strips markup from reason to fill this
         * field.
         */
        private String reasonNotHtml;

        private String period_begin_time;

        private String nick_name;

        private String homepage;

        private String begin_time_real;

        private String actionDesc;
        private String answer_correct;
        private String option_id;
        private String stock_class_id;
        private String option_title;
        /**
         * actionDesc, actionDescCSS and hasCSS are three separate strings, and none of them is
         * derived from another here.
         */
        private String actionDescCSS;
        private String voteTimePrice;

        private String stock_name;

        private String userWritePrice;


        public String getReason() {
            if(reason == null){
                return "";
            }
            return reason;
        }

        public void setReason(String reason) {
            if(reason == null){
                reason = "";
            }
            this.reason = reason;
        }

        public String getUser_name() {
            if(user_name == null){
                return "";
            }
            return user_name;
        }

        public void setUser_name(String user_name) {
            if(user_name == null){
                user_name = "";
            }
            this.user_name = user_name;
        }

        public String getLevel_id() {
            if(level_id == null){
                return "";
            }
            return level_id;
        }

        public void setLevel_id(String level_id) {
            if(level_id == null){
                level_id = "";
            }
            this.level_id = level_id;
        }

        public String getAttim() {
            if(attim == null){
                return "";
            }
            return attim;
        }

        public void setAttim(String attim) {
            if(attim == null){
                attim = "";
            }
            this.attim = attim;
        }

        public String getPeriod_begin_time() {
            if(period_begin_time == null){
                return "";
            }
            return period_begin_time;
        }

        public void setPeriod_begin_time(String period_begin_time) {
            if(period_begin_time == null){
                period_begin_time = "";
            }
            this.period_begin_time = period_begin_time;
        }

        /**
         * answer and answer_correct are never compared in this class, so a caller checking whether
         * a vote was right must compare them itself. Two unset values both read "" and therefore
         * compare equal.
         */
        public String getAnswer_correct() {
            if(answer_correct == null){
                return "";
            }
            return answer_correct;
        }

        public void setAnswer_correct(String answer_correct) {
            if(answer_correct == null){
                answer_correct = "";
            }
            this.answer_correct = answer_correct;
        }

        public String getHasCSS() {
            if(hasCSS == null){
                return "";
            }
            return hasCSS;
        }

        public void setHasCSS(String hasCSS) {
            if(hasCSS == null){
                hasCSS = "";
            }
            this.hasCSS = hasCSS;
        }

        public String getStock_object_id() {
            if(stock_object_id == null){
                return "";
            }
            return stock_object_id;
        }

        public void setStock_object_id(String stock_object_id) {
            if(stock_object_id == null){
                stock_object_id = "";
            }
            this.stock_object_id = stock_object_id;
        }

        public String getActionDescCSS() {
            if(actionDescCSS == null){
                return "";
            }
            return actionDescCSS;
        }

        public void setActionDescCSS(String actionDescCSS) {
            if(actionDescCSS == null){
                actionDescCSS = "";
            }
            this.actionDescCSS = actionDescCSS;
        }

        public String getOption_id() {
            if(option_id == null){
                return "";
            }
            return option_id;
        }

        public void setOption_id(String option_id) {
            if(option_id == null){
                option_id = "";
            }
            this.option_id = option_id;
        }

        public String getStock_class_id() {
            if(stock_class_id == null){
                return "";
            }
            return stock_class_id;
        }

        public void setStock_class_id(String stock_class_id) {
            if(stock_class_id == null){
                stock_class_id = "";
            }
            this.stock_class_id = stock_class_id;
        }

        public String getOption_title() {
            if(option_title == null){
                return "";
            }
            return option_title;
        }

        public void setOption_title(String option_title) {
            if(option_title == null){
                option_title = "";
            }
            this.option_title = option_title;
        }

        /**
         * voteTimePrice and userWritePrice are independent price strings, and no difference or
         * percent between them is computed here.
         */
        public String getVoteTimePrice() {
            if(voteTimePrice == null){
                return "";
            }
            return voteTimePrice;
        }

        public void setVoteTimePrice(String voteTimePrice) {
            if(voteTimePrice == null){
                voteTimePrice = "";
            }
            this.voteTimePrice = voteTimePrice;
        }

        public String getPeriod_end_time() {
            if(period_end_time == null){
                return "";
            }
            return period_end_time;
        }

        public void setPeriod_end_time(String period_end_time) {
            if(period_end_time == null){
                period_end_time = "";
            }
            this.period_end_time = period_end_time;
        }

        public String getStock_name() {
            if(stock_name == null){
                return "";
            }
            return stock_name;
        }

        public void setStock_name(String stock_name) {
            if(stock_name == null){
                stock_name = "";
            }
            this.stock_name = stock_name;
        }

        public String getVote_type() {
            if(vote_type == null){
                return "";
            }
            return vote_type;
        }

        public void setVote_type(String vote_type) {
            if(vote_type == null){
                vote_type = "";
            }
            this.vote_type = vote_type;
        }

        public String getVote_user_id() {
            if(vote_user_id == null){
                return "";
            }
            return vote_user_id;
        }

        public void setVote_user_id(String vote_user_id) {
            if(vote_user_id == null){
                vote_user_id = "";
            }
            this.vote_user_id = vote_user_id;
        }

        /**
         * Shares its name with CurPeriod.end_time_real, but the two objects are not linked.
         */
        public String getEnd_time_real() {
            if(end_time_real == null){
                return "";
            }
            return end_time_real;
        }

        public void setEnd_time_real(String end_time_real) {
            if(end_time_real == null){
                end_time_real = "";
            }
            this.end_time_real = end_time_real;
        }

        public String getPhoto() {
            if(photo == null){
                return "";
            }
            return photo;
        }

        public void setPhoto(String photo) {
            if(photo == null){
                photo = "";
            }
            this.photo = photo;
        }

        public String getReasonNotHtml() {
            if(reasonNotHtml == null){
                return "";
            }
            return reasonNotHtml;
        }

        public void setReasonNotHtml(String reasonNotHtml) {
            if(reasonNotHtml == null){
                reasonNotHtml = "";
            }
            this.reasonNotHtml = reasonNotHtml;
        }

        public String getUserWritePrice() {
            if(userWritePrice == null){
                return "";
            }
            return userWritePrice;
        }

        public void setUserWritePrice(String userWritePrice) {
            if(userWritePrice == null){
                userWritePrice = "";
            }
            this.userWritePrice = userWritePrice;
        }

        public String getAnswer() {
            if(answer == null){
                return "";
            }
            return answer;
        }

        public void setAnswer(String answer) {
            if(answer == null){
                answer = "";
            }
            this.answer = answer;
        }

        public String getUser_id() {
            if(user_id == null){
                return "";
            }
            return user_id;
        }

        public void setUser_id(String user_id) {
            if(user_id == null){
                user_id = "";
            }
            this.user_id = user_id;
        }

        public String getAddtime() {
            if(addtime == null){
                return "";
            }
            return addtime;
        }

        public void setAddtime(String addtime) {
            if(addtime == null){
                addtime = "";
            }
            this.addtime = addtime;
        }

        public String getNick_name() {
            if(nick_name == null){
                return "";
            }
            return nick_name;
        }

        public void setNick_name(String nick_name) {
            if(nick_name == null){
                nick_name = "";
            }
            this.nick_name = nick_name;
        }

        public String getBegin_time_real() {
            if(begin_time_real == null){
                return "";
            }
            return begin_time_real;
        }

        public void setBegin_time_real(String begin_time_real) {
            if(begin_time_real == null){
                begin_time_real = "";
            }
            this.begin_time_real = begin_time_real;
        }

        public String getActionDesc() {
            if(actionDesc == null){
                return "";
            }
            return actionDesc;
        }

        public void setActionDesc(String actionDesc) {
            if(actionDesc == null){
                actionDesc = "";
            }
            this.actionDesc = actionDesc;
        }

        public String getHomepage() {
            if(homepage == null){
                return "";
            }
            return homepage;
        }

        public void setHomepage(String homepage) {
            if(homepage == null){
                homepage = "";
            }
            this.homepage = homepage;
        }
    }

    /**
     * A lighter record of one user's vote: identity strings, the chosen option id and title,
     * answer, answer_correct and a VoteDetailToText string. Many of its field names match
     * CurUserVoteRecordMap, but the two classes share no supertype, so one cannot be passed where
     * the other is expected.
     */
    public static class VoteRecord  {

        private String answer;

        private String hasCSS;

        private String attim;

        private String vote_user_id;

        private String photo;

        private String user_id;

        private String vote_type;

        private String option_id;

        private String nick_name;

        private String option_title;

        private String VoteDetailToText;

        private String answer_correct;

        public String getOption_title() {
            if(option_title == null){
                return "";
            }
            return option_title;
        }

        public void setOption_title(String option_title) {
            if(option_title == null){
                option_title = "";
            }
            this.option_title = option_title;
        }

        public String getAnswer() {
            if(answer == null){
                return "";
            }
            return answer;
        }

        public void setAnswer(String answer) {
            if(answer == null){
                answer = "";
            }
            this.answer = answer;
        }

        public String getAnswer_correct() {
            if(answer_correct == null){
                return "";
            }
            return answer_correct;
        }

        public void setAnswer_correct(String answer_correct) {
            if(answer_correct == null){
                answer_correct = "";
            }
            this.answer_correct = answer_correct;
        }

        public String getAttim() {
            if(attim == null){
                return "";
            }
            return attim;
        }

        public void setAttim(String attim) {
            if(attim == null){
                attim = "";
            }
            this.attim = attim;
        }

        public String getHasCSS() {
            if(hasCSS == null){
                return "";
            }
            return hasCSS;
        }

        public void setHasCSS(String hasCSS) {
            if(hasCSS == null){
                hasCSS = "";
            }
            this.hasCSS = hasCSS;
        }

        public String getNick_name() {
            if(nick_name == null){
                return "";
            }
            return nick_name;
        }

        public void setNick_name(String nick_name) {
            if(nick_name == null){
                nick_name = "";
            }
            this.nick_name = nick_name;
        }

        public String getOption_id() {
            if(option_id == null){
                return "";
            }
            return option_id;
        }

        public void setOption_id(String option_id) {
            if(option_id == null){
                option_id = "";
            }
            this.option_id = option_id;
        }

        public String getPhoto() {
            if(photo == null){
                return "";
            }
            return photo;
        }

        public void setPhoto(String photo) {
            if(photo == null){
                photo = "";
            }
            this.photo = photo;
        }

        public String getUser_id() {
            if(user_id == null){
                return "";
            }
            return user_id;
        }

        public void setUser_id(String user_id) {
            if(user_id == null){
                user_id = "";
            }
            this.user_id = user_id;
        }

        public String getVote_type() {
            if(vote_type == null){
                return "";
            }
            return vote_type;
        }

        public void setVote_type(String vote_type) {
            if(vote_type == null){
                vote_type = "";
            }
            this.vote_type = vote_type;
        }

        public String getVote_user_id() {
            if(vote_user_id == null){
                return "";
            }
            return vote_user_id;
        }

        public void setVote_user_id(String vote_user_id) {
            if(vote_user_id == null){
                vote_user_id = "";
            }
            this.vote_user_id = vote_user_id;
        }

        public String getVoteDetailToText() {
            if(VoteDetailToText == null){
                return "";
            }
            return VoteDetailToText;
        }

        public void setVoteDetailToText(String voteDetailToText) {
            if(voteDetailToText == null){
                voteDetailToText = "";
            }
            // The capitalised field and the lower-case parameter are different variables, so this
            // line stores the value in the field. A parameter spelled VoteDetailToText would
            // shadow the field and leave it unchanged.
            VoteDetailToText = voteDetailToText;
        }
    }

    /**
     * Bundles a price comparison, the current period, the user's record, the vote post and the
     * totals, along with two flag strings. Four of the nested getters return a new default object
     * when their field is unset, while getVoteOptionSumMap returns the field itself, null
     * included.
     */
    public static class SystemStockMap {
        private ComparePriceMap comparePriceMap;
        private CurPeriod curPeriod;
        private String curUserIsVote;
        private CurUserVoteRecordMap curUserVoteRecordMap;
        private String voteButtonFlag;
        private MyVoteMap voteMap;
        private VoteOptionSumMap voteOptionSumMap;

        /**
         * The default is not saved. On an unset field, getComparePriceMap().setClosingPrice("1")
         * changes a throwaway object, and a second call still reads "".
         */
        public ComparePriceMap getComparePriceMap() {
            if(comparePriceMap == null){
                return new ComparePriceMap();
            }
            return comparePriceMap;
        }

        public void setComparePriceMap(ComparePriceMap comparePriceMap) {
            this.comparePriceMap = comparePriceMap;
        }

        /**
         * Returns null when unset, so getVoteOptionSumMap().getTotalCount() throws
         * NullPointerException until setVoteOptionSumMap has stored an object; callers must check
         * for null first.
         */
        public VoteOptionSumMap getVoteOptionSumMap() {
            return voteOptionSumMap;
        }

        public void setVoteOptionSumMap(VoteOptionSumMap voteOptionSumMap) {
            this.voteOptionSumMap = voteOptionSumMap;
        }

        /**
         * Returns a MyVoteMap, the vote post type, not the outer VoteMap class. An unset field
         * yields a fresh MyVoteMap whose getters all read "" or an empty list.
         */
        public MyVoteMap getVoteMap() {
            if(voteMap == null){
                return new MyVoteMap();
            }
            return voteMap;
        }

        public void setVoteMap(MyVoteMap voteMap) {
            this.voteMap = voteMap;
        }

        /**
         * On an unset field, getCurPeriod().getPeriod_id() gives "" rather than an exception. Each
         * call builds another CurPeriod, so two calls return different objects and == between them
         * is false.
         */
        public CurPeriod getCurPeriod() {
            if(curPeriod == null){
                return new CurPeriod();
            }
            return curPeriod;
        }

        public void setCurPeriod(CurPeriod curPeriod) {
            this.curPeriod = curPeriod;
        }

        /**
         * To fill this part, build a CurUserVoteRecordMap, set its fields and pass it to
         * setCurUserVoteRecordMap, because edits made on the returned default are lost.
         */
        public CurUserVoteRecordMap getCurUserVoteRecordMap() {
            if(curUserVoteRecordMap == null){
                return new CurUserVoteRecordMap();
            }
            return curUserVoteRecordMap;
        }

        public void setCurUserVoteRecordMap(CurUserVoteRecordMap curUserVoteRecordMap) {
            this.curUserVoteRecordMap = curUserVoteRecordMap;
        }

        public String getVoteButtonFlag() {
            if(voteButtonFlag == null){
                return "";
            }
            return voteButtonFlag;
        }

        /**
         * AnalyzeVoteDetail has its own voteButtonFlag; setting this one leaves that one
         * unchanged.
         */
        public void setVoteButtonFlag(String voteButtonFlag) {
            if(voteButtonFlag == null){
                voteButtonFlag = "";
            }
            this.voteButtonFlag = voteButtonFlag;
        }

        public String getCurUserIsVote() {
            if(curUserIsVote == null){
                return "";
            }
            return curUserIsVote;
        }

        public void setCurUserIsVote(String curUserIsVote) {
            if(curUserIsVote == null){
                curUserIsVote = "";
            }
            this.curUserIsVote = curUserIsVote;
        }
    }



    public String getPeriodEndTime() {
        if(periodEndTime == null){
            return "";
        }
        return periodEndTime;
    }

    /**
     * Unlike the nested String setters, this stores null as given. The getter above still returns
     * "" for it, so readers see no difference, but the field itself stays null.
     */
    public void setPeriodEndTime(String periodEndTime) {
        this.periodEndTime = periodEndTime;
    }

    /**
     * getTagTitleList().size() is 0 before setTagTitleList runs. After setTagTitleList(list) with
     * two entries it is 2, and it follows any later change to that same list.
     */
    public List<TagTitleList> getTagTitleList() {
        if(tagTitleList == null){
            return new ArrayList<>();
        }
        return tagTitleList;
    }

    public void setTagTitleList(List<TagTitleList> tagTitleList) {
        this.tagTitleList = tagTitleList;
    }

    /**
     * Falls back to a new AnalyzeVoteDetail on each call. Combined with that class's own defaults,
     * getSystemStockMap().getOptionList().isEmpty() is true on a fresh VoteMap instead of
     * throwing.
     */
    public AnalyzeVoteDetail getSystemStockMap() {
        if(systemStockMap == null){
            return new AnalyzeVoteDetail();
        }
        return systemStockMap;
    }

    /**
     * Keeps the reference, so changes a caller later makes to that AnalyzeVoteDetail are visible
     * through getSystemStockMap.
     */
    public void setSystemStockMap(AnalyzeVoteDetail systemStockMap) {
        this.systemStockMap = systemStockMap;
    }


}
