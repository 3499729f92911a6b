/*
 * Handles clicks on the live's delete control by showing a confirmation dialog. The click deletes
 * nothing itself; LiveDeleteConfirmListener receives this listener and reaches the screen through
 * it.
 */
package com.fenvolin.haidai.activity;

import android.view.View;

import com.fenvolin.haidai.dialog.BaseAlertDialog;
import com.fenvolin.haidai.model.ShoppingLiveBean;

/**
 * Asks for confirmation before deleting the live; the dialog's listener performs the delete.
 */
class LiveDeleteClickListener implements View.OnClickListener {
    final LiveDetailActivity activity;
    final ShoppingLiveBean bean;

    LiveDeleteClickListener(LiveDetailActivity activity, ShoppingLiveBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        // The dialog is shown on the detail screen itself and is rebuilt on every click.
        BaseAlertDialog.newInstance()
                .setTitle("提示")
                .setMessage("确定删除直播？删除后不可恢复!")
                .setNegativeText("取消")
                .setPositiveText("确定")
                .setOnButtonClickListener(new LiveDeleteConfirmListener(this))
                .show(activity);
    }
}
