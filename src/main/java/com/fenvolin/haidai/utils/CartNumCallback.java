/*
 * Receives the cart-count reply, stores its total as text in AppStatusChecker.cartCount and
 * announces the change with a local broadcast; failures and null replies leave the count as it
 * was.
 */
package com.fenvolin.haidai.utils;

import android.content.Context;
import android.content.Intent;

import com.jalnelix.vap.android.Status;
import com.jalnelix.vap.callback.ContextCallback;
import com.jalnelix.vap.commonserver.model.CartNumRes;

final class CartNumCallback extends ContextCallback<CartNumRes> {
    final Context context;

    /**
     * parent goes to ContextCallback; context is kept for reaching the local broadcast manager.
     */
    CartNumCallback(Context parent, Context context) {
        super(parent);
        this.context = context;
    }

    @Override
    protected void onSuccess(CartNumRes result) {
        updateCartCount(result);
    }

    public void updateCartCount(CartNumRes result) {
        if (result != null) {
            // Stored before broadcasting so receivers that read getCartCount see the new total.
            AppStatusChecker.cartCount = "" + result.getTotal();
            Intent refreshCartNumIntent = new Intent();
            refreshCartNumIntent
                    .setAction("com.fenvolin.haitao.activity.cart_number_refresh");
            refreshCartNumIntent.addCategory(Intent.CATEGORY_DEFAULT);
            UiUtils
                    .getLocalBroadcastManager(context).sendBroadcast(refreshCartNumIntent);
        }
    }

    @Override
    protected void onFailure(Status status) {
    }
}
