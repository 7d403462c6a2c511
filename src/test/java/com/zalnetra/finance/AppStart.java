/*
 * main runs the single test method start through JUnitCore, prints the trace of each failure, and
 * exits with 1 if any test failed and 0 otherwise. start launches Backend on port 0 and points
 * DomainNameUtil at its base URL. It then walks through at most four activities: each is built and
 * set up, settle runs the looper, print writes out the visible texts of the window and of the
 * latest dialog if one is showing, and the activity the current one started becomes the next step.
 * The walk ends early when no further activity was started, and the backend is stopped at the end.
 */
package com.zalnetra.finance;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalnetra.finance.util.tools.DomainNameUtil;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stub.backend.Backend;

/**
 * The start (`mvn -q test-compile exec:java`): does the host's part and no more. It starts the
 * backend stand-in on 127.0.0.1 at a free port, points DomainNameUtil.domainName at it, starts the
 * manifest's launcher activity under Robolectric as Android would, follows each activity that is
 * started in turn, and prints for each screen its name and the texts it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    public static void main(String[] args) {
        int failures = 0;
        for (Failure failure : new JUnitCore().run(Request.method(AppStart.class, "start")).getFailures()) {
            System.out.println(failure.getTrace());
            failures++;
        }
        System.exit(failures == 0 ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        Backend backend = Backend.start(0);
        DomainNameUtil.domainName = backend.baseUrl();
        System.out.println("backend stand-in: " + backend.baseUrl());
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Capping the walk at four steps bounds it even when screens keep starting one another.
        for (int step = 0; step < 4 && intent != null; step++) {
            Activity activity = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            settle();
            System.out.println("== " + activity.getClass().getName() + (activity.isFinishing() ? " (finished)" : ""));
            print(activity.getWindow().getDecorView());
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("  -- dialog " + dialog.getClass().getSimpleName());
                print(dialog.getWindow().getDecorView());
            }
            // This returns the first intent the activity started, or null, which ends the loop.
            intent = shadowOf(activity).getNextStartedActivity();
        }
        backend.stop();
    }

    /** Runs the main looper for a while, so that replies from the stand-in arrive. */
    private static void settle() throws InterruptedException {
        // 100 idles with 10 ms sleeps give replies from other threads about one second to arrive
        // and be handled on the main looper.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private static void print(View view) {
        // An invisible view hides its whole subtree, so nothing under it is printed, not even
        // visible children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
