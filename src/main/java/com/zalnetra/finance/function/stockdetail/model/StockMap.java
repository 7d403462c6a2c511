/*
 * Models a stock quote as a set of string fields and formats some of them for display in Chinese
 * units. StockMap only wraps the quote (StockMapD) and an OptionStockDetails.Analysis; StockMapD
 * does the work. Many setters turn null into an empty string and many getters turn null into an
 * empty string or a dash, and the getMy methods read those getters, treat "-" or "" as missing and
 * return "-", and otherwise parse the text as a number and scale it by 10^4 (万) or 10^8 (亿). Raw
 * values must therefore be plain numeric strings when present, because a non-numeric value makes
 * the parse throw NumberFormatException.
 */
package com.zalnetra.finance.function.stockdetail.model;

import com.zalnetra.finance.main.option.model.OptionStockDetails;

import java.text.DecimalFormat;
import java.util.Arrays;

public class StockMap {
    private StockMapD stockMap;
    private OptionStockDetails.Analysis stocksMap;



    /**
     * Returns the stored quote as is, possibly null; unlike the getters in StockMapD there is no
     * fallback.
     */
    public StockMapD getStockMap() {
        return stockMap;
    }

    public void setStockMap(StockMapD stockMap) {
        this.stockMap = stockMap;
    }

    public OptionStockDetails.Analysis getStocksMap() {
        return stocksMap;
    }

    public void setStocksMap(OptionStockDetails.Analysis stocksMap) {
        this.stocksMap = stocksMap;
    }



    /**
     * Every field holds text, and numbers are parsed only inside the getMy methods; those methods
     * compute their result from the raw fields rather than returning the matching my-prefixed
     * field.
     */
    public static class StockMapD {
        private String stock_flagcode;
        private String transationCount;//成交手数
        private String stock_code_em;
        private String month_price;
        private String favorcount;
        private String stock_code;
        private String todayOpenprice;
        private String app_type;
        private String estimate_count;
        private String stock_object_id;
        private String myHuanShou;
        private String uppercent;
        private String addtime;
        private String myZongshizhi;
        private String season_price;
        private String flag;
        private String yesterdayprice;
        private String stock_abb;// 股票简称
        private String transationMount;// 成交金额
        private String ightestPrice;//最高价
        private String lowestPrice;//最低价
        private String myTransationMount;
        private String stocktype;
        private String yestoday_price;
        private String week_price;
        private String transaction_flag;
        private String new_quote_30;
        private String stock_name;
        private String newestprice;//当前价格
        private String hightestPrice;//高
        private String storeflag;

        private String liutongshizhi;
        private String shiyinglvdong;
        private String myLiutongshizhi;
        private String shijingzhi;
        private String updownPercent;
        private String xiadiejiashu;
        private String zongshizhi;
        private String shiyinglv;
        private String liangbi;
        private String shangzhangjiashu;
        private String myTransationCount;
        private String huanshou;
        private String stock_class_id;
        private String upmount;
        private String select_sign;

        public String getNew_quote_30() {
            return new_quote_30 == null ? "" : new_quote_30;
        }

        public void setNew_quote_30(String new_quote_30) {
            // Setters like this one store an empty string for null, so the getter's own null check
            // only matters before any set call.
            this.new_quote_30 = new_quote_30==null?"":new_quote_30;
        }

        public String getStoreflag() {
            return storeflag == null ? "" : storeflag;
        }

        public void setStoreflag(String storeflag) {
            this.storeflag = storeflag==null?"":storeflag;
        }

        public String getShiyinglvdong() {
            return shiyinglvdong == null ? "" : shiyinglvdong;
        }


        public void setShiyinglvdong(String shiyinglvdong) {
            this.shiyinglvdong = shiyinglvdong==null?"":shiyinglvdong;
        }

        /**
         * No null fallback here, unlike huanshou; getMyTransationCount calls equals on this value,
         * so transationCount must be set before that method is used.
         */
        public String getTransationCount() {
            return transationCount;
        }


        public void setTransationCount(String transationCount) {
            this.transationCount = transationCount;
        }

        public String getMonth_price() {
            return month_price;
        }

        public void setMonth_price(String month_price) {
            this.month_price = month_price;
        }

        public String getTodayOpenprice() {
            return todayOpenprice;
        }

        public void setTodayOpenprice(String todayOpenprice) {
            this.todayOpenprice = todayOpenprice;
        }

        public String getApp_type() {
            return app_type;
        }

        public void setApp_type(String app_type) {
            this.app_type = app_type;
        }

        public String getEstimate_count() {
            return estimate_count;
        }

        public void setEstimate_count(String estimate_count) {
            this.estimate_count = estimate_count;
        }

        /**
         * getMyHuanShou relies on this returning "" rather than null.
         */
        public String getHuanshou() {
            return huanshou == null ? "" : huanshou;
        }

        public void setHuanshou(String huanshou) {
            this.huanshou = huanshou==null?"":huanshou;
        }

        public String getStock_flagcode() {
            return stock_flagcode;
        }

