/*
 * Holds the lists that make up one homepage payload (tags, analyses, vote accuracy rankings,
 * institution news, organisation and investor spaces, hot quotes) along with the nested row types
 * for several of them. Most list getters return a fresh empty ArrayList when the field is unset,
 * so callers can iterate without null checks, but getTagsList does not. Some row getters reshape
 * stored text when read: the accuracy and beat rates are cut at the decimal point, and earnings
 * are formatted to two decimal places.
 */
package com.zalnetra.finance.main.homepage.model;

import com.zalnetra.finance.main.attention.model.AnalyzeModel;
import com.zalnetra.finance.main.attention.model.newmodel.AnalyzeList;
import com.zalnetra.finance.main.attention.model.newmodel.StockList;
import com.zalnetra.finance.main.option.model.OptionStockDetails;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class HomepageModel {

    private List<AnalyzeModel.StockInfoList> uaTagList;
    private List<TagModel.Tag> tagsList;
    private List<StockVoteAccuracyRate> stockVoteAccuracyRate;
    private List<AnalyzeList.Analyze> analysList;
    private List<HotVoteContent> HotVoteContent;
    private List<OrgNewContent> orgNewContent;
    private List<OrgSpace> orgSpace;
    /**
     * Reuses the OrgSpace row type, so investor entries carry the same nickname, level, photo and
     * user id fields as organisation entries.
     */
    private List<OrgSpace> investorSpace;
    private List<StockList.Stock> hotQuote;
    /**
     * Returns a new empty list when unset, and that list is not stored, so elements added to it
     * are lost; only setUaTagList fills the field.
     */
    public List<AnalyzeModel.StockInfoList> getUaTagList() {
        return uaTagList==null?new ArrayList<>():uaTagList;
    }

    public void setUaTagList(List<AnalyzeModel.StockInfoList> uaTagList) {
        this.uaTagList = uaTagList;
    }

    /**
     * Unlike the other list getters, this one passes null straight through, so callers must check
     * the result.
     */
    public List<TagModel.Tag> getTagsList() {
        return tagsList;
    }

    public void setTagsList(List<TagModel.Tag> tagsList) {
        this.tagsList = tagsList;
    }

    public static class AnalysList{
    }

    public List<StockVoteAccuracyRate> getStockVoteAccuracyRate() {
        return stockVoteAccuracyRate==null?new ArrayList<>():stockVoteAccuracyRate;
    }

    public void setStockVoteAccuracyRate(List<StockVoteAccuracyRate> stockVoteAccuracyRate) {
        this.stockVoteAccuracyRate = stockVoteAccuracyRate;
    }

    public List<AnalyzeList.Analyze> getAnalysList() {
        return analysList==null?new ArrayList<>():analysList;
    }

    public void setAnalysList(List<AnalyzeList.Analyze> analysList) {
        this.analysList = analysList;
    }

    /**
     * One ranked user's vote record for a stock. The first five string fields are turned from null
     * into empty strings in both setter and getter; the remaining fields are returned exactly as
     * stored, null included.
     */
    public static class StockVoteAccuracyRate{
        private String supportFlag;
        private String honor_detail_id;
        private String grant_time;
        private String stock_object_id;
        private String app_id;
        private String photo;
        private String nick_name;
        private String level_id;
        private String forecast_style;
        private String investment_style;
        private String technique_style;
        private String stock_name;
        /**
         * May be null; getAchieveSumMap returns it without a check.
         */
        private AchieveSumMap achieveSumMap;
        private String type_in_app;
        private String correct_rate;
        private String honor_id;
        private String earnings;
        private String vote_type;
        private String beat_rate;
        private String user_id;

        public String getSupportFlag() {
            return supportFlag==null?"":supportFlag;
        }

        public void setSupportFlag(String supportFlag) {
            this.supportFlag = supportFlag==null?"":supportFlag;
        }

        public String getHonor_detail_id() {
            return honor_detail_id==null?"":honor_detail_id;
        }

        public void setHonor_detail_id(String honor_detail_id) {
            this.honor_detail_id = honor_detail_id==null?"":honor_detail_id;
        }

        public String getGrant_time() {
            return grant_time==null?"":grant_time;
        }

        public void setGrant_time(String grant_time) {
            this.grant_time = grant_time==null?"":grant_time;
        }

        public String getStock_object_id() {
            return stock_object_id==null?"":stock_object_id;
        }

        public void setStock_object_id(String stock_object_id) {
            this.stock_object_id = stock_object_id==null?"":stock_object_id;
        }

        public String getApp_id() {
            return app_id==null?"":app_id;
        }

        public void setApp_id(String app_id) {
            this.app_id = app_id==null?"":app_id;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public String getNick_name() {
            return nick_name;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public String getLevel_id() {
            return level_id;
        }

        public void setLevel_id(String level_id) {
            this.level_id = level_id;
        }

        public String getTechnique_style() {
            return technique_style;
        }

        public void setTechnique_style(String technique_style) {
            this.technique_style = technique_style;
        }

        public String getForecast_style() {
            return forecast_style;
        }

        public void setForecast_style(String forecast_style) {
            this.forecast_style = forecast_style;
        }

        public String getInvestment_style() {
            return investment_style;
        }

        public void setInvestment_style(String investment_style) {
            this.investment_style = investment_style;
        }


        public String getStock_name() {
            return stock_name;
        }

        public void setStock_name(String stock_name) {
            this.stock_name = stock_name;
        }

        public AchieveSumMap getAchieveSumMap() {
            return achieveSumMap;
        }

        public void setAchieveSumMap(AchieveSumMap achieveSumMap) {
            this.achieveSumMap = achieveSumMap;
        }

        public String getType_in_app() {
            return type_in_app;
        }

        public void setType_in_app(String type_in_app) {
            this.type_in_app = type_in_app;
        }

        /**
         * Truncates rather than rounds at the first '.', and writes the cut value back into the
         * field, so the first call changes state: "87.9" becomes "87", and later calls return "87"
         * until setCorrect_rate replaces it; ".5" becomes "". A null field yields "" and is left
         * null.
         */
        public String getCorrect_rate() {
            if(correct_rate==null){
                return "";
            }
            if(correct_rate.contains(".")){
                int index = correct_rate.indexOf(".");
                correct_rate = correct_rate.substring(0,index);
            }
            return correct_rate;
        }

        /**
         * Stores the text untouched; truncation happens only when getCorrect_rate is called.
         */
        public void setCorrect_rate(String correct_rate) {
            this.correct_rate = correct_rate;
        }

        public String getHonor_id() {
            return honor_id;
        }

        public void setHonor_id(String honor_id) {
            this.honor_id = honor_id;
        }

        /**
         * Parses the stored text as a float and formats it with two fixed decimals, so "3.1" gives
         * "3.10" and "-0.456" gives "-0.46". Null gives "" and an empty string gives "0.00".
         * Unlike the rate getters, this one leaves the field unchanged. Text that is not a number
         * makes Float.parseFloat throw NumberFormatException. The DecimalFormat uses the default
         * locale's symbols, so the separator may not be a dot.
         */
        public String getEarnings() {
            if(earnings==null){
                return "";
            }
            DecimalFormat df = new DecimalFormat("0.00");
            if(earnings.length()>0) {
                return df.format(Float.parseFloat(earnings));
            }
            return "0.00";
        }

        public void setEarnings(String earnings) {
            this.earnings = earnings;
        }

        public String getVote_type() {
            return vote_type;
        }

        public void setVote_type(String vote_type) {
            this.vote_type = vote_type;
        }

        /**
         * Applies the same truncation and write-back as getCorrect_rate: "12.5" is stored and
         * returned as "12".
         */
        public String getBeat_rate() {
            if(beat_rate==null){
                return "";
            }
            if(beat_rate.contains(".")){
                int index = beat_rate.indexOf(".");
                beat_rate = beat_rate.substring(0,index);
            }
            return beat_rate;
        }

        public void setBeat_rate(String beat_rate) {
            this.beat_rate = beat_rate;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }
    }
    /**
     * Holds two honour counts as text; nothing here parses them, so callers must convert them
     * before doing arithmetic.
     */
    public static class AchieveSumMap {
        private String forecast_honor_num;
        private String invest_honor_num;

        public String getForecast_honor_num() {
            return forecast_honor_num;
        }

        public void setForecast_honor_num(String forecast_honor_num) {
            this.forecast_honor_num = forecast_honor_num;
        }

        public String getInvest_honor_num() {
            return invest_honor_num;
        }

        public void setInvest_honor_num(String invest_honor_num) {
            this.invest_honor_num = invest_honor_num;
        }
    }
    /**
     * Declares no fields, so entries of the hot vote list carry no data through this type.
     */
    public static class HotVoteContent{

    }

    /**
     * Inside this class, the bare name HotVoteContent in an expression denotes the list field
     * rather than the nested type, which is why the setter can assign it without this.
     */
    public List<HotVoteContent> getHotVoteContent() {
        return HotVoteContent==null?new ArrayList<>():HotVoteContent;
    }

    public void setHotVoteContent(List<HotVoteContent> hotVoteContent) {
        HotVoteContent = hotVoteContent;
    }

    public List<OrgNewContent> getOrgNewContent() {
        return orgNewContent==null?new ArrayList<>():orgNewContent;
    }

    public void setOrgNewContent(List<OrgNewContent> orgNewContent) {
        this.orgNewContent = orgNewContent;
    }

    /**
     * A news item from an institution. Only attim, level_id and add_time are turned from null into
     * empty strings, in both getter and setter; title, content, nickname and the event fields come
     * back as stored.
     */
    public static class OrgNewContent {

        private String add_time;
        private String attim;
        private String content;
        private String event_object;
        private String event_object_id;
        private String level_id;
        private String nick_name;
        private String title;

        public String getAttim() {
            return attim==null?"":attim;
        }

        public void setAttim(String attim) {
            this.attim = attim==null?"":attim;
        }

        public String getNick_name() {
            return nick_name;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getEvent_object_id() {
            return event_object_id;
        }

        public void setEvent_object_id(String event_object_id) {
            this.event_object_id = event_object_id;
        }

        public String getEvent_object() {
            return event_object;
        }

        public void setEvent_object(String event_object) {
            this.event_object = event_object;
        }

        public String getLevel_id() {
            return level_id==null?"":level_id;
        }

        public void setLevel_id(String level_id) {
            this.level_id = level_id==null?"":level_id;
        }

        public String getAdd_time() {
            return add_time==null?"":add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time==null?"":add_time;
        }
    }

    public List<OrgSpace> getOrgSpace() {
        return orgSpace==null?new ArrayList<>():orgSpace;
    }

    public void setOrgSpace(List<OrgSpace> orgSpace) {
        this.orgSpace = orgSpace;
    }

    public List<OrgSpace> getInvestorSpace() {
        return investorSpace==null?new ArrayList<>():investorSpace;
    }

    public void setInvestorSpace(List<OrgSpace> investorSpace) {
        this.investorSpace = investorSpace;
    }

    /**
     * A user card whose four fields are returned exactly as stored, null included, so callers
     * displaying them must handle missing values.
     */
    public static class OrgSpace {

        private String nick_name;
        private String level_id;
        private String photo;
        private String user_id;

        public String getNick_name() {
            return nick_name;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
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

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }
    }

    /**
     * Returns a fresh, unstored empty list when unset, like the other guarded list getters.
     */
    public List<StockList.Stock> getHotQuote() {
        return hotQuote==null?new ArrayList<StockList.Stock>():hotQuote;
    }

    public void setHotQuote(List<StockList.Stock> hotQuote) {
        this.hotQuote = hotQuote;
    }

    /**
     * A stock entry pairing a name and id with an AnalysMap. The field AnalysMap shares its type's
     * name, and in the getter and setter the bare name denotes the field.
     */
    public static class HotQuote {
        private String stock_name;
        private String stock_object_id;
        private AnalysMap AnalysMap;

        public String getStock_name() {
            return stock_name;
        }

        public void setStock_name(String stock_name) {
            this.stock_name = stock_name;
        }

        public String getStock_object_id() {
            return stock_object_id;
        }

        public void setStock_object_id(String stock_object_id) {
            this.stock_object_id = stock_object_id;
        }

        public AnalysMap getAnalysMap() {
            return AnalysMap;
        }

        public void setAnalysMap(AnalysMap analysMap) {
            AnalysMap = analysMap;
        }
    }

    /**
     * Adds one nesting level around an OptionStockDetails.MaxNumMap; the getter returns it as
     * stored, possibly null.
     */
    public static class AnalysMap{
        private OptionStockDetails.MaxNumMap maxNumMap;

        public OptionStockDetails.MaxNumMap getMaxNumMap() {
            return maxNumMap;
        }

        public void setMaxNumMap(OptionStockDetails.MaxNumMap maxNumMap) {
            this.maxNumMap = maxNumMap;
        }
    }
}
