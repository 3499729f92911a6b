/*
 * Posts a phone login and reads the user from the reply's "result" object. It stores the profile,
 * the user id and kduss, refreshes push registration, and logs into IM. It always returns a
 * LoginResult, with user left unset when the reply has none. Failures are also reported as
 * "login_error" with the error type.
 */
package com.fenvolin.haidai.request;

import android.content.Context;
import android.os.Message;

import com.fenvolin.haidai.model.FenvolinUserInfo;
import com.fenvolin.haidai.utils.AuthorityUtils;
import com.fenvolin.haidai.utils.UrlConfig;
import com.fenvolin.lib.im.IMConstants;
import com.fenvolin.lib.im.ImClient;
import com.fenvolin.lib.monitor.MonitorReporter;
import com.fenvolin.lib.push.PushManager;
import com.fenvolin.net.error.NetError;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginRequest extends ApiRequest {

    public LoginRequest(Context context, Message resultMessage) {
        super(context, resultMessage);
    }

    @Override
    protected String getUrl() {
        return UrlConfig.loginHost + "oauth2/loginPhone";
    }

    @Override
    public Object parseResponse(Object data) throws JSONException {

        LoginResult result = new LoginResult();

        // A missing "result" key throws JSONException, which ApiResponseHandler turns into a
        // failure.
        JSONObject jsonObj = ((JSONObject) data).getJSONObject("result");
        // An absent or empty "user" gives a LoginResult whose user is null. This still reaches the
        // caller as success, because the result object itself is non-null.
        if (!jsonObj.has("user") || jsonObj.getJSONObject("user") == null || jsonObj.getJSONObject("user").length() <= 0) {
            return result;
        }

        FenvolinUserInfo user = FenvolinUserInfo.parse(jsonObj.getJSONObject("user").toString(), true);
        AuthorityUtils.saveUserInfo(context, user);
        if (user != null) {
            result.user = user;
            AuthorityUtils.saveLoginInfo(user.userID, user.kduss);
            PushManager.getInstance(context).updateUser();
            // The IM role follows shopIsInDaigou: true logs in as seller, false as buyer.
            ImClient.getInstance().login(context,
                    user.shopIsInDaigou ? IMConstants.LoginUserType.USER_TYPE_SELLER : IMConstants.LoginUserType.USER_TYPE_BUYERS,
                    user.userID, user.kduss, true);
        }

        return result;
    }

    @Override
    public void onFailure(NetError error) {
        super.onFailure(error);

        Map<String, String> monitors = new HashMap<>();
        monitors.put("type", error.getErrorType());
        MonitorReporter.report("login_error", monitors);
    }
}
