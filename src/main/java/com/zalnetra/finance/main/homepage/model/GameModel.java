/*
 * Models a response made of a msg text plus one MyMap, which holds two flag strings, two title
 * strings and two lists of Rnak rows, iuList and fuList. Rnak is a flat record of eighteen text
 * fields. Strings are guarded to "" for null through the accessors, and the list getters fall back
 * to an empty list. Every field in GameModel and MyMap is public, though, so code can assign null
 * directly; only reads through the getters get the guard.
 */
package com.zalnetra.finance.main.homepage.model;

import java.util.ArrayList;
import java.util.List;

public class GameModel{

    /**
     * These are public fields, so assigning msg directly skips the setter's null-to-"" step, which
     * is why getMsg repeats the check.
     */
    public MyMap map;
    public String msg;

    /**
     * Unlike getMsg, this returns map unguarded; it is null until set, and callers must check it.
     */
    public MyMap getMap() {
        return map;
    }

    public void setMap(MyMap map) {
        this.map = map;
    }

    public String getMsg() {
        return msg==null?"":msg;
    }

    public void setMsg(String msg) {
        this.msg = msg==null?"":msg;
    }

    /**
     * iflag and fflag, ititle and ftitle, and iuList and fuList come in matching pairs with the
     * same accessor rules; the existing comment lists the same six keys.
     */
    public static class MyMap {
        /**
         * iuList:
         * fuList:
         * iflag :
         * fflag :
         * ititle :
         * ftitle:
         */

        public String iflag;
        public String fflag;
        public String ititle;
        public String ftitle;
        public List<Rnak> iuList;
        public List<Rnak> fuList;

        /**
         * A null fuList gives a new ArrayList on each call that is never stored back, so adding
         * rows to it leaves the model unchanged. To keep rows, build a list and pass it to
         * setFuList.
         */
        public List<Rnak> getFuList() {
            return fuList==null?new ArrayList<Rnak>():fuList;
        }

        /**
         * Stores the list reference as given, null included; the getter, not the setter, handles
         * the null case.
         */
        public void setFuList(List<Rnak> fuList) {
            this.fuList = fuList;
        }

        /**
         * Same rule as getFuList: a null iuList reads as a fresh empty list, so callers can
         * iterate without a null check.
         */
        public List<Rnak> getIuList() {
            return iuList==null?new ArrayList<Rnak>():iuList;
        }

        public void setIuList(List<Rnak> iuList) {
            this.iuList = iuList;
        }

        public String getItitle() {
            return ititle==null?"":ititle;
        }

        public void setItitle(String ititle) {
            this.ititle = ititle==null?"":ititle;
        }

        public String getFtitle() {
            return ftitle==null?"":ftitle;
        }

        public void setFtitle(String ftitle) {
            this.ftitle = ftitle==null?"":ftitle;
        }

        /**
         * Flags are plain strings, and an unset flag reads as "", so getFflag().isEmpty() or an
         * equals call on the result cannot throw a NullPointerException.
         */
        public String getFflag() {
            return fflag==null?"":fflag;
        }

        public void setFflag(String fflag) {
            this.fflag = fflag==null?"":fflag;
        }

        public String getIflag() {
            return iflag==null?"":iflag;
        }

        public void setIflag(String iflag) {
            this.iflag = iflag==null?"":iflag;
        }
    }

    /**
     * Row type for both iuList and fuList. Its fields are private, so unlike MyMap, ordinary code
     * outside Rnak writes them only through setters, which store "" for null; the getters' own
     * check covers fields never set.
     */
    public static class Rnak{

        private String s_forcast_num;
        private String photo;
        private String forcast_rate;
        private String order_period;
        private String team_title_in_period;
        private String nick_name;
        private String forcast_num;
        private String investment_rate;
        private String user_id;
        private String correct_num;
        private String stock_object_id;
        private String result_flag;
        private String title;
        private String stock_name;
        private String s_order_period;
        private String sgp_id;
        private String user_bonus;
        private String sgt_id;

