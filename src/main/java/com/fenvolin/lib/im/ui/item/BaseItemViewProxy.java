package com.fenvolin.lib.im.ui.item;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.fenvolin.lib.im.IMMessage;

/**
 * One kind of chat row: makes its view for a message and binds a message to a view it made.
 */
abstract class BaseItemViewProxy {
	final ChatMessageAdapter adapter;

	BaseItemViewProxy(ChatMessageAdapter adapter) {
		this.adapter = adapter;
	}

	public abstract View createView(Context context, IMMessage message, ViewGroup parent, int position);

	public abstract void bindView(Context context, IMMessage message, View view, int position);
}
