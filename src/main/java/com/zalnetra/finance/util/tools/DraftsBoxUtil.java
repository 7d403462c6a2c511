/*
 * Keeps drafts in the private SharedPreferences file draftsBox, one JSON object per key, written
 * with Gson and read back into maps by jsonToMap. getDrafts returns the stored draft or creates
 * and saves a blank template chosen by the key's contents; saveToDraft overwrites, deleteDraft
 * removes, getValue reads one field and isContains checks presence.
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

public class DraftsBoxUtil {
    public static final String SETTING_FILE = "draftsBox";
    /**
     * The blank template depends on substrings of authorId, checked in order: "vblog" must come
     * before "blog", since any key containing vblog also contains blog. A key matching neither
     * these nor "vote" is saved as an empty object.
     */
    public static Map<String,String> getDrafts(Context context, String authorId){
        SharedPreferences sharedPreferences = context.getSharedPreferences(SETTING_FILE, context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        Map map=new HashMap<>();
        if(sharedPreferences.contains(authorId)){
            // jsonToMap returns null on malformed JSON, so the caller can receive null here.
            map=jsonToMap(sharedPreferences.getString(authorId,""));
        }else{
            if(authorId.contains("vblog")){
                map.put("vblog_conntent","");
                map.put("vblog_tags","");
                map.put("vblog_images","");
            }else if(authorId.contains("blog")){
                map.put("blog_title","");
                map.put("blog_content","");
                map.put("blog_tags","");
                map.put("blog_author","");
                map.put("blog_url","");
            }else if(authorId.contains("vote")){
                map.put("vote_title","");
                map.put("vote_content","");
                map.put("vote_tags","");
                map.put("vote_option","");
                map.put("vote_limit","");
            }
            editor.putString(authorId,new Gson().toJson(map));
        }
        // Committed on both paths; on a hit the editor holds no changes, so only the new-template
        // path alters the file.
        editor.commit();
        return map;
    }

    public static void saveToDraft(Context context, String authorId,Map map){
        SharedPreferences.Editor editor = context.getSharedPreferences(SETTING_FILE, context.MODE_PRIVATE).edit();
        editor.putString(authorId,new Gson().toJson(map));
        editor.commit();
    }

    public static void deleteDraft(Context context, String authorId){
        SharedPreferences.Editor editor = context.getSharedPreferences(SETTING_FILE, context.MODE_PRIVATE).edit();
        editor.remove(authorId);
        editor.commit();
    }

    /**
     * type must be a key of the stored draft: a missing key makes map.get return null and toString
     * throw. Values are strings, or maps for nested JSON.
     */
    public static String getValue(Context context,String authorID, String type){
        SharedPreferences sharedPreferences = context.getSharedPreferences(SETTING_FILE, context.MODE_PRIVATE);
        if(sharedPreferences.contains(authorID)){
            Map<String,Object> map = jsonToMap(sharedPreferences.getString(authorID,""));
            return map.get(type).toString();
        }else{
            return "";
        }
    }

    public static boolean isContains(Context context,String authorId){
        SharedPreferences sharedPreferences = context.getSharedPreferences(SETTING_FILE, context.MODE_PRIVATE);
        if(sharedPreferences.contains(authorId)){
            return true;
        }else{
            return false;
        }
    }

    /**
     * Trims, then branches on the first character: arrays become maps keyed "0", "1" and so on,
     * objects keep their keys, nested arrays and objects recurse, and scalars become strings.
     * Example: {"a":[1,"x"]} gives a={0=1, 1=x}. Any other first character logs and returns an
     * empty map; a JSONException returns null; empty input makes charAt(0) throw
     * StringIndexOutOfBoundsException, which the catch does not cover.
     */
    public static Map<String, Object> jsonToMap(String content) {
        content = content.trim();
        Map<String, Object> result = new HashMap<String, Object>();

        try {
            if (content.charAt(0) == '[') {
                JSONArray jsonArray = new JSONArray(content);
                for (int i = 0; i < jsonArray.length(); i++) {
                    Object value = jsonArray.get(i);
                    if (value instanceof JSONArray || value instanceof JSONObject) {
                        result.put("" + i, jsonToMap(value.toString().trim()));
                    } else {
                        result.put("" + i, jsonArray.getString(i));
                    }
                }
                return result;
            }else if (content.charAt(0) == '{') {
                JSONObject jsonObject = new JSONObject(content);
                for (Iterator<String> iter = jsonObject.keys(); iter.hasNext();) {
                    String key = iter.next();
                    Object value = jsonObject.get(key);
                    if (value instanceof JSONArray || value instanceof JSONObject) {
                        result.put(key, jsonToMap(value.toString().trim()));
                    } else {
                        result.put(key, value.toString().trim());
                    }
                }
                return result;
            } else {
                Log.e("异常", "json2Map: 字符串格式错误");
            }
        } catch (JSONException e) {
            Log.e("异常", "json2Map: ", e);
            return null;
        }

        return result;
    }
}
