package com.fenvolin.haidai.widget;

import android.widget.ImageView;

import com.android.internal.util.Predicate;

/**
 * Zoom values and scale type of the view.
 *
 */
class ViewState {
    final TouchImageView view;
    public float x, y, zoom;
    public ImageView.ScaleType scaleType;

    static {
        // Never runs; only keeps a reference to Predicate in this class.
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    /**
     * Plain holder. The fields are public and can be changed after construction.
     */
    public ViewState(TouchImageView view, float x, float y, float zoom, ImageView.ScaleType scaleType) {
        this.view = view;
        this.x = x;
        this.y = y;
        this.zoom = zoom;
        this.scaleType = scaleType;
    }
}
