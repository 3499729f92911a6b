/*
 * Click handler for the gallery button of the picture-source dialog that starts the gallery path
 * on the live-publish screen, then closes the dialog.
 */
package com.fenvolin.haidai.activity;

import android.view.View;

class GalleryPickClickListener implements View.OnClickListener {
    final PicSourceDialog dialog;
    final MyLivePulishActivity activity;

    GalleryPickClickListener(PicSourceDialog dialog, MyLivePulishActivity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.dialog.activity.updatePicFromGallery(view);
        this.dialog.dismiss();
    }
}
