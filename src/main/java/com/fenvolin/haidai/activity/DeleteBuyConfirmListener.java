/*
 * Asks the user to confirm before a purchase request is deleted.
 */
package com.fenvolin.haidai.activity;

import android.view.View;

import com.fenvolin.haidai.dialog.BaseAlertDialog;
import com.fenvolin.haidai.model.QiugouBean;

class DeleteBuyConfirmListener implements View.OnClickListener {
    final QiugouDetailActivity activity;
    final QiugouBean bean;

    DeleteBuyConfirmListener(QiugouDetailActivity activity, QiugouBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {

        // The dialog's button listener receives this object. DeleteBuyCallback later reaches the
        // activity through that listener's listener field.
        BaseAlertDialog.newInstance()
                .setTitle("提示")
                .setMessage("确定删除求购？删除后不可恢复!")
                .setNegativeText("取消")
                .setPositiveText("确定")
                .setOnButtonClickListener(new DeleteBuyDialogClickListener(this))
                .show(activity);
    }
}
