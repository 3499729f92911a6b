/*
 * Centered dialog that offers album, camera and cancel choices for a page's file upload request.
 * Each button gets a listener that holds this dialog and the activity, and the album listener
 * launches the picker intent passed in by openFileChooser.
 */
package com.fenvolin.haidai.webview;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.WindowManager;

import com.fenvolin.haidai.R;
import com.fenvolin.haidai.utils.UiUtils;

class ImagePickerDialog extends Dialog {
    final WebViewActivity activity;

    public ImagePickerDialog(WebViewActivity activity, Context context, Intent filePickerIntent, Intent cameraPickerIntent) {
        super(context, R.style.common_dialog_trnsparent);

        this.activity = activity;

        setContentView(R.layout.dialog_select_upload_avater);
        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        int screenWidth = UiUtils.getScreenWidth(context);
        int margin = UiUtils.dip2px(context, 20f);
        // The width is the screen width minus the margin, and centered gravity spreads that margin
        // over both sides. If dip2px returns 60 on a 1080-pixel screen, the dialog is 1020 pixels
        // wide.
        params.width = screenWidth - margin;
        this.getWindow().setAttributes(params);

        this.findViewById(R.id.photo_album).setOnClickListener(
                new ImagePickerClickListener(this, activity, filePickerIntent));

        this.findViewById(R.id.camera).setOnClickListener(
                new CameraClickListener(this, activity, cameraPickerIntent));

        this.findViewById(R.id.btn_cancel).setOnClickListener(new CancelClickListener(this, activity));
    }
}
