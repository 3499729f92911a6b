/*
 * Shows a text message, and any message whose kind has no row of its own, as its summary text with
 * emoji codes turned into pictures; received and sent messages get different layouts.
 */
package com.fenvolin.lib.im.ui.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvolin.lib.im.IMMessage;
import com.fenvolin.lib.im.R;
import com.fenvolin.lib.im.emoji.EmojiManager;

/**
 * A text row (and the row of any message that has no row of its own): the message's text with
 * its emoji codes shown as pictures.
 */
class TextMessageItem extends BaseMessageItem {

	TextMessageItem(ChatMessageAdapter adapter) {
		super(adapter);
	}

	@Override
	protected View createContentView(Context context, IMMessage message, ViewGroup parent) {
		// Direction 2 takes the received layout and anything else the sent one, matching the
		// adapter's view-type split.
		return LayoutInflater.from(context).inflate(message.mMsgDirect == 2
				? R.layout.lib_im_row_received_message : R.layout.lib_im_row_sent_message, (ViewGroup) null);
	}

	@Override
	protected MessageViewHolder createHolder(View view) {
		TextViewHolder holder = new TextViewHolder();
		// Both layouts need a view with this id; the holder keeps it so rebinding skips the
		// lookup.
		holder.textView = (TextView) view.findViewById(R.id.im_id_msg_text);
		return holder;
	}

	@Override
	protected void bindContent(Context context, IMMessage message, MessageViewHolder holder, int position) {
		// A missing body or summary shows as empty text instead of failing.
		String text = message.mMsgBody == null ? "" : message.mMsgBody.getSummary();
		((TextViewHolder) holder).textView.setText(EmojiManager.getInstance().buildSpannable(context, text == null ? "" : text));
	}

	static class TextViewHolder extends MessageViewHolder {
		TextView textView;
	}
}
