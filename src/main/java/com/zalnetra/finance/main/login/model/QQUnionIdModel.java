/*
 * Holds the parsed unionid; getUnionid() gives "" when the key was absent.
 */
package com.zalnetra.finance.main.login.model;

/**
 * The QQ unionid reply, once its "callback( ... );" wrapper is stripped.
 */
public class QQUnionIdModel {

    private String unionid;

    public String getUnionid() {
        return unionid == null ? "" : unionid;
    }
}
