/*
 * Gathers the fields of many different backend replies in one class, so a caller parses any reply
 * into it and reads only the keys its own request returns.
 */
package com.zalnetra.finance.main.mainpage;

/**
 * The generic reply of the backend. Which keys are present depends on the request; every getter
 * reads "" for a missing key ("0" for unReadNum).
 */
public class MsgModel {

    private String msg; // 请求结果
    private String message; // 提示信息
    private String msgContent; // 提示内容
    private String flag;
    private String returnFlag;
    private String isblock; // 是否屏蔽
    private String unReadNum; // 未读消息数
    private String version; // 最新版本号
    private String version_name; // 最新版本名
    private String force_update; // 是否强制更新

    public String getMsg() {
        return msg == null ? "" : msg;
    }

    public String getMessage() {
        return message == null ? "" : message;
    }

    public String getMsgContent() {
        return msgContent == null ? "" : msgContent;
    }

    public String getFlag() {
        return flag == null ? "" : flag;
    }

    public String getReturnFlag() {
        return returnFlag == null ? "" : returnFlag;
    }

    public String getIsblock() {
        return isblock == null ? "" : isblock;
    }

    public String getUnReadNum() {
        // Defaults to "0" rather than "" so a caller parsing it as a number gets zero unread for a
        // missing key instead of a parse failure.
        return unReadNum == null ? "0" : unReadNum;
    }

    public String getVersion() {
        return version == null ? "" : version;
    }

    public String getVersion_name() {
        return version_name == null ? "" : version_name;
    }

    public String getForce_update() {
        return force_update == null ? "" : force_update;
    }
}
