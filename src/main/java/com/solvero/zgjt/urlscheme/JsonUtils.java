/*
 * Reads values from a JSONObject that may itself be null, returning Java null for a null object, a
 * missing key or a JSON null; getString and getJSONObject both build on getObject.
 */
package com.solvero.zgjt.urlscheme;

import org.json.JSONObject;

/**
 * 读取URL Scheme的json参数：缺少的键（或值为null）返回null
 */
public class JsonUtils {

    public static Object getObject(JSONObject json, String key) {
        Object value = json == null ? null : json.opt(key);
        return value == JSONObject.NULL ? null : value;
    }

    public static String getString(JSONObject json, String key) {
        Object value = getObject(json, key);
        // Any non-null value becomes text, e.g. the number 5 gives "5" and a nested object gives
        // its JSON text; getJSONObject instead returns null for a value of any other type.
        return value == null ? null : value.toString();
    }

    public static JSONObject getJSONObject(JSONObject json, String key) {
        Object value = getObject(json, key);
        return value instanceof JSONObject ? (JSONObject) value : null;
    }
}
