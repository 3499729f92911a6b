/*
 * Hides the tip view, but only if its state is still 4 when the task runs; any state change in
 * between keeps it visible.
 */
package com.fenvolin.im.audio;

import android.view.View;

/**
 * 用于录音被取消的时候隐藏提示试图的{@link Runnable}.
 * 
 *
 */
class TipHideWhenCancelRunnable implements Runnable{
	
	final RecordTipView view;
	
	TipHideWhenCancelRunnable(RecordTipView view){
		this.view = view;
	}
	
	@Override
	public void run(){
		if(view.state == 4){
			view.setVisibility(View.GONE);
		}
	}
}
