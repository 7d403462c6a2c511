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

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The moves the main page's jobs share: start the app past its welcome pages onto the main page. */
public abstract class HomeTestBase extends AppTestBase {

    protected final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void pastTheWelcome() {
        SharedPreferencesUtil.saveToFile(app, "isFirstOpenAPP", "false");
    }

    /** Starts the app as its launcher does; it opens the main page. */
    protected MainPageActivity mainPage() {
        return (MainPageActivity) launch(new Intent(Intent.ACTION_MAIN));
    }

    /** The first visible TextView under root whose text contains the part, or null. */
    protected static TextView textWith(View root, String part) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(part)) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = textWith(((ViewGroup) root).getChildAt(i), part);
                if (found != null) return found;
            }
        }
        return null;
    }

    protected static boolean showsPart(View root, String part) {
        return textWith(root, part) != null;
    }

    protected static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }
}
