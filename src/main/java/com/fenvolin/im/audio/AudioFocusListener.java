/*
 * Releases the attached AudioPlayback when audio focus is lost, whether transiently or for good.
 * Other focus changes, such as a gain, leave playback running.
 */
package com.fenvolin.im.audio;

import android.media.AudioManager;

class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {

	final AudioPlayback playback;

	AudioFocusListener(AudioPlayback playback) {
		this.playback = playback;
	}
	
	@Override
	public void onAudioFocusChange(int focusChange) {
	    //如果音频焦点失去了,则停止播放.
	    if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT
	            || focusChange == AudioManager.AUDIOFOCUS_LOSS) {
	        // release() tells the playback's listener onStop first, so the message status still
	        // drops to 3.
	        playback.release();
	    }
	}
}
