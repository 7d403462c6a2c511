/*
 * Only methods marked @JavascriptInterface can be called from page script in a WebView this object
 * is added to. The activity given at construction is used to reach the main thread and as the
 * context for the login check and navigation.
 */
package com.zalnetra.finance.util.common;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.zalnetra.finance.util.singleton.LoginUserInfoValueSingleton;
import com.zalnetra.finance.util.tools.GetLoginInfoUtil;
import com.zalnetra.finance.util.tools.ToLoginUtil;
import com.zalnetra.finance.util.tools.ToPushUtil;

/**
 * The game pages' bridge, "myApp" in the WebViews of GameActivity and GameMessageActivity, as
 * CancelAccountActivity's: the page calls myApp.inviteAction(sgtId, content) to invite users to a
 * team.
 */
public class GameJSInterface {

    private final Activity activity;

    public GameJSInterface(Activity activity) {
        this.activity = activity;
    }

    /**
     * Opens the push screen for the team (pushType "5"), or the login page when nobody is logged in.
     */
    @JavascriptInterface
    public void inviteAction(final String sgtId, final String content) {
        // The page calls this on WebView's bridge thread; the next screen is opened on the main one.
        activity.runOnUiThread(new Runnable() { @Override public void run() {
            // Without a login the invite is not sent and the login screen opens;
            // setToHomePage(false) is set first on the shared login singleton.
            if (!GetLoginInfoUtil.isLogined(activity)) {
                LoginUserInfoValueSingleton.getInstance().setToHomePage(false);
                ToLoginUtil.toLogin(activity);
            } else {
                ToPushUtil.toGameInvitePush("5", "", LoginUserInfoValueSingleton.getInstance().getUserId(), "1", content, sgtId, activity);
            }
        }});
    }
}
