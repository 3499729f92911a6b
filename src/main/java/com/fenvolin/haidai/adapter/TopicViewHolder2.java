/*
 * Caches one topic row's container and image for TopicAdapter2, and keeps the owning adapter.
 */
package com.fenvolin.haidai.adapter;

import android.view.View;

import com.qualator.wdimage.imagelib.view.WdImageView;

class TopicViewHolder2 {
    final TopicAdapter2 adapter;
    View container;
    WdImageView image;

    TopicViewHolder2(final TopicAdapter2 adapter) {
        this.adapter = adapter;
    }
}
