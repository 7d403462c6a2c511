/*
 * Holds the result of a forward request whose count arrives as a nested object instead of a plain
 * string. msgContent and msg turn null into an empty string on both set and get. returnFlag and
 * the nested Transmitcount are stored as given and can be null.
 */
package com.zalnetra.finance.function.transpond.model;

public class VoteTranspondModel {

    private String msgContent; // 转发的文本信息
    private String msg; // 请求的结果
    private Transmitcount transmitcount; // 转发数
    private String returnFlag;


    public String getMsgContent() {
        return msgContent == null ? "" : msgContent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent == null ? "" : msgContent;
    }

    public String getReturnFlag() {
        return returnFlag;
    }

    public void setReturnFlag(String returnFlag) {
        this.returnFlag = returnFlag;
    }

    public Transmitcount getTransmitcount() {
        return transmitcount;
    }

    public void setTransmitcount(Transmitcount transmitcount) {
        this.transmitcount = transmitcount;
    }

    public String getMsg() {
        return msg == null ? "" : msg;
    }

    public void setMsg(String msg) {
        this.msg = msg == null ? "" : msg;
    }


    /**
     * Inner, non-static class, so building one directly in code needs an enclosing
     * VoteTranspondModel instance. It groups the forwarded ID, the app type and the count as plain
     * strings with no null handling.
     */
    public class Transmitcount{
        private String app_id; // 转发的ID
        private String app_type; // 转发APP类型
        private String transmitcount; // 转发数

        public String getApp_id() {
            return app_id;
        }

        public void setApp_id(String app_id) {
            this.app_id = app_id;
        }

        public String getTransmitcount() {
            return transmitcount;
        }

        public void setTransmitcount(String transmitcount) {
            this.transmitcount = transmitcount;
        }

        public String getApp_type() {
            return app_type;
        }

        public void setApp_type(String app_type) {
            this.app_type = app_type;
        }
    }


}
