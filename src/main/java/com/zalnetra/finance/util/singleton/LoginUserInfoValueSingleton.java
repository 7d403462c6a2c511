/*
 * Holds the logged-in user's fields and a Context in one lazily made, process-wide instance.
 * String setters store null as "", so the string getters never return null. The Context, the
 * UserMap and the toHomePage flag are stored as given and read back unchanged.
 */
package com.zalnetra.finance.util.singleton;

import android.content.Context;

import com.zalnetra.finance.main.my.model.UserInfoModel;

/**
 * The logged-in user as the screens see it, and the Context that MainActivity hands over for the
 * stored cookie. String getters read "" until they are set; getUserMap and getContext return null.
 */
public class LoginUserInfoValueSingleton {
    // 唯一实例
    private static LoginUserInfoValueSingleton instance = null;
    // 返回一个实例，这里是饱汉模式，需要处理线程安全
    public static synchronized LoginUserInfoValueSingleton getInstance() {
        if (instance == null) {
            instance = new LoginUserInfoValueSingleton();
        }
        return instance;
    }

    /**
     * The static instance holds any Context stored here until it is replaced; MultipartRequest
     * reads it on every upload to find the saved cookie.
     */
    private Context context;

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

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

    private String photo;

    public String getPhoto() {
        return photo == null ? "" : photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo == null ? "" : photo;
    }

    private String signature;

    public void setSignature(String signature) {
        this.signature = signature == null ? "" : signature;
    }

    private String sex;

    public void setSex(String sex) {
        this.sex = sex == null ? "" : sex;
    }

    /**
     * The UserMap and the separate string fields are set apart; nothing here keeps them in step.
     */
    private UserInfoModel.UserMap userMap;

    public UserInfoModel.UserMap getUserMap() {
        return userMap;
    }

    public void setUserMap(UserInfoModel.UserMap userMap) {
        this.userMap = userMap;
    }

    /**
     * false until set, and it stays as set until set again.
     */
    private boolean toHomePage;

    public boolean isToHomePage() {
        return toHomePage;
    }

    public void setToHomePage(boolean toHomePage) {
        this.toHomePage = toHomePage;
    }
}
