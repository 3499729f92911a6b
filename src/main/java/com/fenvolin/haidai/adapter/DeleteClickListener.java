/*
 * Asks for confirmation before deleting the tapped quote. Only the dialog's positive button
 * reports the row's bean to the adapter's listener through onItemClicked.
 */
package com.fenvolin.haidai.adapter;

import android.app.Activity;
import android.view.View;

import com.fenvolin.haidai.dialog.BaseAlertDialog;
import com.fenvolin.haidai.dialog.ButtonCallback;
import com.fenvolin.haidai.model.QiugouBaojiaBean;

class DeleteClickListener implements View.OnClickListener {
    final QiugouBaojiaBean bean;
    final QiugouBaojiaAdapter adapter;

    DeleteClickListener(QiugouBaojiaAdapter adapter, final QiugouBaojiaBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(final View view) {
        BaseAlertDialog.newInstance()
                .setTitle("提示")
                .setMessage("确认删除报价？删除后不可恢复")
                .setNegativeText("取消")
                .setPositiveText("确定")
                .setOnPositiveClickListener(new ButtonCallback() {
                    @Override
                    public void onButtonClick(View v) {
                        // Within these adapters, onItemClicked is called only from here, after the
                        // delete confirmation. setListener must have been called before the dialog
                        // is confirmed.
                        adapter.listener.onItemClicked(bean);
                    }
                })
                .show((Activity) adapter.context);
    }
}
