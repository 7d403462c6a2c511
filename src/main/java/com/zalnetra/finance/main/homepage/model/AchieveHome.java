/*
 * Holds one response object whose single nested MyMap carries eighteen text fields, each named
 * exactly as the keys listed in the comment above MyMap. Every value is kept as a String,
 * including ones that read like numbers or times, so any arithmetic or date handling belongs to
 * the caller. MyMap's getters and setters all turn null into the empty string, so code reading a
 * MyMap never sees null text. The outer map reference itself has no such guard.
 */
package com.zalnetra.finance.main.homepage.model;

public class AchieveHome{

    /**
     * map : {"earnings":"","correct_rate":"","grant_time":"","homepage":"","honor_id":"","honor_pic_div_class":"","honor_pic_div_desc":"","honor_stock_div_desc":"","honor_user_div_desc":"","level_id":"","nick_name":"","photo":"","stock_code":"","stock_name":"","stock_object_id":"","sum_type":"","user_id":""}
     */

    private MyMap map;

    /**
     * Returns the stored MyMap as is, so it is null until setMap runs or the field is otherwise
     * filled; callers must check it before reading any value from it.
     */
    public MyMap getMap() {
        return map;
    }

    /**
     * Stores the reference without copying, so later changes to the passed MyMap show through
     * getMap.
     */
    public void setMap(MyMap map) {
        this.map = map;
    }

    /**
     * Every getter here returns the field or "" when it is null, and every setter stores "" in
     * place of null. After any setter call the field is never null; the getter's own check still
     * covers fields that were never set.
     */
    public static class MyMap {
        /**
         * earnings :
         * correct_rate :
         * grant_time :
         * homepage :
         * honor_id :
         * honor_pic_div_class :
         * honor_pic_div_desc :
         * honor_stock_div_desc :
         * honor_user_div_desc :
         * level_id :
         * nick_name :
         * photo :
         * stock_code :
         * stock_name :
         * stock_object_id :
         * sum_type :
         * user_id :，
         * rate ：
         */

        private String earnings;
        private String correct_rate;
        private String grant_time;
        private String homepage;
        private String honor_id;
        private String honor_pic_div_class;
        private String honor_pic_div_desc;
        private String honor_stock_div_desc;
        private String honor_user_div_desc;
        private String level_id;
        private String nick_name;
        private String photo;
        private String stock_code;
        private String stock_name;
        private String stock_object_id;
        private String sum_type;
        private String user_id;
        private String rate;

        /**
         * For example, a new MyMap whose earnings was never set returns "" here. After
         * setEarnings("12.5") it returns "12.5" unchanged, with no parsing or trimming.
         */
        public String getEarnings() {
            return earnings==null?"":earnings;
        }

        public void setEarnings(String earnings) {
            // setEarnings(null) stores "", so a later getEarnings() returns "" rather than null;
            // after that an empty value and a missing one cannot be told apart.
            this.earnings = earnings==null?"":earnings;;
        }

        /**
         * The rate comes back as raw text; a caller wanting a number has to parse it and handle ""
         * as the no-value case.
         */
        public String getCorrect_rate() {
            return correct_rate==null?"":correct_rate;
        }

        public void setCorrect_rate(String correct_rate) {
            this.correct_rate = correct_rate==null?"":correct_rate;
        }

        /**
         * grant_time is returned as stored, without any date parsing or formatting.
         */
        public String getGrant_time() {
            return grant_time==null?"":grant_time;
        }

        public void setGrant_time(String grant_time) {
            this.grant_time = grant_time==null?"":grant_time;
        }

        public String getHomepage() {
            return homepage==null?"":homepage;
        }

        public void setHomepage(String homepage) {
            this.homepage = homepage==null?"":homepage;
        }

        public String getHonor_id() {
            return honor_id==null?"":honor_id;
        }

        public void setHonor_id(String honor_id) {
            this.honor_id = honor_id==null?"":honor_id;
        }

        public String getHonor_pic_div_class() {
            return honor_pic_div_class==null?"":honor_pic_div_class;
        }

        public void setHonor_pic_div_class(String honor_pic_div_class) {
            this.honor_pic_div_class = honor_pic_div_class==null?"":honor_pic_div_class;
        }

        public String getHonor_pic_div_desc() {
            return honor_pic_div_desc==null?"":honor_pic_div_desc;
        }

        public void setHonor_pic_div_desc(String honor_pic_div_desc) {
            this.honor_pic_div_desc = honor_pic_div_desc==null?"":honor_pic_div_desc;
        }

        public String getHonor_stock_div_desc() {
            return honor_stock_div_desc==null?"":honor_stock_div_desc;
        }

        public void setHonor_stock_div_desc(String honor_stock_div_desc) {
            this.honor_stock_div_desc = honor_stock_div_desc==null?"":honor_stock_div_desc;
        }

        public String getHonor_user_div_desc() {
            return honor_user_div_desc==null?"":honor_user_div_desc;
        }

        public void setHonor_user_div_desc(String honor_user_div_desc) {
            this.honor_user_div_desc = honor_user_div_desc==null?"":honor_user_div_desc;
        }

        public String getLevel_id() {
            return level_id==null?"":level_id;
        }

        public void setLevel_id(String level_id) {
            this.level_id = level_id==null?"":level_id;
        }

        public String getNick_name() {
            return nick_name==null?"":nick_name;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name==null?"":nick_name;
        }

        public String getPhoto() {
            return photo==null?"":photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo==null?"":photo;
        }

        public String getStock_code() {
            return stock_code==null?"":stock_code;
        }

        public void setStock_code(String stock_code) {
            this.stock_code = stock_code==null?"":stock_code;
        }

        public String getStock_name() {
            return stock_name==null?"":stock_name;
        }

        public void setStock_name(String stock_name) {
            this.stock_name = stock_name==null?"":stock_name;
        }

        public String getStock_object_id() {
            return stock_object_id==null?"":stock_object_id;
        }

        public void setStock_object_id(String stock_object_id) {
            this.stock_object_id = stock_object_id==null?"":stock_object_id;
        }

        public String getSum_type() {
            return sum_type==null?"":sum_type;
        }

        public void setSum_type(String sum_type) {
            this.sum_type = sum_type==null?"":sum_type;
        }

        public String getUser_id() {
            return user_id==null?"":user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id==null?"":user_id;
        }

        /**
         * Same rule as the other getters: a rate that was never set reads as "", and one set to
         * null also reads as "".
         */
        public String getRate() {
            return rate==null?"":rate;
        }

        public void setRate(String rate) {
            this.rate = rate==null?"":rate;
        }
    }
}
