/*
 * Receives the result of a login sync. On success it stores the user's account data, logs the IM
 * client in and, when a seller ID is present, requests shop details. On failure or a null result
 * it clears stored preferences and sets key_show_newhand_guide to false.
 */
package com.fenvolin.haidai.webview;

import android.content.Context;

import com.fenvolin.haidai.model.FenvolinUserInfo;
import com.fenvolin.haidai.utils.AppUtils;
import com.fenvolin.haidai.utils.AuthorityUtils;
import com.fenvolin.haidai.utils.PreferenceStore;
import com.fenvolin.lib.im.IMConstants.LoginUserType;
import com.fenvolin.lib.im.ImClient;
import com.jalnelix.vap.callback.ContextCallback;
import com.jalnelix.vap.android.Status;
import com.jalnelix.vap.globalbuy.GlobalBuy;
import com.jalnelix.vap.globalbuy.model.user.ReqUserGetInfo;

final class LoginSyncCallback extends ContextCallback {


    LoginSyncCallback(Context context) {
        super(context);
    }

    @Override
    protected void onSuccess(Object result) {
        FenvolinUserInfo userInfo = (FenvolinUserInfo) result;
        saveLoginInfo(userInfo);
    }

    @Override
    protected void onFailure(Status status) {
        PreferenceStore.clear(AppUtils.getContext());
        // The flag is written after the clear, so the clear cannot remove it.
        PreferenceStore.putBoolean(AppUtils.getContext(), "key_show_newhand_guide", false);
    }


    protected void saveLoginInfo(FenvolinUserInfo info) {

        if (info != null) {
            AuthorityUtils.saveUserInfo(AppUtils.getContext(), info);
            AuthorityUtils.saveLoginInfo(info.userID, info.kduss);
            // Users with shopIsInDaigou set log in to IM as sellers, and all others as buyers.
            LoginUserType is_shop = info.shopIsInDaigou ? LoginUserType.USER_TYPE_SELLER : LoginUserType.USER_TYPE_BUYERS;
            ImClient.getInstance().login(AppUtils.getContext(), is_shop, info.userID, info.kduss, true);
            AuthorityUtils.onLogin(AppUtils.getContext(), "H5LoginSync");
            // The stored code gets a leading plus sign, so a countryCode of 86 is saved as "+86".
            AuthorityUtils.saveCountryCode(AppUtils.getContext(), "+" + info.countryCode);

            // Only IDs longer than one character send the request, so null, empty or one-character
            // IDs skip it. The user info must already be saved above, because ShopDetailCallback
            // reads it back to attach the shop details.
            if (info.wdUserID != null && info.wdUserID.length() > 1) {
                ReqUserGetInfo request = new ReqUserGetInfo();
                request.setSellerId(info.wdUserID);
                GlobalBuy.getUserService().getUserInfo(request, new ShopDetailCallback(this, AppUtils.getContext()));
            }
        } else {
            PreferenceStore.clear(AppUtils.getContext());
            PreferenceStore.putBoolean(AppUtils.getContext(), "key_show_newhand_guide", false);
        }

    }


}