        public String getS_forcast_num() {
            return s_forcast_num==null?"":s_forcast_num;
        }

        public void setS_forcast_num(String s_forcast_num) {
            this.s_forcast_num = s_forcast_num==null?"":s_forcast_num;
        }

        public String getPhoto() {
            return photo==null?"":photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo==null?"":photo;
        }

        /**
         * forcast_rate is returned as text with no parsing; a caller needing a number must parse
         * it and treat "" as absent.
         */
        public String getForcast_rate() {
            return forcast_rate==null?"":forcast_rate;
        }

        public void setForcast_rate(String forcast_rate) {
            this.forcast_rate = forcast_rate==null?"":forcast_rate;
        }

        public String getOrder_period() {
            return order_period==null?"":order_period;
        }

        public void setOrder_period(String order_period) {
            this.order_period = order_period==null?"":order_period;
        }

        public String getTeam_title_in_period() {
            return team_title_in_period==null?"":team_title_in_period;
        }

        public void setTeam_title_in_period(String team_title_in_period) {
            this.team_title_in_period = team_title_in_period==null?"":team_title_in_period;
        }

        public String getNick_name() {
            return nick_name==null?"":nick_name;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name==null?"":nick_name;
        }

        public String getForcast_num() {
            return forcast_num==null?"":forcast_num;
        }

        public void setForcast_num(String forcast_num) {
            this.forcast_num = forcast_num==null?"":forcast_num;
        }

        public String getInvestment_rate() {
            return investment_rate==null?"":investment_rate;
        }

        public void setInvestment_rate(String investment_rate) {
            this.investment_rate = investment_rate==null?"":investment_rate;
        }

        public String getUser_id() {
            return user_id==null?"":user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id==null?"":user_id;
        }

        public String getCorrect_num() {
            return correct_num==null?"":correct_num;
        }

        public void setCorrect_num(String correct_num) {
            this.correct_num = correct_num==null?"":correct_num;
        }

        public String getStock_object_id() {
            return stock_object_id==null?"":stock_object_id;
        }

        public void setStock_object_id(String stock_object_id) {
            this.stock_object_id = stock_object_id==null?"":stock_object_id;
        }

        public String getResult_flag() {
            return result_flag==null?"":result_flag;
        }

        public void setResult_flag(String result_flag) {
            this.result_flag = result_flag==null?"":result_flag;
        }

        public String getTitle() {
            return title==null?"":title;
        }

        public void setTitle(String title) {
            this.title = title==null?"":title;
        }

        public String getStock_name() {
            return stock_name==null?"":stock_name;
        }

        public void setStock_name(String stock_name) {
            this.stock_name = stock_name==null?"":stock_name;
        }

        public String getS_order_period() {
            return s_order_period==null?"":s_order_period;
        }

        public void setS_order_period(String s_order_period) {
            this.s_order_period = s_order_period==null?"":s_order_period;
        }

        public String getSgp_id() {
            return sgp_id==null?"":sgp_id;
        }

        public void setSgp_id(String sgp_id) {
            this.sgp_id = sgp_id==null?"":sgp_id;
        }

        /**
         * user_bonus is kept as text like every other Rnak field, so an unset value reads as "",
         * not as zero.
         */
        public String getUser_bonus() {
            return user_bonus==null?"":user_bonus;
        }

        public void setUser_bonus(String user_bonus) {
            this.user_bonus = user_bonus==null?"":user_bonus;
        }

        public String getSgt_id() {
            return sgt_id==null?"":sgt_id;
        }

        /**
         * Last setter of the row; sgt_id follows the same null-to-"" rule, so a Rnak built by
         * setters alone never holds null text.
         */
        public void setSgt_id(String sgt_id) {
            this.sgt_id = sgt_id==null?"":sgt_id;
        }
    }



}
