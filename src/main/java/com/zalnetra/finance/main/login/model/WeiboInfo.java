/*
 * Holds a Weibo account's nick name, gender and icon; each getter returns "" instead of null for
 * an absent field.
 */
package com.zalnetra.finance.main.login.model;

/**
 * Weibo account data, from ShareSDK PlatformDb.exportData().
 */
public class WeiboInfo {

    private String nickname;
    private String gender;
    private String icon;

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
