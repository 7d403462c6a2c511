/*
 * Holds one page of stock rows, each a StockJoin, with paging counts, and shields callers from
 * nulls when reading. The outer class carries three paging counters and two separate row lists,
 * stockList and list, each with a getter that substitutes an empty ArrayList when the field is
 * null. StockJoin keeps every quote, rating and colour value as a String. For each of its String
 * fields, both the getter and the setter turn null into the empty string, so display code can bind
 * values without null checks. The achieve field is the one object-valued member and follows a
 * different rule, described at its accessors.
 */
package com.zalnetra.finance.main.option.model;

import com.zalnetra.finance.my.model.AchieveMapModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Fields are public as well as exposed through accessors, so code that reads stockList or list
 * directly sees null where the getters would hand back an empty list.
 */
public class OptionJoinModel {

    /**
     * One of two independent row lists; nothing here copies between stockList and list, so a
     * caller must read the one its data source filled.
     */
    public List<StockJoin> stockList;

    /**
     * The three int paging counters have no relation enforced between them: setting total leaves
     * totalRecords and pageSize as they were, and each defaults to 0 when never set.
     */
    public int pageSize;

    public int total;

    public int totalRecords;

    public List<StockJoin> list;

    /**
     * The empty list returned on null is a new ArrayList on each call and is not assigned back to
     * the field. Rows added to it are lost and the field stays null; call setStockList to store
     * rows.
     */
    public List<StockJoin> getStockList() {
        if (stockList == null) {
            return new ArrayList<>();
        }
        return stockList;
    }

    public void setStockList(List<StockJoin> stockList) {
        this.stockList = stockList;
    }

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
     * Same rule as getStockList: when list is null this returns a fresh empty list that is not
     * stored.
     */
    public List<StockJoin> getList() {
        if (list == null) {
            return new ArrayList<>();
        }
        return list;
    }

    public void setList(List<StockJoin> list) {
        this.list = list;
    }

    /**
     * A single row. Every String field starts as null at construction but reads as "" through its
     * getter, and after any setter call the field itself holds "" rather than null.
     */
    public static class StockJoin {
        private String cc;

        private String cz;

        private String gz;

        private String stockName;

        /**
         * Prices, changes and percentages are kept as text, so sorting or arithmetic needs the
         * caller to parse them, and an empty string must be treated as no value before parsing.
         */
        private String newestPrice;

        private String priceColor;

        private String qsResult;

        private String qsType;

        private String stockCode;

        private String stockType;

        private String upMount;

        private String upPecrcent;

        private String qs;

        private String investHonor;

        private String sz;

        /**
         * The only non-String field; its getter and setter do not share the null-to-empty rule of
         * the others.
         */
        private AchieveMapModel.Achieve achieve;

        private String isTotal;

        private String stockObjectId;

        /**
         * isHold and isTotal are Strings, not booleans, so callers compare text values, and an
         * unset value reads as "".
         */
        private String isHold;


        private String forecastHonor;

        /**
         * Colour values are plain Strings with no format check; apart from null, whatever the
         * setter receives is stored unchanged.
         */
        private String investEarn30Color;
        private String investEarn90Color;
        private String investEarn365Color;

        private String earnings_30;
        private String earnings_90;
        private String earnings_365;

        private String forecastCorrectRateColor10;
        private String forecastCorrectRateColor30;
        private String forecastCorrectRateColor100;

        private String forecast_10;
        private String forecast_30;
        private String forecast_100;

        /**
         * Every String getter in this class follows this pattern: a null field yields "" and never
         * null. Chained calls such as getIsHold().equals(x) therefore cannot throw
         * NullPointerException at this step.
         */
        public String getIsHold() {
            if (isHold == null) {
                return "";
            }
            return isHold;
        }

        /**
         * Every String setter in this class follows this pattern: null is replaced with "" before
         * storing, so later reads return "" rather than null. For example, setIsHold(null)
         * followed by getIsHold() gives "", and the field itself now holds "".
         */
        public void setIsHold(String isHold) {
            if (isHold == null) {
                isHold = "";
            }
            this.isHold = isHold;
        }

        public String getCc() {
            if (cc == null) {
                return "";
            }
            return cc;
        }

        public void setCc(String cc) {
            if (cc == null) {
                cc = "";
            }
            this.cc = cc;
        }

        public String getStockObjectId() {
            if (stockObjectId == null) {
                return "";
            }
            return stockObjectId;
        }

        public void setStockObjectId(String stockObjectId) {
            if (stockObjectId == null) {
                stockObjectId = "";
            }
            this.stockObjectId = stockObjectId;
        }

