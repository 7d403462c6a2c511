/*
 * Drives the manager screens reached through filter screens from the attention tab and the
 * collects screen. It covers moving and removing watched stocks, unfollowing chosen users, filing
 * and filtering collects, and creating, renaming and deleting groups in dialogs and on group
 * screens started directly. Setup goes straight into the backend state (watch list, follows,
 * collects). Results are checked back in that state and in the lists on screen, with until waiting
 * wherever a reply arrives later.
 */
package com.zalnetra.finance.function.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zalnetra.finance.R;
import com.zalnetra.finance.function.dialog.StockManagerDialog;
import com.zalnetra.finance.function.manager.controller.ManagerCollectActivity;
import com.zalnetra.finance.function.manager.controller.ManagerStocksActivtiy;
import com.zalnetra.finance.function.manager.controller.ManagerUsersActivity;
import com.zalnetra.finance.function.manager.controller.StockManagerGroupActivity;
import com.zalnetra.finance.function.manager.controller.UserManagerGroupActivity;
import com.zalnetra.finance.main.attention.TabTestBase;
import com.zalnetra.finance.main.attention.controller.DynamicAttentionFragment;
import com.zalnetra.finance.main.attention.controller.DynamicOptionFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stub.backend.Contents;
import stub.backend.State;

/** Manage watch-list stocks, manage followed users, manage collections; create, rename and delete a group. */
public class ManagerTest extends TabTestBase {

    /** From the start: a page of the attention tab (its segment), the page's filter screen, then 管理. */
    private <T extends Activity> T manager(int segment, Class<? extends Fragment> page) {
        Activity main = tab(R.id.MainPageActivity_attentionTextView);
        tap(main, segment);
        // The button is looked up inside the fragment of the given class, so it belongs to the
        // segment chosen above; it opens the filter screen, whose 管理 entry opens the manager.
        tap(page(main, page).findViewById(R.id.ScreenBar_rightLinearLayout));
        Activity filter = next(main);
        tap(filter, R.id.ScreenDetailActivity_manager);
        // The generic return is unchecked: a caller naming the wrong manager type gets a
        // ClassCastException at the assignment.
        return next(filter);
    }

    private ManagerUsersActivity usersManager() {
        // The second segment shows followed users, so its manager is ManagerUsersActivity.
        return manager(R.id.NavigationSegment_item2TextView, DynamicAttentionFragment.class);
    }

    @Test
    public void watchedStocksMovedToTopAndRemoved() throws Exception {
        State.User me = login();
        // The watch list order is the display order: 9437 first, then 9438.
        state().watchList(me.userId).addAll(List.of("9437", "9438"));
        ManagerStocksActivtiy manager = manager(R.id.NavigationSegment_item1TextView, DynamicOptionFragment.class);
        View root = manager.getWindow().getDecorView();
        until("the watched stocks", () -> listed(root, "示例能源") && listed(root, "示例科技"));

        tap(manager, R.id.ManagerStocksActivtity_cancelAttention);
        // With nothing selected, the removal only shows a toast, so the toast is checked with no
        // wait.
        assertEquals("你还没有选择对象", ShadowToast.getTextOfLatestToast());
        // The top button on the 示例科技 row moves that stock first. The wait shows it is 9438,
        // turning [9437, 9438] into [9438, 9437].
        tap(row(findText(root, "示例科技")).findViewById(R.id.StockManagerCell_topLinearLayout));
        until("moved to top", () -> List.copyOf(state().watchList(me.userId)).equals(List.of("9438", "9437")));
        // The left area selects the 示例能源 row (9437), so the removal below acts on it alone and
        // leaves [9438].
        tap(row(findText(root, "示例能源")).findViewById(R.id.StockManagerCell_leftLinearLayout));
        tap(manager, R.id.ManagerStocksActivtity_cancelAttention);
        tapInDialog("确定");
        until("the removal", () -> "取消成功".equals(ShadowToast.getTextOfLatestToast()));
        // The state is checked right after the toast, but the list redraw is awaited separately.
        assertEquals(List.of("9438"), List.copyOf(state().watchList(me.userId)));
        until("the list without it", () -> !listed(root, "示例能源"));
    }

