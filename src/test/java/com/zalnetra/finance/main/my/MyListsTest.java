package com.zalnetra.finance.main.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zalnetra.finance.R;
import com.zalnetra.finance.function.screen.controller.ScreenDetailActivity;
import com.zalnetra.finance.main.mainpage.MainPageActivity;
import com.zalnetra.finance.main.my.controller.MyDynamicActivity;

import org.junit.Test;

import stub.backend.Contents;

/** J80 my dynamics, J81 my analyses, J82 my watch-list, J83 my achievements, J84 my comments, J85 my collections. */
public class MyListsTest extends MyAreaTestBase {

    @Test
    public void myDynamicsByTypeAndTag() {
        MainPageActivity main = openMyTab();
        Contents.Content vblog = state().contents.add(Contents.VBLOG, user.userId);
        vblog.content = "今天加仓银行股";
        vblog.tags = "银行";
        Contents.Content blog = state().contents.add(Contents.BLOG, user.userId);
        blog.title = "年报点评";
        blog.content = "营收稳定";
        blog.tags = "年报,银行";
        state().contents.add(Contents.VBLOG, state().newUser().userId).content = "别人的快语";

        MyDynamicActivity dynamics = open(main, R.id.my_dynamicLinearLayout);
        until("the list", () -> listShows(dynamics, "年报点评"));
        assertTrue(listShows(dynamics, "今天加仓银行股"));
        assertFalse(listShows(dynamics, "别人的快语"));

        ScreenDetailActivity screen = open(dynamics, R.id.MyDynamicActivity_screenLinearLayout);
        assertTrue(shows(screen, "银行"));
        tap(findText(screen.getWindow().getDecorView(), "快语"));
        tap(screen, R.id.ScreenDetailActivity_sureTextView);
        until("the vblogs only", () -> !listShows(dynamics, "年报点评"));
        assertTrue(listShows(dynamics, "今天加仓银行股"));
    }
}
