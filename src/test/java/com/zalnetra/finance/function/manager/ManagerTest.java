package com.zalnetra.finance.function.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.zalnetra.finance.R;
import com.zalnetra.finance.function.dialog.StockManagerDialog;
import com.zalnetra.finance.function.manager.controller.ManagerUsersActivity;
import com.zalnetra.finance.function.manager.controller.StockManagerGroupActivity;
import com.zalnetra.finance.main.attention.TabTestBase;
import com.zalnetra.finance.main.attention.controller.DynamicAttentionFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stub.backend.State;

/** J62 manage followed users, J64 create, rename and delete a group. */
public class ManagerTest extends TabTestBase {

    /** From the start: the attention tab's 关注 page, its filter screen, then 管理. */
    private ManagerUsersActivity usersManager() {
        Activity main = tab(R.id.MainPageActivity_attentionTextView);
        tap(main, R.id.NavigationSegment_item2TextView);
        tap(page(main, DynamicAttentionFragment.class).findViewById(R.id.ScreenBar_rightLinearLayout));
        Activity filter = next(main);
        tap(filter, R.id.ScreenDetailActivity_manager);
        return next(filter);
    }

    @Test
    public void theChosenUsersAreUnfollowed() throws Exception {
        State.User jie = analyst("趋势阿杰", "9438", "突破平台");
        State.User zhou = analyst("价值老周", "9437", "量价齐升");
        State.User me = login();
        state().follows(me.userId).add(jie.userId);
        state().follows(me.userId).add(zhou.userId);
        ManagerUsersActivity manager = usersManager();
        until("the followed users", () -> listed(manager.getWindow().getDecorView(), "趋势阿杰"));

        tap(manager, R.id.ManagerUsersActivtity_cancelAttention);
        assertEquals("你还没有选择对象", ShadowToast.getTextOfLatestToast());
        tap(row(findText(manager.getWindow().getDecorView(), "趋势阿杰")));
        tap(manager, R.id.ManagerUsersActivtity_cancelAttention);
        tapInDialog("确定");
        until("the unfollow", () -> "取消成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(List.of(zhou.userId), List.copyOf(state().follows(me.userId)));
        until("the list without him", () -> !listed(manager.getWindow().getDecorView(), "趋势阿杰"));
    }

    @Test
    public void aGroupIsCreatedRenamedAndDeleted() throws Exception {
        State.User zhou = analyst("价值老周", "9437", "量价齐升");
        State.User me = login();
        state().follows(me.userId).add(zhou.userId);
        ManagerUsersActivity manager = usersManager();
        until("the followed user", () -> listed(manager.getWindow().getDecorView(), "价值老周"));
        tap(row(findText(manager.getWindow().getDecorView(), "价值老周")));

        tap(manager, R.id.ManagerUsersActivtity_chooseGroup);
        tapInDialog("新建分组");
        ((TextView) dialog().findViewById(R.id.CreatNewGroupDialog_EditText)).setText("价值派");
        tapInDialog("确定");
        until("the new group", () -> dialogShows("价值派"));
        tapInDialog("编辑");
        assertTrue(dialogShows("编辑组名"));
        ((TextView) dialog().findViewById(R.id.CreatNewGroupDialog_EditText)).setText("长线派");
        tapInDialog("确定");
        until("the new name", () -> dialogShows("长线派"));
        dialog().cancel();
        tap(manager, R.id.ManagerUsersActivtity_chooseGroup);
        until("the group as the stand-in keeps it", () -> dialogShows("长线派"));

        tapInDialog("删除");
        tapInDialog("确定");
        until("the group gone", () -> !dialogShows("长线派"));
        dialog().cancel();
        tap(manager, R.id.ManagerUsersActivtity_chooseGroup);
        settle();
        assertFalse(dialogShows("长线派"));
    }

    /** StockManagerGroupActivity, which nothing starts, and StockManagerDialog, which nothing shows, as started. */
    @Test
    public void stockGroupsOnTheScreensNothingOpens() {
        login();
        StockManagerGroupActivity groups = start(StockManagerGroupActivity.class);
        tap(groups, R.id.StockManagerGroupActivity_creatNewGroupLinearLayou);
        ((TextView) dialog().findViewById(R.id.CreatNewGroupDialog_EditText)).setText("长线");
        tapInDialog("确定");
        until("the new group", () -> listed(groups.getWindow().getDecorView(), "长线"));
        tap(findText(groups.getWindow().getDecorView(), "编辑"));
        ((TextView) dialog().findViewById(R.id.CreatNewGroupDialog_EditText)).setText("短线");
        tapInDialog("确定");

        StockManagerDialog manager = new StockManagerDialog(groups);
        manager.show();
        until("the group as the stand-in keeps it", () -> dialogShows("短线"));
        tapInDialog("新建分组");
        ((TextView) dialog().findViewById(R.id.CreatNewGroupDialog_EditText)).setText("短线");
        tapInDialog("确定");
        assertEquals("该分组名已存在", ShadowToast.getTextOfLatestToast());
        tapInDialog("删除");
        tapInDialog("确定");
        until("the group gone", () -> !dialogShows("短线"));
        manager.cancel();
        assertFalse(listed(start(StockManagerGroupActivity.class).getWindow().getDecorView(), "短线"));
    }
}
