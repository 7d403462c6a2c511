/*
 * Carries the lists shown on a stock's analysis view, grouped in the nested OneStockHotContentMap.
 * Each single-list getter returns the stored list or, when the field is null, a fresh empty
 * ArrayList that is not kept, so callers can iterate without null checks but adding to that
 * fallback changes nothing in the model. The two combined getters, getMyContent and getMyAnalyzes,
 * rebuild their lists on each call from the separate shadow and user lists, so setting those parts
 * is what decides their result.
 */
package com.zalnetra.finance.function.stockdetail.model;

import com.zalnetra.finance.main.attention.model.newmodel.AnalyzeList;
import com.zalnetra.finance.main.homepage.model.HomepageModel;

import java.util.ArrayList;
import java.util.List;

public class StockDetailAnalyzeViewPersonModel {
    private OneStockHotContentMap oneStockHotContentMap;

    /**
     * When no map was set, a new empty OneStockHotContentMap is returned on each call and not
     * stored, so values set on it are lost; set a map through the setter first.
     */
    public OneStockHotContentMap getOneStockHotContentMap() {
        return oneStockHotContentMap == null ? new OneStockHotContentMap() : oneStockHotContentMap;
    }

    public void setOneStockHotContentMap(OneStockHotContentMap oneStockHotContentMap) {
        this.oneStockHotContentMap = oneStockHotContentMap;
    }

    public static class OneStockHotContentMap {
        private List<AnalyzeList.Analyze> myAnalyzes;//影子探针我的分析list=影子分析+用户探针list
        private List<AnalyzeList.Analyze> shadowNewVoteList;//影子分析
        private List<HomepageModel.OrgNewContent> shadowNewContent;//影子探针最新观点
        private List<HomepageModel.OrgNewContent> myContent;//我的观点  =  影子观点+用户观点
        private List<HomepageModel.OrgNewContent> shadowHotContent;//影子观点
        private List<HomepageModel.OrgNewContent> userHotContent;//用户观点
        private List<AnalyzeList.Analyze> userNewVoteList;//用户分析
        private List<HomepageModel.StockVoteAccuracyRate> honorUserList;//荣誉榜
        private List<HomepageModel.OrgSpace> highExpUserList;//高人榜


        public List<AnalyzeList.Analyze> getUserNewVoteList() {
            return userNewVoteList == null ? new ArrayList<AnalyzeList.Analyze>() : userNewVoteList;
        }

        public void setUserNewVoteList(List<AnalyzeList.Analyze> userNewVoteList) {
            this.userNewVoteList = userNewVoteList;
        }

        public List<AnalyzeList.Analyze> getShadowNewVoteList() {
            return shadowNewVoteList == null ? new ArrayList<AnalyzeList.Analyze>() : shadowNewVoteList;
        }

        public void setShadowNewVoteList(List<AnalyzeList.Analyze> shadowNewVoteList) {
            this.shadowNewVoteList = shadowNewVoteList;
        }

        public List<HomepageModel.OrgNewContent> getShadowHotContent() {
            return shadowHotContent == null ? new ArrayList<HomepageModel.OrgNewContent>() : shadowHotContent;
        }

        public void setShadowHotContent(List<HomepageModel.OrgNewContent> shadowHotContent) {
            this.shadowHotContent = shadowHotContent;
        }

        public List<HomepageModel.StockVoteAccuracyRate> getHonorUserList() {
            return honorUserList == null ? new ArrayList<HomepageModel.StockVoteAccuracyRate>() : honorUserList;
        }

        public void setHonorUserList(List<HomepageModel.StockVoteAccuracyRate> honorUserList) {
            this.honorUserList = honorUserList;
        }

        public List<HomepageModel.OrgSpace> getHighExpUserList() {
            return highExpUserList == null ? new ArrayList<HomepageModel.OrgSpace>() : highExpUserList;
        }

        public void setHighExpUserList(List<HomepageModel.OrgSpace> highExpUserList) {
            this.highExpUserList = highExpUserList;
        }

        public List<HomepageModel.OrgNewContent> getShadowNewContent() {
            return shadowNewContent == null ? new ArrayList<HomepageModel.OrgNewContent>() : shadowNewContent;
        }

        public void setShadowNewContent(List<HomepageModel.OrgNewContent> shadowNewContent) {
            this.shadowNewContent = shadowNewContent;
        }

        public List<HomepageModel.OrgNewContent> getUserHotContent() {
            return userHotContent == null ? new ArrayList<HomepageModel.OrgNewContent>() : userHotContent;
        }

        public void setUserHotContent(List<HomepageModel.OrgNewContent> userHotContent) {
            this.userHotContent = userHotContent;
        }


        /**
         * Rebuilds myContent on every call as shadowNewContent followed by userHotContent,
         * overwriting whatever setMyContent stored; for example two shadow items and three user
         * items give a five-item list with the shadow items first. The result is a new list, but
         * its elements are the same objects as in the source lists.
         */
        public List<HomepageModel.OrgNewContent> getMyContent() {
            myContent = new ArrayList<>();
            myContent.addAll(getShadowNewContent());
            myContent.addAll(getUserHotContent());
            return myContent;
        }

        /**
         * The stored value is replaced the next time getMyContent runs, so this setter has no
         * lasting effect on what that getter returns.
         */
        public void setMyContent(List<HomepageModel.OrgNewContent> myContent) {
            this.myContent = myContent;
        }

        /**
         * Builds a new list each call from shadowNewVoteList then userNewVoteList, discarding any
         * list passed to setMyAnalyzes; a null part contributes nothing because its getter yields
         * an empty list.
         */
        public List<AnalyzeList.Analyze> getMyAnalyzes() {
            myAnalyzes = new ArrayList<>();
            myAnalyzes.addAll(getShadowNewVoteList());
            myAnalyzes.addAll(getUserNewVoteList());
            return myAnalyzes;
        }

        public void setMyAnalyzes(List<AnalyzeList.Analyze> myAnalyzes) {
            this.myAnalyzes = myAnalyzes;
        }
    }
}
