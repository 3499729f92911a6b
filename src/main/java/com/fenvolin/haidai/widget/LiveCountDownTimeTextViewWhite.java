/*
 * Draws a countdown as six digit cells (HH MM SS) over a background bitmap, with bold colons
 * between the pairs, while the state is RUN; in any other state it draws the plain TextView text.
 * start passes the duration to startCountDown, which sets RUN and requests a redraw. Each onDraw
 * then shows the current remainder and subtracts the wall-clock time since the previous frame. It
 * then either schedules the next frame 400 ms later or, once the remainder drops below zero, sets
 * FINISH and sends message 1 to the handler. init derives the cell sizes and the text baseline
 * from the text size.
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
import android.view.View;
import android.widget.TextView;

import com.fenvolin.haidai.R;

/**
 * CountDown textview - using simple textview
 * with hours,minutes,seconds
 */
public class LiveCountDownTimeTextViewWhite extends TextView {
	
    /**
     handler that receives the finish message of the countdown
     */
    private Handler handler = new WhiteCountDownHandler(this);
    public static boolean debugMode = false;

    public CountDownStateListener listener;

	private TextPaint textPaint;
	
	private Paint boldPaint;

	private int bottomOffset;

	private long hours;

	private long minutes;

	private long seconds;
	
	private int textBaseline;
	
	private static final String[] digits = {"0","1","2","3","4","5","6","7","8","9"};

	private int cellWidth;
	
	private int cellHeight;

    private float textSize;

	private float digitWidth;

	private RectF bounds;

	private Bitmap cellBitmap;

    /**
     * Wall-clock time of the previous frame; onDraw subtracts the gap since then from
     * remainingMillis.
     */
    long lastTickTime;

    long remainingMillis;

    long intervalMillis;

    /**
     * Starts as UNKNOW and init sets INITIALISE; only RUN makes onDraw draw the cells.
     */
    private CountDownState state = CountDownState.UNKNOW;


    public LiveCountDownTimeTextViewWhite(Context context) {
		super(context);
        init();
	}

