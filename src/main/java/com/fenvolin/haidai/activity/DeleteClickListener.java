package com.fenvolin.haidai.activity;

import android.view.View;

import com.android.internal.util.Predicate;

class DeleteClickListener implements View.OnClickListener {

    final ImagePreviewActivity activity;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    DeleteClickListener(ImagePreviewActivity activity) {
        this.activity = activity;
    }

    /**
     * Asks before deleting. The confirm listener removes the current image. The cancel listener
     * only dismisses the dialog.
     */
    @Override
    public void onClick(View view) {
        android.support.v7.app.p dialogBuilder = new android.support.v7.app.p(this.activity.context);
        dialogBuilder.a(true);
        dialogBuilder.b("要删除这张照片吗？");
        dialogBuilder.a("提示");
        dialogBuilder.a("确定", new DeleteConfirmListener(this));
        dialogBuilder.b("取消", new DeleteCancelListener(this));
        dialogBuilder.b().show();
    }
}
