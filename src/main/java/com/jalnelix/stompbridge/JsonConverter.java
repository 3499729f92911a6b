/*
 * Default MessageConverter, which parses JSON with fastjson.
 */
package com.jalnelix.stompbridge;

import com.alibaba.fastjson.JSONObject;

public class JsonConverter implements MessageConverter {
    @Override
    public <T> T parse(String message, Class<T> type) {
        T t = null;
        // On any parse failure it logs and returns null, so a ConvertMessageCallback then receives
        // null.
        try {
            t = JSONObject.parseObject(message, type);
        } catch (Exception e) {
            Logger2.logError("DefaultConverter parse error! type: " + type);
        }
        return t;
    }
}
