package com.zalnetra.finance.main.my;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnetra.finance.AppTestBase;
import com.zalnetra.finance.R;
import com.zalnetra.finance.main.mainpage.MainPageActivity;
import com.zalnetra.finance.util.tools.SharedPreferencesUtil;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import stub.backend.State;

/** The My area's tests: a logged-in user from the start to the 我的 tab, and the moves there. */
public abstract class MyAreaTestBase extends AppTestBase {

    protected final Context app = RuntimeEnvironment.getApplication();
    protected State.User user;

    @Before
    public void notTheFirstStart() {
        SharedPreferencesUtil.saveToFile(app, "isFirstOpenAPP", "false");
    }

    /** Logs in, starts the app (MainActivity) and opens the 我的 tab of the main page. */
    protected MainPageActivity openMyTab() {
        user = login();
        return startAtMyTab();
    }

    /** Starts the app (MainActivity) of the user logged in and opens the 我的 tab of the main page. */
    protected MainPageActivity startAtMyTab() {
        MainPageActivity main = (MainPageActivity) launch(new Intent(Intent.ACTION_MAIN));
        tap(main, R.id.MainPageActivity_myTextView);
        return main;
    }

    /** Taps a view of the screen and follows the screen that tap opened. */
    protected <T extends Activity> T open(Activity from, int id) {
        tap(from, id);
        return next(from);
    }

    /** Follows the screen the given one started, keeping its controller to come back to it. */
    protected <T extends Activity> ActivityController<T> follow(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            @SuppressWarnings("unchecked")
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            ActivityController<T> screen;
            synchronized (backend.state()) {
                screen = Robolectric.buildActivity(type, intent).setup();
            }
            settle();
            return screen;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Comes back to a screen another one covered: it restarts and resumes. */
    protected <T extends Activity> T back(ActivityController<T> screen) {
        screen.pause().stop().restart().start().resume();
        settle();
        return screen.get();
    }

    /** The first view of the type under root, or null. */
    protected static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The rows of the screen's list, each made as the list makes it. */
    protected static List<View> rows(Activity activity) {
        RecyclerView list = find(activity.getWindow().getDecorView(), RecyclerView.class);
        @SuppressWarnings("unchecked")
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(row, i);
            rows.add(row.itemView);
        }
        return rows;
    }

    /** Whether a row of the screen's list shows the text. */
    protected static boolean listShows(Activity activity, String text) {
        for (View row : rows(activity)) {
            if (findText(row, text) != null) {
                return true;
            }
        }
        return false;
    }

    /** Taps a view of the dialog on top. */
    protected void tapDialog(int id) {
        tap(ShadowDialog.getLatestDialog().findViewById(id));
    }
}
