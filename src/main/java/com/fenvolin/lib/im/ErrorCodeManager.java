/*
 * Turns numeric error codes into user-facing messages. Network trouble and a logged-out session
 * get fixed texts. Other codes are looked up in a JSON object cached in ImHelper's store, which
 * refreshErrorCodes fetches again over HTTP once 24 hours have passed since the last successful
 * save.
 */
package com.fenvolin.lib.im;

import android.content.Context;
import android.text.TextUtils;

import com.fenvolin.lib.im.report.ImHelper;
import com.jalnelix.live.base.tools.NetworkUtils;
import com.fenvolin.net.HttpClientFactory;
import com.fenvolin.net.request.UrlRequest;

import org.json.JSONObject;

public class ErrorCodeManager {

    public static String getErrorMessage(int errorCode) {
        String errorMsg;
        // Codes above 500000 share one entry: 612345 is looked up as "500000".
        if (errorCode > 500000) {
            errorCode = 500000;
        }
        // This check comes first, so codes 0, 1 and 2 always give the network text, including code
        // 1, which PacketSendTask raises for a logged-out user.
        if (!NetworkUtils.isNetworkAvailable(ImClient.getInstance().getContext())
                || errorCode == 0
                || errorCode == 1
                || errorCode == 2) {
            errorMsg = "网络似乎存在问题，请检查后重试";
        } else {
            if (ImSessionManager.getInstance().isUidZero()) {
                errorMsg = "用户未登录，当前操作不可用";
            } else {
                errorMsg = readErrorCode(ImClient.getInstance().getContext(), "" + errorCode);
                // An absent key or an empty config ends in the generic server text with the code
                // appended.
                if (TextUtils.isEmpty(errorMsg)) {
                    errorMsg = "服务器请求错误：" + errorCode;
                }
            }
        }
        return errorMsg;
    }

    public static void refreshErrorCodes(Context context) {
        long lastUpdateTime = ImHelper.getCachedStore().getLong("last_update_time");
        long timeInterval = System.currentTimeMillis() - lastUpdateTime;
        // 86400000 ms is 24 hours. Math.abs also triggers a refresh when the stored time lies that
        // far ahead of the clock.
        if (Math.abs(timeInterval) >= 86400000L) {
            UrlRequest request = new UrlRequest(context, "http://127.0.0.1:18085/entry/error_code.json");
            HttpClientFactory.execute(request, new ErrorCodeResponseHandler(context));
        }
    }

    static void saveErrorCodes(Context context, String errorCodes) {
        ImHelper.getCachedStore().putString("error_code_config", errorCodes);
        ImHelper.getCachedStore().putLong("last_update_time", System.currentTimeMillis());
    }

    private static String readErrorCode(Context context, String errorCode) {
        String config = ImHelper.getCachedStore().getString("error_code_config");
        if (!TextUtils.isEmpty(config)) {
            try {
                JSONObject json = new JSONObject(config);
                // getString throws when the key is absent; the catch turns that into an empty
                // result.
                return json.getString(errorCode);
            } catch (Exception e) {
            }
        }
        return "";
    }
}
