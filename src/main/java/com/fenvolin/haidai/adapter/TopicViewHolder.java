/*
 * Caches the views of one TopicAdapter row and is tagged on the row view, so recycled rows skip
 * findViewById.
 */
package com.fenvolin.haidai.adapter;

import android.view.View;
import android.widget.TextView;

import com.qualator.wdimage.imagelib.view.WdImageView;

class TopicViewHolder {
    final TopicAdapter adapter;
    View container;
    WdImageView image;
    TextView title;
    TextView description;
    TextView badge;

    TopicViewHolder(TopicAdapter adapter) {
        this.adapter = adapter;
    }
}
