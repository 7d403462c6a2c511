/*
 * Holds a WeChat account's unionid, nick name, gender and icon; each getter returns "" instead of
 * null, so a missing field reads as blank.
 */
package com.zalnetra.finance.main.login.model;

/**
 * WeChat account data, from ShareSDK PlatformDb.exportData().
 */
public class WeiXinInfo {

    private String unionid;
    private String nickname;
    private String gender;
    private String icon;

    public String getUnionid() {
        return unionid == null ? "" : unionid;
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
