/*
 * Feeds every touch event to a ScaleGestureDetector, which scales the view itself (pivot and
 * scaleX/scaleY) rather than its image. Once a second finger or a scale gesture appears, the base
 * view gets a single ACTION_CANCEL and then no more events until the next ACTION_DOWN, so a pinch
 * never ends up as a click.
 */
package com.fenvolin.haidai.widget.zoomwidget;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.qualator.wdimage.imagelib.view.WdImageView;

/**
 * The preview's image view: a WdImageView that pinch-zooms (1x to 3x about the fingers' focus); a
 * tap still reaches its click listener.
 */
public class ZoomableDraweeView extends WdImageView implements ScaleGestureDetector.OnScaleGestureListener {

    private static final float MAX_SCALE = 3.0f;

    private final ScaleGestureDetector scaleDetector;
    /**
     * Cumulative zoom kept across gestures; it starts at 1 and only onScale changes it.
     */
    private float scale = 1.0f;
    /**
     * True from the first multi-finger event of a gesture until the next ACTION_DOWN.
     */
    private boolean multiTouch;

    public ZoomableDraweeView(Context context) {
        super(context);
        scaleDetector = new ScaleGestureDetector(context, this);
    }

    public ZoomableDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, this);
    }

    public void loadImage(Uri uri, String extension, boolean crop, int width, int height) {
        loadImage(uri, extension, crop, width, height, null, null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        // Reset after the detector has seen the down, so a new gesture starts without the previous
        // pinch's lock.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            multiTouch = false;
        }
        if (scaleDetector.isInProgress() || event.getPointerCount() > 1) {
            if (!multiTouch) {
                multiTouch = true;
                MotionEvent cancel = MotionEvent.obtain(event);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                super.onTouchEvent(cancel);
                cancel.recycle();
            }
            return true;
        }
        if (multiTouch) {
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        // Clamped to 1..3; e.g. scale 2.5 with a factor of 1.5 gives 3.75, which is kept at 3.
        scale = Math.max(1.0f, Math.min(MAX_SCALE, scale * detector.getScaleFactor()));
        setPivotX(detector.getFocusX());
        setPivotY(detector.getFocusY());
        setScaleX(scale);
        setScaleY(scale);
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
    }
}
