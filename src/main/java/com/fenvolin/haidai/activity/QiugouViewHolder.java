/*
 * View holder for one GalleryAdapter item, keeping a text view, a text value and two kinds of
 * image view.
 */
package com.fenvolin.haidai.activity;

import android.widget.ImageView;
import android.widget.TextView;

import com.qualator.wdimage.imagelib.view.WdImageView;

public class QiugouViewHolder {
    TextView textView;
    public String text;
    public WdImageView wdImageView;
    public ImageView imageView;
    final GalleryAdapter owner;

    public QiugouViewHolder(GalleryAdapter owner) {
        this.owner = owner;
    }

}
