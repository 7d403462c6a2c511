/*
 * Drives the option tab against the backend state. On the 参与 page, the user's analysed stocks are
 * filtered by the buy or sell side of their last option. On the 自选 page, the watch-list is
 * reordered through 置顶 on a row's long-press menu, then narrowed by the screen activity to one
 * stock group, and renaming that group in the group dialog must reach the page's screen bar. Each
 * wait goes through until, given a label and a condition.
 */
package com.zalnetra.finance.main.option;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.zalnetra.finance.R;
import com.zalnetra.finance.function.screen.view.ScreenBar;
import com.zalnetra.finance.main.attention.TabTestBase;
import com.zalnetra.finance.main.option.controller.OptionFragment;
import com.zalnetra.finance.main.option.controller.OptionJoinFragment;
import com.zalnetra.finance.main.option.controller.OptionOptionPageFragment;

import org.junit.Test;

import java.util.List;

import stub.backend.State;

/** The option tab's 参与 (the stocks the user analysed) and 自选 (the watch-list, moved to top). */
public class OptionTabTest extends TabTestBase {

    @Test
    public void theAnalysedStocksByTheirLastOption() throws Exception {
        State.User me = login();
        // The option 量价齐升 is expected under 买入 and not under 卖出, as the filter taps below show.
        analyse(me, "9437", "量价齐升");
        Activity main = tab(R.id.MainPageActivity_optionTextView);
        View join = page(main, OptionJoinFragment.class);
        until("the analysed stock", () -> listed(join, "示例能源"));
        tap(findText(join, "卖出"));
        until("none sold", () -> !listed(join, "示例能源"));
        tap(findText(join, "买入"));
        until("the stock bought", () -> listed(join, "示例能源"));
    }

    /** The row of the list showing the text, scrolled to. */
    private static View rowOf(View page, String text) {
        // The result of listed is dropped. The call is kept only for what it does to the page
        // before findText looks for the row.
        listed(page, text);
        return row(findText(page, text));
    }

    @Test
    public void theWatchListMovedToTopThenFilteredToAGroupWhoseNewNameItKeeps() throws Exception {
        State.User me = login();
        state().watchList(me.userId).addAll(List.of("9437", "9438"));
        // Only 9438 joins 长线, and the group filter later shows only 示例科技, so 9438 is 示例科技 and 9437
        // is 示例能源.
        stockGroup(me, "长线", "9438");
        Activity main = tab(R.id.MainPageActivity_optionTextView);
        tap(page(main, OptionFragment.class).findViewById(R.id.NavigationSegment_item2TextView));
        View page = page(main, OptionOptionPageFragment.class);
        until("the watched stocks", () -> listed(page, "示例能源") && listed(page, "示例科技"));
        rowOf(page, "示例科技").performLongClick();
        tapInDialog("置顶");
        // Moving 示例科技 (9438) to the top turns the state's order from 9437, 9438 into 9438, 9437.
        // List.copyOf is compared with List.of so that order counts, not just membership.
        until("moved to top", () -> List.copyOf(state().watchList(me.userId)).equals(List.of("9438", "9437")));
        rowOf(page, "示例能源").performLongClick();
        tapInDialog("置顶");
        until("the other moved back", () -> List.copyOf(state().watchList(me.userId)).equals(List.of("9437", "9438")));

        // The screen activity opened from the main page picks the group, and its sure button
        // applies the filter to the page.
        tap(main, R.id.optionFragment_screenLinearLayout);
        Activity filter = next(main);
        tap(findText(filter.getWindow().getDecorView(), "长线"));
        tap(filter, R.id.ScreenDetailActivity_sureTextView);
        until("the group only", () -> listed(page, "示例科技") && !listed(page, "示例能源"));

        rowOf(page, "示例科技").performLongClick();
        tapInDialog("选择分组");
        until("the groups", () -> dialogShows("长线"));
        tapInDialog("编辑");
        ((TextView) dialog().findViewById(R.id.CreatNewGroupDialog_EditText)).setText("短线");
        tapInDialog("确定");
        until("the new name", () -> dialogShows("短线"));
        // Once the dialog is cancelled and the UI settles, the screen bar's second title must show
        // the group's new name.
        dialog().cancel();
        settle();
        assertEquals("短线", ((ScreenBar) page.findViewById(R.id.OptionPage_ScreenBar)).getTitle2());
    }
}
