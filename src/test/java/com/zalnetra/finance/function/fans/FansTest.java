/*
 * Checks the follower and following lists reached from a user's space and from my own tab, using
 * follow graphs written directly into state(). Each test seeds users, logs in, adds follow edges,
 * then taps the count entries and reads the lists through listShows.
 */
package com.zalnetra.finance.function.fans;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zalnetra.finance.R;
import com.zalnetra.finance.function.screen.view.ScreenBar;
import com.zalnetra.finance.function.space.normaluser.NormalUserSpace;
import com.zalnetra.finance.main.attention.controller.AttentionUsersActivity;

import org.junit.Test;

import stub.backend.State;

/** A user's followers, the users another follows, the users I follow. */
public class FansTest extends SocialTestBase {

    @Test
    public void aUsersFollowersAndTheUsersTheyFollow() {
        State.User other = state().newUser();
        other.nickName = "价值老周";
        State.User fan = state().newUser();
        fan.nickName = "小散阿明";
        State.User followed = state().newUser();
        followed.nickName = "趋势阿杰";
        State.User me = login();
        // The graph: the fan follows the other user, who follows both the followed user and me.
        state().follows(fan.userId).add(other.userId);
        state().follows(other.userId).add(followed.userId);
        state().follows(other.userId).add(me.userId);
        // The followers and following lists below are all opened from this user's space.
        NormalUserSpace space = spaceOfFollower(other);

        tap(space, R.id.userInfoBottom_fansCountsLinearLayout);
        FansActivity fans = next(space);
        assertTrue(listShows(fans, "小散阿明"));
        // Only users following this one appear, so someone this user follows is absent.
        assertFalse(listShows(fans, "趋势阿杰"));

        tap(space, R.id.userInfoBottom_supportCountsLinearLayout);
        FansActivity supporters = next(space);
        // The supporters list is opened from a separate entry and does not include a user who only
        // follows.
        assertFalse("a plain follower is no supporter", listShows(supporters, "小散阿明"));

        tap(space, R.id.userInfoBottom_attentionCountsLinearLayout);
        SpaceAttentionersActivity attentioners = next(space);
        assertTrue(listShows(attentioners, "趋势阿杰"));
        // The following list holds everyone this user follows, including me, and not those
        // following them.
        assertTrue(listShows(attentioners, me.nickName));
        assertFalse(listShows(attentioners, "小散阿明"));
    }

    @Test
    public void theUsersIFollowAndThoseFollowingBack() {
        State.User mutual = state().newUser();
        mutual.nickName = "价值老周";
        State.User oneWay = state().newUser();
        oneWay.nickName = "趋势阿杰";
        State.User me = login();
        state().follows(me.userId).add(mutual.userId);
        state().follows(me.userId).add(oneWay.userId);
        // Only the first user follows me back, which makes the "互相关注" filter keep them and drop
        // the other.
        state().follows(mutual.userId).add(me.userId);

        AttentionUsersActivity page = (AttentionUsersActivity) fromMyTab(R.id.userInfoBottom_attentionCountsLinearLayout);
        assertTrue(listShows(page, "价值老周"));
        assertTrue(listShows(page, "趋势阿杰"));

        // the filter screen hands back its choice in the bar and calls screenAction
        ((ScreenBar) page.findViewById(R.id.AttentionUsersActivtity_ScreenBar)).setTitle1("互相关注");
        page.screenAction();
        // The list reloads after the filter, so the test waits for the one-way follow to
        // disappear.
        until("the mutual follows", () -> listShows(page, "价值老周") && !listShows(page, "趋势阿杰"));
    }
}
