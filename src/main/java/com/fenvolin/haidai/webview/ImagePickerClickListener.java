package com.fenvolin.haidai.webview;

import android.content.Intent;
import android.view.View;

import com.android.internal.util.Predicate;

class ImagePickerClickListener implements View.OnClickListener {
    final ImagePickerDialog dialog;
    final WebViewActivity activity;
    final Intent intent;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    ImagePickerClickListener(ImagePickerDialog dialog, WebViewActivity activity, Intent filePickerIntent) {
        this.dialog = dialog;
        this.activity = activity;
        intent = filePickerIntent;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        dialog.activity.startActivityForResult(Intent.createChooser(intent, "请选择"), dialog.activity.fileChooserRequestCode);
    }
}
