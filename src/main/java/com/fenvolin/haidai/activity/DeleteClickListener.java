package com.fenvolin.haidai.activity;

import android.view.View;

class DeleteClickListener implements View.OnClickListener {

    final ImagePreviewActivity activity;

    DeleteClickListener(ImagePreviewActivity activity) {
        this.activity = activity;
    }

    /**
     * Asks before deleting. The confirm listener removes the current image. The cancel listener
     * only dismisses the dialog.
     */
    @Override
    public void onClick(View view) {
        android.support.v7.app.AlertDialog.Builder dialogBuilder = new android.support.v7.app.AlertDialog.Builder(this.activity.context);
        dialogBuilder.setCancelable(true);
        dialogBuilder.setMessage("要删除这张照片吗？");
        dialogBuilder.setTitle("提示");
        dialogBuilder.setPositiveButton("确定", new DeleteConfirmListener(this));
        dialogBuilder.setNegativeButton("取消", new DeleteCancelListener(this));
        dialogBuilder.create().show();
    }
}
