/*
 * Opens the purchase options dialog for the loaded request. It does nothing while qiugouBean is
 * still null, such as before LoadPurchaseDetailCallback has stored it.
 */
package com.fenvolin.haidai.activity;

import android.view.View;

import com.fenvolin.haidai.dialog.PurchaseOptionDialog;

class PurchaseDialogClickListener implements View.OnClickListener {
    final QiugouDetailActivity activity;

    PurchaseDialogClickListener(QiugouDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        if (activity.qiugouBean != null)
            (new PurchaseOptionDialog(activity.context,
                    activity.qiugouBean.id)).show();
    }
}
