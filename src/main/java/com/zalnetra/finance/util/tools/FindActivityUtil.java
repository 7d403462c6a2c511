/*
 * Walks a Context down through its base contexts until it reaches an Activity. It returns null
 * once the context in hand is not a ContextWrapper.
 */
package com.zalnetra.finance.util.tools;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * @Description 由 Context 找到所在的 Activity (a view's context may wrap it); null if there is none.
 */
public class FindActivityUtil {

    public static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
