/*
 * Follows one watch-list round trip for stock 9439. The first tap on the attention button adds the
 * stock and opens AttentionStockDialog. A new group, 长线, is created and ticked through
 * StockChooseGroupDialog. The button then reopens the actions with that group still selected, and
 * cancelling through MakeSureDialog removes the stock. label reads the button's title, which flips
 * between 加自选 and 已自选, and the backend watch list is checked alongside it each time.
 */
package com.zalnetra.finance.function.stockdetail;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.zalnetra.finance.R;
import com.zalnetra.finance.function.dialog.AttentionStockDialog;
import com.zalnetra.finance.function.dialog.CreatNewGroupDialog;
import com.zalnetra.finance.function.dialog.MakeSureDialog;
import com.zalnetra.finance.function.dialog.StockChooseGroupDialog;
import com.zalnetra.finance.function.stockdetail.controller.StockMoreActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Add a stock to the watch-list from its page, file it in a new group, then remove it. */
public class WatchListTest extends StockTestBase {

    private String label(StockMoreActivity page) {
        return ((TextView) page.findViewById(R.id.StockDetail_attentionStateTitleTextView)).getText().toString();
    }

    /**
     * Opens the group dialog from the given action dialog and returns it once its type is
     * confirmed.
     */
    private Dialog chooseGroups(Dialog actions) {
        tap(actions.findViewById(R.id.AtttionStockDialog_chooseGroupTextView));
        assertTrue(dialog() instanceof StockChooseGroupDialog);
        return dialog();
    }

    @Test
    public void addFileInAGroupAndRemove() {
        StockMoreActivity page = loggedInOn("9439");
        String userId = state().users().get(0).userId;
        tap(page, R.id.StockDetail_attentionStateBgLinearLayout);
        assertEquals("已自选", label(page));
        assertTrue(state().watchList(userId).contains("9439"));
        Dialog actions = dialog();
        assertTrue(actions instanceof AttentionStockDialog);

        Dialog groups = chooseGroups(actions);
        tap(groups.findViewById(R.id.ChooseGroupDialog_newGroupLinearLayout));
        Dialog name = dialog();
        assertTrue(name instanceof CreatNewGroupDialog);
        ((TextView) name.findViewById(R.id.CreatNewGroupDialog_EditText)).setText("长线");
        tap(name.findViewById(R.id.CreatNewGroupDialog_makeSureTextView));
        // The new group appears as a row in the group dialog, which is still open, and is found by
        // its text.
        View row = findText(groups.getWindow().getDecorView(), "长线");
        assertNotNull(row);
        tap(row);
        tap(groups.findViewById(R.id.ChooseGroupDialog_makeSureTextView));
        // 设置成功 confirms that the ticked groups were saved.
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());

        // the page knows it is on the list: the button opens the actions, and the group is ticked
        tap(page, R.id.StockDetail_attentionStateBgLinearLayout);
        groups = chooseGroups(dialog());
        // The group row comes back selected, which shows the stock's filing was stored and read
        // again.
        assertTrue(findText(groups.getWindow().getDecorView(), "长线").isSelected());
        groups.cancel();

        // Once the stock is on the list, the button opens the action dialog instead of adding the
        // stock again.
        tap(page, R.id.StockDetail_attentionStateBgLinearLayout);
        tap(dialog().findViewById(R.id.AtttionStockDialog_cancelOptionTextView));
        assertTrue(dialog() instanceof MakeSureDialog);
        tap(dialog().findViewById(R.id.MakeSureDialog_makeSureTextView));
        assertEquals("加自选", label(page));
        assertFalse(state().watchList(userId).contains("9439"));
    }
}
