/*
 * Base of the request beans: put collects context entries for one request, and execute lays them
 * over the public context. JSONField(serialize = false) keeps that map out of the request body.
 */
package com.jalnelix.vap.android;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.HashMap;
import java.util.Map;

/**
 * 请求实体的基类；put的项进入本请求的上下文，覆盖公共上下文中的同名项
 */
public abstract class BaseRequest {
    private Map<String, String> context;

    /**
     * The map is made on the first put. A null value removes the key, and other values are stored
     * via String.valueOf, so put with page and 3 stores the text 3.
     */
    public void put(String key, Object value) {
        if (context == null) {
            context = new HashMap<String, String>();
        }
        if (value == null) {
            context.remove(key);
        } else {
            context.put(key, String.valueOf(value));
        }
    }

    @JSONField(serialize = false)
    public Map<String, String> getContext() {
        // Null until the first put.
        return context;
    }
}
