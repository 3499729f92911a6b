/*
 * Hides the tip view only if its state is still 2 when the task runs; otherwise the view stays
 * visible.
 */
package com.fenvolin.im.audio;

import android.view.View;

/**
 * 闲置时隐藏提示的{@link Runnable}.
 * 
 *
 */
class TipHideWhenIdleRunnable implements Runnable{
	
	final RecordTipView view;
	
	TipHideWhenIdleRunnable(RecordTipView view){
		this.view = view;
	}
	
	@Override
	public void run(){
		if(view.state == 2){
			view.setVisibility(View.GONE);
		}
	}
}
