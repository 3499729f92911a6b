package com.fenvolin.haidai.widget;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * Wraps a screen's content (BaseActivity.setContentView): a fling to the right is the back
 * gesture, handed to the tap listener's onBackGesture; without a listener it does nothing.
 */
public class BackGestureView extends FrameLayout {

    private final GestureDetector detector;
    private TapListener tapListener;

    public BackGestureView(Context context) {
        super(context);
        detector = new GestureDetector(context, new BackGestureListener(this));
    }

    public void setTapListener(TapListener tapListener) {
        this.tapListener = tapListener;
    }

    void onFlingRight() {
        if (tapListener != null) {
            tapListener.onBackGesture();
        }
    }

    void onFlingLeft() {
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // the detector watches every touch; the children still get them
        detector.onTouchEvent(ev);
        if (ev.getAction() == MotionEvent.ACTION_UP && tapListener != null) {
            tapListener.onUp();
        }
        return false;
    }
}