    public LiveCountDownTimeTextViewWhite(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LiveCountDownTimeTextViewWhite(Context context, AttributeSet attrs,
                                          int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Derives the cell geometry from the TextView's text size. A text size of 30 px gives cells
     * round(30*4/3) = 40 px high, and a measured "0" of 16 px gives cells round(16*3/2) = 24 px
     * wide.
     */
    private void init() {
        state = CountDownState.INITIALISE;
        textSize = getTextSize();
        cellHeight = Math.round(textSize * 4 / 3);
        // textPaint is the TextView's own paint object, so the color and alignment set below go on
        // the paint the view itself holds.
        textPaint = getPaint();
        textPaint.setColor(getResources().getColor(R.color.black4));
        digitWidth = textPaint.measureText(digits[0]);
        cellWidth = Math.round(digitWidth * 3 / 2);
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        float cap_hight = metrics.bottom -  metrics.top;
        // Places the baseline inside a cell using the font metrics, where top is negative and
        // bottom positive. With cellHeight 40, top -32 and bottom 8, the line height is 40, so the
        // baseline is round(40 - 0/2 - 8*3/2) = 28.
        textBaseline = Math.round(cellHeight - (cellHeight - cap_hight)/2 - metrics.bottom * 3/2);
        // Center alignment makes each drawText x coordinate the middle of its cell.
        textPaint.setTextAlign(Paint.Align.CENTER);
        boldPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        boldPaint.setColor(getResources().getColor(R.color.black4));
        boldPaint.setTextSize(getTextSize());
        boldPaint.setTypeface(Typeface.DEFAULT_BOLD);
        boldPaint.setTextAlign(Paint.Align.CENTER);
        bounds = new RectF();
        cellBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.live_countdown_cell_bg);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Ignores the text measurement and reports seven cells wide by one cell high; the six
        // drawn cells span 6 * cellWidth of that width.
        setMeasuredDimension(cellWidth * 7, cellHeight);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
                            int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Distance from the text baseline to the view bottom, added to the bottom of each cell's
        // bounds.
        bottomOffset = getHeight() - getBaseline();
    }

    @Override
	protected void onDraw(Canvas canvas) {
        //draw
        if(isRunning() && remainingMillis >= 0){
            // Example: 3,725,000 ms is 3725 s, so seconds = 3725 % 60 = 5, minutes = 62 % 60 = 2
            // and hours = 1, drawn as 01:02:05.
            seconds = remainingMillis / 1000;
            seconds = seconds % 60;
            minutes = remainingMillis / 1000 / 60 % 60;
            hours = remainingMillis / 1000 / 60 / 60;
            // Clamping hours to 99 keeps both hour cells single digits, so getTensDigit stays
            // inside the digits table.
            if(hours > 99){
                hours = 99;
            };
            //hours
            bounds.set(0,0, cellWidth , cellHeight + bottomOffset);
            // Each cell is the bitmap at the cell's left edge with a digit centered at left +
            // cellWidth / 2; bounds.left advances one cellWidth per digit.
            canvas.drawBitmap(cellBitmap, bounds.left, bounds.top, textPaint);
            canvas.drawText(getTensDigit(hours), bounds.left + cellWidth / 2, textBaseline, textPaint);
            bounds.left += cellWidth;
            bounds.set(bounds.left, 0, bounds.left + cellWidth , cellHeight +  bottomOffset);
            canvas.drawBitmap(cellBitmap, bounds.left, bounds.top, textPaint);
            canvas.drawText(getUnitsDigit(hours), bounds.left + cellWidth / 2, textBaseline, textPaint);
            //split colon
            bounds.left += cellWidth;
            // The colon sits 5 px left of the boundary between the hour and minute cells and 2 px
            // above the digit baseline.
            canvas.drawText(":", bounds.left - 5, textBaseline - 2, boldPaint);
            //minutes
            bounds.set(bounds.left,0, bounds.left + cellWidth , cellHeight +  bottomOffset);
            canvas.drawBitmap(cellBitmap, bounds.left, bounds.top, textPaint);
            canvas.drawText(getTensDigit(minutes), bounds.left + cellWidth / 2, textBaseline, textPaint);
            bounds.left += cellWidth;
            bounds.set(bounds.left, 0, bounds.left + cellWidth , cellHeight + bottomOffset);
            canvas.drawBitmap(cellBitmap, bounds.left, bounds.top, textPaint);
            canvas.drawText(getUnitsDigit(minutes), bounds.left + cellWidth / 2, textBaseline, textPaint);
            //split colon
            bounds.left += cellWidth;
            canvas.drawText(":", bounds.left - 5, textBaseline - 2, boldPaint);
            //seconds
            bounds.set(bounds.left, 0, bounds.left + cellWidth , cellHeight + bottomOffset);
            canvas.drawBitmap(cellBitmap, bounds.left, bounds.top, textPaint);
            canvas.drawText(getTensDigit(seconds), bounds.left + cellWidth / 2, textBaseline, textPaint);
            bounds.left += cellWidth;
            bounds.set(bounds.left, 0, bounds.left + cellWidth , cellHeight + bottomOffset);
            canvas.drawBitmap(cellBitmap, bounds.left, bounds.top, textPaint);
            canvas.drawText(getUnitsDigit(seconds), bounds.left + cellWidth / 2, textBaseline, textPaint);
            // Counts down by the measured elapsed time rather than a fixed step, so a late frame
            // still subtracts the whole gap; the digits drawn above use the value from before this
            // subtraction.
            remainingMillis = remainingMillis -  (System.currentTimeMillis() - lastTickTime);
            lastTickTime = System.currentTimeMillis();
            // Once the state leaves RUN, no further frame is scheduled and later draws show the
            // plain text.
            if (remainingMillis < 0) {
                state = CountDownState.FINISH;
                // message 1: countdown finished
                handler.sendEmptyMessage(1);
            }else{
                postInvalidateDelayed(400L);
            }
        }else{
            //draw normal state: the text
            super.onDraw(canvas);
        }
	}

	public void start(long durationInMsec) {
        startCountDown(durationInMsec, 999L);
	}

    /**
     * Clears the counters first so nothing from an earlier run survives. A duration above zero
     * starts RUN and shows the view; zero or a negative duration sets UNKNOW and hides the view
     * with GONE. postInvalidate lets the first frame be requested from any thread.
     */
    private void startCountDown(long remainingMillis, long intervalMillis) {

        this.remainingMillis = 0;
        this.intervalMillis = 0;
        state = CountDownState.INITIALISE;

        if (remainingMillis > 0) {
            this.setVisibility(View.VISIBLE);
            lastTickTime = System.currentTimeMillis();
            this.intervalMillis = intervalMillis;
            this.remainingMillis = remainingMillis;
            state = CountDownState.RUN;
            postInvalidate();
        } else {
            state = CountDownState.UNKNOW;
            this.setVisibility(View.GONE);
        }
    }


    public boolean isRunning() {
        return state == CountDownState.RUN;
    }

    public void setListener(CountDownStateListener listener) {
        this.listener = listener;
    }

    /**
     * Returns the tens digit as a string: values under 10, including negatives, give "0"; 47 gives
     * "4"; 100 or more has no table entry and also gives "0".
     */
    private String getTensDigit(long base) {
        String number = "0";
        if(base < 10){
            number = digits[0];
        }else{
            int tensIndex = (int) (base / 10);
            if(tensIndex >=0 && tensIndex < digits.length)
                number = digits[tensIndex];
        }
        return number;
	}

    /**
     * Returns the units digit: 7 gives "7" and 47 gives "7"; a negative value falls outside the
     * table and gives "0".
     */
    private String getUnitsDigit(long base) {
        String number = "0";
        if(base < 10){
            int unitsIndex = (int)base;
            if(unitsIndex >=0 && unitsIndex < digits.length)
                number = digits[unitsIndex];
        }else{
            int unitsIndex = (int) (base % 10);
            if(unitsIndex >=0 && unitsIndex < digits.length)
                number = digits[unitsIndex];
        }
        return number;
	}
}
