/*
 * Holds a user id and a phone number and converts them to and from a JSON object string with two
 * keys.
 */
package com.jalnelix.android.lib.ut.bean;

import com.jalnelix.android.lib.ut.WDUT;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfo2 {

    public String userId;
    public String phone;


    public UserInfo2(String userId, String phone) {
        this.userId = userId;
        this.phone = phone;
    }

    public UserInfo2() {
    }

    /**
     * Returns null when the text is not valid JSON, after logging the error; missing keys become
     * empty strings through optString.
     */
    public static UserInfo2 fromJson(String json) {
        UserInfo2 info = null;
        try {
            JSONObject jsonObject = new JSONObject(json);
            String userId = jsonObject.optString("userId");
            String phone = jsonObject.optString("phone");
            info = new UserInfo2(userId, phone);
        } catch (JSONException e) {
            WDUT.logger.error(e.getMessage(), e);
        }


        return info;
    }

    @Override
    public String toString() {
        JSONObject jsonObject = new JSONObject();

        try {
            // put with a null value removes the key, so an instance after clear() serializes as
            // {}.
            jsonObject.put("userId", userId).put("phone", phone);
        } catch (JSONException e) {
            WDUT.logger.error(e.getMessage(), e);
        }

        return jsonObject.toString();
    }

    public void clear() {
        userId = null;
        phone = null;
    }

}