        public String getForecastCorrectRateColor10() {
            if (forecastCorrectRateColor10 == null) {
                return "";
            }
            return forecastCorrectRateColor10;
        }

        public void setForecastCorrectRateColor10(String forecastCorrectRateColor10) {
            if (forecastCorrectRateColor10 == null) {
                forecastCorrectRateColor10 = "";
            }
            this.forecastCorrectRateColor10 = forecastCorrectRateColor10;
        }

        public String getForecastCorrectRateColor30() {
            if (forecastCorrectRateColor30 == null) {
                return "";
            }
            return forecastCorrectRateColor30;
        }

        public void setForecastCorrectRateColor30(String forecastCorrectRateColor30) {
            if (forecastCorrectRateColor30 == null) {
                forecastCorrectRateColor30 = "";
            }
            this.forecastCorrectRateColor30 = forecastCorrectRateColor30;
        }

        public String getForecastCorrectRateColor100() {
            if (forecastCorrectRateColor100 == null) {
                return "";
            }
            return forecastCorrectRateColor100;
        }

        public void setForecastCorrectRateColor100(String forecastCorrectRateColor100) {
            if (forecastCorrectRateColor100 == null) {
                forecastCorrectRateColor100 = "";
            }
            this.forecastCorrectRateColor100 = forecastCorrectRateColor100;
        }


        public String getInvestEarn30Color() {
            if (investEarn30Color == null) {
                return "";
            }
            return investEarn30Color;
        }

        public void setInvestEarn30Color(String investEarn30Color) {
            if (investEarn30Color == null) {
                investEarn30Color = "";
            }
            this.investEarn30Color = investEarn30Color;
        }

        public String getInvestEarn90Color() {
            if (investEarn90Color == null) {
                return "";
            }
            return investEarn90Color;
        }

        public void setInvestEarn90Color(String investEarn90Color) {
            if (investEarn90Color == null) {
                investEarn90Color = "";
            }
            this.investEarn90Color = investEarn90Color;
        }

        public String getInvestEarn365Color() {
            if (investEarn365Color == null) {
                return "";
            }
            return investEarn365Color;
        }

        public void setInvestEarn365Color(String investEarn365Color) {
            if (investEarn365Color == null) {
                investEarn365Color = "";
            }
            this.investEarn365Color = investEarn365Color;
        }

        public String getCz() {
            if (cz == null) {
                return "";
            }
            return cz;
        }

        public void setCz(String cz) {

            if (cz == null) {
                cz = "";
            }
            this.cz = cz;
        }

        public String getGz() {
            if (gz == null) {
                return "";
            }
            return gz;
        }

        public void setGz(String gz) {
            if (gz == null) {
                gz = "";
            }
            this.gz = gz;
        }

        public String getNewestPrice() {
            if (newestPrice == null) {
                return "";
            }
            return newestPrice;
        }

        public void setNewestPrice(String newestPrice) {
            if (newestPrice == null) {
                newestPrice = "";
            }
            this.newestPrice = newestPrice;
        }

        public String getPriceColor() {
            if (priceColor == null) {
                return "";
            }
            return priceColor;
        }

        public void setPriceColor(String priceColor) {
            if (priceColor == null) {
                priceColor = "";
            }
            this.priceColor = priceColor;
        }

        public String getQs() {
            if (qs == null) {
                return "";
            }
            return qs;
        }

        public void setQs(String qs) {
            if (qs == null) {
                qs = "";
            }
            this.qs = qs;
        }

        public String getQsResult() {
            if (qsResult == null) {
                return "";
            }
            return qsResult;
        }

        public void setQsResult(String qsResult) {
            if (qsResult == null) {
                qsResult = "";
            }
            this.qsResult = qsResult;
        }

        public String getQsType() {
            if (qsType == null) {
                return "";
            }
            return qsType;
        }

        public void setQsType(String qsType) {
            if (qsType == null) {
                qsType = "";
            }
            this.qsType = qsType;
        }

        public String getStockCode() {
            if (stockCode == null) {
                return "";
            }
            return stockCode;
        }

        public void setStockCode(String stockCode) {
            if (stockCode == null) {
                stockCode = "";
            }
            this.stockCode = stockCode;
        }

        public String getStockName() {
            if (stockName == null) {
                return "";
            }
            return stockName;
        }

        public void setStockName(String stockName) {
            if (stockName == null) {
                stockName = "";
            }
            this.stockName = stockName;
        }

        public String getStockType() {
            if (stockType == null) {
                return "";
            }
            return stockType;
        }

