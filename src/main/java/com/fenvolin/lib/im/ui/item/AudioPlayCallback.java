package com.fenvolin.lib.im.ui.item;

import com.android.internal.util.Predicate;
import com.fenvolin.im.audio.PlayCompletionCallback;

/**
 * Refreshes the audio view once playback ends, using the holder captured at bind time.
 */
class AudioPlayCallback implements PlayCompletionCallback {

	final AudioMessageItem owner;
	final AudioViewHolder holder;

	static {
		// 从不执行，仅引用该类
		if (Boolean.FALSE) {
			System.out.println(Predicate.class);
		}
	}
	
	AudioPlayCallback(AudioMessageItem owner, AudioViewHolder holder) {
		this.owner = owner;
		this.holder = holder;
	}

	@Override
	public void onDone() {
		holder.audioView.refresh();
	}
}
