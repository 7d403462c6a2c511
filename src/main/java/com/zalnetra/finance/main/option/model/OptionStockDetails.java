/*
 * Holds one stock entry read from JSON, with nested types for a quote block (StockDetail), a group
 * of analysis maps (itL, with five TypeMap slots and a MaxNumMap) and a single-value DataMap. Gson
 * @SerializedName annotations let several fields accept alternate JSON keys, so one class can read
 * payloads that name the same block differently. Gson sets fields directly by reflection and does
 * not call setters, so stored values may be null. Most getters cover that by returning "" for
 * strings, false for the tick flag and a new empty object for nested types. Instances share no
 * state and need no call order.
 */
package com.zalnetra.finance.main.option.model;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;

public class OptionStockDetails {
    /**
     * When Gson reads JSON, any of the keys itL, AnalysMap or stocksMap fills this field, and on
     * output Gson writes it under itL. If one object carries more than one of these keys, the
     * value read last is kept.
     */
    @SerializedName(value = "itL",alternate = {"AnalysMap", "stocksMap"})
    private itL itL;
    /**
     * The plain fields that follow map by default to JSON keys spelled exactly like the field
     * names, snake_case included. Prices and counts are kept as text, so callers parse them
     * themselves.
     */
    private String stock_abb;
    private String flag;
    private String yestoday_price;
    private String stock_name;
    private String estimate_count;
    private String order_id_zs;
    private String month_price;
    private String season_price;
    private String stock_flagcode;
    /**
     * Reads the quote block from stockDetail, stockPriceInfo or rsMap. As with itL, if more than
     * one of these keys appears, the value read last is kept.
     */
    @SerializedName(value = "stockDetail",alternate = {"stockPriceInfo", "rsMap"})
    private StockDetail stockDetail;
    private String week_price;
    private String favorcount;
    private String stock_object_id;
    private String order_id_bk;
    private String addtime;
    private String order_id_gg;
    private String transaction_flag;
    private String stock_code;
    private String order_id;
    private String stock_class_id;
    private String focus_field;
    /**
     * Boxed, so it stays null when the JSON has no isTick key. Read it through getTick, which
     * turns that null into false.
     */
    private Boolean isTick;
    /**
     * Also filled from user_select_sign. StockDetail has its own select_sign field, which is a
     * different key and is not copied here.
     */
    @SerializedName(value = "storeflag",alternate = {"user_select_sign"})
    private String storeflag;
    /**
     * Uses the same type as stockDetail but reads only the key stockplate, with no alternates, so
     * the two blocks are filled independently.
     */
    private StockDetail stockplate;
    private String option_num;
    private String option_percent;
    /**
     * Stored exactly as received. The getter strips everything up to the first dot when it returns
     * the value.
     */
    private String stock_code_em;

    /**
     * Every String getter in this file except those of MaxNumMap returns "" in place of null, so
     * callers can compare or display the value without a null check. The field itself still holds
     * null.
     */
    public String getOption_num() {
        return option_num == null ? "" : option_num;
    }

    /**
     * Every String setter in this file except those of MaxNumMap stores "" for null, so a field
     * written through a setter is never null. Fields filled by Gson skip this step.
     */
    public void setOption_num(String option_num) {
        this.option_num = option_num == null ? "" : option_num;
    }

    public String getOption_percent() {
        return option_percent == null ? "" : option_percent;
    }

    public void setOption_percent(String option_percent) {
        this.option_percent = option_percent == null ? "" : option_percent;
    }

    /**
     * Returns the segment after the first dot when there is one, so "AB.123" gives "123" and
     * "A.B.C" gives "B", with later segments dropped. A null field gives "", and a value without a
     * dot is returned as is.
     */
    public String getStock_code_em() {
        if (stock_code_em == null) {
            return "";
        } else {
            if (stock_code_em.contains(".")) {
                // String.split takes a regex, so the dot is escaped. An unescaped "." would match
                // every character and leave only empty strings, which split then removes, giving
                // an empty array.
                String[] split = stock_code_em.split("\\.");
                // Trailing empty strings are removed by split, so "123." yields one element and is
                // returned whole, and "." alone yields none and is returned as ".". A leading dot
                // still passes: ".5" gives "" and "5", and the getter returns "5".
                if (split.length > 1) {
                    return Arrays.asList(split).get(1);
                } else {
                    return stock_code_em;
                }
            } else {
                return stock_code_em;
            }
        }
    }