        public void setStockType(String stockType) {
            if (stockType == null) {
                stockType = "";
            }
            this.stockType = stockType;
        }

        public String getSz() {
            if (sz == null) {
                return "";
            }
            return sz;
        }

        public void setSz(String sz) {
            if (sz == null) {
                sz = "";
            }
            this.sz = sz;
        }

        public String getUpMount() {
            if (upMount == null) {
                return "";
            }
            return upMount;
        }

        public void setUpMount(String upMount) {
            if (upMount == null) {
                upMount = "";
            }
            this.upMount = upMount;
        }

        public String getUpPecrcent() {
            if (upPecrcent == null) {
                return "";
            }
            return upPecrcent;
        }

        public void setUpPecrcent(String upPecrcent) {
            if (upPecrcent == null) {
                upPecrcent = "";
            }
            this.upPecrcent = upPecrcent;
        }

        /**
         * When achieve is null, this returns a new AchieveMapModel.Achieve on each call without
         * storing it. Two calls give different objects, and changes made to the returned instance
         * are not kept; store one with setAchieve first.
         */
        public AchieveMapModel.Achieve getAchieve() {
            if (achieve == null) {
                return new AchieveMapModel.Achieve();
            }
            return achieve;
        }

        /**
         * Unlike the String setters, this stores null as is, so getAchieve goes back to returning
         * fresh default objects on each read.
         */
        public void setAchieve(AchieveMapModel.Achieve achieve) {

            this.achieve = achieve;
        }

        public String getIsTotal() {

            if (isTotal == null) {
                return "";
            }
            return isTotal;
        }

        public void setIsTotal(String isTotal) {

            if (isTotal == null) {
                isTotal = "";
            }
            this.isTotal = isTotal;
        }

        /**
         * The earnings and investEarn colour fields share the suffixes 30, 90 and 365, but no code
         * here links them, so each value and its colour must be set separately.
         */
        public String getEarnings_30() {
            if (earnings_30 == null) {
                return "";
            }
            return earnings_30;
        }

        public void setEarnings_30(String earnings_30) {

            if (earnings_30 == null) {
                earnings_30 = "";
            }
            this.earnings_30 = earnings_30;
        }

        public String getEarnings_90() {
            if (earnings_90 == null) {
                return "";
            }
            return earnings_90;
        }

        public void setEarnings_90(String earnings_90) {
            if (earnings_90 == null) {
                earnings_90 = "";
            }
            this.earnings_90 = earnings_90;
        }

        public String getEarnings_365() {
            if (earnings_365 == null) {
                return "";
            }
            return earnings_365;
        }

        public void setEarnings_365(String earnings_365) {
            if (earnings_365 == null) {
                earnings_365 = "";
            }
            this.earnings_365 = earnings_365;
        }

        /**
         * forecast_10, forecast_30 and forecast_100 are likewise independent of the
         * forecastCorrectRateColor fields with the same suffixes; setting one does not fill the
         * other.
         */
        public String getForecast_10() {
            if (forecast_10 == null) {
                return "";
            }
            return forecast_10;
        }

        public void setForecast_10(String forecast_10) {

            if (forecast_10 == null) {
                forecast_10 = "";
            }
            this.forecast_10 = forecast_10;
        }

        public String getForecast_30() {

            if (forecast_30 == null) {
                return "";
            }
            return forecast_30;
        }

        public void setForecast_30(String forecast_30) {
            if (forecast_30 == null) {
                forecast_30 = "";
            }
            this.forecast_30 = forecast_30;
        }

        public String getForecast_100() {
            if (forecast_100 == null) {
                return "";
            }
            return forecast_100;
        }

        public void setForecast_100(String forecast_100) {
            if (forecast_100 == null) {
                forecast_100 = "";
            }
            this.forecast_100 = forecast_100;
        }

        /**
         * forecastHonor and investHonor follow the same null-to-empty rule as the other String
         * fields, in both getter and setter.
         */
        public String getForecastHonor() {

            if (forecastHonor == null) {
                return "";
            }
            return forecastHonor;
        }

        public void setForecastHonor(String forecastHonor) {
            if (forecastHonor == null) {
                forecastHonor = "";
            }
            this.forecastHonor = forecastHonor;
        }

        public String getInvestHonor() {
            if (investHonor == null) {
                return "";
            }
            return investHonor;
        }

        public void setInvestHonor(String investHonor) {
            if (investHonor == null) {
                investHonor = "";
            }
            this.investHonor = investHonor;
        }
    }
}
