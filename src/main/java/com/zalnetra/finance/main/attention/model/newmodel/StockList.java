/*
 * Holds one page of stock rows together with three integer counters, and the nested Stock type
 * carries each row's text fields. Every String setter in Stock turns null into "", and every
 * String getter returns "" for a field never set, so callers can read any text field without a
 * null check. getStockName is the one getter that changes a stored value, shortening long names
 * only at read time. The five voted flags start as false and the tick flag reads as false until
 * set. No method calls another, and the only order that matters is calling setList before getList
 * to see any rows.
 */
package com.zalnetra.finance.main.attention.model.newmodel;

import java.util.ArrayList;
import java.util.List;

public class StockList {
    /**
     * Null until setList is called, and getList never hands null to a caller.
     */
    private List<Stock> list;
    /**
     * The three counters default to 0 and are stored exactly as given, with no check against each
     * other or against the size of list.
     */
    private int pageSize;
    private int total;
    private int totalRecords;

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
     * A non-null field is returned as the same list object, so changes made by the caller show up
     * in this object. When the field is null, a fresh empty list is returned but not stored, so
     * items added to it are not kept and the field stays null.
     */
    public List<Stock> getList() {
        if(list==null)return new ArrayList<>();
        return list;
    }

    public void setList(List<Stock> list) {
        this.list = list;
    }



    /**
     * One display row. String fields hold raw text with no parsing, so "" (unset) and "0" are
     * different values to anyone comparing them.
     */
    public static class Stock {
        private String stockCode;
        private String stockName;
        private String userSelectSign;
        private String stockType;
        private String stockObjectId;
        private String newestPrice;
        private String upPecrcent;
        private String upMount;
        private String priceColor;
        private String qsPoint;
        private String gzPoint;
        private String szPoint;
        private String czPoint;
        private String ccPoint;
        private String focusField;
        private String optionNum;
        private String optionPercent;
        private String isPan;
        private String orderField;


        /**
         * These five start as false rather than null, but their setters store whatever is passed,
         * null included, and their getters return it unchanged.
         */
        private Boolean isCzVoted = false; // 是否已投票
        private Boolean isQsVoted = false;
        private Boolean isGzVoted = false;
        private Boolean isSzVoted = false;
        private Boolean isCcVoted = false;

        /**
         * Has no initializer, so it stays null until setTick is called. getTick hides that by
         * reporting false.
         */
        private Boolean isTick;


        public Boolean getCzVoted() {
            return isCzVoted;
        }

        public void setCzVoted(Boolean czVoted) {
            isCzVoted = czVoted;
        }

        public Boolean getQsVoted() {
            return isQsVoted;
        }

        public void setQsVoted(Boolean qsVoted) {
            isQsVoted = qsVoted;
        }

        public Boolean getGzVoted() {
            return isGzVoted;
        }

        public void setGzVoted(Boolean gzVoted) {
            isGzVoted = gzVoted;
        }

        public Boolean getSzVoted() {
            return isSzVoted;
        }

        public void setSzVoted(Boolean szVoted) {
            isSzVoted = szVoted;
        }

        public Boolean getCcVoted() {
            return isCcVoted;
        }

        public void setCcVoted(Boolean ccVoted) {
            isCcVoted = ccVoted;
        }

        public String getIsPan() {
            if (isPan == null) return "";
            return isPan;
        }

        /**
         * Because null is replaced here, the field can only be null before its first set, and the
         * null check in getIsPan covers exactly that case.
         */
        public void setIsPan(String isPan) {
            if (isPan == null) isPan = "";
            this.isPan = isPan;
        }

        /**
         * setTick(null) returns the object to reporting false, the same as a row whose tick was
         * never set.
         */
        public Boolean getTick() {
            if (isTick == null) return false;
            return isTick;
        }

        public void setTick(Boolean tick) {
            isTick = tick;
        }

        // Long names are shown shortened to six characters plus an ellipsis
        public String getStockName() {
            // The null case returns early, so length() below is never called on null.
            if (stockName == null)
                return "";
            // Names longer than 8 characters are returned cut to 6 plus "...". For example, a
            // 10-character name becomes 9 characters. Names of 7 or 8 characters stay whole. The
            // field keeps the full name.
            if (stockName.length() > 8) {
                // The length test guarantees at least 9 characters, so substring(0, 6) cannot go
                // out of range. A 9-character name also comes back as 9 characters, which makes
                // every shortened name exactly 9 characters long.
                return stockName.substring(0, 6) + "...";
            }
            return stockName;
        }

