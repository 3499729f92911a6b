/*
 * Caches one image tile's views: the frame, the loader-created image inside it, and the selection
 * marker with its clickable container.
 */
package com.fenvolin.lib.im.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

class ImageChooserViewHolder {

    FrameLayout frame;
    ImageView image;

    View statusView;
    RelativeLayout statusContainer;
}
