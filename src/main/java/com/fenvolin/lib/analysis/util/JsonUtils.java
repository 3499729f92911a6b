/*
 * Provides forgiving readers for org.json objects and a converter from a string map to a
 * JSONObject. Each reader returns a default (an empty string, false, zero, a given value, or a new
 * empty array or object) when the object is null, the key is absent or the read throws, so callers
 * never see the exception. The converter first wraps each value in a list with transMap.
 * parseMap2Json then turns each entry into nested JSON when the text looks like an object or
 * array, and otherwise keeps it as a string.
 */
package com.fenvolin.lib.analysis.util;

import android.text.TextUtils;

import com.fenvolin.lib.analysis.log.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

public class JsonUtils {
    private static final Logger logger = CommonUtil.getDefaultLogger();

    public static String getJsonString(JSONObject jsonObject, String name) {
        try {
            // A JSON null is treated like a missing key here, so the result is never the text
            // null.
            if (jsonObject != null && jsonObject.has(name) && !jsonObject.isNull(name)) {
                return jsonObject.getString(name);
            }
        } catch (Exception e) {
        }
        return "";
    }

    public static boolean getJsonBoolean(JSONObject jsonObject, String name) {
        try {
            if (jsonObject != null && jsonObject.has(name)) {
                // The other readers do not check isNull, so a JSON null makes the typed read fail
                // and the reader falls back to its default.
                return jsonObject.getBoolean(name);
            }
        } catch (Exception e) {
        }
        return false;
    }

    public static int getJsonInt(JSONObject jsonObject, String name, int defValue) {
        try {
            if (jsonObject != null && jsonObject.has(name)) {
                return jsonObject.getInt(name);
            }
        } catch (Exception e) {
        }
        return defValue;
    }

    public static int getJsonInt(JSONObject jsonObject, String name) {
        try {
            if (jsonObject != null && jsonObject.has(name)) {
                return jsonObject.getInt(name);
            }
        } catch (Exception e) {
        }
        return 0;
    }

    public static double getJsonDouble(JSONObject jsonObject, String name) {
        try {
            if (jsonObject != null && jsonObject.has(name)) {
                return jsonObject.getDouble(name);
            }
        } catch (Exception e) {
        }
        return 0;
    }

    public static long getJsonLong(JSONObject jsonObject, String name) {
        try {
            if (jsonObject != null && jsonObject.has(name)) {
                return jsonObject.getLong(name);
            }
        } catch (Exception e) {
        }
        return 0;
    }

    public static JSONArray getJsonArray(JSONObject jsonObject, String name) {
        try {
            if (jsonObject != null && jsonObject.has(name)) {
                return jsonObject.getJSONArray(name);
            }
        } catch (Exception e) {
        }
        // A fresh empty array, not attached to jsonObject, so callers can iterate without a null
        // check.
        return new JSONArray();
    }

    public static boolean isEmpty(JSONObject jsonObject, String name) {
        try {
            // True only when the object exists and holds a non-null value for name.
            return jsonObject != null && !jsonObject.isNull(name) && jsonObject.has(name);
        } catch (Exception e) {
            return false;
        }
    }

    public static JSONObject getJsonObject(JSONObject jsonObject, String name) {
        try {
            if (jsonObject != null && jsonObject.has(name)) {
                return jsonObject.getJSONObject(name);
            }
        } catch (Exception e) {
        }
        return new JSONObject();
    }

    public static JSONObject parseMap2JsonObject(Map<String, String> params){
        // A null or empty map makes transMap return null, which parseMap2Json turns into an empty
        // JSONObject.
        Map<String, ArrayList<String>> reParams = transMap(params);
        return parseMap2Json(reParams);
    }

    private static JSONObject parseMap2Json(Map<String, ArrayList<String>> params){
        JSONObject jsonBody = new JSONObject();
        if(params == null || params.size() ==0){
            return jsonBody;
        }
        for (String key : params.keySet()) {
            List<String> value = params.get(key);
            try {
                // A single value is stored as parsed JSON or as plain text, and longer lists
                // become a JSONArray. An empty value parses to null, and org.json's put with a
                // null value removes the key, so that entry is left out.
                if(value.size() == 1){
                    jsonBody.put(key,parse2JsonObj(value.get(0)));
                }else{
                    jsonBody.put(key,parseListToJson(value));
                }
            }catch (Exception e){
                // A failed entry is logged and skipped, and the remaining keys are still
                // converted.
                logger.e("error occouing when calling parseMap2Json\uff0ckey\uff1a["
                        +key+"] value\uff1a"+"["+value.toString()+"]");
            }
        }
        return jsonBody;
    }

    private static JSONArray parseListToJson(List<String> data){
        JSONArray array = new JSONArray();
        if(data == null || data.size() == 0){
            return array;
        }
        for(int index = 0; index < data.size();index++){
            String item = data.get(index);
            // Empty items are skipped, so the array can be shorter than the list.
            if(!TextUtils.isEmpty(item)){
                array.put(parse2JsonObj(item));
            }
        }
        return array;
    }

    private static Map<String, ArrayList<String>> transMap(Map<String, String> params){
        Map<String, ArrayList<String>> reParams = null;
        if (params != null && params.size() != 0) {
            reParams = new HashMap<String, ArrayList<String>>();
            for (String key : params.keySet()) {
                String value = params.get(key);
                // Null values become empty strings so that later steps always see a string.
                value = TextUtils.isEmpty(value) ? "":value;
                if (reParams.keySet().contains(key)) {
                    ArrayList<String> obj_tmp = reParams.get(key);
                    obj_tmp.add(value);
                } else {
                    ArrayList<String> values = new ArrayList<String>();
                    values.add(value);
                    reParams.put(key, values);
                }
            }
        }
        return reParams;
    }
    private static Object parse2JsonObj(String value) {
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        Object json = value;
        try {
            String trimmed = value.trim();
            // Only text that starts with { or [ after trimming is parsed; e.g. ' {"a":1} ' becomes
            // a JSONObject, abc stays a string, and a malformed {bad falls to the catch and is
            // returned untrimmed.
            if (trimmed.startsWith("{") || trimmed.startsWith("[")) {
                Object result = new JSONTokener(trimmed).nextValue();
                if (result != null) {
                    json = result;
                } else {
                    json = trimmed;
                }
            }
        }catch (Exception e){
            json = value;
        }
        return json;
    }
}
