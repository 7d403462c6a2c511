/*
 * Holds the detail data for one dynamic item: the item itself, its author in UserMap, a per-stock
 * PersonAnaliseMap with five TMap option groups, a VoteResult with five ResultMap tallies, and a
 * HotContentMap of related votes and content. Apart from getter defaults and three derived
 * getters, nothing is computed here. String setters and getters map null to "", list getters turn
 * null into a fresh empty list, and nested object getters return whatever was set, null included.
 * Every nested class except UserMap is a non-static inner class, so creating one directly needs an
 * enclosing DynamicDetailModel instance.
 */
package com.zalnetra.finance.function.detail.model;

import com.zalnetra.finance.function.stockdetail.model.VoteMap;
import com.zalnetra.finance.main.attention.model.AnalyzeModel;
import com.zalnetra.finance.main.attention.model.AttentionUsersModel;
import com.zalnetra.finance.main.attention.model.newmodel.AnalyzeList;
import com.zalnetra.finance.main.attention.model.newmodel.DynamicList;

import java.util.ArrayList;
import java.util.List;

public class DynamicDetailModel {
    private UserMap userMap;
    /**
     * Holds a DynamicList.Dynamic; getMap and setMap pass it through with no default, so it stays
     * null until set.
     */
    private DynamicList.Dynamic map;

    private List<AnalyzeModel.AnalyzeList> personAnaliseList;

    public VoteResult getVoteResult() {
        return voteResult;
    }

    public void setVoteResult(VoteResult voteResult) {
        this.voteResult = voteResult;
    }

    /**
     * Unlike the String fields of the nested classes, voteResult has no default: getVoteResult
     * returns null until setVoteResult runs, so code that walks into its ResultMap slots must
     * null-check at each level.
     */
    private VoteResult voteResult;

    public HotContentMap getHotContentMap() {
        return hotContentMap;
    }

    public void setHotContentMap(HotContentMap hotContentMap) {
        this.hotContentMap = hotContentMap;
    }

    /**
     * hotContentMap and personAnaliseMap, like voteResult and userMap, are returned exactly as
     * stored and may be null.
     */
    private HotContentMap hotContentMap;
    private PersonAnaliseMap personAnaliseMap;

    public PersonAnaliseMap getPersonAnaliseMap() {
        return personAnaliseMap;
    }

    public void setPersonAnaliseMap(PersonAnaliseMap personAnaliseMap) {
        this.personAnaliseMap = personAnaliseMap;
    }

    public DynamicList.Dynamic getMap() {
        return map;
    }

    public void setMap(DynamicList.Dynamic map) {
        this.map = map;
    }

    public UserMap getUserMap() {
        return userMap;
    }

    public void setUserMap(UserMap userMap) {
        this.userMap = userMap;
    }

    /**
     * When the list was never set or was set to null, each call returns a new empty ArrayList, so
     * items added to that result are not stored; call setPersonAnaliseList first to keep
     * additions.
     */
    public List<AnalyzeModel.AnalyzeList> getPersonAnaliseList() {

        return personAnaliseList == null ? new ArrayList<>() : personAnaliseList;
    }

    /**
     * Stores the caller's list reference itself, so later changes the caller makes to that list
     * show through getPersonAnaliseList.
     */
    public void setPersonAnaliseList(List<AnalyzeModel.AnalyzeList> personAnaliseList) {
        this.personAnaliseList = personAnaliseList;
    }


    /**
     * The only static nested class, so it can be built without a DynamicDetailModel instance;
     * getUserInfo returns the stored AttentionUserList with no null default.
     */
    public static class UserMap {

        private AttentionUsersModel.AttentionUserList userInfo;

        public AttentionUsersModel.AttentionUserList getUserInfo() {
            return userInfo;
        }

        public void setUserInfo(AttentionUsersModel.AttentionUserList userInfo) {
            this.userInfo = userInfo;
        }
    }

    /**
     * Non-static inner class, so each instance is tied to an enclosing DynamicDetailModel. Both
     * setters and getters replace null with "", so every getter here returns a non-null String.
     */
    public class TMap {
        private String vote_desc;
        private String is_hold;
        private String option_desc;
        private String option_price;
        private String option_title;
        private String answer_correct;

