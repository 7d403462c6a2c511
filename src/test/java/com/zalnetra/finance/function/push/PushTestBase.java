package com.zalnetra.finance.function.push;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import com.zalnetra.finance.R;
import com.zalnetra.finance.function.push.controller.ChooseUsersActivity;
import com.zalnetra.finance.function.push.controller.PushActivity;
import com.zalnetra.finance.main.homepage.HomeTestBase;
import com.zalnetra.finance.main.mainpage.MainPageActivity;

import org.robolectric.shadows.ShadowToast;

import stub.backend.State;

/** The moves the push jobs share: a user and a friend he follows, the 我的 tab's cells, the push screen. */
public abstract class PushTestBase extends HomeTestBase {

    protected State.User me;
    protected State.User friend;

    /** The user logged in, and a friend (老张) the user follows. */
    protected void meAndAFriend() {
        me = login();
        friend = user("老张");
        state().follows(me.userId).add(friend.userId);
    }

    /** From the start to the 我的 tab, and the screen one of its cells opens. */
    protected <T extends Activity> T fromMyTab(int cell) {
        MainPageActivity main = mainPage();
        tap(main, R.id.MainPageActivity_myTextView);
        tap(main, cell);
        return next(main);
    }

    /** On the push screen: adds the users named (ticked in the picker), types the reason and sends. */
    protected void send(PushActivity push, String reason, String... nickNames) {
        choose(push, reason, nickNames);
        tap(push, R.id.PushActivity_sendTextView);
    }

    /** On the push screen: adds the users named (ticked in the picker) and types the reason. */
    protected void choose(PushActivity push, String reason, String... nickNames) {
        tap(push, R.id.PushActivity_addUsersTextView);
        ChooseUsersActivity choose = next(push);
        View list = choose.findViewById(R.id.ChooseUsersActivtity_UserRecyclerView);
        for (String name : nickNames) {
            until(name, () -> listed(list, name));
            tap(row(list, name));
        }
        tap(choose, R.id.ChooseUsersActivtity_completeTextView);
        type(push, R.id.PushActivity_reasonEditText, reason);
    }

    protected void untilToast(String text) {
        until(text, () -> text.equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    protected static String loaded(Activity web, int id) {
        return shadowOf((WebView) web.findViewById(id)).getLastLoadedUrl();
    }
}
