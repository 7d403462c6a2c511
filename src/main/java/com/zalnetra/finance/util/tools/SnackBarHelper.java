/*
 * Keeps a public static list of activities that have been created and not yet destroyed, in
 * creation order. It does this by registering lifecycle callbacks on the Application once. Readers
 * take the last element of the list.
 */
package com.zalnetra.finance.util.tools;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 记录打开中的 Activity, so SnackBarUtil can show on the one in front (the last one).
 */
public class SnackBarHelper {

    /**
     * The list is public and mutable, and it stays empty until init has run and an activity has
     * been created.
     */
    public static List<Activity> activities = new ArrayList<>();

    /**
     * Compared by identity, so passing a different Application object would register a second set
     * of callbacks.
     */
    private static Application registered;

    public static void init(Application application) {
        // MainActivity calls this on every launch; the callbacks are registered once.
        if (registered == application) {
            return;
        }
        registered = application;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Activities are added only here and removed only on destroy, so the list also
                // holds paused and stopped activities, ordered by when they were created.
                activities.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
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
                activities.remove(activity);
            }
        });
    }
}
