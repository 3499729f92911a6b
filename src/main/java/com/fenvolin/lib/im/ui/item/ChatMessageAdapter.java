/*
 * Feeds a ListView with one conversation's messages. Each message's show type picks one of eight
 * row kinds, and kind plus direction gives the view type, so a recycled row only returns to a
 * message of its own kind and side. getView lets the kind make a row once and binds the message on
 * every call.
 */
package com.fenvolin.lib.im.ui.item;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.fenvolin.lib.im.IMConversation;
import com.fenvolin.lib.im.IMMessage;
import com.fenvolin.lib.im.ui.ChatFragment;

/**
 * The chat screen's message list: one row per message of the conversation, made by the row kind
 * of the message's show type, sent and received rows apart.
 */
public class ChatMessageAdapter extends BaseAdapter {
	/**
	 * Each constant is an index into items and the base of a view-type pair, so its value must
	 * match that kind's place in the array.
	 */
	private static final int TEXT = 0, PICTURE = 1, AUDIO = 2, PRODUCT_LINK = 3, PRODUCT = 4,
			APPLICATION = 5, GROUP_TIP = 6, OFFICIAL = 7;

	private final Context context;
	private final ChatFragment fragment;
	private IMConversation conversation;
	private ChatContactCallback listener;
	private final BaseItemViewProxy[] items;

	public ChatMessageAdapter(Context context, IMConversation conversation, ChatFragment fragment) {
		this.context = context;
		this.conversation = conversation;
		this.fragment = fragment;
		// Order follows the constants above, for example PictureMessageItem sits at PICTURE, 1.
		this.items = new BaseItemViewProxy[] { new TextMessageItem(this), new PictureMessageItem(this),
				new AudioMessageItem(this), new ProductLinkItem(this), new ProductMessageItem(this),
				new ApplicationNotificationItem(this), new GroupTipItem(this), new OfficialPicTextItem(this) };
	}

	public void setListener(ChatContactCallback listener) {
		this.listener = listener;
	}

	public ChatContactCallback getListener() {
		return listener;
	}

	public IMConversation getMessageList() {
		return conversation;
	}

	public void setConversation(IMConversation conversation) {
		this.conversation = conversation;
		notifyDataSetChanged();
	}

	public ChatFragment getFragment() {
		return fragment;
	}

	@Override
	public int getCount() {
		// With no conversation the list is empty, so getItem is not reached while conversation is
		// null.
		return conversation == null ? 0 : conversation.getMessageCount();
	}

	@Override
	public IMMessage getItem(int position) {
		return conversation.getMessage(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		// Two view types per kind, sent and received: 8 kinds give 16 types, 0 to 15.
		return items.length * 2;
	}

	@Override
	public int getItemViewType(int position) {
		IMMessage message = getItem(position);
		// Example: a received picture (show type 2, mMsgDirect 2) gives 1 * 2 + 1 = 3; any
		// direction other than 2 counts as sent.
		return kindOf(message) * 2 + (message.mMsgDirect == 2 ? 1 : 0);
	}

	private static int kindOf(IMMessage message) {
		switch (message.getShowType()) {
		case 2:
			return PICTURE;
		case 3:
			return AUDIO;
		case 1000:
			return PRODUCT_LINK;
		case 106:
			return PRODUCT;
		case 100:
			return APPLICATION;
		case 101:
		case 103:
		case 104:
		case 105:
			return GROUP_TIP;
		case 5:
			return OFFICIAL;
		default:
			return TEXT;
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		IMMessage message = getItem(position);
		BaseItemViewProxy item = items[kindOf(message)];
		// A recycled convertView comes from a row of the same view type, so this same item made it
		// for the same direction and it can be bound directly.
		View view = convertView != null ? convertView : item.createView(context, message, parent, position);
		item.bindView(context, message, view, position);
		return view;
	}
}
