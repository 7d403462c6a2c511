/*
 * Submits analyses through AnalyzeSubmitDialog on the stock page. The first test makes a buy vote
 * whose reason gets an uploaded image, then a falling trend and an overvalued price. The second
 * test sends a reason that the sensitive-word check refuses. For the image, Gallery is registered
 * under the media authority, so the picker lists the one PNG the test writes to the cache. The
 * uploaded image is found by its src in the reason's HTML.
 */
package com.zalnetra.finance.function.stockdetail;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.GridView;
import android.widget.TextView;

import com.zalnetra.finance.R;
import com.zalnetra.finance.function.dialog.AnalyzeSubmitDialog;
import com.zalnetra.finance.function.dialog.AnalyzeSuccessDialog;
import com.zalnetra.finance.function.stockdetail.controller.StockMoreActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Submit an analysis from the stock page's analysis panel. */
public class AnalyzeSubmitTest extends StockTestBase {

    /** The device's gallery: one image file, as MediaStore lists it. */
    public static class Gallery extends ContentProvider {
        /**
         * Static because Robolectric creates the provider instance itself. The test sets it before
         * registering the provider.
         */
        static String path;

        @Override public boolean onCreate() { return true; }
        /**
         * Every query gets the same single row, whatever uri, projection or selection is asked
         * for. The row has _id 1 and the file path in MediaStore's _data column, so the picker
         * sees exactly one image.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "_data"});
            cursor.addRow(new Object[]{1, path});
            return cursor;
        }
        @Override public String getType(Uri uri) { return "image/png"; }
        /**
         * Writes are not served: insert gives null, and delete and update report zero rows.
         */
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * Taps the first result of whatever panel is current and expects an AnalyzeSubmitDialog, then
     * fills its reason. On the default panel that result is 操作：买入. The caller presses the submit
     * button itself.
     */
    private Dialog submitDialog(StockMoreActivity page, String reason) {
        tap(page, R.id.StockAnalyzeResult_item1);
        Dialog submit = dialog();
        assertTrue(submit instanceof AnalyzeSubmitDialog);
        ((TextView) submit.findViewById(R.id.SubmitAnalyzeDialog_reasonEditText)).setText(reason);
        return submit;
    }

    @Test
    public void buyVoteWithReasonAndImage() throws Exception {
        File image = new File(app.getCacheDir(), "chart.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            // A 40×30 PNG is written into the cache dir and listed by Gallery.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Gallery.path = image.getPath();
        Robolectric.setupContentProvider(Gallery.class, "media");
        // Both permissions are granted so the read is allowed under the newer media permission and
        // the older storage one.
        shadowOf((android.app.Application) app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_EXTERNAL_STORAGE);

        StockMoreActivity page = loggedInOn("9437");
        Dialog submit = submitDialog(page, "业绩向好");
        tap(submit.findViewById(R.id.SubmitAnalyzeBottomBar_photo));
        // The photo button starts a picker activity. Its grid's first cell is clicked with a
        // freshly made adapter view, and 确定 confirms the choice.
        Activity picker = next(page);
        GridView grid = findGrid(picker.getWindow().getDecorView());
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        tap(findText(picker.getWindow().getDecorView(), "确定"));
        TextView reason = submit.findViewById(R.id.SubmitAnalyzeDialog_reasonEditText);
        // The upload counts as done once the reason holds an <img tag. Its src value must then be
        // known to state().upload.
        until("the uploaded image", () -> reason.getText().toString().contains("<img"));
        Matcher src = Pattern.compile("src=\"([^\"]+)\"").matcher(reason.getText().toString());
        assertTrue(src.find());
        assertNotNull(state().upload(src.group(1)));

        tap(submit.findViewById(R.id.SubmitAnalyzeDialog_makeSureTextView));
        until("the success dialog", () -> dialog() instanceof AnalyzeSuccessDialog);
        assertNotNull(findText(dialog().getWindow().getDecorView(), "【示例能源】操作：买入"));
        dialog().dismiss();

        // a falling trend, and a valuation typed well above the quote (23.45), are kept as such
        tap(page, R.id.StockAnalyzeTopBar_item2);
        // With the trend panel open, the third result is the falling trend, and the dialog must
        // say 下跌.
        analyse(page, R.id.StockAnalyzeResult_item3, "缩量阴跌");
        assertNotNull(findText(dialog().getWindow().getDecorView(), "【示例能源】日趋势：下跌"));
        tap(page, R.id.StockAnalyzeTopBar_item3);
        // 40 against the 23.45 quote must come out as 高估.
        type(page, R.id.StockAnalyzeResult_priceEditText, "40");
        analyse(page, R.id.StockAnalyzeResult_valueSubmitTextView, "透支了业绩");
        assertNotNull(findText(dialog().getWindow().getDecorView(), "【示例能源】估值：高估"));
    }

    /**
     * Depth-first search in child order that returns the first GridView found, or null when there
     * is none. The grid is found by type because no id is used for it.
     */
    private static GridView findGrid(android.view.View v) {
        if (v instanceof GridView) return (GridView) v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                GridView g = findGrid(((android.view.ViewGroup) v).getChildAt(i));
                if (g != null) return g;
            }
        }
        return null;
    }

    @Test
    public void sensitiveReasonIsRefused() {
        StockMoreActivity page = loggedInOn("9437");
        Dialog submit = submitDialog(page, "听说有内幕消息");
        TextView sure = submit.findViewById(R.id.SubmitAnalyzeDialog_makeSureTextView);
        // performClick is used so the button's enabled state can be read right after the click.
        sure.performClick();
        assertFalse(sure.isEnabled()); // no second submit while the check runs
        until("the check", () -> "内容含有敏感词".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // After the 内容含有敏感词 toast, the dialog stays open and the button is enabled again for
        // another try.
        assertTrue(submit.isShowing());
        assertTrue(sure.isEnabled());
    }
}
