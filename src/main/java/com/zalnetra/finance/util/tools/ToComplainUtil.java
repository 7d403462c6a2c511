/*
 * Copies the reported item's author, level, texts, type and id into ComplainSingleton, then starts
 * ComplainActivity with no intent extras.
 */
package com.zalnetra.finance.util.tools;

import android.content.Context;
import android.content.Intent;

import com.zalnetra.finance.function.report.controller.ComplainActivity;
import com.zalnetra.finance.util.singleton.ComplainSingleton;

public class ToComplainUtil {
    public static void toComplain(String nickName, String userId, String levelId, String headLineTxt,
                                  String contentTxt, String type, String objectId, Context context) {
        ComplainSingleton.getInstance().setNickName(nickName);
        ComplainSingleton.getInstance().setUserId(userId);
        ComplainSingleton.getInstance().setLevelId(levelId);
        // headLineTxt goes into the transpond-content slot and contentTxt into content; all seven
        // values are set before startActivity.
        ComplainSingleton.getInstance().setTranspondContent(headLineTxt);
        ComplainSingleton.getInstance().setContent(contentTxt);
        ComplainSingleton.getInstance().setObjectType(type);
        ComplainSingleton.getInstance().setObjectId(objectId);
        Intent intent = new Intent(context, ComplainActivity.class);
        context.startActivity(intent);
    }
}
