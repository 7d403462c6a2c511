/*
 * Holds registration values in one process-wide instance so the first registration screen can set
 * them and the next screen can read them back; the strings never read as null.
 */
package com.zalnetra.finance.util.singleton;

/**
 * The account being registered, passed from RegisteActivity on to RegisteNextActivity.
 */
public class RegisteValuesSingleton {
    // 唯一实例
    private static RegisteValuesSingleton instance = null;
    // 返回一个实例，这里是饱汉模式，需要处理线程安全
    public static synchronized RegisteValuesSingleton getInstance() {
        if (instance == null) {
            instance = new RegisteValuesSingleton();
        }
        return instance;
    }

    private String account;

    public String getAccount() {
        return account == null ? "" : account;
    }

    public void setAccount(String account) {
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
     * Stored apart from account, so the two can differ; each setter maps null to the empty string.
     */
    private String mailPhoneAccount;

    public String getMailPhoneAccount() {
        return mailPhoneAccount == null ? "" : mailPhoneAccount;
    }

    public void setMailPhoneAccount(String mailPhoneAccount) {
        this.mailPhoneAccount = mailPhoneAccount == null ? "" : mailPhoneAccount;
    }

    /**
     * False until set, and like the strings it keeps its last value for later registrations until
     * overwritten.
     */
    private boolean phoneType;

    public boolean isPhoneType() {
        return phoneType;
    }

    public void setPhoneType(boolean phoneType) {
        this.phoneType = phoneType;
    }
}
