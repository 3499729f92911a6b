/*
 * Holds the logged-in user's identity and tokens and converts them to and from a JSON string.
 */
package com.fenvolin.lib.im;

import android.text.TextUtils;

import com.qualator.framework.annotation.Export;

import org.json.JSONException;
import org.json.JSONObject;

@Export
public final class LoginUser {

    public String userId;

    public String kduss;

    public String userName;

    public long uid;

    public String imToken;

    public String headUrl;

    public boolean kickedOut;

    public long shopMainUid = 0;

    public String toJson() {
        String json = "";
        try {
            JSONObject jsonObj = new JSONObject();
            // The JSON keys differ from the field names for userId ("userID") and kickedOut
            // ("isKickedOut"); fromJson reads the same keys.
            jsonObj.put("userID", userId);
            jsonObj.put("kduss", kduss);
            jsonObj.put("uid", uid);
            jsonObj.put("userName", userName);
            jsonObj.put("imToken", imToken);
            jsonObj.put("headUrl", headUrl);
            // Written as false whatever the field holds, so fromJson on this output always yields
            // kickedOut false.
            jsonObj.put("isKickedOut", false);
            jsonObj.put("shopMainUid", shopMainUid);
            json = jsonObj.toString();
        } catch (Exception e) {
        }
        // Empty when building the JSON throws.
        return json;
    }

    /**
     * Returns null for null or empty input and for text that is not a JSON object. Missing keys
     * fall back to the org.json opt defaults: an empty string for text, and 0 or false otherwise.
     */
    public static LoginUser fromJson(String jsonStr) {
        LoginUser loginUser = null;
        try {
            if (!TextUtils.isEmpty(jsonStr)) {
                LoginUser parsed = new LoginUser();
                JSONObject jsonObj = new JSONObject(jsonStr);
                parsed.userId = jsonObj.optString("userID");
                parsed.kduss = jsonObj.optString("kduss");
                parsed.userName = jsonObj.optString("userName");
                parsed.imToken = jsonObj.optString("imToken");
                parsed.uid = jsonObj.optLong("uid");
                parsed.headUrl = jsonObj.optString("headUrl");
                parsed.kickedOut = jsonObj.optBoolean("isKickedOut");
                parsed.shopMainUid = jsonObj.optLong("shopMainUid");
                loginUser = parsed;
            }
        } catch (JSONException e) {
        }
        return loginUser;
    }
}
