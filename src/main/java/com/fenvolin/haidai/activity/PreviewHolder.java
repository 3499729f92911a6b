package com.fenvolin.haidai.activity;

import com.fenvolin.haidai.widget.zoomwidget.ZoomableDraweeView;

/**
 * A holder for one page. Each instantiateItem call creates a new one, used only as a local there.
 */
class PreviewHolder {

    ZoomableDraweeView photoView;
    final ImagePagerAdapter adapter;

    PreviewHolder(ImagePagerAdapter adapter) {
        this.adapter = adapter;
    }
}
