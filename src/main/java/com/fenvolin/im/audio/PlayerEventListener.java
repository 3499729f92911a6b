/*
 * Adapts the media library's AudioPlayerListener to AudioPlayback. A completion goes to
 * onComplete, which forwards it and then releases. Progress passes through unchanged, and an
 * error, which carries no detail, becomes a fixed message for notifyError.
 */
package com.fenvolin.im.audio;

import com.fenvolin.lib.media.audio.AudioPlayerListener;

/**
 * 用于监听播放过程中的关键事件,并且通过外包的Callback对象反馈给用户.
 * 
 *
 */
class PlayerEventListener implements AudioPlayerListener {

	final AudioPlayback playback;

	PlayerEventListener(AudioPlayback playback){
		this.playback = playback;
	}
	
	@Override
	public void onCompletion() {
		playback.onComplete();
	}

	@Override
	public void onProgress(int curPos, int duration) {
		playback.notifyProgress(curPos, duration);
	}

	@Override
	public void onError() {
		playback.notifyError("There is an internal error when play audio");
	}
	
}
