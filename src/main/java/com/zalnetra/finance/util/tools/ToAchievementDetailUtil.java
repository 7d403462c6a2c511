/*
 * Stores achievement-detail parameters in AchievementDetailSingleton, then starts either the
 * achievement page or the stock page with an intent that carries no extras. The two methods differ
 * only in which page flags they set when called from a stock page.
 */
package com.zalnetra.finance.util.tools;

import android.content.Context;
import android.content.Intent;

import com.zalnetra.finance.function.space.normaluser.AchievementDetailActivity;
import com.zalnetra.finance.function.stockdetail.controller.StockMyActivity;
import com.zalnetra.finance.util.singleton.AchievementDetailSingleton;

public class ToAchievementDetailUtil {
    /**
     * All four shared values are written before any startActivity, so they are in place when the
     * target starts; stockObjectId must be non-null.
     */
    public static void toAchievementDetail(boolean isInStockPage, String stockObjectId, String nickName, String userId,
                                           Boolean shadow, Context context) {
        AchievementDetailSingleton.getInstance().setStockObjectId(stockObjectId);
        AchievementDetailSingleton.getInstance().setUserId(userId);
        AchievementDetailSingleton.getInstance().setNickName(nickName);
        AchievementDetailSingleton.getInstance().setShadow(shadow);
        // The id "-1" always opens AchievementDetailActivity, whatever isInStockPage says.
        if (stockObjectId.equals("-1")) {
            Intent intent = new Intent(context, AchievementDetailActivity.class);
            context.startActivity(intent);
        } else {
            if ( isInStockPage) {
                // From a stock page, this sets toAnalyze false and toAchievement true, then opens
                // StockMyActivity instead.
                AchievementDetailSingleton.getInstance().setToAnalyze(false);
                AchievementDetailSingleton.getInstance().setToAchievement(true);
                Intent intent = new Intent(context, StockMyActivity.class);
                context.startActivity(intent);
            } else {
                Intent intent = new Intent(context, AchievementDetailActivity.class);
                context.startActivity(intent);
            }
        }
    }

    public static void toAchievementDetailAnalyze(boolean isInStockPage, String stockObjectId, String nickName, String userId,
                                                  Boolean shadow, Context context) {
        AchievementDetailSingleton.getInstance().setStockObjectId(stockObjectId);
        AchievementDetailSingleton.getInstance().setUserId(userId);
        AchievementDetailSingleton.getInstance().setNickName(nickName);
        AchievementDetailSingleton.getInstance().setShadow(shadow);
        if (stockObjectId.equals("-1")) {
            Intent intent = new Intent(context, AchievementDetailActivity.class);
            context.startActivity(intent);
        } else {
            if (isInStockPage) {
                // Sets only toAnalyze; toAchievement is not set by this method.
                AchievementDetailSingleton.getInstance().setToAnalyze(true);
                Intent intent = new Intent(context, StockMyActivity.class);
                context.startActivity(intent);
            } else {
                Intent intent = new Intent(context, AchievementDetailActivity.class);
                context.startActivity(intent);
            }
        }
    }

}
