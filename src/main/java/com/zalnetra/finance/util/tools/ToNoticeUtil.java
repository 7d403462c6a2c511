/*
 * Starts NoticeActivity from the given context with no extras and no shared state.
 */
package com.zalnetra.finance.util.tools;

import android.content.Context;
import android.content.Intent;

import com.zalnetra.finance.main.my.controller.NoticeActivity;

public class ToNoticeUtil {
    public static void toNotice(Context context){
        Intent intent = new Intent( context, NoticeActivity.class);
        context.startActivity(intent);
    }
}
