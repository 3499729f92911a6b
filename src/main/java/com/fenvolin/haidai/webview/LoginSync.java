/*
 * Copies a login made in a web page into the app. It reads the user id and session tokens from the
 * qualator.com cookies, resets the local login state, saves the new user info and then requests
 * account details asynchronously.
 */
package com.fenvolin.haidai.webview;

import android.text.TextUtils;
import android.webkit.WebView;

import com.fenvolin.haidai.model.FenvolinUserInfo;
import com.fenvolin.haidai.utils.AppUtils;
import com.fenvolin.haidai.utils.AuthorityUtils;
import com.fenvolin.haidai.utils.CookieUtils;
import com.fenvolin.haidai.utils.PreferenceStore;
import com.fenvolin.jsbridge.JsCallback;
import com.fenvolin.jsbridge.JsModule;
import com.fenvolin.lib.log.LoggerFactory2;
import com.jalnelix.vap.globalbuy.GlobalBuy;
import com.jalnelix.vap.globalbuy.model.GlobalBuyRequest;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Web页面H5和客户端同步微店的登录状态
 */
public class LoginSync implements JsModule {

    public static void syncUserInfo(WebView webView, JSONObject data, JsCallback callback) {
        try {
            HashMap<String, String> secondDomainCookieMap = CookieUtils.getCookieMap("qualator.com");
            // A null or empty cookie map fails at once with an error result to the page.
            if (secondDomainCookieMap == null || secondDomainCookieMap.isEmpty()) {
                callback.invoke(false, "can not get qualator Cookie", null);
                return;
            }
            String userid = secondDomainCookieMap.get("WD_b_id");
            String wduss = secondDomainCookieMap.get("WD_s_wduss");
            // The WD_s_wduss cookie is preferred, and WD_b_wduss is the fallback.
            if (TextUtils.isEmpty(wduss)) {
                wduss = secondDomainCookieMap.get("WD_b_wduss");
            }
            String kduss = secondDomainCookieMap.get("WD_b_kduss");

            // A user id plus at least one of wduss or kduss is required; for example, an id with
            // only kduss passes.
            if (TextUtils.isEmpty(userid) || (TextUtils.isEmpty(wduss) && TextUtils
                    .isEmpty(kduss))) {
                callback.invoke(false, "Cookie not container userid and uss", null);
                return;
            }

            //清理本地登录信息环境（参考：AuthorityUtils.onLogout）
            AuthorityUtils
                    .onLogout(AppUtils.getContext(), "login_sync_keep_cookie");
            // Preferences are wiped after the logout, and then the guide flag is written back as
            // false.
            PreferenceStore.clearAll(AppUtils.getContext());
            PreferenceStore.setBoolean(AppUtils.getContext(),
                    "key_show_newhand_guide", false);

            //写入新的用户信息
            FenvolinUserInfo userInfo = AuthorityUtils.getUserInfo(AppUtils.getContext());
            // The id and tokens go onto the user info read after the reset above, which is then
            // saved and also pushed into AuthorityUtils' own setters.
            userInfo.userID = userid;
            userInfo.kduss = kduss;
            userInfo.wduss = wduss;
            AuthorityUtils.saveUserInfo(AppUtils.getContext(), userInfo);
            AuthorityUtils.setUserId(userid);
            AuthorityUtils.setKduss(kduss);

            GlobalBuy.getUserService().getAccountInfo(new GlobalBuyRequest(),
                    new LoginSyncCallback(AppUtils.getContext()));

            // Success is reported to the page right away, without waiting for the account request
            // above.
            callback.invoke(true, null, null);

        } catch (Exception e) {
            // Any exception, including one from callback.invoke, is logged at info level and not
            // rethrown.
            LoggerFactory2.getLogger("LoginSync").info(e.getMessage(),e);
        }
    }
}
