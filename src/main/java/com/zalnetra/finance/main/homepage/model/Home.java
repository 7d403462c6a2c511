/*
 * Carries one HomeMap with a single recommended StockList.Stock and four lists drawn from the
 * attention and homepage models. Each list getter returns a fresh empty ArrayList in place of
 * null.
 */
package com.zalnetra.finance.main.homepage.model;

import com.zalnetra.finance.main.attention.model.newmodel.AnalyzeList;
import com.zalnetra.finance.main.attention.model.newmodel.DynamicList;
import com.zalnetra.finance.main.attention.model.newmodel.StockList;

import java.util.ArrayList;
import java.util.List;

public class Home {

    public HomeMap map;

    public HomeMap getMap() {
        return map;
    }

    public void setMap(HomeMap map) {
        this.map = map;
    }

    public static class HomeMap{
        public StockList.Stock recommendStock;

        /**
         * recommendStock has no null guard, so callers must check it before use.
         */
        public StockList.Stock getRecommendStock() {
            return recommendStock;
        }

        public void setRecommendStock(StockList.Stock recommendStock) {
            this.recommendStock = recommendStock;
        }

        public List<AnalyzeList.Analyze> alist;

        /**
         * A null alist yields a new ArrayList on each call that is never stored, so rows added to
         * the result are lost; use setAlist to keep them.
         */
        public List<AnalyzeList.Analyze> getAlist() {
            return alist==null?new ArrayList<AnalyzeList.Analyze>():alist;
        }

        public void setAlist(List<AnalyzeList.Analyze> alist) {
            this.alist = alist;
        }

        public List<HomepageModel.StockVoteAccuracyRate> getPeopleList() {
            return peopleList==null?new ArrayList<HomepageModel.StockVoteAccuracyRate>():peopleList;
        }

        public void setPeopleList(List<HomepageModel.StockVoteAccuracyRate> peopleList) {
            this.peopleList = peopleList;
        }

        public List<DynamicList.Dynamic> getUlist() {
            return ulist==null?new ArrayList<DynamicList.Dynamic>():ulist;
        }

        public void setUlist(List<DynamicList.Dynamic> ulist) {
            this.ulist = ulist;
        }

        public List<StockList.Stock> getUstockList() {
            return ustockList==null?new ArrayList<StockList.Stock>():ustockList;
        }

        public void setUstockList(List<StockList.Stock> ustockList) {
            this.ustockList = ustockList;
        }

        /**
         * These three public fields are declared after their accessors. Because they are public,
         * they can be set to null directly, a case the getters above cover.
         */
        public List<HomepageModel.StockVoteAccuracyRate> peopleList;
        public List<DynamicList.Dynamic> ulist;
        public List<StockList.Stock> ustockList;
    }

}