        /**
         * The full text is stored here, even when it is long. For example, a 20-character name
         * read back through getStockName gives 9 characters, while the field keeps all 20.
         */
        public void setStockName(String stockName) {
            if (stockName == null) stockName = "";
            this.stockName = stockName;
        }

        public String getStockCode() {
            if (stockCode == null) return "";
            return stockCode;
        }

        public void setStockCode(String stockCode) {
            if (stockCode == null) stockCode = "";
            this.stockCode = stockCode;
        }

        public String getStockObjectId() {
            if (stockObjectId == null) return "";
            return stockObjectId;
        }

        public void setStockObjectId(String stockObjectId) {
            if (stockObjectId == null) stockObjectId = "";
            this.stockObjectId = stockObjectId;
        }

        public String getUserSelectSign() {
            if (userSelectSign == null) return "";
            return userSelectSign;
        }

        public void setUserSelectSign(String userSelectSign) {
            if (userSelectSign == null) userSelectSign = "";
            this.userSelectSign = userSelectSign;
        }

        public String getStockType() {
            if (stockType == null) return "";
            return stockType;
        }

        public void setStockType(String stockType) {
            if (stockType == null) stockType = "";
            this.stockType = stockType;
        }

        public String getNewestPrice() {
            if (newestPrice == null) return "";
            return newestPrice;
        }

        public void setNewestPrice(String newestPrice) {
            if (newestPrice == null) newestPrice = "";
            this.newestPrice = newestPrice;
        }

        public String getUpPecrcent() {
            if (upPecrcent == null) return "";
            return upPecrcent;
        }

        public void setUpPecrcent(String upPecrcent) {
            if (upPecrcent == null) upPecrcent = "";
            this.upPecrcent = upPecrcent;
        }

        public String getUpMount() {
            if (upMount == null) return "";
            return upMount;
        }

        public void setUpMount(String upMount) {
            if (upMount == null) upMount = "";
            this.upMount = upMount;
        }

        public String getPriceColor() {
            if (priceColor == null) return "";
            return priceColor;
        }

        public void setPriceColor(String priceColor) {
            if (priceColor == null) priceColor = "";
            this.priceColor = priceColor;
        }

        /**
         * The five point fields follow the same null-to-"" rule in both directions and are kept as
         * text. Any numeric use needs parsing by the caller, which must also handle "".
         */
        public String getQsPoint() {
            if (qsPoint == null)
                return "";
            return qsPoint;
        }

        public void setQsPoint(String qsPoint) {
            if (qsPoint == null)
                qsPoint = "";
            this.qsPoint = qsPoint;
        }

        public String getGzPoint() {
            if (gzPoint == null)
                return "";
            return gzPoint;
        }

        public void setGzPoint(String gzPoint) {
            if (gzPoint == null)
                gzPoint = "";
            this.gzPoint = gzPoint;
        }

        public String getSzPoint() {
            if (szPoint == null)
                return "";
            return szPoint;
        }

        public void setSzPoint(String szPoint) {
            if (szPoint == null)
                szPoint = "";
            this.szPoint = szPoint;
        }

        public String getCzPoint() {
            if (czPoint == null)
                return "";
            return czPoint;
        }

        public void setCzPoint(String czPoint) {
            if (czPoint == null)
                czPoint = "";
            this.czPoint = czPoint;
        }

        public String getCcPoint() {
            if (ccPoint == null)
                return "";
            return ccPoint;
        }

        public void setCcPoint(String ccPoint) {
            if (ccPoint == null)
                ccPoint = "";
            this.ccPoint = ccPoint;
        }

        public String getFocusField() {
            if (focusField == null)
                return "";
            return focusField;
        }

        public void setFocusField(String focusField) {
            if (focusField == null)
                focusField = "";
            this.focusField = focusField;
        }

        public String getOptionNum() {
            if (optionNum == null)
                return "";
            return optionNum;
        }

        public void setOptionNum(String optionNum) {
            if (optionNum == null)
                optionNum = "";
            this.optionNum = optionNum;
        }

        public String getOptionPercent() {
            if (optionPercent == null)
                return "";
            return optionPercent;
        }

        public void setOptionPercent(String optionPercent) {
            if (optionPercent == null)
                optionPercent = "";
            this.optionPercent = optionPercent;
        }

        /**
         * Last of the text fields. Like the others, it is stored without validation, so whatever
         * string the caller supplies is what the getter returns.
         */
        public String getOrderField() {
            if (orderField == null)
                return "";
            return orderField;
        }

        public void setOrderField(String orderField) {
            if (orderField == null)
                orderField = "";
            this.orderField = orderField;
        }
    }
}
