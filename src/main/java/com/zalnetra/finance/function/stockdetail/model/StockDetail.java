/*
 * Models a stock detail record: a wrapper holding one StockMap whose fields are all strings,
 * covering prices, percentages, market figures, chart image URLs and flags. Every StockMap getter
 * returns a fallback instead of null, and every StockMap setter stores "" for null, so code
 * reading it can call String methods without checks. getPriceColor is the one getter whose
 * fallback is a grey colour code rather than "". The outer getStockMap has no fallback at all.
 */
package com.zalnetra.finance.function.stockdetail.model;

public class StockDetail {

    private StockMap stockMap;

    /**
     * Returns null until setStockMap is called with a value, so callers must check the result
     * before reading fields.
     */
    public StockMap getStockMap() {
        return stockMap;
    }

    public void setStockMap(StockMap stockMap) {
        this.stockMap = stockMap;
    }

    /**
     * All values are kept as text exactly as they were set; nothing in this class parses or
     * formats numbers.
     */
    public static class StockMap {

        /**
         * The fields are declared in three groups around the accessors. Java allows fields
         * anywhere in the class body, so this order has no effect.
         */
        private String allowAnalysisFlag;
        private String dayImgUrl;
        private String hightestPrice;
        private String huanShou;
        private String liangBi;
        private String liuTongShiZhi;
        private String lowestPrice;
        private String monthImgUrl;
        private String newestPrice;
        private String priceColor;
        private String shangZhangJiaShu;
        private String shiJingZhi;
        private String shiYingLvDong;
        private String stockCode;
        private String stockCodeEm;
        private String stockName;
        private String stockObjectId;
        private String stockType;
        private String timeImgUrl;
        private String todayOpenPrice;
        private String transationCount;
        private String transationMount;
        private String updownPercent;

        /**
         * Reads upMount, which is declared further down together with upPecrcent.
         */
        public String getUpMount() {

            if (upMount == null) {
                return "";
            }

            return upMount;
        }

        /**
         * After setUpMount(null), both the field and the getter give "".
         */
        public void setUpMount(String upMount) {

            if (upMount == null) {
                this.upMount = "";
            } else {
                this.upMount = upMount;
            }

        }

        /**
         * Returns "" both for an unset value and for an empty one, so the two cases cannot be told
         * apart.
         */
        public String getUpPecrcent() {

            if (upPecrcent == null) {
                return "";
            }

            return upPecrcent;
        }

        public void setUpPecrcent(String upPecrcent) {

            if (upPecrcent == null) {
                this.upPecrcent = "";
            } else {
                this.upPecrcent = upPecrcent;
            }

        }

        private String upMount;
        private String upPecrcent;
        private String userSelectSign;
        private String weekImgUrl;

        /**
         * A caller that parses the result as a number must handle "", because
         * Double.parseDouble("") throws NumberFormatException.
         */
        public String getLiuTongShiZhi() {

            if (liuTongShiZhi == null) {
                return "";
            }

            return liuTongShiZhi;
        }

        public void setLiuTongShiZhi(String liuTongShiZhi) {

            if (liuTongShiZhi == null) {
                this.liuTongShiZhi = "";
            } else {
                this.liuTongShiZhi = liuTongShiZhi;
            }

        }

        private String xiaDieJiaShu;
        private String yesterdayPrice;
        private String zongShiZhi;

        public String getAllowAnalysisFlag() {

            if (allowAnalysisFlag == null) {
                return "";
            }

            return allowAnalysisFlag;
        }

        public void setAllowAnalysisFlag(String allowAnalysisFlag) {

            if (allowAnalysisFlag == null) {
                this.allowAnalysisFlag = "";
            } else {
                this.allowAnalysisFlag = allowAnalysisFlag;
            }

        }

        /**
         * dayImgUrl, weekImgUrl, monthImgUrl and timeImgUrl are four separate fields. Any of them
         * that is unset comes back as "" rather than null.
         */
        public String getDayImgUrl() {

            if (dayImgUrl == null) {
                return "";
            }

            return dayImgUrl;
        }

        public void setDayImgUrl(String dayImgUrl) {

            if (dayImgUrl == null) {
                this.dayImgUrl = "";
            } else {
                this.dayImgUrl = dayImgUrl;
            }

        }

        /**
         * Prices are held as text, so comparing hightestPrice and lowestPrice as strings orders
         * them character by character. For example, "9.5" sorts after "10.2", so convert the
         * values before comparing them.
         */
        public String getHightestPrice() {

            if (hightestPrice == null) {
                return "";
            }

            return hightestPrice;
        }

