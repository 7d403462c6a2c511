/*
 * Shared setup and helpers for the stock-page tests, built on AppTestBase. Before each test,
 * isFirstOpenAPP is saved as "1" and isLogined is deleted, so no test inherits a login from a
 * previous one. openStock builds StockMoreActivity from its link intent and keeps the controller
 * in pageController for later lifecycle steps. loggedInOn makes a user, logs in and only then
 * opens the stock, so the page loads with that session. The remaining helpers act on the most
 * recent dialog and search only visible views.
 */
package com.zalnetra.finance.function.stockdetail;

import android.app.Dialog;
import android.content.Context;

import com.zalnetra.finance.AppTestBase;
import com.zalnetra.finance.MainActivity;
import com.zalnetra.finance.R;
import com.zalnetra.finance.function.stockdetail.controller.StockMoreActivity;
import com.zalnetra.finance.main.login.controller.LoginActivity;
import com.zalnetra.finance.util.tools.SharedPreferencesUtil;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stub.backend.State;

/** The moves the stock jobs share: open a stock by its link from the start, and log in. */
abstract class StockTestBase extends AppTestBase {

    /** The stock page last opened, to take it through Android's moves (back to it, ...). */
    protected org.robolectric.android.controller.ActivityController<StockMoreActivity> pageController;

    /**
     * The application context shared by the subclasses for preferences and intents.
     */
    protected final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void usedBefore() {
        SharedPreferencesUtil.saveToFile(app, "isFirstOpenAPP", "1");
        SharedPreferencesUtil.deleteToFile(app, "isLogined");
    }

    /** The stock page opened by its link, kept with its controller for the lifecycle steps. */
    @Override
    protected StockMoreActivity openStock(String id) {
        // setup takes the activity through create, start and resume. The wait then holds until the
        // view pager is visible, which the tests take as the sign that the quote has loaded.
        pageController = Robolectric.buildActivity(StockMoreActivity.class, stockPageIntent(id)).setup();
        StockMoreActivity page = pageController.get();
        until("the quote", () -> page.findViewById(R.id.StockDetail_viewPager).getVisibility() == android.view.View.VISIBLE);
        return page;
    }

    /** A user with this phone and password, made in the stand-in's state. */
    protected State.User user(String phone) {
        State.User u = state().newUser();
        u.mobile = phone;
        // Every user made here has the password secret1; only the phone number differs between
        // calls.
        u.password = "secret1";
        return u;
    }

    /** A new user, logged in through the login page, on the stock page. */
    protected StockMoreActivity loggedInOn(String stockId) {
        State.User u = user("13800000001");
        // MainActivity is set up first and the login page is started on its own. The stock page is
        // opened only after logIn, so it loads as the logged-in user.
        Robolectric.buildActivity(MainActivity.class).setup();
        logIn(start(LoginActivity.class), u.mobile, u.password);
        return openStock(stockId);
    }

    /** The user analyses the stock on its page: taps an option of the panel and submits a reason. */
    protected void analyse(StockMoreActivity page, int option, String reason) {
        tap(page, option);
        ((android.widget.TextView) dialog().findViewById(R.id.SubmitAnalyzeDialog_reasonEditText)).setText(reason);
        tap(dialog().findViewById(R.id.SubmitAnalyzeDialog_makeSureTextView));
        // The wait ends once the latest dialog is an AnalyzeSuccessDialog, which means the
        // submission was accepted; that dialog is then dismissed.
        until("the success dialog", () -> dialog() instanceof com.zalnetra.finance.function.dialog.AnalyzeSuccessDialog);
        dialog().dismiss();
    }

    /** Whether a visible TextView under root shows text that contains the part. */
    protected static boolean showsPart(android.view.View root, String part) {
        return textWith(root, part) != null;
    }

    /** The first visible TextView under root whose text contains the part, or null. */
    protected static android.widget.TextView textWith(android.view.View root, String part) {
        // A view that is not VISIBLE ends the search of its whole subtree. Matches are found depth
        // first, so a TextView is returned before any later sibling subtree is searched.
        if (root.getVisibility() != android.view.View.VISIBLE) return null;
        if (root instanceof android.widget.TextView && ((android.widget.TextView) root).getText().toString().contains(part)) {
            return (android.widget.TextView) root;
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                android.widget.TextView found = textWith(((android.view.ViewGroup) root).getChildAt(i), part);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Robolectric's record of the dialog shown last. Callers check its type before relying on it.
     */
    protected static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }
}
