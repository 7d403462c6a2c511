/*
 * Parsed verification-code reply whose getters give "" for a missing msg or content, never null.
 */
package com.zalnetra.finance.main.login.model;

/**
 * Reply of the verification-code requests.
 */
public class GetVerificationCodeResultModel {

    private String msg;
    private String content;

    public String getMsg() {
        return msg == null ? "" : msg;
    }

    public String getContent() {
        return content == null ? "" : content;
    }
}
