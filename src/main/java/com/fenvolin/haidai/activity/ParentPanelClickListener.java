package com.fenvolin.haidai.activity;

import android.view.View;

import com.android.internal.util.Predicate;

/**
 * Any tap on the panel starts photo capture on the adapter's host activity.
 */
class ParentPanelClickListener implements View.OnClickListener {
    final GalleryAdapter parent;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    ParentPanelClickListener(GalleryAdapter parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View view) {
        parent.activity.takePhoto();
    }
}
