/*
 * Sends a logout, then stores whatever userID and kduss the reply carries as the current login and
 * refreshes push registration. optString yields empty text for missing keys.
 */
package com.fenvolin.haidai.request;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import com.fenvolin.haidai.utils.AuthorityUtils;
import com.fenvolin.haidai.utils.UrlConfig;
import com.fenvolin.lib.im.ImClient;
import com.fenvolin.lib.push.PushManager;

import org.json.JSONObject;

public class LogoutRequest extends ApiRequest {

    public LogoutRequest(Context context, Message resultMessage) {
        super(context, resultMessage);
    }

    @Override
    protected String getUrl() {
        return UrlConfig.loginHost + "oauth2/logout";
    }

    @Override
    public Object parseResponse(Object data) {
        JSONObject jsonObj = (JSONObject) data;
        String userID = jsonObj.optString("userID");
        AuthorityUtils.saveLoginInfo(userID, jsonObj.optString("kduss"));
        PushManager.getInstance(context).updateUser();

        //cleaner the user info on im sdk
        if(!TextUtils.isEmpty(userID)){
            // Reached only when the reply carries a non-empty userID.
            ImClient.getInstance().logout();
        }

        // The raw JSON is returned, so the caller's Message receives it unchanged.
        return data;
    }
}
