package com.zalnetra.finance.main.option;

import android.app.Activity;
import android.view.View;

import com.zalnetra.finance.R;
import com.zalnetra.finance.main.attention.TabTestBase;
import com.zalnetra.finance.main.option.controller.OptionJoinFragment;

import org.junit.Test;

import stub.backend.State;

/** J17: the option tab's 参与 (the stocks the user analysed) and 自选 (the watch-list, moved to top). */
public class OptionTabTest extends TabTestBase {

    @Test
    public void theAnalysedStocksByTheirLastOption() throws Exception {
        State.User me = login();
        analyse(me, "9437", "量价齐升");
        Activity main = tab(R.id.MainPageActivity_optionTextView);
        View join = page(main, OptionJoinFragment.class);
        until("the analysed stock", () -> listed(join, "示例能源"));
        tap(findText(join, "卖出"));
        until("none sold", () -> !listed(join, "示例能源"));
        tap(findText(join, "买入"));
        until("the stock bought", () -> listed(join, "示例能源"));
    }
}
