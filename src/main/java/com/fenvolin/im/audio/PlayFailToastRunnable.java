/*
 * A UI-thread task that shows a short "play failed" toast using the owning AudioMessagePlayer's
 * context.
 */
package com.fenvolin.im.audio;

import android.widget.Toast;

/**
 * 用于当录音播放的时候,弹出播放失败的提示.
 * 
 *
 */
class PlayFailToastRunnable implements Runnable{
	
	final AudioPlayListener owner;

	PlayFailToastRunnable(AudioPlayListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		Toast.makeText(owner.player.context,"播放失败", Toast.LENGTH_SHORT).show();
	}
}
