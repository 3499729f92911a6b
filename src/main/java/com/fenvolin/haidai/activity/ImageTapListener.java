/*
 * Closes the image web page on a confirmed single tap. Taps that come too soon after the page
 * finished loading are ignored, and double taps are left to other handlers by returning false.
 */
package com.fenvolin.haidai.activity;

import android.view.GestureDetector;
import android.view.MotionEvent;

class ImageTapListener implements GestureDetector.OnDoubleTapListener {

    final ProductDetailImageWebviewActivity activity;

    ImageTapListener(ProductDetailImageWebviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        long currentTimes = System.currentTimeMillis();
        // Taps within 500 ms of loadFinishTime are ignored. If loading finished at 1000, a tap at
        // 1400 is ignored because 1500 > 1400, while a tap at 1500 closes the page.
        if(activity.loadFinishTime+500>currentTimes){
            return false;
        }
        // 单点关闭
        activity.finish();
        return true;
    }
}