    @Test
    public void theChosenUsersAreUnfollowed() throws Exception {
        // Both users are added to follows(me) in the order jie, zhou; unfollowing jie must leave
        // exactly [zhou].
        State.User jie = analyst("趋势阿杰", "9438", "突破平台");
        State.User zhou = analyst("价值老周", "9437", "量价齐升");
        State.User me = login();
        state().follows(me.userId).add(jie.userId);
        state().follows(me.userId).add(zhou.userId);
        ManagerUsersActivity manager = usersManager();
        until("the followed users", () -> listed(manager.getWindow().getDecorView(), "趋势阿杰"));

        tap(manager, R.id.ManagerUsersActivtity_cancelAttention);
        assertEquals("你还没有选择对象", ShadowToast.getTextOfLatestToast());
        // In this manager, tapping the row itself selects it.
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

        // Groups are created, renamed (编辑) and deleted (删除) in the choose-group dialog itself.
        tap(manager, R.id.ManagerUsersActivtity_chooseGroup);
        tapInDialog("新建分组");
        ((TextView) dialog().findViewById(R.id.CreatNewGroupDialog_EditText)).setText("价值派");
        tapInDialog("确定");
        until("the new group", () -> dialogShows("价值派"));
        tapInDialog("编辑");
        // The rename reuses the create-group dialog, titled 编辑组名, with the same EditText id.
        assertTrue(dialogShows("编辑组名"));
        ((TextView) dialog().findViewById(R.id.CreatNewGroupDialog_EditText)).setText("长线派");
        tapInDialog("确定");
        until("the new name", () -> dialogShows("长线派"));
        // Cancelling and reopening the dialog shows that the new name comes back from the stored
        // groups, not just from the dialog that was edited.
        dialog().cancel();
        tap(manager, R.id.ManagerUsersActivtity_chooseGroup);
        until("the group as the stand-in keeps it", () -> dialogShows("长线派"));

        tapInDialog("删除");
        tapInDialog("确定");
        until("the group gone", () -> !dialogShows("长线派"));
        dialog().cancel();
        tap(manager, R.id.ManagerUsersActivtity_chooseGroup);
        // There is no wait condition because the group is expected to be absent; settle lets the
        // reopened dialog load before the negative check.
        settle();
        assertFalse(dialogShows("长线派"));
    }

    /** StockManagerGroupActivity, which nothing starts, and StockManagerDialog, which nothing shows, as started. */
    @Test
    public void stockGroupsOnTheScreensNothingOpens() {
        // Only a login is needed here: the group screen and the dialog are created directly, with
        // no stock set up.
        login();
        StockManagerGroupActivity groups = start(StockManagerGroupActivity.class);
        tap(groups, R.id.StockManagerGroupActivity_creatNewGroupLinearLayou);
        ((TextView) dialog().findViewById(R.id.CreatNewGroupDialog_EditText)).setText("长线");
        tapInDialog("确定");
        until("the new group", () -> listed(groups.getWindow().getDecorView(), "长线"));
        tap(findText(groups.getWindow().getDecorView(), "编辑"));
        ((TextView) dialog().findViewById(R.id.CreatNewGroupDialog_EditText)).setText("短线");
        tapInDialog("确定");

        // A dialog built on the groups activity shows the renamed 短线 group, so both read the same
        // stock groups.
        StockManagerDialog manager = new StockManagerDialog(groups);
        manager.show();
        until("the group as the stand-in keeps it", () -> dialogShows("短线"));
        tapInDialog("新建分组");
        ((TextView) dialog().findViewById(R.id.CreatNewGroupDialog_EditText)).setText("短线");
        tapInDialog("确定");
        // A new group with a name that already exists is refused with a toast.
        assertEquals("该分组名已存在", ShadowToast.getTextOfLatestToast());
        tapInDialog("删除");
        tapInDialog("确定");
        until("the group gone", () -> !dialogShows("短线"));
        manager.cancel();
        // A freshly started group screen lists no 短线, so the deletion was stored.
        assertFalse(listed(start(StockManagerGroupActivity.class).getWindow().getDecorView(), "短线"));
    }

