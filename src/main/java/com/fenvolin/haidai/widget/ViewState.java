/*
 * Holds x, y, zoom and scale type values as public fields set in the constructor, together with
 * the TouchImageView they belong to.
 */
package com.fenvolin.haidai.widget;

import android.widget.ImageView;

/**
 * Zoom values and scale type of the view.
 *
 */
class ViewState {
    final TouchImageView view;
    public float x, y, zoom;
    public ImageView.ScaleType scaleType;

    public ViewState(TouchImageView view, float x, float y, float zoom, ImageView.ScaleType scaleType) {
        this.view = view;
        this.x = x;
        this.y = y;
        this.zoom = zoom;
        this.scaleType = scaleType;
    }
}
