/*
 * Shows a confirm dialog when a quote list's accept button is tapped. Only the positive button
 * then forwards the tapped view to the adapter's QiugouItemListener.
 */
package com.fenvolin.haidai.adapter;

import android.app.Activity;
import android.view.View;

import com.fenvolin.haidai.dialog.BaseAlertDialog;
import com.fenvolin.haidai.dialog.ButtonCallback;

class ConfirmPurchaseClickListener implements View.OnClickListener {
    final QiugouBaojiaAdapter adapter;

    ConfirmPurchaseClickListener(QiugouBaojiaAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(final View view) {
        BaseAlertDialog.newInstance()
                .setTitle("提示")
                .setMessage("确认已买到后，不会收到新的卖家报价")
                .setNegativeText("取消")
                .setPositiveText("确定")
                .setOnPositiveClickListener(new ButtonCallback() {
                    @Override
                    public void onButtonClick(View v) {
                        // Passes the captured row button, not the dialog button v. The adapter's
                        // listener must have been set before this runs.
                        adapter.listener.onViewClicked(view);
                    }
                })
                .show((Activity) adapter.context);
    }
}
