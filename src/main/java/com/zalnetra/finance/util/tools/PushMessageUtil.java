/*
 * Keeps small per-key records in the private SharedPreferences file draftsBox, each stored as a
 * JSON object string produced by Gson and read back through jsonToMap. isShowMessage and
 * addReadCount share a record of single_flag and readCount that limits how often a message is
 * shown, while isShowNewVersionUpDate and changeNewVersionUpDateTip share a record holding isShow.
 * The check methods create a record the first time a key is seen and return true, so they must run
 * before the matching update method, which expects the record and its field to exist.
 */
package com.zalnetra.finance.util.tools;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description 消息推送并显示.
 */
public class PushMessageUtil {
    /**
     * Name of the preferences file shared by drafts, message counters and version-tip records;
     * keys are the timeline strings, so one key holds only one kind of record.
     */
    public static final String SETTING_FILE = "draftsBox";

    /**
     * 保存草稿方法
     */
    public static void saveToDraft(Context activity, String timeline, Map object) {
        SharedPreferences settings = activity.getSharedPreferences(
                SETTING_FILE, activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        String newObjectString = new Gson().toJson(object);
        // Overwrites any existing record under the same key; commit writes synchronously.
        editor.putString(timeline, newObjectString);
        editor.commit();
    }

    /**
     * 是否显示弹出消息
     */
    public static boolean isShowMessage(Context context, String timeline, int type) {
        SharedPreferences settings = context.getSharedPreferences(
                SETTING_FILE, context.MODE_PRIVATE);
        if (!isContains(context, timeline)) {
            SharedPreferences.Editor editor = settings.edit();
            Map map = new HashMap();
            // Both values are stored as strings, so later reads parse them back with
            // Integer.valueOf.
            map.put("single_flag", String.valueOf(type));
            map.put("readCount", "0");
            String newObjectString = new Gson().toJson(map);
            editor.putString(timeline, newObjectString);
            editor.commit();
            return true;
        }
        String objectString = settings.getString(timeline, "");
        Map o = jsonToMap(objectString);
        Integer flag = Integer.valueOf(o.get("single_flag").toString());
        Integer readCount = Integer.valueOf(o.get("readCount").toString());
        System.out.println(timeline + ">>>>>>>>" + readCount);
        // With single_flag 1 the message shows while readCount is not exactly 1, so counts 0 and 2
        // or more still show; any other flag allows showing while readCount is below 5, that is
        // for counts 0 to 4.
        if (flag == 1) {
            if (readCount != 1) {
                return true;
            }
        } else {
            if (readCount < 5) return true;
        }
        return false;
    }

    /**
     * 更改阅读次数
     */
    public static void addReadCount(Context context, String timeline) {
        SharedPreferences settings = context.getSharedPreferences(
                SETTING_FILE, context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        String objectString = settings.getString(timeline, "");
        Map map = jsonToMap(objectString);
        // Increments the stored readCount by one, so "2" becomes "3", and writes the whole map
        // back so single_flag is kept.
        Integer readCount = Integer.valueOf(map.get("readCount").toString());
        map.put("readCount", String.valueOf(readCount + 1));
        String newObjectString = new Gson().toJson(map);
        editor.putString(timeline, newObjectString);
        editor.commit();
    }

    /**
     * 是否包含
     */
    public static boolean isContains(Context context, String timeline) {
        SharedPreferences settings = context.getSharedPreferences(
                SETTING_FILE, context.MODE_PRIVATE);
        if (settings.contains(timeline)) {
            return true;
        }
        return false;
    }

    /**
     * json转成map
     */
    public static Map<String, Object> jsonToMap(String strJson) {
        // Expects a non-empty string, since the first character decides between array and object
        // parsing before anything is parsed.
        strJson = strJson.trim();
        Map<String, Object> result = new HashMap<String, Object>();
        try {
            if (strJson.charAt(0) == '[') {
                JSONArray jsonArray = new JSONArray(strJson);
                for (int i = 0; i < jsonArray.length(); i++) {
                    Object value = jsonArray.get(i);
                    if (value instanceof JSONArray || value instanceof JSONObject) {
                        // Nested arrays and objects become nested maps, and array elements are
                        // keyed by their index as a string, so ["a",[1]] gives
                        // {"0":"a","1":{"0":"1"}}.
                        result.put("" + i, jsonToMap(value.toString().trim()));
                    } else {
                        result.put("" + i, jsonArray.getString(i));
                    }
                }
            } else if (strJson.charAt(0) == '{') {
                JSONObject jsonObj = new JSONObject(strJson);
                Iterator<String> it = jsonObj.keys();
                while (it.hasNext()) {
                    String key = it.next();
                    Object value = jsonObj.get(key);
                    if (value instanceof JSONArray || value instanceof JSONObject) {
                        result.put(key, jsonToMap(value.toString().trim()));
                    } else {
                        // Scalar values, including numbers and booleans, are stored as trimmed
                        // strings.
                        result.put(key, value.toString().trim());
                    }
                }
            } else {
                // Input starting with neither bracket is logged and yields an empty map, while
                // malformed JSON yields null from the catch below.
                Log.e("异常", "json2Map: 字符串格式错误");
            }
        } catch (JSONException e) {
            Log.e("异常", "json2Map: ", e);
            result = null;
        }
        return result;
    }

    /**
     * 是否显示新版本提醒
     */
    public static boolean isShowNewVersionUpDate(Context context, String timeline) {
        SharedPreferences settings = context.getSharedPreferences(
                SETTING_FILE, context.MODE_PRIVATE);
        if (!isContains(context, timeline)) {
            SharedPreferences.Editor editor = settings.edit();
            Map map = new HashMap();
            map.put("isShow", "Yes");
            String newObjectString = new Gson().toJson(map);
            editor.putString(timeline, newObjectString);
            editor.commit();
            return true;
        }
        String objectString = settings.getString(timeline, "");
        Map o = jsonToMap(objectString);
        // Any stored value other than exactly Yes, such as No written by
        // changeNewVersionUpDateTip, suppresses the tip.
        String isShow = o.get("isShow").toString();
        if (isShow.equals("Yes")) {
            return true;
        }
        return false;
    }

    /**
     * 更改是否显示
     */
    public static void changeNewVersionUpDateTip(Context context, String timeline, boolean flag) {
        SharedPreferences settings = context.getSharedPreferences(
                SETTING_FILE, context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        String objectString = settings.getString(timeline, "");
        Map map = jsonToMap(objectString);
        String start = map.get("isShow").toString();
        // Writes Yes for true and No for false, keeping any other fields already in the record.
        map.put("isShow", flag == true ? "Yes" : "No");
        String newObjectString = new Gson().toJson(map);
        editor.putString(timeline, newObjectString);
        editor.commit();
    }
}
