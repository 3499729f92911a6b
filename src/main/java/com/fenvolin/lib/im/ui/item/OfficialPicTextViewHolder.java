/*
 * Holds the timestamp, content, picture container, picture and outer container views of one
 * official picture-and-text row, so binding code can reach them without searching again.
 */
package com.fenvolin.lib.im.ui.item;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class OfficialPicTextViewHolder {
    public TextView timestampView;
    public TextView contentView;
    public FrameLayout pictureContainer;
    public ImageView pictureView;
    public LinearLayout containerLayout;
}
