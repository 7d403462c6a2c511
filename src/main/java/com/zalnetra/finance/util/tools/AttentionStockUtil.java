/*
 * Chains stock-watch dialogs. The first dialog reports the user's choice through a tag: the tag
 * "选择分组" (choose group) opens the group manager dialog, and any other tag opens a confirmation
 * dialog that asks whether to stop watching the named stock. Confirming only writes a log line.
 */
package com.zalnetra.finance.util.tools;

import android.content.Context;
import android.util.Log;

import com.zalnetra.finance.function.dialog.AttentionStockDialog;
import com.zalnetra.finance.function.dialog.MakeSureDialog;
import com.zalnetra.finance.function.dialog.ManagerDialog;

public class AttentionStockUtil {
    public  static void showAttentionStock(final String stockName, final Context context) {
        final AttentionStockDialog attentionStockDialog = new AttentionStockDialog(context);
        attentionStockDialog.setCallBack(new AttentionStockDialog.AttentionStockDialogCallBack() {
            @Override
            public void action(String tag) {
                // Only this exact tag leads to the group manager, so any other or unexpected tag
                // takes the cancel path.
                if (tag.equals("选择分组")) {
                    managerDialogShow(stockName,context);
                } else {
                    cancelStockOption(stockName,context);
                }
            }
        });
        attentionStockDialog.show();
    }

    public static void cancelStockOption(String stockName, Context context) {
        MakeSureDialog makeSureDialog = new MakeSureDialog(context);
        makeSureDialog.setCallBack(new MakeSureDialog.MakeSureDialogCallBack() {
            @Override
            public void sureAction() {
                Log.v("", "确定");
            }
        });
        makeSureDialog.show();
        // The confirmation text embeds the stock name, for example "确定取消对X自选吗?" when the name is
        // X.
        makeSureDialog.setTip("确定取消对" + stockName + "自选吗?");
    }


    public static void managerDialogShow(String stockName, Context context) {
        ManagerDialog managerDialog =new ManagerDialog(context);
        managerDialog.show();
    }
}
