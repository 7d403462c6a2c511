/*
 * Parsed login reply carrying the user's id, nick name, photo and signature beside the status
 * fields; every getter gives "" for a missing key, so getMsg() can be compared with "success"
 * without a null check.
 */
package com.zalnetra.finance.main.login.model;

/**
 * Reply of the login requests: msg is "success" on success, message says why not.
 */
public class LoginUserModel {

    private String msg;
    private String message;
    private String userId;
    private String nickName;
    private String photo;
    private String signature;

    public String getMsg() {
        return msg == null ? "" : msg;
    }

    public String getMessage() {
        return message == null ? "" : message;
    }

    public String getUserId() {
        return userId == null ? "" : userId;
    }

    public String getNickName() {
        return nickName == null ? "" : nickName;
    }

    public String getPhoto() {
        return photo == null ? "" : photo;
    }

    public String getSignature() {
        return signature == null ? "" : signature;
    }
}
