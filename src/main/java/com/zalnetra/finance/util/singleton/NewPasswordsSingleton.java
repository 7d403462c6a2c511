/*
 * Holds the account, code and phone flag of a password reset in one process-wide instance, so the
 * first screen sets them and the next reads them back.
 */
package com.zalnetra.finance.util.singleton;

/**
 * The account whose password is being reset, passed from BackPasswordsActivity to
 * NewPasswordsActivity.
 */
public class NewPasswordsSingleton {
    // 唯一实例
    private static NewPasswordsSingleton instance = null;
    // 返回一个实例，这里是饱汉模式，需要处理线程安全
    public static synchronized NewPasswordsSingleton getInstance() {
        if (instance == null) {
            instance = new NewPasswordsSingleton();
        }
        return instance;
    }

    private String account;

    public String getAccount() {
        return account == null ? "" : account;
    }

    public void setAccount(String account) {
        // Null is stored as the empty string, and the getters map null the same way, so getAccount
        // and getCode never return null.
        this.account = account == null ? "" : account;
    }

    private String code;

    public String getCode() {
        return code == null ? "" : code;
    }

    public void setCode(String code) {
        this.code = code == null ? "" : code;
    }

    /**
     * False until set, and like the strings it keeps its last value until overwritten.
     */
    private boolean phoneType;

    public boolean isPhoneType() {
        return phoneType;
    }

    public void setPhoneType(boolean phoneType) {
        this.phoneType = phoneType;
    }
}
