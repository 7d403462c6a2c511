/*
 * Reads and writes String values in the private preferences file named by SETTING_FILE, looking
 * the file up from the context on every call. Writes use commit, which saves synchronously and
 * blocks the calling thread until the file is written.
 */
package com.zalnetra.finance.util.tools;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * @Description 本地保存的键值 (login state, cookie, filter choices, search history), all in one
 * preferences file.
 */
public class SharedPreferencesUtil {

    public static final String SETTING_FILE = "setting";

    private static SharedPreferences getSettings(Context context) {
        return context.getSharedPreferences(SETTING_FILE, Context.MODE_PRIVATE);
    }

    public static boolean isContains(Context context, String key) {
        // Returns true even when the stored value is "", which getFromFile cannot tell apart from
        // a key that is missing.
        return getSettings(context).contains(key);
    }

    /**
     * A key never saved reads as "".
     */
    public static String getFromFile(Context context, String key) {
        return getSettings(context).getString(key, "");
    }

    public static void saveToFile(Context context, String key, String value) {
        SharedPreferences.Editor editor = getSettings(context).edit();
        editor.putString(key, value);
        editor.commit();
    }

    public static void deleteToFile(Context context, String key) {
        SharedPreferences.Editor editor = getSettings(context).edit();
        editor.remove(key);
        editor.commit();
    }
}
