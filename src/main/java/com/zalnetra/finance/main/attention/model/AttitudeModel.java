/*
 * Holds a response with a message, a count and a nested AttitudMap of vote and attention values,
 * all as strings read by Gson. Getters turn null into "", and getMap creates an empty AttitudMap
 * when the response had none, so callers can chain getMap().getSupport_num() without null checks.
 */
package com.zalnetra.finance.main.attention.model;

public class AttitudeModel {

    private AttitudMap map;
    private String msg;              //"操作成功"
    private String allycount;              //全民点赞数

    public String getMsg() {
        return msg== null ? "" : msg;
    }

    public void setMsg(String msg) {
        this.msg = msg== null ? "" : msg;
    }


    /**
     * The new instance is stored, so later calls return the same object and values set on it stay
     * on this model.
     */
    public AttitudMap getMap() {
        map = map== null ? new AttitudMap() : map;
        return map;
    }
    /**
     * Null is accepted here and replaced on the next getMap call.
     */
    public void setMap(AttitudMap map) {
        this.map = map;
    }


    public String getAllycount() {
        return allycount == null ? "" : allycount;
    }

    public void setAllycount(String allycount) {
        this.allycount = allycount == null ? "" : allycount;
    }


    /**
     * Each getter and setter in this class swaps null for "", so a value whose key was absent
     * reads as "".
     */
    public static class AttitudMap {
        private String oppose_num;         //AA - > 我或者我关注的人给当前查询的用户点踩了
        private String support_num;        //Bb->我或者我关注的人给当前查询的用户点赞了
        private String quick_vote_byshowuser;//AAbb -> 我关注的人给我所关注对象点踩又点赞
        private String is_support;              //isrecommend;BB -> 我或者我关注的人没有给该用户点踩/点赞
        private String attention_num;       //关注量

        public String getOppose_num() {
            return oppose_num== null ? "" : oppose_num;
        }

        public void setOppose_num(String oppose_num) {
            this.oppose_num = oppose_num== null ? "" : oppose_num;
        }

        public String getSupport_num() {
            return support_num== null ? "" : support_num;
        }

        public void setSupport_num(String support_num) {
            this.support_num = support_num== null ? "" : support_num;
        }

        public String getQuick_vote_byshowuser() {
            return quick_vote_byshowuser== null ? "" : quick_vote_byshowuser;
        }

        public void setQuick_vote_byshowuser(String quick_vote_byshowuser) {
            this.quick_vote_byshowuser = quick_vote_byshowuser== null ? "" : quick_vote_byshowuser;
        }

        public String getIs_support() {
            return is_support== null ? "" : is_support;
        }

        public void setIs_support(String is_support) {
            this.is_support = is_support== null ? "" : is_support;
        }

        public String getAttention_num() {
            return attention_num== null ? "" : attention_num;
        }

        public void setAttention_num(String attention_num) {
            this.attention_num = attention_num== null ? "" : attention_num;
        }
    }
}
