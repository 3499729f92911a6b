/*
 * Centered dialog that offers to take the live-publish picture from the gallery or the camera, and
 * sends the choice back to the screen that opened it. Each button gets a listener holding this
 * dialog, and the listeners reach the screen through its activity field.
 */
package com.fenvolin.haidai.activity;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import com.fenvolin.haidai.R;
import com.fenvolin.haidai.utils.UiUtils;

class PicSourceDialog extends Dialog {
    final  MyLivePulishActivity activity;

    public PicSourceDialog(MyLivePulishActivity activity, Context context) {
        super(context, R.style.ht_center_dialog);
        this.activity = activity;
        // Back press and a touch outside both dismiss the dialog without any choice.
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);
        this.setContentView(R.layout.ht_pic_source_dialog);
        WindowManager.LayoutParams attributes = this.getWindow().getAttributes();
        // 17 is Gravity.CENTER.
        attributes.gravity = 17;
        // The width leaves 10 dp free on each side, e.g. 1080 px screen at 3x density gives 1080 -
        // 60 = 1020 px.
        attributes.width = UiUtils.getScreenWidth(context) - UiUtils.dpToPx(context, 20.0F);
        this.getWindow().setAttributes(attributes);
        View galleryButton = this.findViewById(R.id.to_gallery);
        galleryButton.setOnClickListener(new GalleryPickClickListener(this, activity));
        View cameraButton = this.findViewById(R.id.to_camera);
        cameraButton.setOnClickListener(new CameraPickClickListener(this, activity));
    }
}