    public void setStock_code_em(String stock_code_em) {
        this.stock_code_em = stock_code_em == null ? "" : stock_code_em;
    }

    /**
     * Maps a missing or null flag to false. The Boolean result is never null.
     */
    public Boolean getTick() {
        return isTick == null ? false : isTick;
    }

    /**
     * Unlike the string setters, this stores null as given. getTick still reports null as false.
     */
    public void setTick(Boolean tick) {
        isTick = tick;
    }

    public String getStock_abb() {
        return stock_abb == null ? "" : stock_abb;
    }

    public void setStock_abb(String stock_abb) {
        this.stock_abb = stock_abb == null ? "" : stock_abb;
    }

    public String getFlag() {
        return flag == null ? "" : flag;
    }

    public void setFlag(String flag) {
        this.flag = flag == null ? "" : flag;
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

    public String getEstimate_count() {
        return estimate_count == null ? "" : estimate_count;
    }

    public void setEstimate_count(String estimate_count) {
        this.estimate_count = estimate_count == null ? "" : estimate_count;
    }

    public String getOrder_id_zs() {
        return order_id_zs == null ? "" : order_id_zs;
    }

    public void setOrder_id_zs(String order_id_zs) {
        this.order_id_zs = order_id_zs == null ? "" : order_id_zs;
    }

    public String getMonth_price() {
        return month_price == null ? "" : month_price;
    }

    public void setMonth_price(String month_price) {
        this.month_price = month_price == null ? "" : month_price;
    }

    public String getSeason_price() {
        return season_price == null ? "" : season_price;
    }

    public void setSeason_price(String season_price) {
        this.season_price = season_price == null ? "" : season_price;
    }

    public String getStock_flagcode() {
        return stock_flagcode == null ? "" : stock_flagcode;
    }

    public void setStock_flagcode(String stock_flagcode) {
        this.stock_flagcode = stock_flagcode == null ? "" : stock_flagcode;
    }

    public String getWeek_price() {
        return week_price == null ? "" : week_price;
    }

    public void setWeek_price(String week_price) {
        this.week_price = week_price == null ? "" : week_price;
    }

    public String getFavorcount() {
        return favorcount == null ? "" : favorcount;
    }

    public void setFavorcount(String favorcount) {
        this.favorcount = favorcount == null ? "" : favorcount;
    }

    public String getStock_object_id() {
        return stock_object_id == null ? "" : stock_object_id;
    }

    public void setStock_object_id(String stock_object_id) {
        this.stock_object_id = stock_object_id == null ? "" : stock_object_id;
    }

    public String getOrder_id_bk() {
        return order_id_bk == null ? "" : order_id_bk;
    }

    public void setOrder_id_bk(String order_id_bk) {
        this.order_id_bk = order_id_bk == null ? "" : order_id_bk;
    }

    public String getAddtime() {
        return addtime == null ? "" : addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime == null ? "" : addtime;
    }

    public String getOrder_id_gg() {
        return order_id_gg == null ? "" : order_id_gg;
    }

    public void setOrder_id_gg(String order_id_gg) {
        this.order_id_gg = order_id_gg == null ? "" : order_id_gg;
    }

    public String getTransaction_flag() {
        return transaction_flag == null ? "" : transaction_flag;
    }

    public void setTransaction_flag(String transaction_flag) {
        this.transaction_flag = transaction_flag == null ? "" : transaction_flag;
    }

    public String getStock_code() {
        return stock_code == null ? "" : stock_code;
    }

    public void setStock_code(String stock_code) {
        this.stock_code = stock_code == null ? "" : stock_code;
    }

    public String getOrder_id() {
        return order_id == null ? "" : order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id == null ? "" : order_id;
    }

    public String getStock_class_id() {
        return stock_class_id == null ? "" : stock_class_id;
    }

    public void setStock_class_id(String stock_class_id) {
        this.stock_class_id = stock_class_id == null ? "" : stock_class_id;
    }

    public String getFocus_field() {
        return focus_field == null ? "" : focus_field;
    }

    public void setFocus_field(String focus_field) {
        this.focus_field = focus_field == null ? "" : focus_field;
    }

    public String getStoreflag() {
        return storeflag == null ? "" : storeflag;
    }

    public void setStoreflag(String storeflag) {
        this.storeflag = storeflag == null ? "" : storeflag;
    }

    /**
     * A new empty itL is built on each call while the field is null, and it is not stored. Changes
     * made to the returned object are lost unless it is passed back through setItL. Because itL is
     * a non-static inner class, the new object is bound to this instance.
     */
    public itL getItL() {
        return itL == null ? new itL() : itL;
    }

    /**
     * Stores null as given. Later getItL calls then return new empty objects again.
     */
    public void setItL(itL itL) {
        this.itL = itL;
    }

    /**
     * Same rule as getItL: a new, unstored StockDetail is returned while the field is null.
     */
    public StockDetail getStockDetail() {
        return stockDetail == null ? new StockDetail() : stockDetail;
    }

    public void setStockDetail(StockDetail stockDetail) {
        this.stockDetail = stockDetail;
    }

    /**
     * Returns a new, unstored StockDetail while stockplate is null, separate from any stockDetail
     * default.
     */
    public StockDetail getStockplate() {
        return stockplate == null ? new StockDetail() : stockplate;
    }

    public void setStockplate(StockDetail stockplate) {
        this.stockplate = stockplate;
    }

    /**
     * Prints the raw fields, so a missing value appears as null rather than "". isTick, storeflag,
     * focus_field, stockplate, option_num, option_percent and stock_code_em are not included. itL
     * has no toString override, so it prints in Object's class-and-hash form.
     */
    @Override
    public String toString() {
        return "OptionStockDetails{" +
                "itL=" + itL +
                ", stock_abb='" + stock_abb + '\'' +
                ", flag='" + flag + '\'' +
                ", yestoday_price='" + yestoday_price + '\'' +
                ", stock_name='" + stock_name + '\'' +
                ", estimate_count='" + estimate_count + '\'' +
                ", order_id_zs='" + order_id_zs + '\'' +
                ", month_price='" + month_price + '\'' +
                ", season_price='" + season_price + '\'' +
                ", stock_flagcode='" + stock_flagcode + '\'' +
                ", stockDetail=" + stockDetail +
                ", week_price='" + week_price + '\'' +
                ", favorcount='" + favorcount + '\'' +
                ", stock_object_id='" + stock_object_id + '\'' +
                ", order_id_bk='" + order_id_bk + '\'' +
                ", addtime='" + addtime + '\'' +
                ", order_id_gg='" + order_id_gg + '\'' +
                ", transaction_flag='" + transaction_flag + '\'' +
                ", stock_code='" + stock_code + '\'' +
                ", order_id='" + order_id + '\'' +
                ", stock_class_id='" + stock_class_id + '\'' +
                '}';
    }

    /**
     * Holds the analysis block. It has five TypeMap slots read from the case-sensitive keys QSMap,
     * GZMap, SZMap, CZMap and CCMap, one MaxNumMap from maxNumMap, and two strings. Each nested
     * getter returns a new empty object while its field is null, and the Analysis subclass
     * inherits all of this unchanged.
     */
    public class itL {
        private TypeMap QSMap;
        private TypeMap GZMap;
        private TypeMap SZMap;
        private TypeMap CZMap;
        private TypeMap CCMap;
        private MaxNumMap maxNumMap;
        private String search_flag;
        /**
         * A separate copy from the outer and StockDetail fields of the same name. Nothing keeps
         * the three in sync.
         */
        private String stock_object_id;

        public String getStock_object_id() {
            return stock_object_id == null ? "" : stock_object_id;
        }

        public void setStock_object_id(String stock_object_id) {
            this.stock_object_id = stock_object_id == null ? "" : stock_object_id;
        }

        public String getSearch_flag() {
            return search_flag == null ? "" : search_flag;
        }

        public void setSearch_flag(String search_flag) {
            this.search_flag = search_flag == null ? "" : search_flag;
        }

        /**
         * The empty MaxNumMap returned for a null field still answers null from both of its
         * getters, because MaxNumMap does not default its strings.
         */
        public MaxNumMap getMaxNumMap() {
            return maxNumMap == null ? new MaxNumMap() : maxNumMap;
        }

        public void setMaxNumMap(MaxNumMap maxNumMap) {
            this.maxNumMap = maxNumMap;
        }

        /**
         * This and the four TypeMap getters below each return a new, unstored TypeMap whenever
         * their own field is null.
         */
        public TypeMap getQSMap() {
            return QSMap == null ? new TypeMap() : QSMap;
        }

        public void setQSMap(TypeMap QSMap) {
            this.QSMap = QSMap;
        }

        public TypeMap getGZMap() {
            return GZMap == null ? new TypeMap() : GZMap;
        }

        public void setGZMap(TypeMap GZMap) {
            this.GZMap = GZMap;
        }

        public TypeMap getSZMap() {
            return SZMap == null ? new TypeMap() : SZMap;
        }

        public void setSZMap(TypeMap SZMap) {
            this.SZMap = SZMap;
        }

        public TypeMap getCZMap() {
            return CZMap == null ? new TypeMap() : CZMap;
        }

        public void setCZMap(TypeMap CZMap) {
            this.CZMap = CZMap;
        }

        public TypeMap getCCMap() {
            return CCMap == null ? new TypeMap() : CCMap;
        }

        public void setCCMap(TypeMap CCMap) {
            this.CCMap = CCMap;
        }
    }

    /**
     * The analysis map under the key "stocksMap" (StockMap.stocksMap); the same data as itL, which
     * also takes that key.
     */
    public class Analysis extends itL {
    }

    /**
     * One analysis entry with six string fields, all read and written with the "" default for
     * null.
     */
    public class TypeMap {
        private String max_field;
        private String max_percent;
        private String indexValue;
        private String fieldData;
        /**
         * Read from the key U_score_text exactly, with the capital U.
         */
        private String U_score_text;
        private String result_info;

        public String getMax_field() {
            return max_field == null ? "" : max_field;
        }

        public void setMax_field(String max_field) {
            this.max_field = max_field == null ? "" : max_field;
        }

        public String getMax_percent() {
            return max_percent == null ? "" : max_percent;
        }

        public void setMax_percent(String max_percent) {
            this.max_percent = max_percent == null ? "" : max_percent;
        }

        public String getIndexValue() {
            return indexValue == null ? "" : indexValue;
        }

        public void setIndexValue(String indexValue) {
            this.indexValue = indexValue == null ? "" : indexValue;
        }

        public String getFieldData() {
            return fieldData == null ? "" : fieldData;
        }

        public void setFieldData(String fieldData) {
            this.fieldData = fieldData == null ? "" : fieldData;
        }

        public String getU_score_text() {
            return U_score_text == null ? "" : U_score_text;
        }

        /**
         * The parameter name differs in case from the field, so the assignment needs no "this."
         * prefix.
         */
        public void setU_score_text(String u_score_text) {
            U_score_text = u_score_text == null ? "" : u_score_text;
        }

        public String getResult_info() {
            return result_info == null ? "" : result_info;
        }

        public void setResult_info(String result_info) {
            this.result_info = result_info == null ? "" : result_info;
        }

        /**
         * Shows only max_field and max_percent, printed raw so that a missing value appears as
         * null.
         */
        @Override
        public String toString() {
            return "TypeMap{" +
                    "max_field='" + max_field + '\'' +
                    ", max_percent='" + max_percent + '\'' +
                    '}';
        }
    }

    /**
     * The quote block used both for stockDetail and for stockplate. Three fields accept a
     * camelCase alternate key, and every string getter returns "" for null.
     */
    public class StockDetail {
        /**
         * Accepts newestprice or newestPrice, and upmount and uppercent below follow the same
         * pairing. If both spellings appear, the value read last is kept.
         */
        @SerializedName(value = "newestprice",alternate = "newestPrice")
        private String newestprice;
        private String lowestPrice;
        private String flag;
        private String app_type;
        private String estimate_count;
        private String transationCount;
        private String season_price;
        private String huanshou;
        private String week_price;
        @SerializedName(value = "upmount",alternate = "upMount")
        private String upmount;
        private String stock_object_id;
        @SerializedName(value = "uppercent",alternate = "upPercent")
        private String uppercent;
        private String stock_code;
        private String stock_class_id;
        private String transationMount;
        private String todayOpenprice;
        private String stock_abb;
        /**
         * yestoday_price and yesterdayprice are separate keys stored in separate fields. Each
         * getter returns only its own field, so a value present under just one key leaves the
         * other as "".
         */
        private String yestoday_price;
        private String stock_name;
        private String month_price;
        private String stock_flagcode;
        private String favorcount;
        private String hightestPrice;
        private String stocktype;
        private String yesterdayprice;
        private String addtime;
        private String select_sign;
        private String transaction_flag;
        private String stock_code_em;

        /**
         * Uses the same rule as the outer getStock_code_em: "AB.123" gives "123", "123." stays
         * whole and null gives "".
         */
        public String getStock_code_em() {
            if (stock_code_em == null) {
                return "";
            } else {
                if (stock_code_em.contains(".")) {
                    String[] split = stock_code_em.split("\\.");
                    if (split.length > 1) {
                        return Arrays.asList(split).get(1);
                    } else {
                        return stock_code_em;
                    }
                } else {
                    return stock_code_em;
                }
            }
        }

        public void setStock_code_em(String stock_code_em) {
            this.stock_code_em = stock_code_em == null ? "" : stock_code_em;
        }

        public String getNewestprice() {
            return newestprice == null ? "" : newestprice;
        }

        public void setNewestprice(String newestprice) {
            this.newestprice = newestprice == null ? "" : newestprice;
        }

        public String getLowestPrice() {
            return lowestPrice == null ? "" : lowestPrice;
        }

        public void setLowestPrice(String lowestPrice) {
            this.lowestPrice = lowestPrice == null ? "" : lowestPrice;
        }

        public String getFlag() {
            return flag == null ? "" : flag;
        }

        public void setFlag(String flag) {
            this.flag = flag == null ? "" : flag;
        }

        public String getApp_type() {
            return app_type == null ? "" : app_type;
        }

        public void setApp_type(String app_type) {
            this.app_type = app_type == null ? "" : app_type;
        }

        public String getEstimate_count() {
            return estimate_count == null ? "" : estimate_count;
        }

        public void setEstimate_count(String estimate_count) {
            this.estimate_count = estimate_count == null ? "" : estimate_count;
        }

        public String getTransationCount() {
            return transationCount == null ? "" : transationCount;
        }

        public void setTransationCount(String transationCount) {
            this.transationCount = transationCount == null ? "" : transationCount;
        }

        public String getSeason_price() {
            return season_price == null ? "" : season_price;
        }

        public void setSeason_price(String season_price) {
            this.season_price = season_price == null ? "" : season_price;
        }

        public String getHuanshou() {
            return huanshou == null ? "" : huanshou;
        }

        public void setHuanshou(String huanshou) {
            this.huanshou = huanshou == null ? "" : huanshou;
        }

        public String getWeek_price() {
            return week_price == null ? "" : week_price;
        }

        public void setWeek_price(String week_price) {
            this.week_price = week_price == null ? "" : week_price;
        }

        public String getUpmount() {
            return upmount == null ? "" : upmount;
        }

        public void setUpmount(String upmount) {
            this.upmount = upmount == null ? "" : upmount;
        }

        public String getStock_object_id() {
            return stock_object_id == null ? "" : stock_object_id;
        }

        public void setStock_object_id(String stock_object_id) {
            this.stock_object_id = stock_object_id == null ? "" : stock_object_id;
        }

        public String getUppercent() {
            return uppercent == null ? "" : uppercent;
        }

        public void setUppercent(String uppercent) {
            this.uppercent = uppercent == null ? "" : uppercent;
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

        public String getTransationMount() {
            return transationMount == null ? "" : transationMount;
        }

        public void setTransationMount(String transationMount) {
            this.transationMount = transationMount == null ? "" : transationMount;
        }

        public String getTodayOpenprice() {
            return todayOpenprice == null ? "" : todayOpenprice;
        }

        public void setTodayOpenprice(String todayOpenprice) {
            this.todayOpenprice = todayOpenprice == null ? "" : todayOpenprice;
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

        public String getFavorcount() {
            return favorcount == null ? "" : favorcount;
        }

        public void setFavorcount(String favorcount) {
            this.favorcount = favorcount == null ? "" : favorcount;
        }

        public String getHightestPrice() {
            return hightestPrice == null ? "" : hightestPrice;
        }

        public void setHightestPrice(String hightestPrice) {
            this.hightestPrice = hightestPrice == null ? "" : hightestPrice;
        }

        public String getStocktype() {
            return stocktype == null ? "" : stocktype;
        }

        public void setStocktype(String stocktype) {
            this.stocktype = stocktype == null ? "" : stocktype;
        }

        public String getYesterdayprice() {
            return yesterdayprice == null ? "" : yesterdayprice;
        }

        public void setYesterdayprice(String yesterdayprice) {
            this.yesterdayprice = yesterdayprice == null ? "" : yesterdayprice;
        }

        public String getAddtime() {
            return addtime == null ? "" : addtime;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime == null ? "" : addtime;
        }

        public String getSelect_sign() {
            return select_sign == null ? "" : select_sign;
        }

        public void setSelect_sign(String select_sign) {
            this.select_sign = select_sign == null ? "" : select_sign;
        }

        public String getTransaction_flag() {
            return transaction_flag == null ? "" : transaction_flag;
        }

        public void setTransaction_flag(String transaction_flag) {
            this.transaction_flag = transaction_flag == null ? "" : transaction_flag;
        }

        /**
         * Lists every field except stock_code_em, printed raw, so a missing value appears as null.
         */
        @Override
        public String toString() {
            return "StockDetail{" +
                    "newestprice='" + newestprice + '\'' +
                    ", lowestPrice='" + lowestPrice + '\'' +
                    ", flag='" + flag + '\'' +
                    ", app_type='" + app_type + '\'' +
                    ", estimate_count='" + estimate_count + '\'' +
                    ", transationCount='" + transationCount + '\'' +
                    ", season_price='" + season_price + '\'' +
                    ", huanshou='" + huanshou + '\'' +
                    ", week_price='" + week_price + '\'' +
                    ", upmount='" + upmount + '\'' +
                    ", stock_object_id='" + stock_object_id + '\'' +
                    ", uppercent='" + uppercent + '\'' +
                    ", stock_code='" + stock_code + '\'' +
                    ", stock_class_id='" + stock_class_id + '\'' +
                    ", transationMount='" + transationMount + '\'' +
                    ", todayOpenprice='" + todayOpenprice + '\'' +
                    ", stock_abb='" + stock_abb + '\'' +
                    ", yestoday_price='" + yestoday_price + '\'' +
                    ", stock_name='" + stock_name + '\'' +
                    ", month_price='" + month_price + '\'' +
                    ", stock_flagcode='" + stock_flagcode + '\'' +
                    ", favorcount='" + favorcount + '\'' +
                    ", hightestPrice='" + hightestPrice + '\'' +
                    ", stocktype='" + stocktype + '\'' +
                    ", yesterdayprice='" + yesterdayprice + '\'' +
                    ", addtime='" + addtime + '\'' +
                    ", select_sign='" + select_sign + '\'' +
                    ", transaction_flag='" + transaction_flag + '\'' +
                    '}';
        }
    }

    /**
     * Unlike the other nested types, these getters and setters pass null through unchanged, so
     * callers must check for null themselves.
     */
    public class MaxNumMap {
        private String maxNumFieldValue;
        private String maxNumFieldName;

        /**
         * May return null, including on the empty object that getMaxNumMap builds.
         */
        public String getMaxNumFieldValue() {
            return maxNumFieldValue;
        }

        public void setMaxNumFieldValue(String maxNumFieldValue) {
            this.maxNumFieldValue = maxNumFieldValue;
        }

        public String getMaxNumFieldName() {
            return maxNumFieldName;
        }

        public void setMaxNumFieldName(String maxNumFieldName) {
            this.maxNumFieldName = maxNumFieldName;
        }

        @Override
        public String toString() {
            return "MaxNumMap{" +
                    "maxNumFieldValue='" + maxNumFieldValue + '\'' +
                    ", maxNumFieldName='" + maxNumFieldName + '\'' +
                    '}';
        }
    }

    /**
     * Uses the same field name as MaxNumMap but with the "" default for null in both directions.
     */
    public class DataMap {
        private String maxNumFieldValue;

        public String getMaxNumFieldValue() {
            return maxNumFieldValue == null ? "" : maxNumFieldValue;
        }

        public void setMaxNumFieldValue(String maxNumFieldValue) {
            this.maxNumFieldValue = maxNumFieldValue == null ? "" : maxNumFieldValue;
        }
    }
}
