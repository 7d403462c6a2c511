/*
 * Holds the data returned by a forward request: default text for the forward box, the result
 * message, the forwarded total and a return flag. msgContent and msg turn null into an empty
 * string on both set and get, so callers can use them without null checks; transmitcount and
 * returnFlag pass through unchanged and may be null.
 */
package com.zalnetra.finance.function.transpond.model;

// 转发请求的返回数据

public class TranspondModel {

    private String msgContent; // 转发文字框默认内容
    private String msg; // 转发结果
    private String transmitcount; // 转发成功转发总数
    private String returnFlag; // 返回的flag

    public String getReturnFlag() {
        return returnFlag;
    }

    public void setReturnFlag(String returnFlag) {
        this.returnFlag = returnFlag;
    }

    public String getTransmitcount() {
        return transmitcount;
    }

    public void setTransmitcount(String transmitcount) {
        this.transmitcount = transmitcount;
    }

    public String getMsgContent() {
        return msgContent == null ? "" : msgContent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent == null ? "" : msgContent;
    }

    public String getMsg() {
        return msg == null ? "" : msg;
    }

    public void setMsg(String msg) {
        this.msg = msg == null ? "" : msg;
    }
}