        public void setStock_flagcode(String stock_flagcode) {
            this.stock_flagcode = stock_flagcode;
        }

        public String getStock_code() {
            return stock_code;
        }

        public void setStock_code(String stock_code) {
            this.stock_code = stock_code;
        }

        public String getStock_object_id() {
            return stock_object_id;
        }

        public void setStock_object_id(String stock_object_id) {
            this.stock_object_id = stock_object_id;
        }

        public String getUpmount() {
            return upmount == null ? "" : upmount;
        }

        /**
         * This setter stores null as given; the getter, not the setter, turns it into an empty
         * string.
         */
        public void setUpmount(String upmount) {
            this.upmount = upmount;
        }

        public String getSelect_sign() {
            return select_sign == null ? "" : select_sign;
        }

        public void setSelect_sign(String select_sign) {
            this.select_sign = select_sign;
        }

        public String getWeek_price() {
            return week_price;
        }

        public void setWeek_price(String week_price) {
            this.week_price = week_price;
        }

        public String getUppercent() {
            return uppercent;
        }

        public void setUppercent(String uppercent) {
            this.uppercent = uppercent;
        }

        public String getAddtime() {
            return addtime;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public String getSeason_price() {
            return season_price;
        }

        public void setSeason_price(String season_price) {
            this.season_price = season_price;
        }

        public String getFlag() {
            return flag;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public String getYesterdayprice() {
            return yesterdayprice;
        }

        public void setYesterdayprice(String yesterdayprice) {
            this.yesterdayprice = yesterdayprice;
        }

        public String getStock_abb() {
            return stock_abb;
        }

        public void setStock_abb(String stock_abb) {
            this.stock_abb = stock_abb;
        }

        /**
         * getMyTransationMount calls equals on this value directly, so transationMount must be set
         * before formatting.
         */
        public String getTransationMount() {
            return transationMount;
        }

        public void setTransationMount(String transationMount) {
            this.transationMount = transationMount;
        }

        public String getIghtestPrice() {
            return ightestPrice;
        }

        public void setIghtestPrice(String ightestPrice) {
            this.ightestPrice = ightestPrice;
        }

        public String getStocktype() {
            return stocktype == null ? "" : stocktype;
        }

        public void setStocktype(String stocktype) {
            this.stocktype = stocktype;
        }

        public String getYestoday_price() {
            return yestoday_price;
        }

        public void setYestoday_price(String yestoday_price) {
            this.yestoday_price = yestoday_price;
        }

        public String getTransaction_flag() {
            return transaction_flag == null ? "" : transaction_flag;
        }

        public void setTransaction_flag(String transaction_flag) {
            this.transaction_flag = transaction_flag;
        }

        public String getStock_name() {
            return stock_name;
        }

        public void setStock_name(String stock_name) {
            this.stock_name = stock_name;
        }

        public String getNewestprice() {
            return newestprice == null ? "" : newestprice;
        }

        public void setNewestprice(String newestprice) {
            this.newestprice = newestprice;
        }

        public String getLowestPrice() {
            return lowestPrice;
        }

        public void setLowestPrice(String lowestPrice) {
            this.lowestPrice = lowestPrice;
        }

        public String getFavorcount() {
            return favorcount;
        }

        public void setFavorcount(String favorcount) {
            this.favorcount = favorcount;
        }

        public String getStock_class_id() {
            return stock_class_id;
        }

        public void setStock_class_id(String stock_class_id) {
            this.stock_class_id = stock_class_id;
        }

        /**
         * Returns "-" only while the field has never been assigned; after setXiadiejiashu(null)
         * the field holds "" and the getter returns "".
         */
        public String getXiadiejiashu() {
            return xiadiejiashu == null ? "-" : xiadiejiashu;
        }


        public void setXiadiejiashu(String xiadiejiashu) {
            this.xiadiejiashu = xiadiejiashu==null?"":xiadiejiashu;
        }

        public String getShiyinglv() {
            return shiyinglv == null ? "" : shiyinglv;
        }

        public void setShiyinglv(String shiyinglv) {
            this.shiyinglv = shiyinglv==null?"":shiyinglv;
        }

        public String getUpdownPercent() {
            return updownPercent == null ? "" : updownPercent;
        }

        public void setUpdownPercent(String updownPercent) {
            this.updownPercent = updownPercent==null?"":updownPercent;
        }

        public String getLiangbi() {
            return liangbi == null ? "" : liangbi;
        }

        public void setLiangbi(String liangbi) {
            this.liangbi = liangbi==null?"":liangbi;
        }

        public String getShijingzhi() {
            return shijingzhi == null ? "" : shijingzhi;
        }

        public void setShijingzhi(String shijingzhi) {
            this.shijingzhi = shijingzhi==null?"":shijingzhi;
        }

        public String getZongshizhi() {
            return zongshizhi == null ? "" : zongshizhi;
        }


        public void setZongshizhi(String zongshizhi) {
            this.zongshizhi = zongshizhi==null?"":zongshizhi;
        }


        public String getLiutongshizhi() {
            return liutongshizhi == null ? "" : liutongshizhi;
        }

        public void setLiutongshizhi(String liutongshizhi) {
            this.liutongshizhi = liutongshizhi==null?"":liutongshizhi;
        }

        /**
         * Same rule as getXiadiejiashu: "-" only before any set, "" after setting null.
         */
        public String getShangzhangjiashu() {
            return shangzhangjiashu == null ? "-" : shangzhangjiashu;
        }

        public void setShangzhangjiashu(String shangzhangjiashu) {
            this.shangzhangjiashu = shangzhangjiashu==null?"":shangzhangjiashu;
        }

        public String getHightestPrice() {
            return hightestPrice == null ? "" : hightestPrice;
        }

        public void setHightestPrice(String hightestPrice) {
            this.hightestPrice = hightestPrice==null?"":hightestPrice;
        }

        /**
         * Returns the part after the first dot when the code contains one, otherwise the whole
         * string, and "" for null. String.split drops trailing empty pieces, so "AB.CD" gives
         * "CD", "AB.CD.EF" gives "CD", ".CD" gives "CD", and "AB." splits to a single piece and is
         * returned unchanged.
         */
        public String getStock_code_em() {
            if (stock_code_em==null)return "";
            if (stock_code_em.contains(".")){
                // The dot is escaped because split takes a regular expression, where a bare dot
                // matches every character and would yield an empty array.
                String[] split = stock_code_em.split("\\.");
                if (split.length > 1){
                    return  Arrays.asList(split).get(1);
                }else {
                    return stock_code_em;
                }
            }else {
                return stock_code_em;
            }
        }

        public void setStock_code_em(String stock_code_em) {
            this.stock_code_em = stock_code_em==null?"":stock_code_em;
        }

        /**
         * Appends a percent sign to the huanshou text, so "3.2" becomes "3.2%", while "" or "-"
         * becomes "-".
         */
        public String getMyHuanShou() {
            if (getHuanshou().equals("-") || getHuanshou().equals("")) {
                return "-";
            }
            return getHuanshou() + "%";
        }

        /**
         * Divides by 10^8 and truncates toward zero through the int cast instead of rounding:
         * "1234567890" gives 12.3456789 and then "12亿", while anything under 10^8 gives "0亿".
         * Quotients above Integer.MAX_VALUE (raw values past about 2.1×10^17) are clamped to that
         * maximum by the cast.
         */
        public String getMyZongshizhi() {
            if (getZongshizhi() == null) return "-";
            if (getZongshizhi().equals("-") || getZongshizhi().equals("")) {
                return "-";
            }
            DecimalFormat df = new DecimalFormat(".00");
            return (int) (Double.parseDouble(getZongshizhi()) / 100000000) + "亿";
        }


        /**
         * Same scaling and truncation as getMyZongshizhi with a "亿元" suffix: "987654321" gives
         * 9.87654321 and then "9亿元".
         */
        public String getMyLiutongshizhi() {
            if (getLiutongshizhi().equals("-") || getLiutongshizhi().equals("")) {
                return "-";
            }
            DecimalFormat df = new DecimalFormat(".00");

            return (int) (Double.parseDouble(getLiutongshizhi()) / 100000000) + "亿元";

        }

        /**
         * Chooses the unit by size: below 10^4 the raw text is returned with "手" ("5000" gives
         * "5000手"), below 10^8 it is divided by 10^4 ("123456" gives 12.3456, printed "12.35万手"),
         * and otherwise divided by 10^8 ("250000000" gives "2.50亿手").
         */
        public String getMyTransationCount() {
            if (getTransationCount().equals("-") || getTransationCount().equals("")) {
                return "-";
            }
            // The ".00" pattern always prints exactly two decimals and rounds half-even, which is
            // why 12.3456 becomes 12.35.
            DecimalFormat df = new DecimalFormat(".00");
            // The Float is used only for the threshold tests; the divisions below re-parse the
            // text as a double, so float precision does not affect the printed value.
            Float count = Float.valueOf(getTransationCount());
            if (count < 10000) {//成交手数
                return getTransationCount() + "手";
            } else if (count < 100000000) {
                return df.format((Double.parseDouble(getTransationCount()) / 10000)) + "万手";
            } else {
                return df.format((Double.parseDouble(getTransationCount()) / 100000000)) + "亿手";
            }
        }

        /**
         * The raw value is treated as already counted in units of 10^4: below 10000 it is shown as
         * is with "万" ("8000" gives "8000万"), otherwise divided by 10^4 and shown with "亿"
         * ("25000" gives "2.50亿").
         */
        public String getMyTransationMount() {
            if (getTransationMount().equals("-") || getTransationMount().equals("")) {
                return "-";
            }
            DecimalFormat df = new DecimalFormat(".00");
            if (Float.valueOf(getTransationMount())< 10000) {
                return getTransationMount() + "万";
            }  else {
                return df.format((Double.parseDouble(getTransationMount()) / 10000)) + "亿";
            }
        }
    }

}
