/*
 * Views of one preview page. The pager uses this object as the page key and matches pages by
 * container.
 */
package com.fenvolin.lib.im.ui.preview;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

final class PreviewHolder {
    View container;

    LinearLayout imageContainer;
    ImageView image;
    View loadingView;

}
