/*
 * Submits registration data and parses the reply's status code and user. When a user is parsed, it
 * stores the profile and the login id, then sets the login state. A RegisterResult is returned
 * even after a parsing error, so callers must check statusCode and user.
 */
package com.fenvolin.haidai.request;

import android.content.Context;
import android.os.Message;

import com.fenvolin.haidai.model.FenvolinUserInfo;
import com.fenvolin.haidai.utils.AuthorityUtils;
import com.fenvolin.haidai.utils.UrlConfig;

import java.util.Map;

import org.json.JSONObject;

public class RegisterRequest extends ApiRequest {

    public RegisterRequest(Context context, Map<String, String> params, Message resultMessage) {
        super(context, params, resultMessage);
    }

    @Override
    protected String getUrl() {
        return UrlConfig.loginHost + "oauth2/regFindCodeSmt";
    }

    @Override
    public Object parseResponse(Object data) {

        JSONObject resp = (JSONObject) data;
        RegisterResult result = null;
        try {
            result = new RegisterResult();

            JSONObject json = resp.getJSONObject("status");
            result.statusCode = json.getInt("status_code");

            json = resp.getJSONObject("result");
            // Reads as "the code is neither 0 nor 20024, or there is no user key." For example,
            // code 20024 with a user continues, while code 5 returns with user null.
            if (result.statusCode != 0 && result.statusCode != 20024 || !json.has("user")) {
                return result;
            }
            result.user = FenvolinUserInfo.parse(json.getJSONObject("user").toString(), true);
            if (result.user != null) {
                AuthorityUtils.saveUserInfo(context, result.user);
                AuthorityUtils.saveLoginInfo(result.user.userID, result.user.kduss);
                AuthorityUtils.setLoginState(0);
            }
        } catch (Exception e) {
            // Errors are only logged. statusCode stays -1 if the status was never read.
            log.error("parse register response error", e);
        }

        return result;
    }

}
