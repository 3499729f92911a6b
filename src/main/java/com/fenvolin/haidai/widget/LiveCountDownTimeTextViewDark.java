/*
 * Draws a running hours:minutes:seconds countdown as six digit cells, each painted over the same
 * background bitmap, with bold colons between the pairs. start() sets the remaining time and the
 * RUN state. While the state is RUN, each onDraw splits remainingMillis into the three fields,
 * draws them and subtracts the wall-clock time since the last frame. It then either schedules
 * another frame 400 ms later or sets FINISH and sends message 1 to the handler. In every other
 * state the view draws as a plain TextView.
 */
package com.fenvolin.haidai.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.fenvolin.haidai.R;

public class LiveCountDownTimeTextViewDark extends TextView {

    /**
     * One-character strings for the digits 0 to 9, indexed by the digit's value.
     */
    private static final String[] DIGITS         = { "0", "1", "2", "3", "4", "5", "6", "7", "8", "9" };

    public static boolean         enabled        = false;

    /**
     * INITIALISE after construction, RUN after start() and FINISH once the time runs out. Only RUN
     * makes onDraw draw the countdown.
     */
    private COUNT_DOWN_STATE      state          = COUNT_DOWN_STATE.UNKNOW;

    private TextPaint digitPaint;
    private Paint colonPaint;

    private Bitmap digitBitmap;

    private RectF  digitRect;
    private int    digitHeight;
    private float  digitWidth;
    private int    cellWidth;
    /** y-coordinate for baseline of text relative to top of the bitmap */
    private int    baselineY;

    /** distance from the baseline to the bottom of the view */
    private int    baselineOffset;

    /** number of seconds left */
    private long   secondsLeft;

    /** number of minutes left */
    private long   minutesLeft;

    /** number of hours left */
    private long   hoursLeft;

    /**
     * Receives message 1 from onDraw when remainingMillis drops below zero.
     */
    private Handler         handler        = new DarkCountDownHandler(this);

    private float           textSize;

    long                    remainingMillis;

    long                    lastTickMillis;

    // 回调监听
    CountDownEndListener    callback;


