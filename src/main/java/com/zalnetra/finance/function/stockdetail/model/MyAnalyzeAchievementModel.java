/*
 * Holds a response with four text fields and a nested map that carries an AchieveMapModel.Achieve
 * record, a list of RecentHonorRecord and a list of AnalyzeList.Analyze. Every getter except
 * getMsg replaces a missing value with an empty string, a new empty object or an empty list, so
 * callers can read nested values without null checks.
 */
package com.zalnetra.finance.function.stockdetail.model;

import com.zalnetra.finance.main.attention.model.newmodel.AnalyzeList;
import com.zalnetra.finance.my.model.AchieveMapModel;

import java.util.ArrayList;
import java.util.List;

public class MyAnalyzeAchievementModel {

    private RightSystemStockMap rightSystemStockMap;

    /**
     * A new RightSystemStockMap is returned each time the field is null and is not stored, so
     * changes made to it are lost.
     */
    public RightSystemStockMap getRightSystemStockMap() {

        if (rightSystemStockMap == null) {
            return new RightSystemStockMap();
        }

        return rightSystemStockMap;
    }

    public void setRightSystemStockMap(RightSystemStockMap rightSystemStockMap) {
        this.rightSystemStockMap = rightSystemStockMap;
    }

    private String desc;

    public String getDesc() {

        if (desc == null) {
            return "";
        }

        return desc;
    }

    /**
     * Null is stored as "", so the field and the getter agree after a set.
     */
    public void setDesc(String desc) {

        if (desc == null) {
            this.desc = "";
        } else {
            this.desc = desc;
        }

    }

    private String voteNotSign;

    public String getVoteNotSign() {

        if (voteNotSign == null) {
            return "";
        }

        return voteNotSign;
    }

    public void setVoteNotSign(String voteNotSign) {

        if (voteNotSign == null) {
            this.voteNotSign = "";
        } else {
            this.voteNotSign = voteNotSign;
        }

    }

    private String msg;

    /**
     * Unlike the other text getters, this one has no fallback and can return null.
     */
    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    private String msgContent;

    public String getMsgContent() {

        if (msgContent == null) {
            return "";
        }

        return msgContent;
    }

    public void setMsgContent(String msgContent) {

        if (msgContent == null) {
            this.msgContent = "";
        } else {
            this.msgContent = msgContent;
        }

    }

    /**
     * Its getters turn null into a new empty object or list that is not kept; its setters store
     * the argument as given, including null.
     */
    public static class RightSystemStockMap {

        private AchieveMapModel.Achieve myAchieveMap;

        public AchieveMapModel.Achieve getMyAchieveMap() {

            if (myAchieveMap == null) {
                return new AchieveMapModel.Achieve();
            }

            return myAchieveMap;
        }

        public void setMyAchieveMap(AchieveMapModel.Achieve myAchieveMap) {
            this.myAchieveMap = myAchieveMap;
        }

        private List<AchieveMapModel.RecentHonorRecord> stockUserboardRecord;

        public List<AchieveMapModel.RecentHonorRecord> getStockUserboardRecord() {

            // Adding to the returned list while the field is null does not change the model,
            // because the new ArrayList is never assigned.
            if (stockUserboardRecord == null) {
                return new ArrayList<>();
            }

            return stockUserboardRecord;
        }

        public void setStockUserboardRecord(List<AchieveMapModel.RecentHonorRecord> stockUserboardRecord) {
            this.stockUserboardRecord = stockUserboardRecord;
        }

        private List<AnalyzeList.Analyze> userVoteRecordList;

        public List<AnalyzeList.Analyze> getUserVoteRecordList() {

            if (userVoteRecordList == null) {
                return new ArrayList<>();
            }

            return userVoteRecordList;
        }

        public void setUserVoteRecordList(List<AnalyzeList.Analyze> userVoteRecordList) {
            this.userVoteRecordList = userVoteRecordList;
        }
    }
}
