/*
 * Application subclass that registers itself for activity lifecycle callbacks. It records the
 * activity most recently created or resumed, so other code can reach the application and that
 * activity statically.
 */
package com.zalnetra.finance.util.common;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.zalnetra.finance.util.singleton.NetStatusSingleton;
import com.zalnetra.finance.util.tools.RequestDataUtils;

/**
 * The application: keeps its instance and the activity in front.
 */
public class MyApp extends Application implements Application.ActivityLifecycleCallbacks {

    private static MyApp instance;

    private Activity activeActivity;

    public static MyApp getInstance() {
        // Null until onCreate has run.
        return instance;
    }

    public Activity getActiveActivity() {
        return activeActivity;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before anything else in onCreate, so later code in this method and any activity can
        // use getInstance.
        instance = this;
        registerActivityLifecycleCallbacks(this);
        // requests go out only while this says there is a network
        NetStatusSingleton.getInstance().setHaveNet(RequestDataUtils.isNetworkAvailable(this));
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activeActivity = activity;
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        activeActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Cleared only if the destroyed activity is still the recorded one. Going back from B to A
        // resumes A before B is destroyed, so A stays recorded.
        if (activeActivity == activity) {
            activeActivity = null;
        }
    }
}
