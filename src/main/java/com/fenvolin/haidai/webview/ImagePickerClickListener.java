/*
 * Handles the album choice in the upload dialog by closing the dialog and opening a system chooser
 * for the file-picker intent.
 */
package com.fenvolin.haidai.webview;

import android.content.Intent;
import android.view.View;

class ImagePickerClickListener implements View.OnClickListener {
    final ImagePickerDialog dialog;
    final WebViewActivity activity;
    final Intent intent;

    ImagePickerClickListener(ImagePickerDialog dialog, WebViewActivity activity, Intent filePickerIntent) {
        this.dialog = dialog;
        this.activity = activity;
        intent = filePickerIntent;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // The request code must be fileChooserRequestCode, because onActivityResult only passes
        // results with that code to the page's pending upload callback.
        dialog.activity.startActivityForResult(Intent.createChooser(intent, "请选择"), dialog.activity.fileChooserRequestCode);
    }
}
