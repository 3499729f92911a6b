package com.fenvolin.haidai.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An image view that pans, pinch-zooms, double-tap zooms and flings its picture. The zoom is
 * relative to the picture fitted in the view (1 = fitted, between minZoom and maxZoom); the
 * gestures live in GestureListener, ScaleListener, TouchListener2, ZoomAnimator and FlingRunnable.
 */
public class TouchImageView extends ImageView {

    enum State { NONE, DRAG, ZOOM, FLING, ANIMATE_ZOOM }

    State state = State.NONE;
    Matrix matrix = new Matrix();
    float[] matrixValues = new float[9];
    float currentZoom = 1f;
    float minZoom = 1f;
    float maxZoom = 3f;
    int viewWidth;
    int viewHeight;
    Context context;
    FlingRunnable flingRunnable;
    GestureDetector gestureDetector;
    ScaleGestureDetector scaleDetector;
    MatrixChangeListener matrixChangeListener;
    GestureDetector.OnDoubleTapListener doubleTapListener;
    OnTouchListener userTouchListener;

    /** Size of the picture when fitted (zoom 1) in the view. */
    private float fittedWidth;
    private float fittedHeight;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        super.setClickable(true);
        scaleDetector = new ScaleGestureDetector(context, new ScaleListener(this));
        gestureDetector = new GestureDetector(context, new GestureListener(this));
        setScaleType(ScaleType.MATRIX);
        setImageMatrix(matrix);
        super.setOnTouchListener(new TouchListener2(this));
    }

    @Override
    public void setOnTouchListener(OnTouchListener l) {
        userTouchListener = l;
    }

    public void setOnDoubleTapListener(GestureDetector.OnDoubleTapListener l) {
        doubleTapListener = l;
    }

    public void setOnMatrixChangeListener(MatrixChangeListener l) {
        matrixChangeListener = l;
    }

    void setState(State state) {
        this.state = state;
    }

    float getImageWidth() {
        return fittedWidth * currentZoom;
    }

    float getImageHeight() {
        return fittedHeight * currentZoom;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fitImageToView();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
        fitImageToView();
    }

    /** Fits the picture centred in the view and resets the zoom to 1. */
    private void fitImageToView() {
        Drawable drawable = getDrawable();
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0
                || viewWidth == 0 || viewHeight == 0) {
            return;
        }
        int drawableWidth = drawable.getIntrinsicWidth();
        int drawableHeight = drawable.getIntrinsicHeight();
        float scale = Math.min((float) viewWidth / drawableWidth, (float) viewHeight / drawableHeight);
        fittedWidth = drawableWidth * scale;
        fittedHeight = drawableHeight * scale;
        currentZoom = 1f;
        matrix.setScale(scale, scale);
        matrix.postTranslate((viewWidth - fittedWidth) / 2, (viewHeight - fittedHeight) / 2);
        setImageMatrix(matrix);
    }

    /**
     * Zooms by deltaScale about (focusX, focusY), kept within minZoom..maxZoom unless
     * stretchImageToSuper (then up to a quarter beyond, to be animated back).
     */
    void scaleImage(double deltaScale, float focusX, float focusY, boolean stretchImageToSuper) {
        float lower = minZoom;
        float upper = maxZoom;
        if (stretchImageToSuper) {
            lower = .75f * minZoom;
            upper = 1.25f * maxZoom;
        }
        float origZoom = currentZoom;
        currentZoom *= deltaScale;
        if (currentZoom > upper) {
            currentZoom = upper;
            deltaScale = upper / origZoom;
        } else if (currentZoom < lower) {
            currentZoom = lower;
            deltaScale = lower / origZoom;
        }
        matrix.postScale((float) deltaScale, (float) deltaScale, focusX, focusY);
        fixTrans();
    }

    /** Keeps the picture on screen: centred along an axis where it is smaller than the view. */
    void fixTrans() {
        matrix.getValues(matrixValues);
        float transX = matrixValues[Matrix.MTRANS_X];
        float transY = matrixValues[Matrix.MTRANS_Y];
        float fixX = fixOffset(transX, viewWidth, getImageWidth());
        float fixY = fixOffset(transY, viewHeight, getImageHeight());
        if (fixX != 0 || fixY != 0) {
            matrix.postTranslate(fixX, fixY);
        }
    }

    private float fixOffset(float trans, float viewSize, float contentSize) {
        if (contentSize <= viewSize) {
            return (viewSize - contentSize) / 2 - trans;
        }
        float minTrans = viewSize - contentSize;
        if (trans < minTrans) {
            return minTrans - trans;
        }
        if (trans > 0) {
            return -trans;
        }
        return 0;
    }

    /** A drag along an axis where the picture fits in the view moves nothing. */
    float computeTranslation(float delta, float viewSize, float contentSize) {
        return contentSize <= viewSize ? 0 : delta;
    }

    /** The point of the picture (in its own pixels) under the view point (x, y). */
    PointF getBitmapPoint(float x, float y, boolean clipToBitmap) {
        matrix.getValues(matrixValues);
        Drawable drawable = getDrawable();
        float origW = drawable == null ? 0 : drawable.getIntrinsicWidth();
        float origH = drawable == null ? 0 : drawable.getIntrinsicHeight();
        float imageWidth = getImageWidth();
        float imageHeight = getImageHeight();
        float finalX = imageWidth == 0 ? 0 : (x - matrixValues[Matrix.MTRANS_X]) * origW / imageWidth;
        float finalY = imageHeight == 0 ? 0 : (y - matrixValues[Matrix.MTRANS_Y]) * origH / imageHeight;
        if (clipToBitmap) {
            finalX = Math.min(Math.max(finalX, 0), origW);
            finalY = Math.min(Math.max(finalY, 0), origH);
        }
        return new PointF(finalX, finalY);
    }

    /** The view point where the picture's point (bx, by) now stands. */
    PointF bitmapToViewPoint(float bx, float by) {
        matrix.getValues(matrixValues);
        Drawable drawable = getDrawable();
        float origW = drawable == null || drawable.getIntrinsicWidth() <= 0 ? 1 : drawable.getIntrinsicWidth();
        float origH = drawable == null || drawable.getIntrinsicHeight() <= 0 ? 1 : drawable.getIntrinsicHeight();
        float finalX = matrixValues[Matrix.MTRANS_X] + getImageWidth() * (bx / origW);
        float finalY = matrixValues[Matrix.MTRANS_Y] + getImageHeight() * (by / origH);
        return new PointF(finalX, finalY);
    }

    /** Whether the picture can still move when panned by direction (negative: towards the right). */
    public boolean canPanHorizontally(int direction) {
        matrix.getValues(matrixValues);
        float x = matrixValues[Matrix.MTRANS_X];
        if (getImageWidth() < viewWidth) {
            return false;
        } else if (x >= -1 && direction < 0) {
            return false;
        } else if (Math.abs(x) + viewWidth + 1 >= getImageWidth() && direction > 0) {
            return false;
        }
        return true;
    }

    void compatPostOnAnimation(Runnable runnable) {
        postOnAnimation(runnable);
    }
}
