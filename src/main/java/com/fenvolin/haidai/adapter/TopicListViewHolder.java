/*
 * Caches the views of one topic list row so TopicListAdapter can bind it without repeated lookups;
 * it also keeps the owning adapter.
 */
package com.fenvolin.haidai.adapter;

import android.view.View;
import android.widget.TextView;

import com.qualator.wdimage.imagelib.view.WdImageView;

class TopicListViewHolder {
    final TopicListAdapter adapter;
    View container;
    WdImageView image;
    TextView titleView;
    TextView descriptionView;

    TopicListViewHolder(final TopicListAdapter adapter) {
        this.adapter = adapter;
    }
}
