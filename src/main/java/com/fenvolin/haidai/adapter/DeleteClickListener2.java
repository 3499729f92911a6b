/*
 * Asks for confirmation before removing a post from the adapter's list. Only the positive button
 * deletes; cancelling leaves the list as it was.
 */
package com.fenvolin.haidai.adapter;

import android.app.Activity;
import android.view.View;

import com.fenvolin.haidai.dialog.BaseAlertDialog;
import com.fenvolin.haidai.dialog.ButtonCallback;
import com.jalnelix.vap.globalbuy.model.dynamic.DynamicData;

class DeleteClickListener2 implements View.OnClickListener {

    final DynamicAdapter adapter;
    final int position;
    final DynamicData data;

    DeleteClickListener2(DynamicAdapter adapter, int position, DynamicData data) {
        this.adapter = adapter;
        this.position = position;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        // The dialog is shown on adapter.context cast to Activity, so the adapter must be built
        // with an Activity context or this cast throws.
        BaseAlertDialog.newInstance().setTitle("提示").setMessage("确定删除吗?").setNegativeText("取消").setPositiveText("确定").setOnPositiveClickListener(new ButtonCallback() {

            @Override
            public void onButtonClick(View view) {
                // deleteItem takes no argument and reads adapter.position, so this row's index
                // must be stored first.
                adapter.position = position;
                adapter.deleteItem();

            }
        }).show((Activity) adapter.context);
    }
}
