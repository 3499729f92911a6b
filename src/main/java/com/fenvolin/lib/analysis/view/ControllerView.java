/*
 * Draws a marker as two filled concentric circles around a center point that starts at half the
 * screen width and half the screen height. onTouchEvent tracks one gesture at a time. A press
 * inside the outer radius arms the marker, moves far enough from the press point move the marker
 * to the finger, and a release near the press point is reported to the listener as a click.
 * onMeasure wraps the view to the circle's diameter plus padding unless the parent gives an exact
 * size.
 */
package com.fenvolin.lib.analysis.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.fenvolin.lib.common.DeviceInfo;

public class ControllerView extends View {
    /**
     * Both use the same green; the outer one has alpha 100 of 255 and is drawn over the opaque
     * inner one.
     */
    private static final int COLOR_OUTER = Color.argb(100,54,186,17);
    private static final int COLOR_INNER = Color.argb(255,54,186,17);

    /**
     * Pixel values, not dp; RADIUS_OUTER is also the distance threshold for pressing, moving and
     * clicking.
     */
    private static final int RADIUS_INNER = 65;
    private static final int RADIUS_OUTER = 85;

    private Context mContext;
    private Paint mControllerPaint;
    /**
     * Touch-down position; both the move threshold and the click test measure from it for the
     * whole gesture.
     */
    private float mXLastPosition;
    private float mYLastPosition;

    private float mMarkPointX;
    private float mMarkPointY;
    private ControllerClickListener mControllerClickListener;
    /**
     * Returned from onTouchEvent, so a press outside the marker returns false and the view gets no
     * further events from that gesture.
     */
    private boolean mIsPressed;

    public void setControllerClickListener(ControllerClickListener controllerClickListener) {
        mControllerClickListener = controllerClickListener;
    }

    public ControllerView(Context context) {
        this(context, null);
    }

    public ControllerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ControllerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        this.mContext = context;
        mControllerPaint = new Paint();
        mControllerPaint.setAntiAlias(true);
        mControllerPaint.setStrokeWidth(5);

        // Integer division before the value is stored as a float; for example, a width of 1081
        // gives 540.
        mMarkPointX = DeviceInfo.getScreenWidth(mContext)/2;
        mMarkPointY = DeviceInfo.getScreenHeight(mContext)/2;
    }

    @Override
    protected void onDraw(Canvas canvas) {

        Log.e("CPP", "onDraw mMarkPointX " + mMarkPointX + "mMarkPointY " + mMarkPointY);
        mControllerPaint.setColor(COLOR_INNER);
        canvas.drawCircle(mMarkPointX, mMarkPointY, RADIUS_INNER, mControllerPaint);

        mControllerPaint.setColor(COLOR_OUTER);
        canvas.drawCircle(mMarkPointX, mMarkPointY, RADIUS_OUTER, mControllerPaint);

        super.onDraw(canvas);
    }

    @Override
    public void layout(int l, int t, int r, int b) {
        super.layout(l, t, r, b);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        if (widthMode == MeasureSpec.EXACTLY) {
            //Must be this size
        } else {
            // Any mode other than EXACTLY gives 85*2+25 = 195 pixels plus padding.
            widthSize = RADIUS_OUTER * 2 + 25 + getPaddingLeft() + getPaddingRight();
        }

        if(heightMode == MeasureSpec.EXACTLY) {
            //Must be this size
        } else {
            heightSize = RADIUS_OUTER * 2 + 25 + getPaddingTop() + getPaddingBottom();
        }

        //对自定义的布局大小进行设置
        setMeasuredDimension(widthSize, heightSize);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                mXLastPosition = x;
                mYLastPosition = y;
                // Straight-line distance to the marker center; a press 30 px right of and 40 px
                // below the center gives 50, which is within 85, so the marker is armed.
                float distance = (float) Math.sqrt(
                        Math.pow(x - mMarkPointX, 2) + Math.pow(y - mMarkPointY, 2));
                if (distance <= RADIUS_OUTER){
                    mIsPressed = true;
                }else {
                    mIsPressed = false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                move(x, y);
                break;
            case MotionEvent.ACTION_UP:
                moveActionUp(x,y);
                mIsPressed = false;
                break;
            default:
                break;
        }

        return mIsPressed;
    }

    private void move(float x, float y){
        float distance = (float) Math.sqrt(Math.pow(x - mXLastPosition, 2) + Math.pow(y - mYLastPosition, 2));
        /*只有移动的距离大于一个定值,才会认为是移动动作.*/
        if (distance >= RADIUS_OUTER && mIsPressed){
            mMarkPointX = (int)x ;
            mMarkPointY = (int)y ;
            invalidate();
        }
    }

    private void moveActionUp(float x, float y){
        float distance = (float) Math.sqrt(Math.pow(x - mXLastPosition, 2) + Math.pow(y - mYLastPosition, 2));
        /*移动的距离小于一个定值,则认为是点击动作*/
        if (distance < RADIUS_OUTER && null != mControllerClickListener){
            mControllerClickListener.onClick(this);
        }
    }

    /**
     * 监听小圆球点击事件
     */
    public interface ControllerClickListener {
        void onClick(View v);
    }
}
