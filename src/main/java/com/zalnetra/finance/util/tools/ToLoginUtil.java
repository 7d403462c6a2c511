/*
 * Opens the login screen from any context, or switches a login screen that is already open to its
 * phone fast-login mode. The first toLogin starts LoginActivity; the second only calls
 * setPasswordsLogin(false) on the page it is given.
 */
package com.zalnetra.finance.util.tools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.zalnetra.finance.main.login.controller.LoginActivity;

/**
 * @Description 跳转到登录页
 */
public class ToLoginUtil {

    /**
     * Opens the login page. Callers set LoginUserInfoValueSingleton.setToHomePage first, which
     * decides where the login page goes afterwards.
     */
    public static void toLogin(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK. An
        // Activity context starts the login screen in its own task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 快速登录: the "fast login" entry of the login page itself (from says where it was entered).
     * It puts that page into its phone fast-login mode: phone number and SMS code
     * (/mobile/user/phoneLogin).
     */
    public static void toLogin(LoginActivity loginActivity, String from) {
        loginActivity.setPasswordsLogin(false);
    }
}
