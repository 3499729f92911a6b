/*
 * Draws an overlay that outlines and labels views inside a container, and reports which outlined
 * area a tap or long press hit. The container constructor walks the view tree once and stores each
 * qualifying view's content description with its on-screen rectangle, shifted so the container's
 * top is zero. onDraw paints those rectangles. onTouchEvent keeps its own pressed bits and posts
 * PerformClick, UnsetPressedState and CheckForLongPress runnables, then maps the touch point to a
 * stored description through getClickPosition and passes it to the registered listener. Touch
 * events are consumed only after one of the two listener setters has been called.
 */
package com.fenvolin.lib.analysis.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewDebug;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class MarkerLayerFrameView extends View {

    /**
     * Pressed bits kept by this class instead of View's own flags; isPressed and setPressed read
     * and write only this field.
     */
    private int mPrivateFlags;
    private boolean mIgnoreNextUpEvent;
    private CheckForLongPress mPendingCheckForLongPress;
    private PerformClick mPerformClick;
    private UnsetPressedState mUnsetPressedState;
    /**
     * Package-private so CheckForLongPress can set it; while true, ACTION_UP skips the click so
     * one press never yields both a long press and a click.
     */
    boolean mHasPerformedLongPress;
    private static final int PFLAG_PRESSED = 0x00004000;
    private static final int PFLAG_PREPRESSED = 0x02000000;
    private static final int PFLAG_CANCEL_NEXT_UP_EVENT = 0x04000000;
    private Paint mPaint;
    private Paint mTextPaint;
    private Rect mTextRect;
    private Paint mBackGroundPaint;
    /**
     * Filled only by the container constructor, with descendants added before their enclosing
     * group, so getClickPosition returns an inner view before a clickable parent that also
     * contains the point.
     */
    private List<ViewInfo> mRectList;
    private FrameViewOnclickListener mFrameViewOnclickListener;
    FrameViewOnLongClickListener mOnLongClickListener;
    private boolean mLongClickable = false;
    private boolean mClickable = false;
    /**
     * Container's global top, subtracted from each child rectangle: a container top of 200 and a
     * child global top of 350 give a stored top of 150. Left is not shifted.
     */
    private int mContentTop;

    /**
     * Leaves the list empty and the paints unset; onDraw only uses the paints inside the loop, so
     * with no entries it draws nothing.
     */
    public MarkerLayerFrameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRectList = new ArrayList<ViewInfo>();
    }

    /**
     * The rectangles are a snapshot taken here, so later scrolling or layout changes in the
     * container are not reflected.
     */
    public MarkerLayerFrameView(Context context, ViewGroup container) {
        super(context);
        mRectList = new ArrayList<ViewInfo>();

        Rect cotainerRect = new Rect();
        container.getGlobalVisibleRect(cotainerRect);
        mContentTop = cotainerRect.top;
        filterViewInCondition(container);

        initPaint();
    }

    /**
     * The empty OnClickListener makes the view clickable for View.performClick; the real dispatch
     * goes through performFrameClick, which mClickable enables in onTouchEvent.
     */
    public void setFrameViewOnclickListener(FrameViewOnclickListener frameViewOnclickListener) {
        mFrameViewOnclickListener = frameViewOnclickListener;
        mClickable = true;
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    /**
     * The installed listener returns false, but CheckForLongPress still marks the long press as
     * performed because mOnLongClickListener is non-null.
     */
    public void setFrameViewOnLongClickListener(
            FrameViewOnLongClickListener frameViewOnLongClickListener) {
        mOnLongClickListener = frameViewOnLongClickListener;
        mLongClickable = true;
        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return false;
            }
        });
    }

    private void initPaint() {

        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(Color.argb(180, 3, 127, 255));
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(2);
        mPaint.setAntiAlias(true);
        // Dash of 4 px, gap of 6 px, starting 6 px into the pattern.
        DashPathEffect effects = new DashPathEffect(new float[] { 4, 6, 4, 6 }, 6);
        mPaint.setPathEffect(effects);

        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setTextSize(34);
        mTextPaint.setColor(Color.WHITE);
        mTextRect = new Rect();

        mBackGroundPaint = new Paint();
        mBackGroundPaint.setColor(Color.argb(180, 3, 127, 255));
        mBackGroundPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Depth-first walk. A view is kept only if it has a non-empty content description, is
     * clickable and is VISIBLE.
     */
    private void filterViewInCondition(ViewGroup viewGroup) {
        int count = viewGroup.getChildCount(); // 获取子视图的个数
        for (int i = 0; i < count; i++) {
            View child = viewGroup.getChildAt(i);
            CharSequence desc = child.getContentDescription();

            if (child instanceof ViewGroup) {
                // Recursing before testing the group itself puts children ahead of their parent in
                // mRectList.
                filterViewInCondition((ViewGroup) child);
                if (!TextUtils.isEmpty(desc) && child.isClickable()
                        && child.getVisibility() == View.VISIBLE) {
                    constructViewInfo(child);
                }
            } else {
                if (!TextUtils.isEmpty(desc) && child.isClickable()
                        && child.getVisibility() == View.VISIBLE) {
                    constructViewInfo(child);
                }
            }
        }
    }

    private void constructViewInfo(View viewItem) {
        ViewInfo viewInfo = new ViewInfo();
        Rect rect = getRect(viewItem);
        CharSequence desc = viewItem.getContentDescription();
        // Views whose getRect result is null are dropped silently.
        if (!TextUtils.isEmpty(desc) && rect != null) {
            viewInfo.spmId = desc.toString();
            viewInfo.rect = rect;
            mRectList.add(viewInfo);
        }
    }

    /**
     * Returns null for hidden or fully transparent views, for views whose local visible rect does
     * not start at 0 (top edge clipped or scrolled away), and for zero-width or zero-height
     * results.
     */
    private Rect getRect(View v) {
        if (v.getVisibility() == VISIBLE && v.getAlpha() != 0) {
            Rect localRect = new Rect();
            v.getLocalVisibleRect(localRect);
            if (localRect.top == 0) {
                Rect rect = new Rect();
                v.getGlobalVisibleRect(rect);
                rect.offset(0, -mContentTop);
                if ((rect.width() == 0) || (rect.height() == 0)) {
                    rect = null;
                }
                return rect;
            }
        }
        return null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (ViewInfo viewInfo : mRectList) {
            Rect rect = viewInfo.rect;

            // Measures the label so the filled box below matches its size.
            mTextPaint.getTextBounds(viewInfo.spmId, 0, viewInfo.spmId.length(), mTextRect);
            canvas.drawRoundRect(new RectF(rect.left, rect.top, rect.right, rect.bottom), 2, 2,
                    mPaint);

            // Label box sits in the rectangle's bottom-left corner: a rect of (10,50,300,200) with
            // text bounds 120x30 gives a box from (10,170) to (130,200), and the text baseline is
            // the rect's bottom.
            canvas.drawRect(rect.left, rect.bottom - mTextRect.height(), rect.left
                    + mTextRect.width(), rect.bottom, mBackGroundPaint);
            canvas.drawText(viewInfo.spmId, rect.left, rect.bottom, mTextPaint);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    public boolean onTouchEvent(MotionEvent event) {
        final float x = event.getX();
        final float y = event.getY();

        final int action = event.getAction();
        boolean result = false;
        // With neither listener set, the method returns false and events pass to views underneath.
        if (mClickable || mLongClickable) {
            switch (action) {
            case MotionEvent.ACTION_DOWN:
                mHasPerformedLongPress = false;

                // A secondary mouse button only sets PFLAG_CANCEL_NEXT_UP_EVENT; it neither
                // presses the view nor schedules a long press.
                if (!performButtonActionOnTouchDown(event)) {
                    setPressed(true);
                    // The local setPressed keeps mPrivateFlags, and the super call keeps View's
                    // own pressed state in step.
                    super.setPressed(true);
                    // The long-press check fires after the system timeout unless removed by cancel
                    // or by a normal up.
                    checkForLongClick(x, y, 0);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                super.setPressed(false);
                removeLongPressCallback();
                mHasPerformedLongPress = false;
                mIgnoreNextUpEvent = false;
                break;
            case MotionEvent.ACTION_UP: {

                final boolean prepressed = (mPrivateFlags & PFLAG_PREPRESSED) != 0;
                final boolean textPressed = (mPrivateFlags & PFLAG_PRESSED) != 0;
                // An up with no pressed bit set, such as after a cancel or a secondary-button
                // down, does nothing but clear mIgnoreNextUpEvent.
                if (textPressed || prepressed) {
                    boolean focusTaken = false;
                    // When the up takes focus, the click is skipped, so the first tap on an
                    // unfocused, focusable view only focuses it.
                    if (isFocusable() && isFocusableInTouchMode() && !isFocused()) {
                        focusTaken = requestFocus();
                    }

                    if (prepressed) {
                        setPressed(true);
                        super.setPressed(true);
                    }

                    if (!mHasPerformedLongPress && !mIgnoreNextUpEvent) {
                        removeLongPressCallback();

                        if (!focusTaken) {
                            if (mPerformClick == null) {
                                mPerformClick = new PerformClick(this);
                            }

                            // Posting defers View's click handling; if the message queue refuses
                            // the runnable, the click runs right away.
                            if (!post(mPerformClick)) {
                                performClick();
                            }
                            // Hit testing uses the up coordinates, not the down position.
                            performFrameClick(x, y);
                        }
                    }

                    if (mUnsetPressedState == null) {
                        mUnsetPressedState = new UnsetPressedState(this);
                    }

                    // Pressed state is cleared through the queue, or immediately if posting fails.
                    if (prepressed) {
                        postDelayed(mUnsetPressedState, ViewConfiguration.getPressedStateDuration());
                    } else if (!post(mUnsetPressedState)) {
                        mUnsetPressedState.run();
                    }
                }
                mIgnoreNextUpEvent = false;
                break;
            }
            case MotionEvent.ACTION_MOVE:
            default:
                break;
            }
            // Every action, including move, is consumed once a listener is registered.
            result = true;
        }
        return result;
    }

    protected boolean performButtonActionOnTouchDown(MotionEvent event) {
        if (event.getToolType(0) == MotionEvent.TOOL_TYPE_MOUSE &&
                (event.getButtonState() & MotionEvent.BUTTON_SECONDARY) != 0) {
            mPrivateFlags |= PFLAG_CANCEL_NEXT_UP_EVENT;
            return true;
        }
        return false;
    }

    private void checkForLongClick(float x, float y, int i) {

        if (mPendingCheckForLongPress == null) {
            mPendingCheckForLongPress = new CheckForLongPress(this);
        }
        mPendingCheckForLongPress.setPosition(x, y);
        // The third argument shortens the delay; the only caller passes 0.
        postDelayed(mPendingCheckForLongPress, ViewConfiguration.getLongPressTimeout() - i);
    }

    private void removeLongPressCallback() {
        if (mPendingCheckForLongPress != null) {
            removeCallbacks(mPendingCheckForLongPress);
        }
    }

    public void setPressed(boolean pressed) {
        // A redraw of drawable state is requested only when the pressed bit actually changes.
        final boolean needsRefresh = pressed != ((mPrivateFlags & PFLAG_PRESSED) == PFLAG_PRESSED);

        if (pressed) {
            mPrivateFlags |= PFLAG_PRESSED;
        } else {
            mPrivateFlags &= ~PFLAG_PRESSED;
        }

        if (needsRefresh) {
            refreshDrawableState();
        }
        dispatchSetPressed(pressed);
    }

    @ViewDebug.ExportedProperty
    public boolean isPressed() {
        return (mPrivateFlags & PFLAG_PRESSED) == PFLAG_PRESSED;
    }

    /**
     * Returns true whenever a listener is set, even if the point hit no rectangle; the listener
     * itself is called only on a hit.
     */
    private boolean performFrameClick(float x, float y) {
        if (mFrameViewOnclickListener == null) {
            return false;
        } else {
            if (!TextUtils.isEmpty(getClickPosition(x, y))) {
                mFrameViewOnclickListener.onClick(getClickPosition(x, y));
            }
            return true;
        }
    }

    final String getClickPosition(float x, float y) {
        for (ViewInfo viewInfo : mRectList) {
            Rect rect = viewInfo.rect;
            // Strict comparisons exclude edges: for rect (10,50,300,200), x=10 misses and x=11
            // hits.
            if (x > rect.left && x < rect.right && y > rect.top && y < rect.bottom) {
                return viewInfo.spmId;
            }
        }
        // Returned when no rectangle contains the point, or when the list is empty.
        return null;
    }

    static class ViewInfo {
        public String spmId;
        public Rect rect;
    }

    public interface FrameViewOnclickListener {
        public void onClick(String position);
    }

    public interface FrameViewOnLongClickListener {
        public void onLongClick(String position);
    }

    /**
     * Posted from ACTION_UP and reused across taps so each up does not allocate a new runnable.
     */
    final static class PerformClick implements Runnable {
        final MarkerLayerFrameView owner;

        PerformClick(MarkerLayerFrameView owner) {
            this.owner = owner;
        }

        @Override
        public void run() {
            owner.performClick();
        }
    }

    /**
     * Clears the pressed bit after the up; only that bit, not View's own state, is reset here.
     */
    final static class UnsetPressedState implements Runnable {
        final MarkerLayerFrameView owner;

        UnsetPressedState(MarkerLayerFrameView owner) {
            this.owner = owner;
        }

        @Override
        public void run() {
            owner.setPressed(false);
        }
    }

    /**
     * Stores the down coordinates, because the long-press result is resolved when the timeout
     * fires, with no move tracking.
     */
    final static class CheckForLongPress implements Runnable {
        final MarkerLayerFrameView owner;
        private float x;
        private float y;

        CheckForLongPress(MarkerLayerFrameView owner) {
            this.owner = owner;
        }

        public void setPosition(float x, float y) {
            this.x = x;
            this.y = y;
        }

        @Override
        public void run() {
            // A cancel clears the pressed bit, so a long press that was interrupted does nothing
            // here.
            if (owner.isPressed()) {
                // True whenever a long-click listener is set, which suppresses the click on the
                // following up.
                owner.mHasPerformedLongPress = owner.performLongClick()
                        || owner.mOnLongClickListener != null;

                if (owner.mOnLongClickListener != null) {
                    // May be null when the press landed outside every rectangle; the listener
                    // receives that null.
                    String clickPosition = owner.getClickPosition(x, y);
                    owner.mOnLongClickListener.onLongClick(clickPosition);
                }
            }
        }
    }

    /**
     * Drops the stored rectangles, cancels any pending long-press check and detaches from the
     * parent; after this the list is null.
     */
    public void unDetachFromWindow() {
        try {
            if (mRectList != null) {
                mRectList.clear();
                mRectList = null;
            }
            removeLongPressCallback();
            // The cast assumes the parent is a ViewGroup; a failure lands in the catch blocks
            // below.
            ViewGroup p = (ViewGroup) this.getParent();
            if (p != null) {
                p.removeView(this);
            }
        } catch (UnsupportedOperationException e) {
        } catch (Throwable e) {
        }
    }
}
