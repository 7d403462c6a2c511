/*
 * Exercises MainPageActivity as a tab host. When the backend reports a new appVersion at opening,
 * it shows NewVersionDialog. Each bottom tab swaps in its fragment, and a guest is sent to
 * LoginActivity for the message and "my" tabs. A recreated activity falls back to the home tab.
 * shown() inspects the fragment manager and asserts that exactly one listed tab is visible, so
 * every check also guards against two tabs showing at once.
 */
package com.zalnetra.finance.main.homepage;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;

import com.zalnetra.finance.R;
import com.zalnetra.finance.function.dialog.NewVersionDialog;
import com.zalnetra.finance.main.attention.controller.AttentionFragment;
import com.zalnetra.finance.main.homepage.controller.HomepageFragment;
import com.zalnetra.finance.main.login.controller.LoginActivity;
import com.zalnetra.finance.main.mainpage.MainPageActivity;
import com.zalnetra.finance.main.message.controller.MessageFragment;
import com.zalnetra.finance.main.my.controller.MyFragment;
import com.zalnetra.finance.main.option.controller.OptionFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The tab host: the version check as it opens, each tab, a guest's way to the user's tabs, re-tapping a tab. */
public class MainPageTest extends HomeTestBase {

    /**
     * Only these classes count as tabs; shown() ignores every other fragment in the manager.
     */
    private static final java.util.List<Class<?>> TABS = java.util.Arrays.asList(HomepageFragment.class,
            AttentionFragment.class, OptionFragment.class, MessageFragment.class, MyFragment.class);

    /** The tab shown. */
    private static Fragment shown(MainPageActivity main) {
        Fragment visible = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (TABS.contains(f.getClass()) && !f.isHidden()) {
                // Fails as soon as a second unhidden tab fragment is found.
                assertNull("one tab at a time", visible);
                visible = f;
            }
        }
        // Null if every tab fragment is hidden; callers then fail on instanceof or getClass.
        return visible;
    }

    @Test
    public void eachTabOpensAndReTappingScrollsToTheTop() {
        login();
        // Set before mainPage() so the version check that runs at opening sees it.
        state().appVersion = "1.1";
        MainPageActivity main = mainPage();
        assertTrue("a newer version is offered", dialog() instanceof NewVersionDialog && dialog().isShowing());
        dialog().cancel();

        assertTrue(shown(main) instanceof HomepageFragment);
        // tabs[i] and fragments[i] form pairs; the loop ends on home, so every tab, including the
        // starting one, is tapped once.
        int[] tabs = {R.id.MainPageActivity_attentionTextView, R.id.MainPageActivity_optionTextView,
                R.id.MainPageActivity_messageTextView, R.id.MainPageActivity_myTextView, R.id.MainPageActivity_homeTextView};
        Class<?>[] fragments = {AttentionFragment.class, OptionFragment.class, MessageFragment.class, MyFragment.class, HomepageFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            tap(main, tabs[i]);
            assertEquals(fragments[i], shown(main).getClass());
            assertTrue(main.findViewById(tabs[i]).isSelected());
        }

        // The message tab is tapped once to show it and again after scrolling; a second tap on the
        // selected tab resets its ScrollView to the top instead of switching tabs.
        tap(main, R.id.MainPageActivity_messageTextView);
        ScrollView messages = main.findViewById(R.id.MessageFragment_ScrollView);
        messages.scrollTo(0, 300);
        tap(main, R.id.MainPageActivity_messageTextView);
        assertEquals(0, messages.getScrollY());
        assertTrue(shown(main) instanceof MessageFragment);
    }

    @Test
    public void aGuestIsSentToLogInForTheMessageAndMyTabs() {
        // No login, so the page opens as a guest.
        MainPageActivity main = mainPage();
        tap(main, R.id.MainPageActivity_messageTextView);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        tap(main, R.id.MainPageActivity_myTextView);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue("the guest stays on the home tab", shown(main) instanceof HomepageFragment);
        tap(main, R.id.MainPageActivity_attentionTextView);
        assertTrue(shown(main) instanceof AttentionFragment);
        assertNull(shadowOf(main).getNextStartedActivity());
        // The notice badge stays hidden for a guest.
        assertEquals(View.GONE, main.findViewById(R.id.MainPageActivity_noticeTextView).getVisibility());
    }

    @Test
    public void aRecreatedPageShowsOneTab() {
        ActivityController<MainPageActivity> screen;
        synchronized (backend.state()) {
            screen = Robolectric.buildActivity(MainPageActivity.class).setup();
        }
        settle();
        tap(screen.get(), R.id.MainPageActivity_attentionTextView);
        // recreate destroys and rebuilds the activity: the attention tab chosen before is not
        // kept, and exactly one tab, home, shows afterwards.
        screen.recreate();
        settle();
        assertTrue(shown(screen.get()) instanceof HomepageFragment);
        assertTrue(screen.get().findViewById(R.id.MainPageActivity_homeTextView).isSelected());
    }
}
