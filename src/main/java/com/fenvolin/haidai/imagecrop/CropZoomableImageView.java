/*
 * Every gesture edits one shared Matrix that maps bitmap coordinates to view coordinates.
 * fitToFrame resets it when an image or size arrives, and drags and pinches post onto it. After
 * each of these, keepCovering scales and shifts it back so the frame stays covered.
 * getCroppedBitmap replays the same matrix onto a canvas shifted to the frame. setImage called
 * before layout leaves the fit to onSizeChanged.
 */
package com.fenvolin.haidai.imagecrop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

import com.fenvolin.haidai.R;

/**
 * The image under the crop frame (CropImageBorderView: the full width, height width * aspect ratio,
 * centred): dragged and pinch-zoomed so that it always covers the frame; getCroppedBitmap gives the
 * framed part at the output width. A single tap switches the scan-line colour when tapToChangeColor
 * is on (ViewTapListener).
 */
public class CropZoomableImageView extends ImageView implements ScaleGestureDetector.OnScaleGestureListener {

    /**
     * Package-visible, unlike the gesture state below; currentColor starts as the scanner_line
     * colour resource id.
     */
    boolean tapToChangeColor = true;
    ColorChangeListener colorListener;
    int currentColor = R.color.scanner_line;

    /**
     * The one bitmap-to-view transform: the view draws with it and getCroppedBitmap draws with it
     * too.
     */
    private final Matrix matrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector tapDetector;
    private Bitmap bitmap;
    /**
     * Frame height divided by frame width; it is 0.51 until setImage replaces it.
     */
    private float aspectRatio = 0.51f;
    /**
     * 0 until setImage; a value of 0 or less makes getCroppedBitmap use the frame's own width.
     */
    private int outputWidth;
    /**
     * Last pointer position, so each MOVE translates only by the step since the previous event.
     */
    private float lastX;
    private float lastY;

    public CropZoomableImageView(Context context) {
        super(context);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, this);
        tapDetector = new GestureDetector(context, new ViewTapListener(this));
    }

    public void setColorChangeListener(ColorChangeListener listener) {
        colorListener = listener;
    }

    public void highlight() {
        setAlpha(1.0f);
    }

    public void dim() {
        setAlpha(0.5f);
    }

    public void setImage(Bitmap bitmap, float aspectRatio, int outputWidth) {
        this.bitmap = bitmap;
        this.aspectRatio = aspectRatio;
        this.outputWidth = outputWidth;
        setImageBitmap(bitmap);
        // Before the first layout the width is 0 and the frame would be empty, so fitting then
        // waits for onSizeChanged.
        if (getWidth() > 0) {
            fitToFrame();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (bitmap != null) {
            fitToFrame();
        }
    }

    private RectF frame() {
        // Example: a 1080x1920 view with ratio 0.51 gives a 1080 x 550.8 frame, top 684.6, bottom
        // 1235.4.
        float width = getWidth();
        float height = width * aspectRatio;
        float top = (getHeight() - height) / 2;
        return new RectF(0, top, width, top + height);
    }

    /** The smallest scale that covers the frame, centred on it. */
    private void fitToFrame() {
        RectF frame = frame();
        // Example: a 2000x1000 bitmap in that frame gives max(0.54, 0.5508) = 0.5508, so the
        // height fits exactly and the 1101.6 width overhangs 10.8 on each side.
        float scale = Math.max(frame.width() / bitmap.getWidth(), frame.height() / bitmap.getHeight());
        matrix.reset();
        matrix.postScale(scale, scale);
        matrix.postTranslate(frame.centerX() - bitmap.getWidth() * scale / 2, frame.centerY() - bitmap.getHeight() * scale / 2);
        setImageMatrix(matrix);
    }

    /** Moves the image back over the frame wherever a gesture left part of the frame uncovered. */
    private void keepCovering() {
        RectF frame = frame();
        RectF image = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        matrix.mapRect(image);
        // If the image is too small in either direction, it is scaled up about the frame centre by
        // the missing factor, and its bounds are mapped again because that scale moved them.
        if (image.width() < frame.width() || image.height() < frame.height()) {
            float scale = Math.max(frame.width() / image.width(), frame.height() / image.height());
            matrix.postScale(scale, scale, frame.centerX(), frame.centerY());
            image = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
            matrix.mapRect(image);
        }
        // An edge that lies inside the frame is pulled out to the frame's edge. Because the image
        // is now at least as large as the frame, at most one side per axis needs this.
        float dx = image.left > frame.left ? frame.left - image.left : image.right < frame.right ? frame.right - image.right : 0;
        float dy = image.top > frame.top ? frame.top - image.top : image.bottom < frame.bottom ? frame.bottom - image.bottom : 0;
        matrix.postTranslate(dx, dy);
        setImageMatrix(matrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return super.onTouchEvent(event);
        }
        tapDetector.onTouchEvent(event);
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Only a one-finger drag with no pinch in progress moves the image, so a pinch
                // does not also translate it.
                if (!scaleDetector.isInProgress() && event.getPointerCount() == 1) {
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    keepCovering();
                }
                // Updated on every MOVE, even while scaling, so a drag that resumes after a pinch
                // does not jump.
                lastX = event.getX();
                lastY = event.getY();
                break;
            default:
                break;
        }
        // Consuming ACTION_DOWN as well keeps the rest of the gesture coming to this view and its
        // detectors.
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        // The factor is relative to the previous scale event, so posting it compounds.
        // keepCovering then undoes any zoom-out below cover.
        matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
        keepCovering();
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        // Returning true lets the detector keep sending onScale for this gesture.
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
    }

    /** The framed part of the image at outputWidth (the frame's own width when none was given). */
    public Bitmap getCroppedBitmap() {
        if (bitmap == null) {
            return null;
        }
        RectF frame = frame();
        int width = outputWidth > 0 ? outputWidth : (int) frame.width();
        // Math.max(1, …) keeps createBitmap from ever getting a zero size.
        int height = Math.max(1, (int) (width * aspectRatio));
        Bitmap out = Bitmap.createBitmap(Math.max(1, width), height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        // Example: a 1080-wide frame, outputWidth 540 and ratio 0.51 give a 540x275 bitmap and a
        // scale of 0.5. The translate moves the frame's top-left corner to the output's origin.
        float scale = width / frame.width();
        canvas.scale(scale, scale);
        canvas.translate(-frame.left, -frame.top);
        // Drawing with the live matrix reproduces the framed part exactly as the view shows it.
        canvas.drawBitmap(bitmap, matrix, null);
        return out;
    }
}
