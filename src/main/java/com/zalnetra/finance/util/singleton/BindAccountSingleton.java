/*
 * Holds account-binding values shared between screens: a phone-type flag and an account string,
 * which is stored and returned as empty instead of null.
 */
package com.zalnetra.finance.util.singleton;

// 绑定账号跳转页面
public class BindAccountSingleton {
    // 唯一实例
    private static BindAccountSingleton instance = null;
    // 返回一个实例，这里是饱汉模式，需要处理线程安全
    public static synchronized BindAccountSingleton getInstance() {
        if (instance == null) {
            instance = new BindAccountSingleton();
        }
        return instance;
    }

    /**
     * Defaults to false until setPhoneType is called.
     */
    private boolean isPhoneType;

    public boolean isPhoneType() {
        return isPhoneType;
    }

    public void setPhoneType(boolean phoneType) {
        isPhoneType = phoneType;
    }

    private String account;

    public String getAccount() {
        return account == null ? "" : account;
    }

    public void setAccount(String account) {
        this.account = account == null ? "" : account;
    }

}
