/*
 * Helpers for the main-page tab tests, built on SocialTestBase. analyst, stockGroup and vblog put
 * other users' content into the state. analyst gives its user a phone number and password,
 * stockGroup sends two group requests for a user through elsewhere, and vblog adds a post to the
 * contents directly. tab launches the app's main intent and taps a tab. page and listed then find
 * a fragment's view and search its visible list, scrolling so that every row gets bound.
 */
package com.zalnetra.finance.main.attention;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnetra.finance.function.fans.SocialTestBase;
import com.zalnetra.finance.util.tools.SharedPreferencesUtil;

import org.robolectric.RuntimeEnvironment;

import stub.backend.Contents;
import stub.backend.State;

/** The moves of the tab jobs: other users' analyses and posts, and the way from the start to a tab. */
public abstract class TabTestBase extends SocialTestBase {

    /** A user who analysed the stock (a 7 操作 vote, 买入) with the reason, as the stock page sends it. */
    protected State.User analyst(String nickName, String stockId, String reason) throws Exception {
        State.User user = state().newUser();
        user.nickName = nickName;
        // The phone is 137 followed by the user id, so id 10001 gives 13710001; numbers differ as
        // long as ids do.
        user.mobile = "137" + user.userId;
        user.password = "secret";
        analyse(user, stockId, reason);
        return user;
    }

    /** A stock group of the user (with a phone and password) holding the stock, as the group dialogs make it. */
    protected void stockGroup(State.User user, String title, String stockId) throws Exception {
        String reply = elsewhere(user, "/mobile/finance/stock/manage/addChannel.htm", "channelType", "8", "channelTitle", title);
        // The regex matches the whole reply and keeps only the channelId value: a reply holding
        // "channelId":"55" yields 55. If the key is absent, replaceAll leaves the reply unchanged.
        String id = reply.replaceAll(".*\"channelId\":\"([^\"]*)\".*", "$1");
        // The stock is then filed into the new channel with one batch request.
        elsewhere(user, "/mobile/finance/stock/manage/setUserStocksBatch.htm", "StockObjectIds", stockId, "channelIds", id);
    }

    /** A vblog of the user on the stock's board. */
    protected Contents.Content vblog(State.User user, String stockId, String text) {
        Contents.Content v = state().contents.add(Contents.VBLOG, user.userId);
        v.content = text;
        v.pageBbsId = Contents.STOCK_BOARD + stockId;
        // stockName is copied from the stock record so the lists can show the stock's name.
        v.stockName = state().stock(stockId).stockName;
        return v;
    }

    /** From the start to a tab of the main page. */
    protected Activity tab(int id) {
        SharedPreferencesUtil.saveToFile(RuntimeEnvironment.getApplication(), "isFirstOpenAPP", "false");
        // A bare ACTION_MAIN intent is launched after the flag is saved, and the tab is tapped on
        // the activity it returns.
        Activity main = launch(new Intent(Intent.ACTION_MAIN));
        tap(main, id);
        return main;
    }

    /** The view of the main page's fragment of that class (a tab, or a page in a tab's own manager). */
    protected static View page(Activity main, Class<? extends Fragment> type) {
        // Top-level fragments are checked first, then one level of each fragment's children;
        // deeper nesting is not searched. No match fails the test with an AssertionError.
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.getView();
            for (Fragment child : f.getChildFragmentManager().getFragments()) {
                if (type.isInstance(child)) return child.getView();
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    /** Whether a row of the list shown under root shows the text, the list scrolled row by row. */
    protected static boolean listed(View root, String text) {
        RecyclerView list = shownList(root);
        if (list == null) return false;
        // Each position is scrolled to and the main looper idled so that row is bound before the
        // search. The result is false when no visible list exists or when no row matches.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            if (findText(list, text) != null) return true;
        }
        return false;
    }

    /**
     * Unlike shown, this returns a visible RecyclerView even when it has no rows yet, so listed
     * can scan a list before its data arrives.
     */
    private static RecyclerView shownList(View view) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = shownList(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