        public String getVote_desc() {
            return vote_desc == null ? "" : vote_desc;
        }

        public void setVote_desc(String vote_desc) {
            this.vote_desc = vote_desc == null ? "" : vote_desc;
        }

        public String getIs_hold() {
            return is_hold == null ? "" : is_hold;
        }

        public void setIs_hold(String is_hold) {
            this.is_hold = is_hold == null ? "" : is_hold;
        }

        public String getOption_desc() {
            return option_desc == null ? "" : option_desc;
        }

        public void setOption_desc(String option_desc) {
            this.option_desc = option_desc == null ? "" : option_desc;
        }

        public String getOption_price() {
            return option_price == null ? "" : option_price;
        }

        public void setOption_price(String option_price) {
            this.option_price = option_price == null ? "" : option_price;
        }

        /**
         * Picks its result by the stored title: null gives "", the literal "估值" gives
         * getOption_price(), the literal "涨跌情况" gives getOption_desc(), and any other title is
         * returned as is. For example, title "估值" with option_price never set returns "", not the
         * title. Because setOption_title already turns null into "", the null branch is reached
         * only when the title was never set.
         */
        public String getOption_title() {
            if (option_title == null){
                return "";
            }

            if (option_title.equals("估值")) {
                return getOption_price();
            }

            if (option_title.equals("涨跌情况")) {
                return getOption_desc();
            }

            return option_title;
        }

        public void setOption_title(String option_title) {
            this.option_title = option_title == null ? "" : option_title;
        }

        public String getAnswer_correct() {
            return answer_correct == null ? "" : answer_correct;
        }

        public void setAnswer_correct(String answer_correct) {
            this.answer_correct = answer_correct == null ? "" : answer_correct;
        }
    }

    /**
     * Non-static inner class holding one vote tally; String getters and setters default null to
     * "", and the list getter returns a fresh empty list when unset.
     */
    public class ResultMap {

        private String curUserOption;

        /**
         * Returns a new empty ArrayList on each call when unset, so items added to it are lost;
         * set the list first to keep them.
         */
        public List<VoteMap.OptionSumList> getOptionSumList() {
            return optionSumList == null ? new ArrayList<>() : optionSumList;
        }

        public void setOptionSumList(List<VoteMap.OptionSumList> optionSumList) {
            this.optionSumList = optionSumList;
        }

        /**
         * Package-private, so code in this package can read it directly and get null where the
         * getter would give an empty list.
         */
        List<VoteMap.OptionSumList> optionSumList;

        public String getCurUserOption() {
            return curUserOption == null ? "" : curUserOption;
        }

        public void setCurUserOption(String curUserOption) {
            this.curUserOption = curUserOption == null ? "" : curUserOption;
        }

        private String max_field;
        private String maxRate;
        private String totalCount;

        public String getMax_field() {
            return max_field == null ? "" : max_field;
        }

        public void setMax_field(String max_field) {
            this.max_field = max_field == null ? "" : max_field;
        }

        public String getMaxRate() {
            return maxRate == null ? "" : maxRate;
        }

        public void setMaxRate(String maxRate) {
            this.maxRate = maxRate == null ? "" : maxRate;
        }

        public String getTotalCount() {
            return totalCount == null ? "" : totalCount;
        }

        public void setTotalCount(String totalCount) {
            this.totalCount = totalCount == null ? "" : totalCount;
        }
    }

    /**
     * Non-static inner class for one stock's analysis: the map_cz, map_qs, map_gz, map_sz and
     * map_cc TMap slots are returned exactly as set and may be null, while every String field
     * defaults to "".
     */
    public class PersonAnaliseMap {
        private String stockCode;
        private String isHold;
        private TMap map_cz;
        private TMap map_qs;
        private TMap map_gz;
        private TMap map_sz;
        private TMap map_cc;
        private String newestPrice;
        private String stock_class_id;
        private String stock_code_em;
        private String stock_name;
        private String stock_object_id;
        private String upMount;
        private String upPercent;
        private String voteUserIds;

        public String getStockCode() {
            return stockCode == null ? "" : stockCode;
        }