        public void setHightestPrice(String hightestPrice) {

            if (hightestPrice == null) {
                this.hightestPrice = "";
            } else {
                this.hightestPrice = hightestPrice;
            }

        }

        public String getHuanShou() {

            if (huanShou == null) {
                return "";
            }

            return huanShou;
        }

        public void setHuanShou(String huanShou) {

            if (huanShou == null) {
                this.huanShou = "";
            } else {
                this.huanShou = huanShou;
            }

        }

        public String getLiangBi() {

            if (liangBi == null) {
                return "";
            }

            return liangBi;
        }

        public void setLiangBi(String liangBi) {

            if (liangBi == null) {
                this.liangBi = "";
            } else {
                this.liangBi = liangBi;
            }

        }

        public String getLowestPrice() {

            if (lowestPrice == null) {
                return "";
            }

            return lowestPrice;
        }

        public void setLowestPrice(String lowestPrice) {

            if (lowestPrice == null) {
                this.lowestPrice = "";
            } else {
                this.lowestPrice = lowestPrice;
            }

        }

        public String getMonthImgUrl() {

            if (monthImgUrl == null) {
                return "";
            }

            return monthImgUrl;
        }

        public void setMonthImgUrl(String monthImgUrl) {

            if (monthImgUrl == null) {
                this.monthImgUrl = "";
            } else {
                this.monthImgUrl = monthImgUrl;
            }

        }

        /**
         * newestPrice, yesterdayPrice and todayOpenPrice are independent strings, and nothing here
         * derives one from another. Any change figure based on them must be computed by the caller
         * after parsing.
         */
        public String getNewestPrice() {

            if (newestPrice == null) {
                return "";
            }

            return newestPrice;
        }

        public void setNewestPrice(String newestPrice) {

            if (newestPrice == null) {
                this.newestPrice = "";
            } else {
                this.newestPrice = newestPrice;
            }

        }

        /**
         * Unlike every other getter here, the fallback is "#999999", a grey in #RRGGBB form. It
         * applies only while the field has never been assigned: setPriceColor(null) stores "", and
         * the getter then returns "" instead of the grey.
         */
        public String getPriceColor() {

            if (priceColor == null) {
                return "#999999";
            }

            return priceColor;
        }

        /**
         * Passing null here stores "", which bypasses the getter's grey fallback.
         */
        public void setPriceColor(String priceColor) {

            if (priceColor == null) {
                this.priceColor = "";
            } else {
                this.priceColor = priceColor;
            }

        }

        public String getShangZhangJiaShu() {

            if (shangZhangJiaShu == null) {
                return "";
            }

            return shangZhangJiaShu;
        }

        public void setShangZhangJiaShu(String shangZhangJiaShu) {

            if (shangZhangJiaShu == null) {
                this.shangZhangJiaShu = "";
            } else {
                this.shangZhangJiaShu = shangZhangJiaShu;
            }

        }

        public String getShiJingZhi() {

            if (shiJingZhi == null) {
                return "";
            }

            return shiJingZhi;
        }

        public void setShiJingZhi(String shiJingZhi) {

            if (shiJingZhi == null) {
                this.shiJingZhi = "";
            } else {
                this.shiJingZhi = shiJingZhi;
            }

        }

        public String getShiYingLvDong() {

            if (shiYingLvDong == null) {
                return "";
            }

            return shiYingLvDong;
        }

        public void setShiYingLvDong(String shiYingLvDong) {

            if (shiYingLvDong == null) {
                this.shiYingLvDong = "";
            } else {
                this.shiYingLvDong = shiYingLvDong;
            }

        }

        /**
         * stockCode and stockCodeEm are independent fields; setting one does not change the other.
         */
        public String getStockCode() {

            if (stockCode == null) {
                return "";
            }

            return stockCode;
        }

        public void setStockCode(String stockCode) {

            if (stockCode == null) {
                this.stockCode = "";
            } else {
                this.stockCode = stockCode;
            }

        }

        public String getStockCodeEm() {

            if (stockCodeEm == null) {
                return "";
            }

            return stockCodeEm;
        }

        public void setStockCodeEm(String stockCodeEm) {

            if (stockCodeEm == null) {
                this.stockCodeEm = "";
            } else {
                this.stockCodeEm = stockCodeEm;
            }

        }

        public String getStockName() {

            if (stockName == null) {
                return "";
            }

            return stockName;
        }

        public void setStockName(String stockName) {

            if (stockName == null) {
                this.stockName = "";
            } else {
                this.stockName = stockName;
            }

        }

