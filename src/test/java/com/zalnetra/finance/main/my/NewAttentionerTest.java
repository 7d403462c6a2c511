/*
 * Starts the app from a launch intent, opens the new-followers list from the 我的 tab, follows one
 * follower back and opens that follower's space. Two users follow the logged-in user in order, so
 * the newer one's row is the one used for both the follow-back and the tap through to the space.
 */
package com.zalnetra.finance.main.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.zalnetra.finance.AppTestBase;
import com.zalnetra.finance.R;
import com.zalnetra.finance.function.space.normaluser.NormalUserSpace;
import com.zalnetra.finance.main.my.controller.NewAttentionerActivity;
import com.zalnetra.finance.util.tools.SharedPreferencesUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import stub.backend.State;

/** The new followers, from the My tab, with follow-back and the way on to a follower's space. */
public class NewAttentionerTest extends AppTestBase {

    @Test
    public void newFollowersAreListedAndFollowedBack() {
        State.User older = state().newUser();
        older.nickName = "价值老周";
        State.User newer = state().newUser();
        newer.nickName = "趋势阿杰";
        State.User me = login();
        state().follows(older.userId).add(me.userId);
        state().follows(newer.userId).add(me.userId);
        // The first-open flag is stored as false before the launch so that startup reads it as
        // already set.
        SharedPreferencesUtil.saveToFile(RuntimeEnvironment.getApplication(), "isFirstOpenAPP", "false");

        Activity main = launch(new Intent(Intent.ACTION_MAIN));
        tap(main, R.id.MainPageActivity_myTextView);
        tap(main, R.id.my_attentionMeCell);
        NewAttentionerActivity page = next(main);
        View list = page.findViewById(R.id.newAttentionerActivity_NewUserRecyclerView);
        // The cell is found by climbing three parents from the name's TextView, which ties the
        // test to the depth of the cell layout.
        View row = (View) findText(list, "趋势阿杰").getParent().getParent().getParent();
        assertTrue(findText(row, "关注了你") != null);
        assertTrue("older follows further down", findText(list, "价值老周") != null);

        tap(row.findViewById(R.id.newUserCell_attentionStateTextView));
        // Following back adds exactly the newer follower to the user's follows, and a follow
        // dialog is then showing.
        assertEquals(List.of(newer.userId), List.copyOf(state().follows(me.userId)));
        assertTrue("then the follow dialog", ShadowDialog.getLatestDialog().isShowing());

        tap(findText(row, "趋势阿杰"));
        NormalUserSpace space = next(page);
        assertEquals(newer.userId, space.getIntent().getStringExtra("userId"));
    }
}
