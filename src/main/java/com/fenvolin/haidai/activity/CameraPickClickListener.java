/*
 * Click handler for the camera button of the picture-source dialog that closes the dialog and then
 * hands the click to the live-publish screen's camera path.
 */
package com.fenvolin.haidai.activity;

import android.view.View;

class CameraPickClickListener implements View.OnClickListener {
    final PicSourceDialog dialog;
    final MyLivePulishActivity activity;

    CameraPickClickListener(PicSourceDialog dialog, MyLivePulishActivity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
        // Goes through dialog.activity rather than this.activity; both refer to the same screen
        // when built by PicSourceDialog.
        this.dialog.activity.updatePicFromCamera(view);
    }
}
