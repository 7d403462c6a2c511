/*
 * Holds a QQ account's token, nick name, gender and icon as strings; each getter gives "" when the
 * field was not filled, so callers never receive null.
 */
package com.zalnetra.finance.main.login.model;

/**
 * QQ account data, from ShareSDK PlatformDb.exportData().
 */
public class QQInfo {

    private String token;
    private String nickname;
    private String gender;
    private String icon;

    public String getToken() {
        return token == null ? "" : token;
    }

    public String getNickname() {
        return nickname == null ? "" : nickname;
    }

    public String getGender() {
        return gender == null ? "" : gender;
    }

    public String getIcon() {
        return icon == null ? "" : icon;
    }
}
