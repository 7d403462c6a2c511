/*
 * Opens StockMoreActivity for a stock, passing its id as the stockObjectId Bundle extra.
 */
package com.zalnetra.finance.util.tools;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zalnetra.finance.function.stockdetail.controller.StockMoreActivity;

public class ToStockDetailUtil {


    /**
     * 跳转股票详情
     * @param stockObjectId 跳转股票ID
     * @param context 上下文
     */
    public static void toStockDetailUtil(String stockObjectId,Context context){
        // A null or empty id never starts the activity and shows the data-error toast (数据异常)
        // instead; for example, "" fails length() > 0.
        if(null != stockObjectId && stockObjectId.length() > 0){
            Intent intent = new Intent(context,StockMoreActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("stockObjectId", stockObjectId);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }else {
            ToastUtil.show(context, "数据异常");
        }

    }



}
