package com.fenvolin.lib.analysis.net.request;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * JSON helpers of the request bodies.
 */
class JsonUtil {

    private JsonUtil() {
    }

    /**
     * The map as a JSON object (empty for null); null keys are left out, and a name that comes
     * more than once (an identity map) gets an array of its values.
     */
    static JSONObject parseMap2JsonObject(Map<String, String> map) throws JSONException {
        JSONObject object = new JSONObject();
        if (map != null) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                if (entry.getKey() != null) {
                    object.accumulate(entry.getKey(), entry.getValue());
                }
            }
        }
        return object;
    }
}
