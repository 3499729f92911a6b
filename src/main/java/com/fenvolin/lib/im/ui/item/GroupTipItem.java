/*
 * Renders a group tip message row: createView inflates the tip layout and stores a
 * GroupTipViewHolder2 as the view's tag, and bindView reads that tag back to fill in the tip text
 * and decide whether to show a timestamp. bindView therefore needs a view that came from
 * createView.
 */
package com.fenvolin.lib.im.ui.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvolin.lib.im.IMMessage;
import com.fenvolin.lib.im.R;
import com.fenvolin.lib.im.body.TextMsgBody;
import com.fenvolin.lib.im.report.DateFormatter;

/**
 * 群提示消息对应的抽取的ViewProxy
 */
class GroupTipItem extends BaseItemViewProxy {
	public GroupTipItem(ChatMessageAdapter adapter) {
		super(adapter);
	}

	@Override
	public View createView(Context context, IMMessage message, ViewGroup parent, int position) {
		View view = LayoutInflater.from(context).inflate(R.layout.lib_im_row_group_tip, null);
		GroupTipViewHolder2 viewHolder = new GroupTipViewHolder2();
		viewHolder.groupTipText = (TextView) view.findViewById(R.id.im_id_group_tip);
		viewHolder.timestampText = (TextView) view.findViewById(R.id.im_id_timestamp);
		// bindView casts this tag back, so a view made elsewhere without it fails there.
		view.setTag(viewHolder);
		return view;
	}

	@Override
	public void bindView(Context context, IMMessage message, View view, int position) {
		GroupTipViewHolder2 holder = (GroupTipViewHolder2) view.getTag();
		// Assumes a group tip always carries a TextMsgBody; any other body type throws
		// ClassCastException here.
		TextMsgBody mMsgBody = (TextMsgBody)message.mMsgBody;
		holder.groupTipText.setText(mMsgBody.getSendMsgBodyData());
		// 显示时间
		if (position == 0) {
			// The first row has no earlier message to compare with, so its time is always shown.
			holder.timestampText.setText(DateFormatter.formatChatTime(context, message.mMsgTime));
			holder.timestampText.setVisibility(View.VISIBLE);
		} else {
			// 与上一条消息时间相近时不显示时间
			if (DateFormatter.isWithinInterval(message.mMsgTime, adapter.getMessageList().getMessage(position - 1).mMsgTime)) {
				holder.timestampText.setVisibility(View.GONE);
			} else {
				holder.timestampText.setText(DateFormatter.formatChatTime(context, message.mMsgTime));
				holder.timestampText.setVisibility(View.VISIBLE);
			}
		}
	}

	
}
