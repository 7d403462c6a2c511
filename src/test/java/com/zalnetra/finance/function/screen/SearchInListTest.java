package com.zalnetra.finance.function.screen;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.zalnetra.finance.R;
import com.zalnetra.finance.function.screen.controller.ScreenDetailActivity;
import com.zalnetra.finance.function.screen.controller.ScreenJoinActivity;
import com.zalnetra.finance.main.attention.TabTestBase;
import com.zalnetra.finance.main.option.controller.OptionJoinFragment;

import org.junit.Test;

import stub.backend.State;

/** J55: the search inside a list, opened from the search box of its filter screen. */
public class SearchInListTest extends TabTestBase {

    @Test
    public void theAnalysedStocksSearchedByName() throws Exception {
        State.User me = login();
        analyse(me, "9437", "量价齐升");
        analyse(me, "9438", "突破平台");
        Activity main = tab(R.id.MainPageActivity_optionTextView);
        tap(page(main, OptionJoinFragment.class).findViewById(R.id.ScreenBar_rightLinearLayout));
        ScreenDetailActivity filter = next(main);
        assertEquals("输入股票名称/代码/简拼", ((android.widget.TextView) filter.findViewById(R.id.ScreenDetailActivity_searchTipTextView)).getText().toString());
        tap(filter, R.id.ScreenDetailActivity_searchBgLinearLayout);
        ScreenJoinActivity search = next(filter);
        View root = search.getWindow().getDecorView();
        type(search, R.id.search_src_text, "能源");
        until("the stock found", () -> listed(root, "示例能源") && !listed(root, "示例科技"));
        type(search, R.id.search_src_text, "");
        settle();
        assertEquals(false, listed(root, "示例能源"));
    }
}
