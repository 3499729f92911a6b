/*
 * A UI-thread task, posted by MessageLoadListener.onLoadFailed, that shows the audio_loading_fail
 * string as a short toast. The context comes from the owner's player field.
 */
package com.fenvolin.im.audio;

import android.widget.Toast;

import com.fenvolin.lib.im.R;

/**
 * 处理点击音频后如果没有加载出语音文件的弹出提示的{@link Runnable}对象.
 * 
 *
 */
class ToastLoadFailRunnable implements Runnable {
	
	final MessageLoadListener owner;

	ToastLoadFailRunnable(MessageLoadListener owner){
		this.owner = owner;
	}
	
	@Override
	public void run(){
		Toast.makeText(owner.player.context,
                R.string.audio_loading_fail, Toast.LENGTH_SHORT).show();
	}
}
