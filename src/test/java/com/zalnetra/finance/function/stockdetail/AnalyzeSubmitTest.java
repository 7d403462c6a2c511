package com.zalnetra.finance.function.stockdetail;

import static org.junit.Assert.*;

import android.app.Dialog;

import com.zalnetra.finance.R;
import com.zalnetra.finance.function.dialog.AnalyzeSubmitDialog;
import com.zalnetra.finance.function.dialog.AnalyzeSuccessDialog;
import com.zalnetra.finance.function.stockdetail.controller.StockMoreActivity;

import org.junit.Test;

/** J31: submit an analysis from the stock page's analysis panel. */
public class AnalyzeSubmitTest extends StockTestBase {

    @Test
    public void buyVoteWithReason() {
        StockMoreActivity page = loggedInOn("9437");
        tap(page, R.id.StockAnalyzeResult_item1);
        Dialog submit = dialog();
        assertTrue(submit instanceof AnalyzeSubmitDialog);
        ((android.widget.TextView) submit.findViewById(R.id.SubmitAnalyzeDialog_reasonEditText)).setText("业绩向好");
        tap(submit.findViewById(R.id.SubmitAnalyzeDialog_makeSureTextView));
        until("the success dialog", () -> dialog() instanceof AnalyzeSuccessDialog);
        assertNotNull(findText(dialog().getWindow().getDecorView(), "【示例能源】操作：买入"));
    }
}
