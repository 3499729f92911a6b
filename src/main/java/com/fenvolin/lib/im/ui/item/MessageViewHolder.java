/*
 * Public view slots for a message row; PictureMessageItem returns its ImageViewHolder from
 * createHolder as this type, so that holder must be assignable to it.
 */
package com.fenvolin.lib.im.ui.item;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Holder用来存储IM消息的一些信息
 */
public class MessageViewHolder {

    public ProgressBar progressBar;
    public ImageView thumbImageView;
    public ImageView imageView;
    public RelativeLayout container;
    public TextView titleText;
    public TextView subtitleText;
}
