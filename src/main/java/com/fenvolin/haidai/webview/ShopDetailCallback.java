/*
 * Attaches shop details returned by the user service to the stored user info and saves it again. A
 * null result or any failure leaves stored data unchanged.
 */
package com.fenvolin.haidai.webview;

import android.content.Context;

import com.fenvolin.haidai.model.FenvolinUserInfo;
import com.fenvolin.haidai.utils.AppUtils;
import com.fenvolin.haidai.utils.AuthorityUtils;
import com.jalnelix.vap.callback.ContextCallback;
import com.jalnelix.vap.android.Status;
import com.jalnelix.vap.globalbuy.model.shop.ShopDetailData;

class ShopDetailCallback extends ContextCallback {
    final LoginSyncCallback parent;

    ShopDetailCallback(LoginSyncCallback parent, Context context) {
        super(context);
        this.parent = parent;
    }

    @Override
    protected void onSuccess(Object result) {
        ShopDetailData bean = (ShopDetailData) result;
        saveShopDetail(bean);
    }

    protected void saveShopDetail(ShopDetailData shopBean) {
        FenvolinUserInfo info = null;
        if (shopBean != null) {
            // Reads back the user info that LoginSyncCallback saved before it sent the request, so
            // that save must happen first.
            info = AuthorityUtils.getUserInfo(AppUtils.getContext());
            info.shopBean = shopBean;
            AuthorityUtils.saveUserInfo(AppUtils.getContext(), info);
        }

    }

    @Override
    protected void onFailure(Status status) {

    }
}
