/*
 * Passes a post's author, content and target details to RejectActivity through the shared
 * RejectSingleton instead of Intent extras, then opens that screen.
 */
package com.zalnetra.finance.util.tools;

import android.content.Context;
import android.content.Intent;

import com.zalnetra.finance.function.report.controller.RejectActivity;
import com.zalnetra.finance.util.singleton.RejectSingleton;

public class ToRejectUtil {

    /**
     * All seven setters run before startActivity, so RejectActivity finds every field set from
     * this call, and each value left by an earlier call is overwritten.
     */
    public static void toReject(String nickName,
                                String userId, String levelId, String transpondContent,
                                String content, String objectType, String objectId, Context context) {
        RejectSingleton.getInstance().setNickName(nickName);
        RejectSingleton.getInstance().setUserId(userId);
        RejectSingleton.getInstance().setLevelId(levelId);
        RejectSingleton.getInstance().setTranspondContent(transpondContent);
        RejectSingleton.getInstance().setContent(content);
        RejectSingleton.getInstance().setObjectType(objectType);
        RejectSingleton.getInstance().setObjectId(objectId);
        Intent intent = new Intent(context, RejectActivity.class);
        context.startActivity(intent);
    }


}
