/*
 * Holds the timestamp, text, picture container, picture and outer layout views of one row, so
 * binding code can reach them without searching the view tree again.
 */
package com.fenvolin.lib.im.ui.item;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class LegacyPicTextViewHolder {
    public TextView timestampView;
    public TextView contentView;
    public FrameLayout pictureContainer;
    public ImageView pictureView;
    public LinearLayout containerLayout;
}
