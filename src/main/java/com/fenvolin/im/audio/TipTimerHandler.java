/*
 * Ticks once per second while recording. Each message measures whole seconds since view.startTime.
 * Below 60 seconds it reposts itself after 1000 ms and, in the last 10 seconds, sets the view to
 * state 3. At 60 or more it stops reposting, and if a callback exists it sets state 0 and calls
 * onTick.
 */
package com.fenvolin.im.audio;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import com.qualator.framework.annotation.Export;

/**
 * 用于多次重复计时，设置录音时提示文本内容，限制最长录制时间.
 * 
 *
 */
@Export
class TipTimerHandler extends Handler {
	
	final RecordTipView view;
	
	TipTimerHandler(RecordTipView view){
		this.view = view;
	}

	@Override
	public void handleMessage(Message msg) {
	    long duration = SystemClock.elapsedRealtime() - view.startTime;
        // Integer division truncates before Math.round, so 59999 ms becomes 59 and the limit fires
        // only once 60000 ms have passed.
        duration = Math.round(duration / 1000L);
        if(duration < 60){//未到录音时长上限,继续计时
            view.handler.sendEmptyMessageDelayed(0, 1000);
            // Example: 52400 ms gives 52 seconds, and 60 - 52 = 8 ≤ 10, so state 3 is set; this
            // repeats on every later tick.
            if(60 - duration <= 10){
                view.setState(3);
            }
        }else{//到达录音时长上限
            // With no callback, reposting has still stopped, so the state stays as it was.
            if(view.callback != null){
                view.state = 0;
                view.callback.onTick();
            }
        }
	}
}
