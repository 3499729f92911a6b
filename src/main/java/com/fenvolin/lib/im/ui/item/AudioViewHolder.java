package com.fenvolin.lib.im.ui.item;

import com.android.internal.util.Predicate;
import com.fenvolin.im.audio.AudioPlayerView;

/**
 * Holder that adds the audio player view to the shared message fields.
 */
class AudioViewHolder extends MessageViewHolder {
	public AudioPlayerView audioView;

	static {
		// 从不执行，仅引用该类
		if (Boolean.FALSE) {
			System.out.println(Predicate.class);
		}
	}
}
