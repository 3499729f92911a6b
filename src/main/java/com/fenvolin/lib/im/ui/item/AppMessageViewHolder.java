/*
 * Adds references for a titled row with subtitle, time, avatar, photo container and root view on
 * top of the common MessageViewHolder fields.
 */
package com.fenvolin.lib.im.ui.item;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

class AppMessageViewHolder extends MessageViewHolder {
	public TextView titleView;
	public TextView subtitleView;
	public TextView timeView;
	public ImageView avatarView;
	public FrameLayout photoContainer;
	public View rootView;
}
