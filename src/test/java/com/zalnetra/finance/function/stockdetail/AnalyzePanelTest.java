/*
 * Drives the analysis panel of StockMoreActivity for 9441 after one logged-in analysis. It covers
 * the percentage results, a result's vote records, and the audience segments. It also checks the
 * user's own records, both as StockMyAnalyzeVoteRecordActivity and as StockDetaiMyAnalyzeDialog. A
 * second test starts the older StockDetailActivity, steps AnalyzeStepDialog through to 我知道了,
 * closes it and checks the stored first-show flag.
 */
package com.zalnetra.finance.function.stockdetail;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.zalnetra.finance.R;
import com.zalnetra.finance.function.dialog.AnalyzeStepDialog;
import com.zalnetra.finance.function.dialog.StockDetaiMyAnalyzeDialog;
import com.zalnetra.finance.function.dialog.StockDetailObjectsDialog;
import com.zalnetra.finance.function.stockdetail.controller.StockAnalyzeVoteRecordDetailActivity;
import com.zalnetra.finance.function.stockdetail.controller.StockDetailActivity;
import com.zalnetra.finance.function.stockdetail.controller.StockMoreActivity;
import com.zalnetra.finance.function.stockdetail.controller.StockMyAnalyzeVoteRecordActivity;
import com.zalnetra.finance.util.tools.SharedPreferencesUtil;

import org.junit.Test;

/** The analysis panel's results, its audience filter and the vote records. */
public class AnalyzePanelTest extends StockTestBase {

    /**
     * Each result item holds its own StockAnalyzeResultItem_value child, so the lookup goes
     * through the item's view to read that item's percentage.
     */
    private static String value(Activity page, int item) {
        return ((TextView) page.findViewById(item).findViewById(R.id.StockAnalyzeResultItem_value)).getText().toString();
    }

    @Test
    public void resultsFilterAndRecords() {
        StockMoreActivity page = loggedInOn("9441");
        analyse(page, R.id.StockAnalyzeResult_item1, "芯片景气");
        tap(page, R.id.StockAnalyzeBg_newOrCherk);
        // After analysing, the panel shows results, and the button's text switches to offer a way
        // back to analysing.
        assertEquals("返回\n分析", ((TextView) page.findViewById(R.id.StockAnalyzeBg_newAnalyzeTextView)).getText().toString());
        // One vote on item1 and none on item3 give 100% and 0%.
        assertEquals("100%", value(page, R.id.StockAnalyzeResult_item1));
        assertEquals("0%", value(page, R.id.StockAnalyzeResult_item3));

        tap(page, R.id.StockAnalyzeResult_item1);
        Activity records = next(page);
        assertTrue(records instanceof StockAnalyzeVoteRecordDetailActivity);
        until("the vote records", () -> showsPart(records.getWindow().getDecorView(), "芯片景气"));

        // the audience filter: institutions (none here), then the followed users' groups
        tap(page, R.id.StockAnalyzeSegment_shadow);
        // No institution has voted, so under that segment item1 falls to 0%.
        assertEquals("0%", value(page, R.id.StockAnalyzeResult_item1));
        tap(page, R.id.StockAnalyzeSegment_attention);
        assertTrue(dialog() instanceof StockDetailObjectsDialog);
        // The objects dialog is cancelled so it is no longer showing when later screens and
        // dialogs open.
        dialog().cancel();

        // my own records of the stock, as a page and as the panel's dialog
        Activity mine = start(StockMyAnalyzeVoteRecordActivity.class, new Intent(app, StockMyAnalyzeVoteRecordActivity.class));
        until("my records", () -> showsPart(mine.getWindow().getDecorView(), "芯片景气"));
        StockDetaiMyAnalyzeDialog myDialog = new StockDetaiMyAnalyzeDialog(page);
        // The dialog's fields are set before show, and load is called by hand only after they are
        // in place.
        myDialog.stockObjectId = "9441";
        myDialog.voteType = "7";
        myDialog.show();
        myDialog.load();
        until("my records in the dialog", () -> showsPart(myDialog.getWindow().getDecorView(), "芯片景气"));
    }

    @Test
    public void olderPageShowsTheStepsOnce() {
        openStock("9441");
        start(StockDetailActivity.class, new Intent(app, StockDetailActivity.class).putExtra("stockObjectId", "9441"));
        assertTrue(dialog() instanceof AnalyzeStepDialog);
        AnalyzeStepDialog steps = (AnalyzeStepDialog) dialog();
        // The first tap advances the steps, after which the same view reads 我知道了. A second tap
        // closes the dialog.
        tap(steps.findViewById(R.id.AnalyzeStepDialog_TextView));
        assertEquals("我知道了", ((TextView) steps.findViewById(R.id.AnalyzeStepDialog_TextView)).getText().toString());
        tap(steps.findViewById(R.id.AnalyzeStepDialog_TextView));
        assertFalse(steps.isShowing());
        // The flag is kept as the string "false", which tells later opens to skip the steps.
        assertEquals("false", SharedPreferencesUtil.getFromFile(app, "isFirstShowAnlyzeStep"));
    }
}
