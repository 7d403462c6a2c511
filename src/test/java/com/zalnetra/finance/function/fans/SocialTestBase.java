/*
 * Shared navigation helpers for the social tests: reaching the My tab and a follower's space,
 * finding a list row by scrolling, and working with the dialog on top. Lists are found by walking
 * the view tree for a visible RecyclerView after collapsing app bars and snapping view pagers.
 * Dialogs are found by scanning Robolectric's shown dialogs from newest to oldest. Helpers tap and
 * then call next to get the activity the tap started, so each such call must follow a tap that
 * opens a screen.
 */
package com.zalnetra.finance.function.fans;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;

import com.zalnetra.finance.AppTestBase;
import com.zalnetra.finance.R;
import com.zalnetra.finance.main.my.controller.NewAttentionerActivity;
import com.zalnetra.finance.util.tools.SharedPreferencesUtil;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stub.backend.State;

/** The moves of the social jobs: the way from the start to a space, rows and dialogs. */
public abstract class SocialTestBase extends AppTestBase {

    /** The user (with a phone and password) analyses the stock as the stock page sends it: a 7 操作 vote, 买入, with the reason. */
    protected void analyse(State.User user, String stockId, String reason) throws Exception {
        // The stock id is sent as vote.app_id, and the remaining fields follow the path as
        // name/value pairs.
        elsewhere(user, "/mobile/finance/stock/detail/platePoll.htm", "vote.app_id", stockId, "vote.vote_type", "7",
                "vote.answer_option_id", "701", "vote.reason", reason);
    }

    /** From the start: the My tab, then a screen its cell or count opens. */
    protected Activity fromMyTab(int id) {
        // The flag is written before the launch, so the app reads it as already opened when it
        // starts.
        SharedPreferencesUtil.saveToFile(RuntimeEnvironment.getApplication(), "isFirstOpenAPP", "false");
        Activity main = launch(new Intent(Intent.ACTION_MAIN));
        tap(main, R.id.MainPageActivity_myTextView);
        tap(main, id);
        return next(main);
    }

    /** From the start to the space of a user who follows the logged-in user: My tab, new followers, the name. */
    protected <T extends Activity> T spaceOfFollower(State.User follower) {
        // The cast holds because the My tab's followers cell opens NewAttentionerActivity.
        NewAttentionerActivity followers = (NewAttentionerActivity) fromMyTab(R.id.my_attentionMeCell);
        tap(findText(followers.getWindow().getDecorView(), follower.nickName));
        return next(followers);
    }

    /** Whether a row of the list on screen shows the text, scrolling the list row by row. */
    protected boolean listShows(Activity activity, String text) {
        // This first walk runs only for its side effects. Collapsing app bars and snapping pagers
        // changes what is visible, so after settle a second walk finds the list that is actually
        // on screen.
        find(activity.getWindow().getDecorView());
        settle();
        RecyclerView list = find(activity.getWindow().getDecorView());
        // Scrolls one position at a time because a RecyclerView only binds rows near its visible
        // range. An empty adapter returns false without scrolling. The screen must hold a visible
        // list with an adapter.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            settle();
            if (findText(list, text) != null) return true;
        }
        return false;
    }

    /**
     * Depth-first search for the first RecyclerView that is shown and has a visible area on
     * screen. On the way it collapses every AppBarLayout and scrolls every ViewPager to its
     * current page, so lists are judged as a user would see them. Returns null when none is found.
     */
    private static RecyclerView find(View view) {
        if (view instanceof AppBarLayout) ((AppBarLayout) view).setExpanded(false, false); // swiped up
        if (view instanceof ViewPager) view.scrollTo(((ViewPager) view).getCurrentItem() * view.getWidth(), 0); // its page scroll ended
        if (view instanceof RecyclerView && view.isShown() && view.getGlobalVisibleRect(new Rect())) {
            return (RecyclerView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = find(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The list row that holds the view. */
    protected static View row(View view) {
        // Climbs parents until the next one is the RecyclerView, so the view returned is the row
        // itself. The view passed in must sit inside a RecyclerView row.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The dialog shown last that is still showing. */
    protected static Dialog dialog() {
        java.util.List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Scans from the newest shown dialog backwards, skipping dismissed ones. A dialog opened
        // from another is returned while it is up, and the outer one is returned again once it
        // closes.
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing()) return shown.get(i);
        }
        throw new AssertionError("no dialog showing");
    }

    /** Taps the text (or the item holding it) in the dialog showing. */
    protected Dialog tapInDialog(String text) {
        Dialog dialog = dialog();
        View view = findText(dialog.getWindow().getDecorView(), text);
        assertNotNull(text, view);
        // Texts in dialog list items are often plain labels that are not clickable, so the tap
        // then goes to the parent that holds the click. The assertion message names the text that
        // was missing.
        tap(view.isClickable() ? view : (View) view.getParent());
        return dialog;
    }

    protected static boolean dialogShows(String text) {
        // Throws AssertionError through dialog() when no dialog is showing, rather than returning
        // false.
        return findText(dialog().getWindow().getDecorView(), text) != null;
    }
}
