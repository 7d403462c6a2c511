/*
 * Shared groundwork for the home page tests. Before each test it marks the app as already opened
 * once, so mainPage() can send the launcher intent straight onto MainPageActivity. The static
 * helpers search a view tree depth first for visible text, for the nearest RecyclerView, and for
 * the list row that holds a given text. dialog() returns the newest dialog Robolectric saw. user()
 * creates a backend user with derived login details.
 */
package com.zalnetra.finance.main.homepage;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalnetra.finance.AppTestBase;
import com.zalnetra.finance.main.mainpage.MainPageActivity;
import com.zalnetra.finance.util.tools.SharedPreferencesUtil;

import static org.robolectric.Shadows.shadowOf;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stub.backend.State;

/** The moves the main page's jobs share: start the app past its welcome pages onto the main page. */
public abstract class HomeTestBase extends AppTestBase {

    /**
     * The Robolectric application, used as the context for SharedPreferencesUtil.
     */
    protected final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void pastTheWelcome() {
        // Storing "isFirstOpenAPP" as "false" before any launch is what skips the welcome pages,
        // so this must run before mainPage().
        SharedPreferencesUtil.saveToFile(app, "isFirstOpenAPP", "false");
    }

    /** Starts the app as its launcher does; it opens the main page. */
    protected MainPageActivity mainPage() {
        // The cast holds only because the flag above routes the launch to the main page; otherwise
        // it throws ClassCastException.
        return (MainPageActivity) launch(new Intent(Intent.ACTION_MAIN));
    }

    /** The first visible TextView under root whose text contains the part, or null. */
    protected static TextView textWith(View root, String part) {
        // A hidden or gone view ends the search for its whole subtree, so text inside a hidden
        // container is never found.
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(part)) return (TextView) root;
        if (root instanceof ViewGroup) {
            // Children are searched in order, depth first, so the first match in layout order
            // wins.
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = textWith(((ViewGroup) root).getChildAt(i), part);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Whether a row of the list under root shows the text (the list lays out only the rows in sight: each is scrolled to). */
    protected static boolean listed(View root, String part) {
        // This is the first RecyclerView found depth first; if root has none, the null throws on
        // the next line.
        androidx.recyclerview.widget.RecyclerView list = recycler(root);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            // Idling the main looper lets the scroll lay the row out before findViewByPosition
            // reads it.
            shadowOf(android.os.Looper.getMainLooper()).idle();
            View row = list.getLayoutManager().findViewByPosition(i);
            if (row != null && showsPart(row, part)) return true;
        }
        return false;
    }

    protected static androidx.recyclerview.widget.RecyclerView recycler(View v) {
        if (v instanceof androidx.recyclerview.widget.RecyclerView) return (androidx.recyclerview.widget.RecyclerView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                androidx.recyclerview.widget.RecyclerView found = recycler(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The row of a list under root that shows the text. */
    protected static View row(View root, String part) {
        // Climbs from the matching TextView to the view whose parent is the RecyclerView, which is
        // the row itself; a missing text, or no RecyclerView above it, throws.
        View v = textWith(root, part);
        while (!(v.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) v = (View) v.getParent();
        return v;
    }

    protected static boolean showsPart(View root, String part) {
        return textWith(root, part) != null;
    }

    /** A user with a phone and a password, who can log in. */
    protected State.User user(String nickName) {
        State.User u = state().newUser();
        u.nickName = nickName;
        // The mobile is "137" followed by the userId zero-padded to eight digits, so user 42 gets
        // 13700000042; userId must parse as an int.
        u.mobile = "137" + String.format("%08d", Integer.parseInt(u.userId));
        // The password is derived the same way, e.g. "secret42", so tests can log in without
        // storing it.
        u.password = "secret" + u.userId;
        return u;
    }

    protected static Dialog dialog() {
        // This may be a dialog that has already been cancelled; callers check isShowing where that
        // matters.
        return ShadowDialog.getLatestDialog();
    }
}
