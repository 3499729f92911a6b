/*
 * Updates the shop page's cart badge from a cart-count response: the total becomes the badge text,
 * and the badge is shown only when the total is above zero.
 */
package com.fenvolin.haidai.activity;

import android.app.Activity;
import android.view.View;

import com.jalnelix.vap.android.Status;
import com.jalnelix.vap.commonserver.model.CartNumRes;
import com.jalnelix.vap.callback.ActivityCallback;

class CartNumCallback extends ActivityCallback<CartNumRes> {
    final ShopDetailActivity activity;

    CartNumCallback(ShopDetailActivity activity, Activity hostActivity) {
        super(hostActivity);
        this.activity = activity;
    }

    @Override
    public void notifySuccess(CartNumRes cartNumRes) {
        // A null response hides the badge, while an error leaves it as it was. For example, a
        // total of 0 sets the text "0" but hides the view, and a total of 3 shows it.
        if (cartNumRes != null) {
            activity.cartCountView.setText("" + cartNumRes.getTotal());
            activity.cartCountView.setVisibility(cartNumRes.getTotal() > 0 ? View.VISIBLE : View.GONE);
        } else {
            activity.cartCountView.setVisibility(View.GONE);
        }
    }

    @Override
    public void notifyError(Status status) {
    }
}
