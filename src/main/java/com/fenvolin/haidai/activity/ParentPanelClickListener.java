/*
 * Starts the activity's photo capture when the panel is clicked, reaching the activity through the
 * gallery adapter.
 */
package com.fenvolin.haidai.activity;

import android.view.View;

class ParentPanelClickListener implements View.OnClickListener {
    final GalleryAdapter parent;

    ParentPanelClickListener(GalleryAdapter parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View view) {
        parent.activity.takePhoto();
    }
}
