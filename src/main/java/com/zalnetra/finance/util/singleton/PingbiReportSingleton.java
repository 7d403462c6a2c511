/*
 * Holds the user id, nickname and head url of one user in a single process-wide instance, set
 * before the screen opens and read there.
 */
package com.zalnetra.finance.util.singleton;

/**
 * The user being blocked and reported on PingbiReportActivity.
 */
public class PingbiReportSingleton {
    // 唯一实例
    private static PingbiReportSingleton instance = null;
    // 返回一个实例，这里是饱汉模式，需要处理线程安全
    public static synchronized PingbiReportSingleton getInstance() {
        if (instance == null) {
            instance = new PingbiReportSingleton();
        }
        return instance;
    }

    private String userId;

    public String getUserId() {
        return userId == null ? "" : userId;
    }

    public void setUserId(String userId) {
        // Setters and getters both turn null into the empty string, so readers never see null and
        // an unset field reads as empty.
        this.userId = userId == null ? "" : userId;
    }

    private String nickName;

    public String getNickName() {
        return nickName == null ? "" : nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName == null ? "" : nickName;
    }

    private String headUrl;

    public String getHeadUrl() {
        return headUrl == null ? "" : headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl == null ? "" : headUrl;
    }
}
