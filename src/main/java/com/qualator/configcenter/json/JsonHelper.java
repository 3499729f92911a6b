/*
 * Parses a JSON string into an instance of the given class with fastjson, giving null for empty
 * input, a null class or any parse failure.
 */
package com.qualator.configcenter.json;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

public class JsonHelper {
    public static final <T> T fromJson(String json, Class<T> cls) {
        T t = null;
        if (!(TextUtils.isEmpty(json) || cls == null)) {
            try {
                t = JSON.parseObject(json, cls);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return t;
    }
}
