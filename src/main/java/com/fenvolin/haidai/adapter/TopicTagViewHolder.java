/*
 * Looks up the tag image and tag name views once, when the holder is created, so bindTagView only
 * sets their content.
 */
package com.fenvolin.haidai.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.fenvolin.haidai.R;
import com.qualator.wdimage.imagelib.view.WdImageView;

/**
 * 标签ViewHolder
 */
public class TopicTagViewHolder extends RecyclerView.ViewHolder {
    WdImageView tagImage;
    TextView tagName;

    TopicTagViewHolder(View topic) {
        super(topic);
        tagImage = (WdImageView) itemView.findViewById(R.id.tag_image);
        tagName = (TextView) itemView.findViewById(R.id.tag_name);
    }
}
