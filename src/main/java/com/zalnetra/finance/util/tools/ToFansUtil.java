/*
 * Opens a user's fans list or attention list, passing the user's details through
 * FansValueSingleton before starting the activity.
 */
package com.zalnetra.finance.util.tools;

import android.content.Context;
import android.content.Intent;

import com.zalnetra.finance.function.fans.FansActivity;
import com.zalnetra.finance.function.fans.SpaceAttentionersActivity;
import com.zalnetra.finance.util.singleton.FansValueSingleton;

public class ToFansUtil {
    /**
     * Sets all five values, including the caller-chosen type, then opens FansActivity.
     */
    public static void toFans(String userId, String nickName, String userName, boolean shadow, String type, Context context){
        FansValueSingleton.getInstance().setUserId(userId);
        FansValueSingleton.getInstance().setNickName(nickName);
        FansValueSingleton.getInstance().setUserName(userName);
        FansValueSingleton.getInstance().setShadow(shadow);
        FansValueSingleton.getInstance().setType(type);
        Intent intent = new Intent(context, FansActivity.class);
        context.startActivity(intent);
    }
    /**
     * Opens SpaceAttentionersActivity with the type fixed to "关注"; this call does not set userName
     * or shadow.
     */
    public static void toAttentioners(String userId, String nickName, Context context){
        FansValueSingleton.getInstance().setUserId(userId);
        FansValueSingleton.getInstance().setNickName(nickName);
        FansValueSingleton.getInstance().setType("关注");
        Intent intent = new Intent(context, SpaceAttentionersActivity.class);
        context.startActivity(intent);
    }
}
