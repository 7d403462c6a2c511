/*
 * Routes to a user's space page, choosing ShadowUserSpace or NormalUserSpace by the kind of user
 * and passing the userId as a Bundle extra. The Achievement variants open the same activities but
 * add an isToAchievement extra holding the string "true".
 */
package com.zalnetra.finance.util.tools;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zalnetra.finance.function.space.normaluser.NormalUserSpace;
import com.zalnetra.finance.function.space.shadowuser.ShadowUserSpace;

public class ToSpaceUtil {

    /**
     * type is a string code, and only "9" selects the shadow space, so "1", an empty string or any
     * other value opens the normal space.
     */
    public static void toSpace(String type, String userId, Context context) {
//        9：影子用户，其余为普通用户
        if (type.equals("9")) {
            toShadowUserSpace(userId, context);
        } else {
            toNormalUserSpace(userId, context);
        }
    }

    public static void toShadowUserSpace(String userId, Context context) {
        Intent intent = new Intent(context, ShadowUserSpace.class);
        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }


    public static void toNormalUserSpace(String userId, Context context) {
        Intent intent = new Intent(context, NormalUserSpace.class);
        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Here the kind of user is given as a boolean rather than the "9" code, so a caller that
     * already knows the kind skips the string comparison.
     */
    public static void toSpaceAchievement(boolean isShadow, String userId, Context context) {
        if (isShadow) {
            toShadowUserSpaceAchievement(userId, context);
        } else {
            toNormalUserSpaceAchievement(userId, context);
        }
    }

    public static void toShadowUserSpaceAchievement(String userId, Context context) {
        Intent intent = new Intent(context, ShadowUserSpace.class);
        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);
        // Sent as the string "true" rather than a boolean, so the receiving activity has to read
        // it with getString.
        bundle.putString("isToAchievement", "true");
        intent.putExtras(bundle);
        context.startActivity(intent);
    }


    public static void toNormalUserSpaceAchievement(String userId, Context context) {
        Intent intent = new Intent(context, NormalUserSpace.class);
        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);
        bundle.putString("isToAchievement", "true");
        intent.putExtras(bundle);
        context.startActivity(intent);
    }


}
