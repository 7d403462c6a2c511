/*
 * Holds, for the whole process, one user's id, nickname and user name, a type string and a shadow
 * flag; string setters store null as "", and the getters read "" until set.
 */
package com.zalnetra.finance.util.singleton;

/**
 * The user whose followers or followed users FansActivity lists, and which of the two.
 */
public class FansValueSingleton {
    // 唯一实例
    private static FansValueSingleton instance = null;
    // 返回一个实例，这里是饱汉模式，需要处理线程安全
    public static synchronized FansValueSingleton getInstance() {
        if (instance == null) {
            instance = new FansValueSingleton();
        }
        return instance;
    }

    /**
     * Each field is set on its own, so setting a new user without setting every field leaves the
     * last user's values in the rest.
     */
    private String userId;

    public String getUserId() {
        return userId == null ? "" : userId;
    }

    public void setUserId(String userId) {
        this.userId = userId == null ? "" : userId;
    }

    private String nickName;

    public String getNickName() {
        return nickName == null ? "" : nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName == null ? "" : nickName;
    }

    private String userName;

    public String getUserName() {
        return userName == null ? "" : userName;
    }

    public void setUserName(String userName) {
        this.userName = userName == null ? "" : userName;
    }

    private String type;

    public String getType() {
        return type == null ? "" : type;
    }

    public void setType(String type) {
        this.type = type == null ? "" : type;
    }

    /**
     * false until set, and it keeps its value until set again.
     */
    private boolean shadow;

    public boolean isShadow() {
        return shadow;
    }

    public void setShadow(boolean shadow) {
        this.shadow = shadow;
    }
}
