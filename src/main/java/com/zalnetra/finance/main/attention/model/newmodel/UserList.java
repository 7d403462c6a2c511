/*
 * Holds one page of user rows plus the same three integer counters that StockList uses, and the
 * nested User type carries each row's text fields. User setters turn null into "". Most getters
 * return "" for a field never set, but the two level ids read as "0" in that case. The tick flag
 * in User has no default, unlike the one in Stock. toString reads the fields directly rather than
 * through the getters, so it shows unset values as null.
 */
package com.zalnetra.finance.main.attention.model.newmodel;

import java.util.ArrayList;
import java.util.List;

public class UserList {
    /**
     * The counters are plain ints that default to 0 and are stored as given, without any link to
     * how many users the list holds.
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


    private List<User> list;

    /**
     * A list that was set is returned as the same object, so caller edits reach it. A null field
     * yields a new empty list each time, which is never stored.
     */
    public List<User> getList() {
        if (list==null) return new ArrayList<>();
        return  list;
    }

    public void setList(List<User> list) {
        this.list = list;
    }

    /**
     * One user row. All fields except isTick are text, so counts and ids are kept as strings and
     * never parsed here.
     */
    public static class User {
        /**
         * Follows the same null-to-"" rule as the later fields, but it is one of three fields that
         * toString leaves out.
         */
        private String attentionCount;

        public String getAttentionCount() {
            if (attentionCount==null)return "";
            return attentionCount;
        }

        public void setAttentionCount(String attentionCount) {
            if (attentionCount==null)attentionCount="";
            this.attentionCount = attentionCount;
        }

        private String nickName;

        private String userId;
        private String stockObjectId;
        private String intro;
        private String photo;
        private String ourpassLevelId;
        private String levelId;
        private String supportCount;
        private String opposeCount;
        private String supportFlag;
        private String favorCount;
        private String forecastHonorNum;
        private String investHonorNum;
        private String forcast;
        private String invest;
        private String technology;
        private String rankTitle;
        private String rankValue;
        /**
         * No initializer, so it stays null until setTick is called. Its getter does not map null
         * to false.
         */
        private Boolean isTick;

        /**
         * Like stockObjectId and attentionCount, this field is missing from toString, so a logged
         * User never shows it.
         */
        private String rowno;

        public String getRowno() {
            if(rowno==null)return "";
            return rowno;
        }

        public void setRowno(String rowno) {
            if(rowno==null)rowno="";
            this.rowno = rowno;
        }

        public String getNickName() {
            if (nickName==null)return "";
            return nickName;
        }

        public void setNickName(String nickName) {
            if (nickName==null)nickName="";
            this.nickName = nickName;
        }

        public String getUserId() {
            if (userId==null)return "";
           return userId;
        }

        public void setUserId(String userId) {
            if (userId==null)userId="";
            this.userId = userId;
        }

        public String getIntro() {
            if (intro==null)return "";
            return intro;
        }

        public void setIntro(String intro) {
            if (intro==null)intro="";
            this.intro = intro;
        }

        public String getPhoto() {
            if (photo==null)return "";
            return photo;
        }

        public void setPhoto(String photo) {
            if (photo==null)photo="";
            this.photo = photo;
        }

        /**
         * A null field reads as "0", but the setter stores "" for null. So this returns "0" only
         * when the setter was never called. After setOurpassLevelId(null), it returns "" instead.
         */
        public String getOurpassLevelId() {
            if (ourpassLevelId == null) return "0";
            return ourpassLevelId;
        }

        public void setOurpassLevelId(String ourpassLevelId) {
            if (ourpassLevelId==null)ourpassLevelId="";
            this.ourpassLevelId = ourpassLevelId;
        }

        /**
         * Same split as ourpassLevelId: an unset field reads "0", while a field set with null
         * reads "".
         */
        public String getLevelId() {
            if (levelId == null) return "0";
            return levelId;
        }

        public void setLevelId(String levelId) {
            if (levelId == null) levelId = "";
            this.levelId = levelId;
        }

        public String getSupportCount() {
            if (supportCount==null)return "";
            return supportCount;
        }

        public void setSupportCount(String supportCount) {
            if (supportCount==null)supportCount="";
            this.supportCount = supportCount;
        }