        public void setStockCode(String stockCode) {
            this.stockCode = stockCode == null ? "" : stockCode;
        }

        public String getIsHold() {
            return isHold == null ? "" : isHold;
        }

        public void setIsHold(String isHold) {
            this.isHold = isHold == null ? "" : isHold;
        }

        /**
         * The TMap getters do no null substitution, so callers must check the slot before reading
         * a TMap's fields, whose own getters then never return null.
         */
        public TMap getMap_cz() {
            return map_cz;
        }

        public void setMap_cz(TMap map_cz) {
            this.map_cz = map_cz;
        }

        public TMap getMap_qs() {
            return map_qs;
        }

        public void setMap_qs(TMap map_qs) {
            this.map_qs = map_qs;
        }

        public TMap getMap_gz() {
            return map_gz;
        }

        public void setMap_gz(TMap map_gz) {
            this.map_gz = map_gz;
        }

        public TMap getMap_sz() {
            return map_sz;
        }

        public void setMap_sz(TMap map_sz) {
            this.map_sz = map_sz;
        }

        public TMap getMap_cc() {
            return map_cc;
        }

        public void setMap_cc(TMap map_cc) {
            this.map_cc = map_cc;
        }

        public String getNewestPrice() {
            return newestPrice == null ? "" : newestPrice;
        }

        public void setNewestPrice(String newestPrice) {
            this.newestPrice = newestPrice == null ? "" : newestPrice;
        }

        public String getStock_class_id() {
            return stock_class_id == null ? "" : stock_class_id;
        }

        public void setStock_class_id(String stock_class_id) {
            this.stock_class_id = stock_class_id == null ? "" : stock_class_id;
        }

        public String getStock_code_em() {
            return stock_code_em == null ? "" : stock_code_em;
        }

        public void setStock_code_em(String stock_code_em) {
            this.stock_code_em = stock_code_em == null ? "" : stock_code_em;
        }

        public String getStock_name() {
            return stock_name == null ? "" : stock_name;
        }

        public void setStock_name(String stock_name) {
            this.stock_name = stock_name == null ? "" : stock_name;
        }

        public String getStock_object_id() {
            return stock_object_id == null ? "" : stock_object_id;
        }

        public void setStock_object_id(String stock_object_id) {
            this.stock_object_id = stock_object_id == null ? "" : stock_object_id;
        }

        public String getUpMount() {
            return upMount == null ? "" : upMount;
        }

        public void setUpMount(String upMount) {
            this.upMount = upMount == null ? "" : upMount;
        }

        public String getUpPercent() {
            return upPercent == null ? "" : upPercent;
        }

        public void setUpPercent(String upPercent) {
            this.upPercent = upPercent == null ? "" : upPercent;
        }

        public String getVoteUserIds() {
            return voteUserIds == null ? "" : voteUserIds;
        }

        public void setVoteUserIds(String voteUserIds) {
            this.voteUserIds = voteUserIds == null ? "" : voteUserIds;
        }
    }

    /**
     * Non-static inner class; isPan defaults to "", while the five ResultMap slots, suffixed like
     * PersonAnaliseMap's TMap slots, have no default and may be null.
     */
    public class VoteResult {

        public String getIsPan() {
            return isPan == null ? "" : isPan;
        }

        public void setIsPan(String isPan) {
            this.isPan = isPan == null ? "" : isPan;
        }

        private String isPan;
        private ResultMap cz_result;

        public ResultMap getCz_result() {
            return cz_result;
        }

        public void setCz_result(ResultMap cz_result) {
            this.cz_result = cz_result;
        }

        public ResultMap getQs_result() {
            return qs_result;
        }

        public void setQs_result(ResultMap qs_result) {
            this.qs_result = qs_result;
        }

        public ResultMap getGz_result() {
            return gz_result;
        }

        public void setGz_result(ResultMap gz_result) {
            this.gz_result = gz_result;
        }

        public ResultMap getSz_result() {
            return sz_result;
        }

        public void setSz_result(ResultMap sz_result) {
            this.sz_result = sz_result;
        }

        public ResultMap getCc_result() {
            return cc_result;
        }

        public void setCc_result(ResultMap cc_result) {
            this.cc_result = cc_result;
        }

