package com.fenvolin.lib.im.ui.item;

import android.widget.TextView;

/**
 * 群提示消息的viewholder，用来存储群提示消息时view的一些信息
 */
class GroupTipViewHolder2 {

	//群提示信息
	public TextView groupTipText;
	//时间戳
	public TextView timestampText;

}
