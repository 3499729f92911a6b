/*
 * Receives the add-to-cart result for ProductSKUDialog. Success shows an "added to cart" toast and
 * refreshes the cart count; failure shows an "add failed" toast. Both paths close the dialog, so
 * it never stays open after the request ends.
 */
package com.fenvolin.haidai.dialog;

import android.support.v4.app.Fragment;

import com.fenvolin.haidai.utils.AppStatusChecker;
import com.fenvolin.haidai.utils.UiUtils;
import com.jalnelix.vap.android.Status;
import com.jalnelix.vap.callback.FragmentCallback;

class AddToCartCallback extends FragmentCallback<String> {

    final ProductSKUDialog dialog;

    AddToCartCallback(ProductSKUDialog dialog, Fragment fragment) {
        super(fragment);
        this.dialog = dialog;
    }

    @Override
    public void notifySuccess(String result) {
        UiUtils.showCenterToast(dialog.context, "已添加到购物车");
        AppStatusChecker.refreshCartCount(dialog.context);
        dialog.dismissDialog();
    }

    @Override
    public void notifyError(Status status) {
        UiUtils.showCenterToast(dialog.context, "添加失败");
        dialog.dismissDialog();
    }
}
