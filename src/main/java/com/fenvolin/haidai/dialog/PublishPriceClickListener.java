/*
 * Closes a PurchaseOptionDialog and opens QiugouPricePublishActivity in "price" mode, passing the
 * purchase id that the dialog's constructor stored.
 */
package com.fenvolin.haidai.dialog;

import android.content.Intent;
import android.view.View;

import com.fenvolin.haidai.activity.QiugouPricePublishActivity;

class PublishPriceClickListener implements View.OnClickListener {

    final PurchaseOptionDialog dialog;

    PublishPriceClickListener(PurchaseOptionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        Intent intent = new Intent();
        intent.setClass(dialog.context, QiugouPricePublishActivity.class);
        intent.putExtra("type", "price");
        intent.putExtra("purchase_id", dialog.purchaseId);
        dialog.context.startActivity(intent);
    }
}
