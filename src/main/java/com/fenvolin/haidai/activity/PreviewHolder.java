package com.fenvolin.haidai.activity;

import com.android.internal.util.Predicate;
import com.fenvolin.haidai.widget.zoomwidget.ZoomableDraweeView;

/**
 * A holder for one page. Each instantiateItem call creates a new one, used only as a local there.
 */
class PreviewHolder {

    ZoomableDraweeView photoView;
    final ImagePagerAdapter adapter;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    PreviewHolder(ImagePagerAdapter adapter) {
        this.adapter = adapter;
    }
}