        /**
         * Returns "" when unset, so checking for an empty string rather than for null tells
         * whether an id is present.
         */
        public String getStockObjectId() {

            if (stockObjectId == null) {
                return "";
            }

            return stockObjectId;
        }

        public void setStockObjectId(String stockObjectId) {

            if (stockObjectId == null) {
                this.stockObjectId = "";
            } else {
                this.stockObjectId = stockObjectId;
            }

        }

        public String getStockType() {

            if (stockType == null) {
                return "";
            }

            return stockType;
        }

        public void setStockType(String stockType) {

            if (stockType == null) {
                this.stockType = "";
            } else {
                this.stockType = stockType;
            }

        }

        public String getTimeImgUrl() {

            if (timeImgUrl == null) {
                return "";
            }

            return timeImgUrl;
        }

        public void setTimeImgUrl(String timeImgUrl) {

            if (timeImgUrl == null) {
                this.timeImgUrl = "";
            } else {
                this.timeImgUrl = timeImgUrl;
            }

        }

        public String getTodayOpenPrice() {

            if (todayOpenPrice == null) {
                return "";
            }

            return todayOpenPrice;
        }

        public void setTodayOpenPrice(String todayOpenPrice) {

            if (todayOpenPrice == null) {
                this.todayOpenPrice = "";
            } else {
                this.todayOpenPrice = todayOpenPrice;
            }

        }

        /**
         * transationCount and transationMount are distinct fields, each with its own empty-string
         * fallback.
         */
        public String getTransationCount() {

            if (transationCount == null) {
                return "";
            }

            return transationCount;
        }

        public void setTransationCount(String transationCount) {

            if (transationCount == null) {
                this.transationCount = "";
            } else {
                this.transationCount = transationCount;
            }

        }

        public String getTransationMount() {

            if (transationMount == null) {
                return "";
            }

            return transationMount;
        }

        public void setTransationMount(String transationMount) {

            if (transationMount == null) {
                this.transationMount = "";
            } else {
                this.transationMount = transationMount;
            }

        }

        /**
         * updownPercent is held separately from upPecrcent, and neither getter derives from the
         * other.
         */
        public String getUpdownPercent() {

            if (updownPercent == null) {
                return "";
            }

            return updownPercent;
        }

        public void setUpdownPercent(String updownPercent) {

            if (updownPercent == null) {
                this.updownPercent = "";
            } else {
                this.updownPercent = updownPercent;
            }

        }

        /**
         * The flag is kept as a string, and this class does not interpret its value.
         */
        public String getUserSelectSign() {

            if (userSelectSign == null) {
                return "";
            }

            return userSelectSign;
        }

        public void setUserSelectSign(String userSelectSign) {

            if (userSelectSign == null) {
                this.userSelectSign = "";
            } else {
                this.userSelectSign = userSelectSign;
            }

        }

        public String getWeekImgUrl() {

            if (weekImgUrl == null) {
                return "";
            }

            return weekImgUrl;
        }

        public void setWeekImgUrl(String weekImgUrl) {

            if (weekImgUrl == null) {
                this.weekImgUrl = "";
            } else {
                this.weekImgUrl = weekImgUrl;
            }

        }

        public String getXiaDieJiaShu() {

            if (xiaDieJiaShu == null) {
                return "";
            }

            return xiaDieJiaShu;
        }

        public void setXiaDieJiaShu(String xiaDieJiaShu) {

            if (xiaDieJiaShu == null) {
                this.xiaDieJiaShu = "";
            } else {
                this.xiaDieJiaShu = xiaDieJiaShu;
            }

        }

        /**
         * Like the other price fields, the value is returned exactly as it was set, with "" in
         * place of null.
         */
        public String getYesterdayPrice() {

            if (yesterdayPrice == null) {
                return "";
            }

            return yesterdayPrice;
        }

        public void setYesterdayPrice(String yesterdayPrice) {

            if (yesterdayPrice == null) {
                this.yesterdayPrice = "";
            } else {
                this.yesterdayPrice = yesterdayPrice;
            }

        }

        /**
         * The last accessor pair follows the same rule: null passed in is stored as "", and an
         * unset field reads as "".
         */
        public String getZongShiZhi() {

            if (zongShiZhi == null) {
                return "";
            }

            return zongShiZhi;
        }

        public void setZongShiZhi(String zongShiZhi) {

            if (zongShiZhi == null) {
                this.zongShiZhi = "";
            } else {
                this.zongShiZhi = zongShiZhi;
            }

        }
    }
}
