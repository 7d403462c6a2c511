/*
 * Holds the data for a dialog: a msg text, a list of Ach entries and one DialogStock, which in
 * turn carries a list of Recommend stock entries. Text fields in all three nested classes read and
 * write "" for null. The object fields differ: dialogAch and dialogStock come back as stored and
 * may be null, while DialogStock.getRecommendList falls back to an empty list.
 */
package com.zalnetra.finance.main.homepage.model;

import java.util.ArrayList;
import java.util.List;

/**
 * desc :弹框信息
 */
public class HomeDialogModel{

    private String msg;

    private List<Ach> dialogAch;

    private DialogStock dialogStock;

    public String getMsg() {
        return msg==null?"":msg;
    }

    public void setMsg(String msg) {
        this.msg = msg==null?"":msg;
    }

    /**
     * Returns dialogAch unguarded, so unlike getRecommendList it may return null; check for null
     * before iterating.
     */
    public List<Ach> getDialogAch() {
        return dialogAch;
    }

    public void setDialogAch(List<Ach> dialogAch) {
        this.dialogAch = dialogAch;
    }

    /**
     * May return null when no DialogStock was set; callers must check it before reading its
     * fields.
     */
    public DialogStock getDialogStock() {
        return dialogStock;
    }

    public void setDialogStock(DialogStock dialogStock) {
        this.dialogStock = dialogStock;
    }

    /**
     * Each field comment repeats the field's own name. Every getter returns "" for null and every
     * setter stores "" for null, so an Ach filled through setters holds no null text.
     */
    public static class Ach{
        /**bonus_desc*/
        private String bonus_desc;
        /**user_id*/
        private String user_id;
        /**sgt_id*/
        private String sgt_id;
        /**sgp_id*/
        private String sgp_id;
        /**object_id*/
        private String object_id;
        /**object_type*/
        private String object_type;
        /**type*/
        private String type;
        /**content*/
        private String content;

        /**
         * bonus_desc is returned exactly as stored, so an unset value shows as "".
         */
        public String getBonus_desc() {
            return bonus_desc==null?"":bonus_desc;
        }

        public void setBonus_desc(String bonus_desc) {
            this.bonus_desc = bonus_desc==null?"":bonus_desc;
        }

        public String getUser_id() {
            return user_id==null?"":user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id==null?"":user_id;
        }

        public String getSgt_id() {
            return sgt_id==null?"":sgt_id;
        }

        public void setSgt_id(String sgt_id) {
            this.sgt_id = sgt_id==null?"":sgt_id;
        }

        public String getSgp_id() {
            return sgp_id==null?"":sgp_id;
        }

        public void setSgp_id(String sgp_id) {
            this.sgp_id = sgp_id==null?"":sgp_id;
        }

        public String getObject_id() {
            return object_id==null?"":object_id;
        }

        public void setObject_id(String object_id) {
            this.object_id = object_id==null?"":object_id;
        }

        public String getObject_type() {
            return object_type==null?"":object_type;
        }

        public void setObject_type(String object_type) {
            this.object_type = object_type==null?"":object_type;
        }

        public String getType() {
            return type==null?"":type;
        }

        public void setType(String type) {
            this.type = type==null?"":type;
        }

        public String getContent() {
            return content==null?"":content;
        }

        public void setContent(String content) {
            this.content = content==null?"":content;
        }
    }

    /**
     * Go by the field names rather than the field comments: the comment above jump_flag says flag,
     * and the one above stock_name says stockName. The accessors also follow a different order
     * from the fields.
     */
    public static class DialogStock{

        /**flag*/
        private String jump_flag;

        /**stockName*/
        private String stock_name;

        /**stockObjectId*/
        private String stock_object_id;

        /**nick_name*/
        private String nick_name;

        /**num*/
        private String num;

        /**msg*/
        private String msg;

        /**
         * jump_flag is a string, not a boolean, and reads as "" when unset, so tests on it should
         * compare strings.
         */
        public String getJump_flag() {
            return jump_flag==null?"":jump_flag;
        }

        public void setJump_flag(String jump_flag) {
            this.jump_flag = jump_flag==null?"":jump_flag;
        }

        public String getNick_name() {
            return nick_name==null?"":nick_name;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name==null?"":nick_name;
        }

        /**
         * num is text; a caller using it as a count must parse it and treat "" as no value.
         */
        public String getNum() {
            return num==null?"":num;
        }

        public void setNum(String num) {
            this.num = num==null?"":num;
        }

        public String getStock_name() {
            return stock_name==null?"":stock_name;
        }

        public void setStock_name(String stock_name) {
            this.stock_name = stock_name==null?"":stock_name;
        }

        public String getMsg() {
            return msg==null?"":msg;
        }

        public void setMsg(String msg) {
            this.msg = msg==null?"":msg;
        }

        public String getStock_object_id() {
            return stock_object_id==null?"":stock_object_id;
        }

        public void setStock_object_id(String stock_object_id) {
            this.stock_object_id = stock_object_id==null?"":stock_object_id;
        }

        /**
         * Unlike the other fields this one is package-private, so classes in this package can
         * assign it directly, null included; the getter covers that case.
         */
        List<Recommend> recommendList;

        /**
         * A null recommendList yields a new ArrayList on each call that is not stored, so adding
         * to it has no effect on this DialogStock.
         */
        public List<Recommend> getRecommendList() {
            return recommendList==null?new ArrayList<Recommend>():recommendList;
        }

        public void setRecommendList(List<Recommend> recommendList) {
            this.recommendList = recommendList;
        }
    }

    /**
     * Minimal stock entry made of an object id and a name, both guarded to "" for null on read and
     * write.
     */
    public static class Recommend{

        private String stock_object_id;

        private String stock_name;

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
    }

}