        private ResultMap qs_result;
        private ResultMap gz_result;
        private ResultMap sz_result;
        private ResultMap cc_result;


    }

    /**
     * Non-static inner class grouping related votes and content; the two getMy getters build their
     * results from the shadow lists.
     */
    public class HotContentMap {
        private List<AnalyzeList.Analyze> myAnalyzeList;
        private List<RelateDynamic> myContentList;
        private List<RelateDynamic> shadowHotContent;
        private List<RelateDynamic> shadowNewContent;

        /**
         * Null gives a fresh empty list on each call, so additions to that result are not stored.
         */
        public List<AnalyzeList.Analyze> getShadowNewVoteList() {
            return shadowNewVoteList == null ? new ArrayList<>() : shadowNewVoteList;
        }

        public void setShadowNewVoteList(List<AnalyzeList.Analyze> shadowNewVoteList) {
            this.shadowNewVoteList = shadowNewVoteList;
        }

        private List<AnalyzeList.Analyze> shadowNewVoteList;

        public List<RelateDynamic> getShadowHotContent() {
            return shadowHotContent == null ? new ArrayList<>() : shadowHotContent;
        }

        public void setShadowHotContent(List<RelateDynamic> shadowHotContent) {
            this.shadowHotContent = shadowHotContent;
        }

        public List<RelateDynamic> getShadowNewContent() {
            return shadowNewContent == null ? new ArrayList<>() : shadowNewContent;
        }

        public void setShadowNewContent(List<RelateDynamic> shadowNewContent) {
            this.shadowNewContent = shadowNewContent;
        }

        /**
         * Delegates to getShadowNewVoteList, so it returns the same stored list when one is set
         * (changes to it stick) or a new empty list when not.
         */
        public List<AnalyzeList.Analyze> getMyAnalyzeList() {
            return getShadowNewVoteList();
        }

        /**
         * Builds a new list on each call: all shadow new content first, then all shadow hot
         * content, with no de-duplication. For example, 2 new and 3 hot items give 5 entries, with
         * the new ones at indices 0 and 1. Changes to the returned list touch neither shadow list.
         */
        public List<RelateDynamic> getMyContentList() {
            List<RelateDynamic> target = new ArrayList<>();
            target.addAll(getShadowNewContent());
            target.addAll(getShadowHotContent());
            return target;
        }
    }

    /**
     * Non-static inner class for one related content entry; every setter and getter maps null to
     * "", so none of its getters returns null.
     */
    public class RelateDynamic {

        private String level_id;
        private String nick_name;
        private String event_object_id;
        private String event_object;
        private String content_nohtml;
        private String attim;
        private String title;
        private String stock_object_id;

        public String getStock_object_id() {
            return stock_object_id == null ? "" : stock_object_id;
        }

        public void setStock_object_id(String stock_object_id) {
            this.stock_object_id = stock_object_id == null ? "" : stock_object_id;
        }

        public String getAttim() {
            return attim == null ? "" : attim;
        }

        public void setAttim(String attim) {
            this.attim = attim == null ? "" : attim;
        }

        public String getContent_nohtml() {
            return content_nohtml == null ? "" : content_nohtml;
        }

        public void setContent_nohtml(String content_nohtml) {
            this.content_nohtml = content_nohtml == null ? "" : content_nohtml;
        }

        public String getEvent_object() {
            return event_object == null ? "" : event_object;
        }

        public void setEvent_object(String event_object) {
            this.event_object = event_object == null ? "" : event_object;
        }


        public String getEvent_object_id() {
            return event_object_id == null ? "" : event_object_id;
        }

        public void setEvent_object_id(String event_object_id) {
            this.event_object_id = event_object_id == null ? "" : event_object_id;
        }

        public String getNick_name() {
            return nick_name == null ? "" : nick_name;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name == null ? "" : nick_name;
        }


        public String getLevel_id() {
            return level_id == null ? "" : level_id;
        }

        public void setLevel_id(String level_id) {
            this.level_id = level_id == null ? "" : level_id;
        }

        public String getTitle() {
            return title == null ? "" : title;
        }

        public void setTitle(String title) {
            this.title = title == null ? "" : title;
        }
    }


}
