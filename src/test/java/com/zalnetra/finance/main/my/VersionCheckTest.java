/*
 * Checks the update prompt that appears when the main page starts. Before each launch the test
 * sets the backend state's newest version and force flag, and registers an app store so the market
 * link resolves. The installed version reads as 1.0 in every dialog text. A newer plain version
 * shows NewVersionDialog, whose tick box silences later prompts only for that same version. A
 * forced version shows ForcedUpgradeDialog, which ignores Back and, on confirm, opens the store
 * and finishes the main page.
 */
package com.zalnetra.finance.main.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.KeyEvent;
import android.widget.TextView;

import com.zalnetra.finance.R;
import com.zalnetra.finance.function.dialog.ForcedUpgradeDialog;
import com.zalnetra.finance.function.dialog.NewVersionDialog;
import com.zalnetra.finance.main.mainpage.MainPageActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The version check as the main page opens: the stand-in's newest version decides the dialog. */
public class VersionCheckTest extends MyAreaTestBase {

    private Intent store;

    @Before
    public void anAppStore() {
        // Registering a ResolveInfo for this intent makes the package manager report a handler for
        // the market link. The tests compare only its data Uri with what the app starts.
        store = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + app.getPackageName()));
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "store.example";
        info.activityInfo.name = "store.example.Details";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(store, info);
    }

    /**
     * Each call launches a new main page, so ShadowDialog's list of shown dialogs grows across
     * calls within one test. forceUpdate "1" forces the upgrade, while "0" only offers it.
     */
    private MainPageActivity startWithNewest(String version, String forceUpdate) {
        state().appVersion = version;
        state().appForceUpdate = forceUpdate;
        return (MainPageActivity) launch(new Intent(Intent.ACTION_MAIN));
    }

    private static String content(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void aNewerVersionIsOfferedUntilTheUserSaysNoMoreForIt() {
        startWithNewest("1.0", "0");
        // The newest version equals the installed 1.0, so no dialog may appear.
        assertEquals(0, ShadowDialog.getShownDialogs().size());

        MainPageActivity main = startWithNewest("1.1", "0");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof NewVersionDialog);
        assertEquals("当前版本1.0，发现新版本1.1", content(dialog, R.id.NewVersionDialog_contentTextView));
        // The tick is set before confirming. That tick is what keeps the count at 1 when 1.1 is
        // offered again below.
        tapDialog(R.id.NewVersionDialog_tickBox);
        tapDialog(R.id.NewVersionDialog_makeSureTextView);
        assertFalse(dialog.isShowing());
        assertEquals(store.getData(), shadowOf(main).getNextStartedActivity().getData());

        startWithNewest("1.1", "0");
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        // 1.2 is a different version, so the earlier tick no longer applies and a second dialog is
        // shown.
        startWithNewest("1.2", "0");
        assertEquals(2, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void aForcedUpgradeLeavesOnlyThroughTheStore() {
        MainPageActivity main = startWithNewest("2.0", "1");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ForcedUpgradeDialog);
        assertEquals("当前版本1.0，发现新版本2.0", content(dialog, R.id.ForcedupgradeDialog_contentTextView));
        // A Back key-up event is sent straight to the dialog, and the dialog must stay showing
        // afterwards.
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(dialog.isShowing());
        tapDialog(R.id.ForcedupgradeDialog_makeSureTextView);
        assertEquals(store.getData(), shadowOf(main).getNextStartedActivity().getData());
        assertTrue(main.isFinishing());
    }
}
