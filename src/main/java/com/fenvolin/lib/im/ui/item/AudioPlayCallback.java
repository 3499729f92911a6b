/*
 * Refreshes one audio row's player view when the player reports that playback is done.
 */
package com.fenvolin.lib.im.ui.item;

import com.fenvolin.im.audio.PlayCompletionCallback;

class AudioPlayCallback implements PlayCompletionCallback {

	final AudioMessageItem owner;
	final AudioViewHolder holder;

	AudioPlayCallback(AudioMessageItem owner, AudioViewHolder holder) {
		this.owner = owner;
		this.holder = holder;
	}

	@Override
	public void onDone() {
		holder.audioView.refresh();
	}
}
