/*
 * Holds the two user details for an open space in one process-wide instance; a caller sets the one
 * that applies and the space screens read it back.
 */
package com.zalnetra.finance.util.singleton;

import com.zalnetra.finance.main.my.model.UserInfoModel;

/**
 * The user whose space is open: a normal user (userMap) or a shadow user (shaowUserMap). Both read
 * null until set.
 */
public class SpaceValueSingleton {
    // 唯一实例
    private static SpaceValueSingleton instance = null;
    // 返回一个实例，这里是饱汉模式，需要处理线程安全
    public static synchronized SpaceValueSingleton getInstance() {
        if (instance == null) {
            instance = new SpaceValueSingleton();
        }
        return instance;
    }

    /**
     * The two fields are independent and neither setter clears the other, so a reader that checks
     * both may see a user left over from an earlier space.
     */
    private UserInfoModel.UserInfoDetail userMap;

    public UserInfoModel.UserInfoDetail getUserMap() {
        return userMap;
    }

    public void setUserMap(UserInfoModel.UserInfoDetail userMap) {
        this.userMap = userMap;
    }

    private UserInfoModel.UserInfoDetail shaowUserMap;

    public UserInfoModel.UserInfoDetail getShaowUserMap() {
        return shaowUserMap;
    }

    public void setShaowUserMap(UserInfoModel.UserInfoDetail shaowUserMap) {
        this.shaowUserMap = shaowUserMap;
    }
}