    @Test
    public void collectsFiledInANewGroupFilteredByItAndUncollected() throws Exception {
        State.User zhou = analyst("价值老周", "9437", "量价齐升");
        Contents.Content energy = vblog(zhou, "9437", "示例能源放量");
        Contents.Content tech = vblog(zhou, "9438", "科技股回暖");
        State.User me = login();
        // Collect keys have the form type:id, as the check of the remaining key below shows.
        state().contents.collect(me.userId, Contents.VBLOG, energy.id);
        state().contents.collect(me.userId, Contents.VBLOG, tech.id);
        Activity collects = fromMyTab(R.id.my_collectCell);
        // The collect screen's filter opens the filter screen, and its 管理 opens the collect
        // manager.
        tap(collects, R.id.CollectActivity_screenLinearLayout);
        Activity filter = next(collects);
        tap(filter, R.id.ScreenDetailActivity_manager);
        ManagerCollectActivity manager = next(filter);
        View root = manager.getWindow().getDecorView();
        until("the collects", () -> listed(root, "示例能源放量") && listed(root, "科技股回暖"));

        tap(manager, R.id.ManagerCollectActivtity_cancelAttention);
        assertEquals("你还没有选择对象", ShadowToast.getTextOfLatestToast());
        tap(row(findText(root, "科技股回暖")));
        tap(manager, R.id.ManagerCollectActivtity_chooseGroup);
        tapInDialog("新建分组");
        ((TextView) dialog().findViewById(R.id.CreatNewGroupDialog_EditText)).setText("科技");
        tapInDialog("确定");
        until("the new group", () -> dialogShows("科技"));
        tapInDialog("科技");
        tapInDialog("确定");
        until("filed", () -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));

        // Picking 科技 on the filter screen and confirming narrows the manager's list to that group,
        // so only the tech collect stays listed.
        tap(manager, R.id.ManagerCollectActivtity_screenLinearLayout);
        Activity groups = next(manager);
        tap(findText(groups.getWindow().getDecorView(), "科技"));
        tap(groups, R.id.ScreenDetailActivity_sureTextView);
        until("the group's collect only", () -> listed(root, "科技股回暖") && !listed(root, "示例能源放量"));
        tap(row(findText(root, "科技股回暖")));
        tap(manager, R.id.ManagerCollectActivtity_cancelAttention);
        tapInDialog("确定");
        until("the un-collect", () -> "取消收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // Un-collecting the tech item leaves exactly one key, VBLOG:energy.id.
        assertEquals(List.of(Contents.VBLOG + ":" + energy.id), List.copyOf(state().contents.collects(me.userId).keySet()));
        // Because the list is filtered to 科技, it ends up empty once its only filed item is
        // un-collected.
        until("the group empty", () -> !listed(root, "科技股回暖"));
    }

    /** UserManagerGroupActivity, which nothing starts, as started: its groups are the follow groups. */
    @Test
    public void followGroupsOnTheScreenNothingOpens() {
        login();
        // Started directly; its new-group button has the same id as on the stock group screen.
        UserManagerGroupActivity groups = start(UserManagerGroupActivity.class);
        tap(groups, R.id.StockManagerGroupActivity_creatNewGroupLinearLayou);
        ((TextView) dialog().findViewById(R.id.CreatNewGroupDialog_EditText)).setText("价值派");
        tapInDialog("确定");
        until("the new group", () -> listed(groups.getWindow().getDecorView(), "价值派"));
        tap(findText(groups.getWindow().getDecorView(), "编辑"));
        ((TextView) dialog().findViewById(R.id.CreatNewGroupDialog_EditText)).setText("长线派");
        tapInDialog("确定");
        // settle lets the rename reply arrive, and a second, fresh instance then shows the name
        // was stored.
        settle();
        assertTrue(listed(start(UserManagerGroupActivity.class).getWindow().getDecorView(), "长线派"));
    }
}