        public String getOpposeCount() {
            if (opposeCount==null)return "";
            return opposeCount;
        }

        public void setOpposeCount(String opposeCount) {
            if (opposeCount==null)opposeCount="";
            this.opposeCount = opposeCount;
        }

        public String getSupportFlag() {
            if(supportFlag==null)return "";
            return supportFlag;
        }

        public void setSupportFlag(String supportFlag) {
            if(supportFlag==null)supportFlag="";
            this.supportFlag = supportFlag;
        }

        public String getFavorCount() {
            if(favorCount==null)return "";
            return favorCount;
        }

        public void setFavorCount(String favorCount) {
            if(favorCount==null)favorCount="";
            this.favorCount = favorCount;
        }

        public String getForecastHonorNum() {
            if(forecastHonorNum==null)return "";
            return forecastHonorNum;
        }

        public void setForecastHonorNum(String forecastHonorNum) {
            if(forecastHonorNum==null)forecastHonorNum="";
            this.forecastHonorNum = forecastHonorNum;
        }

        public String getInvestHonorNum() {
            if(investHonorNum==null)return "";
            return investHonorNum;
        }

        public void setInvestHonorNum(String investHonorNum) {
            if(investHonorNum==null)investHonorNum="";
            this.investHonorNum = investHonorNum;
        }

        public String getForcast() {
            if(forcast==null)return "";
            return forcast;
        }

        public void setForcast(String forcast) {
            if(forcast==null)forcast="";
            this.forcast = forcast;
        }

        public String getInvest() {
            if(invest==null)return "";
            return invest;
        }

        public void setInvest(String invest) {
            if(invest==null)invest="";
            this.invest = invest;
        }

        public String getTechnology() {
            if(technology==null)return "";
            return technology;
        }

        public void setTechnology(String technology) {
            if(technology==null)technology="";
            this.technology = technology;
        }

        public String getRankTitle() {
            if(rankTitle==null)return "";
            return rankTitle;
        }

        public void setRankTitle(String rankTitle) {
            if(rankTitle==null)rankTitle="";
            this.rankTitle = rankTitle;
        }

        public String getRankValue() {
            if(rankValue==null)return "";
            return rankValue;
        }

        public void setRankValue(String rankValue) {
            if(rankValue==null)rankValue="";
            this.rankValue = rankValue;
        }

        /**
         * Returns the raw Boolean, which may be null. Unboxing a null Boolean into a boolean
         * throws NullPointerException, so callers that unbox the value need to check for null
         * first.
         */
        public Boolean getTick() {
            return isTick;
        }

        public void setTick(Boolean tick) {
            isTick = tick;
        }

        public String getStockObjectId() {
            if(stockObjectId==null)return "";
            return stockObjectId;
        }

        public void setStockObjectId(String stockObjectId) {
            if(stockObjectId==null)stockObjectId="";
            this.stockObjectId = stockObjectId;
        }

        /**
         * Builds the text from the fields themselves, not from the getters. A field never set
         * prints as null rather than "", and the level ids print null rather than "0".
         */
        @Override
        public String toString() {
            return "User{" +
                    "nickName='" + nickName + '\'' +
                    ", userId='" + userId + '\'' +
                    ", intro='" + intro + '\'' +
                    ", photo='" + photo + '\'' +
                    ", ourpassLevelId='" + ourpassLevelId + '\'' +
                    ", levelId='" + levelId + '\'' +
                    ", supportCount='" + supportCount + '\'' +
                    ", opposeCount='" + opposeCount + '\'' +
                    ", supportFlag='" + supportFlag + '\'' +
                    ", favorCount='" + favorCount + '\'' +
                    ", forecastHonorNum='" + forecastHonorNum + '\'' +
                    ", investHonorNum='" + investHonorNum + '\'' +
                    ", forcast='" + forcast + '\'' +
                    ", invest='" + invest + '\'' +
                    ", technology='" + technology + '\'' +
                    ", rankTitle='" + rankTitle + '\'' +
                    ", rankValue='" + rankValue + '\'' +
                    ", isTick=" + isTick +
                    '}';
        }
    }
}
