package com.fenvolin.lib.im.ui.item;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of a picture row: the picture's frame, the picture and the upload progress text.
 */
class ImageViewHolder extends MessageViewHolder {
	FrameLayout container2;
	ImageView imageView2;
	TextView captionView;
}