    public LiveCountDownTimeTextViewDark(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public LiveCountDownTimeTextViewDark(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    private void initialize() {
        state = COUNT_DOWN_STATE.INITIALISE;

        textSize = this.getTextSize();

        // Example: a text size of 30 px gives a cell height of 40. A zero glyph 17 px wide gives
        // cellWidth Math.round(25.5) = 26.
        digitHeight = Math.round(textSize * 4 / 3);
        digitPaint = this.getPaint();
        digitPaint.setColor(this.getResources().getColor(R.color.dark_countdown_text));
        digitWidth = digitPaint.measureText(DIGITS[0]);
        cellWidth = Math.round(digitWidth * 3 / 2);

        // get the metrics for the digits
        Paint.FontMetrics metrics = digitPaint.getFontMetrics();
        float fontHeight = metrics.bottom - metrics.top;
        // Centres the font box (bottom minus top) inside the cell height, then lifts the result by
        // one and a half times the font's bottom extent.
        baselineY = Math.round(digitHeight - (digitHeight - fontHeight) / 2 - (metrics.bottom * 3 / 2));
        // Centre alignment makes each drawText x the middle of its cell, which is why the calls
        // below pass left + cellWidth / 2.
        digitPaint.setTextAlign(Paint.Align.CENTER);

        colonPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        colonPaint.setColor(this.getResources().getColor(R.color.dark_countdown_text));
        colonPaint.setTextSize(this.getTextSize());
        colonPaint.setTypeface(Typeface.DEFAULT_BOLD);
        colonPaint.setTextAlign(Paint.Align.CENTER);

        digitRect = new RectF();

        // Decoded once here and drawn at the top-left corner of each of the six cells on every
        // frame.
        digitBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bg_live);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // 6 digit cells plus one extra cell
        int width = (cellWidth * 7);
        int height = digitHeight;
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // getBaseline is read after super has laid out the text. onDraw adds this offset to the
        // bottom of digitRect, but drawBitmap uses only the rect's left and top.
        baselineOffset = getHeight() - getBaseline();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // If the state is RUN but remainingMillis is negative, this branch is skipped. In that
        // case the finish step below is never reached.
        if (isRunning() && remainingMillis >= 0) {
            // Example: 3,725,000 ms is 3725 s. That gives 3725 % 60 = 5 seconds, 62 % 60 = 2
            // minutes and 1 hour, shown as 01:02:05.
            secondsLeft = (remainingMillis / 1000) % 60;
            minutesLeft = (remainingMillis / 1000 / 60) % 60;
            hoursLeft = (remainingMillis / 1000 / 60 / 60);

            // The clamp keeps hours to two digits so that tensDigit stays within 0 to 9; for
            // example, 100 hours is shown as 99.
            if (hoursLeft > 99) {
                hoursLeft = 99;
            }

            // hours section --------------------------------------------------------------------------------------------
            digitRect.set(0, 0, cellWidth, digitHeight + baselineOffset);
            canvas.drawBitmap(digitBitmap, digitRect.left, digitRect.top, digitPaint);
            // Tens and ones digits both sit at their cell's centre.
            canvas.drawText(tensDigit(hoursLeft), digitRect.left + cellWidth / 2, baselineY, digitPaint);

            // Moving left by one cell and feeding it back into set() places each cell where the
            // previous one ended, at 0, 1, 2 … 5 times cellWidth.
            digitRect.left += cellWidth;
            digitRect.set(digitRect.left, 0, digitRect.left + cellWidth, digitHeight + baselineOffset);
            canvas.drawBitmap(digitBitmap, digitRect.left, digitRect.top, digitPaint);
            canvas.drawText(onesDigit(hoursLeft), digitRect.left + cellWidth / 2, baselineY,
                    digitPaint);
            digitRect.left += cellWidth;


            // colon ----------------------------------------------------------------------------------------------------
            canvas.drawText(":", digitRect.left - 5, baselineY - 2, colonPaint);

            // minutes section ------------------------------------------------------------------------------------------
            digitRect.set(digitRect.left, 0, digitRect.left + cellWidth, digitHeight + baselineOffset);
            canvas.drawBitmap(digitBitmap, digitRect.left, digitRect.top, digitPaint);
            canvas.drawText(tensDigit(minutesLeft), digitRect.left + cellWidth / 2, baselineY, digitPaint);

            digitRect.left += cellWidth;
            digitRect.set(digitRect.left, 0, digitRect.left + cellWidth, digitHeight + baselineOffset);
            canvas.drawBitmap(digitBitmap, digitRect.left, digitRect.top, digitPaint);
            canvas.drawText(onesDigit(minutesLeft), digitRect.left + cellWidth / 2, baselineY,
                    digitPaint);
            digitRect.left += cellWidth;


            // colon ----------------------------------------------------------------------------------------------------
            canvas.drawText(":", digitRect.left - 5, baselineY - 2, colonPaint);

            // seconds section ------------------------------------------------------------------------------------------
            digitRect.set(digitRect.left, 0, digitRect.left + cellWidth, digitHeight + baselineOffset);
            canvas.drawBitmap(digitBitmap, digitRect.left, digitRect.top, digitPaint);
            canvas.drawText(tensDigit(secondsLeft), digitRect.left + cellWidth / 2, baselineY, digitPaint);

            digitRect.left += cellWidth;
            digitRect.set(digitRect.left, 0, digitRect.left + cellWidth, digitHeight + baselineOffset);
            canvas.drawBitmap(digitBitmap, digitRect.left, digitRect.top, digitPaint);
            canvas.drawText(onesDigit(secondsLeft), digitRect.left + cellWidth / 2, baselineY,
                    digitPaint);

            // update time remaining
            remainingMillis -= System.currentTimeMillis() - lastTickMillis;
            lastTickMillis = System.currentTimeMillis();

            // After FINISH, isRunning is false, so any later redraw falls through to the plain
            // TextView drawing.
            if (remainingMillis < 0) {
                state = COUNT_DOWN_STATE.FINISH;
                handler.sendEmptyMessage(1);
            } else {
                postInvalidateDelayed(400);
            }
        } else {
            super.onDraw(canvas);
        }
    }

    /**
     * Counts down from remainingMillis; the clock starts now.
     */
    public void start(long remainingMillis) {
        // With 0, one frame of 00:00:00 is drawn before the state becomes FINISH. With a negative
        // value, the state stays RUN but onDraw never draws the countdown.
        this.remainingMillis = remainingMillis;
        lastTickMillis = System.currentTimeMillis();
        state = COUNT_DOWN_STATE.RUN;
        // postInvalidate rather than invalidate, so the first frame can be requested from a thread
        // other than the UI thread.
        postInvalidate();
    }

    public boolean isRunning() {
        return state == COUNT_DOWN_STATE.RUN;
    }

    /**
     * Quotient by 10 as a string: 45 gives "4", and values under 10 give "0". A quotient above 9
     * also falls back to "0", but the 99-hour clamp and the modulo 60 keep inputs below 100.
     */
    private String tensDigit(long secondsLeft) {

        String retValue = "0";

        // 一位数的情况
        if (secondsLeft < 10) {
            retValue = DIGITS[0];
        }
        // 最大为9
        else {
            //取商
            int digits = (int) (secondsLeft / 10);

            if (digits >= 0 && digits < DIGITS.length) {
                retValue = DIGITS[digits];
            }
        }

        return retValue;
    }

    /**
     * Last decimal digit as a string: 45 gives "5" and 7 gives "7". A negative input fails the
     * range check and yields "0".
     */
    private String onesDigit(long secondsLeft) {

        String retValue = "0";
        //一位数的情况
        int digits;
        if (secondsLeft < 10) {
            digits = (int) secondsLeft;
            if (digits >= 0 && digits < DIGITS.length) {
                retValue = DIGITS[digits];
            }
        }
        //取余数
        else {
            digits = (int) (secondsLeft % 10);

            if (digits >= 0 && digits < DIGITS.length) {
                retValue = DIGITS[digits];
            }
        }
        return retValue;
    }

    enum COUNT_DOWN_STATE {

        /**
         * 初始化状态
         */
        INITIALISE,

        /**
         * 运行中
         */
        RUN,

        /**
         * 倒计时结束
         */
        FINISH,

        /**
         * 未定义
         */
        UNKNOW;

    }

}
