package com.fenvolin.haidai.webview;

import android.content.Intent;
import android.view.View;

/**
 * The picker's camera button: closes the dialog and starts the camera under the file chooser's
 * request code, so that WebViewActivity.onActivityResult hands the picture to the page.
 */
class CameraClickListener implements View.OnClickListener {
    final ImagePickerDialog dialog;
    final WebViewActivity activity;
    final Intent intent;

    CameraClickListener(ImagePickerDialog dialog, WebViewActivity activity, Intent cameraPickerIntent) {
        this.dialog = dialog;
        this.activity = activity;
        intent = cameraPickerIntent;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.startActivityForResult(intent, activity.fileChooserRequestCode);
    }
}
