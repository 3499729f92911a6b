/*
 * Lays out children left to right and starts a new line when the next child would overflow the
 * content width, unless single-line mode keeps them all on one line. onMeasure adds the line
 * widths and heights to size the view. onLayout runs the same wrapping again, saving each line's
 * views, height and start offset in three parallel lists, then places every child. The container
 * gravity moves each line horizontally and the whole block of lines vertically, and each child's
 * layout gravity aligns it within its line. Children must carry FlowLayout.LayoutParams, which the
 * generateLayoutParams overrides provide.
 */
package com.fenvolin.haidai.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.fenvolin.haidai.R;

import java.util.ArrayList;
import java.util.List;

@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public class FlowLayout extends ViewGroup {

    /**
     * When true, a child's height counts its top margin only; when false, it also counts the
     * bottom margin, in both measure and layout. The new value is read on the next pass.
     */
    private boolean topAligned = true;

    private boolean singleLine = false;

    private int gravity = (isIcsOrLater() ? Gravity.START : Gravity.LEFT) | Gravity.TOP;

    /**
     * One entry per line in each list, at the same index, rebuilt from scratch on every onLayout.
     */
    private final List<List<View>> lineViews = new ArrayList<List<View>>();
    private final List<Integer> lineHeights = new ArrayList<Integer>();
    private final List<Integer> lineStarts = new ArrayList<Integer>();

    public static class LayoutParams extends ViewGroup.MarginLayoutParams {

        /**
         * -1 means no gravity for the child; Gravity.isVertical is false for non-positive values,
         * so such a child falls back to TOP.
         */
        public int gravity = -1;

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);

            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FlowLayout_Layout);

            try {
                gravity = a.getInt(0, -1);
            } finally {
                a.recycle();
            }
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

    }

    public void setTopAligned(boolean topAligned) {
        this.topAligned = topAligned;
    }

    /** With singleLine, every child stays on the first line. */
    public void setSingleLine(boolean singleLine) {
        if (this.singleLine != singleLine) {
            this.singleLine = singleLine;
            requestLayout();
        }
    }

    /** Centres each line horizontally, or puts it at the start. */
    public void setCentered(boolean centered) {
        // Keeps the vertical bits and replaces the horizontal ones; START|BOTTOM with centered
        // true becomes CENTER_HORIZONTAL|BOTTOM.
        setGravity((gravity & Gravity.VERTICAL_GRAVITY_MASK)
                | (centered ? Gravity.CENTER_HORIZONTAL : (isIcsOrLater() ? Gravity.START : Gravity.LEFT)));
    }

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FlowLayout, defStyle, 0);

        try {
            int index = a.getInt(0, -1);
            // Only positive values are applied, so an attribute that is missing (-1) or 0 keeps
            // the default start|top.
            if (index > 0) {
                setGravity(index);
            }
        } finally {
            a.recycle();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The superclass call sets a provisional size, which setMeasuredDimension replaces at the
        // end.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        final int selfWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        // futureWidth holds the size from the height spec, and maxWidth and maxHeight hold the
        // width and height spec modes.
        final int futureWidth = MeasureSpec.getSize(heightMeasureSpec);
        final int maxWidth = MeasureSpec.getMode(widthMeasureSpec);
        final int maxHeight = MeasureSpec.getMode(heightMeasureSpec);
        int heightUsed = getPaddingTop() + getPaddingBottom();

        // widthUsed is the width of the current line, length the widest finished line, and
        // childHeight the tallest child in the current line.
        int widthUsed = 0;

        int length = 0;
        int childHeight = 0;

        final int n = getChildCount();
        for (int index = 0; index < n; index++) {
            final View child = getChildAt(index);
            final boolean isEnd = (index == n - 1);

            if (child.getVisibility() == View.GONE) {
                // A GONE last child still closes the current line, so its width and height are
                // counted.
                if (isEnd) {
                    length = Math.max(length, widthUsed);
                    heightUsed += childHeight;
                }
                continue;
            }

            // This first measurement is overridden by the explicit child.measure below, whose
            // result is the one used.
            measureChildWithMargins(child, widthMeasureSpec, widthUsed, heightMeasureSpec, heightUsed);

            final LayoutParams layout = (LayoutParams) child.getLayoutParams();
            final int flag;
            final int size;

            // Width spec: MATCH_PARENT gets the content width minus margins exactly, a fixed width
            // is exact, and wrap content is capped by the content width.
            if (layout.width == LayoutParams.MATCH_PARENT) {
                flag = MeasureSpec.EXACTLY;
                size = selfWidth - (layout.leftMargin + layout.rightMargin);
            } else if (layout.width >= 0) {
                flag = MeasureSpec.EXACTLY;
                size = layout.width;
            } else {
                flag = MeasureSpec.AT_MOST;
                size = selfWidth;
            }

            final int heightMode;
            final int heightSize;

            // A fixed height is exact; otherwise the child is unbounded when this view is, or
            // capped by the height spec size.
            if (layout.height >= 0) {
                heightMode = MeasureSpec.EXACTLY;
                heightSize = layout.height;
            } else if (maxHeight == MeasureSpec.UNSPECIFIED) {
                heightMode = MeasureSpec.UNSPECIFIED;
                heightSize = 0;
            } else {
                heightMode = MeasureSpec.AT_MOST;
                heightSize = futureWidth;
            }

            child.measure(MeasureSpec.makeMeasureSpec(size, flag), MeasureSpec.makeMeasureSpec(heightSize, heightMode));

            int vSelf = 0;
            int hSelf = 0;

            final int childWidth = child.getMeasuredWidth() + layout.leftMargin + layout.rightMargin;

            // Wrapping example with content width 300 and children 120 wide including margins:
            // 120, then 240, then 360 > 300, so the line closes with length 240 and the third
            // child starts a new line at 120.
            if (!singleLine && widthUsed + childWidth > selfWidth) {
                length = Math.max(length, widthUsed);
                // If the very first child is already wider than the content width, this closes an
                // empty line of height 0.
                heightUsed += childHeight;
                widthUsed = childWidth;
                if (topAligned) {
                    vSelf = child.getMeasuredHeight();
                    hSelf = vSelf + layout.topMargin;
                } else {
                    vSelf = child.getMeasuredHeight() + layout.topMargin;
                    hSelf = vSelf + layout.bottomMargin;
                }
                childHeight = hSelf;
            } else {
                widthUsed += childWidth;
                if (topAligned) {
                    vSelf = child.getMeasuredHeight();
                    hSelf = vSelf + layout.topMargin;
                } else {
                    vSelf = child.getMeasuredHeight() + layout.topMargin;
                    hSelf = vSelf + layout.bottomMargin;
                }
                childHeight = Math.max(childHeight, hSelf);
            }

            // The last child closes its line, since no later child will trigger the wrap.
            if (isEnd) {
                length = Math.max(length, widthUsed);
                heightUsed += childHeight;
            }
        }

        length = length + getPaddingLeft() + getPaddingRight();

        // An EXACTLY spec keeps the given size; any other mode uses the widest line plus
        // horizontal padding, or the summed line heights plus vertical padding.
        final int finalMaxWidth = (maxWidth == MeasureSpec.EXACTLY) ? MeasureSpec.getSize(widthMeasureSpec) : length;
        final int finalMaxHeight = (maxHeight == MeasureSpec.EXACTLY) ? futureWidth : heightUsed;

        setMeasuredDimension(finalMaxWidth, finalMaxHeight);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {

        lineViews.clear();
        lineHeights.clear();
        lineStarts.clear();

        // futureWidth holds the view's laid-out height.
        final int selfWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        final int futureWidth = getHeight();

        int originToTop = getPaddingTop();

        // Local list of the current line's views; it shadows the field of the same name, which is
        // reached through this.
        List<View> lineViews = new ArrayList<View>();

        float widthStretch = 0.f;

        // widthStretch is the share of a line's leftover width put before it: 0 for start, 0.5 for
        // centre, 1 for right. START and END masked to the horizontal bits read as LEFT and RIGHT.
        switch (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
            case Gravity.CENTER_HORIZONTAL:
                widthStretch = 0.5f;
                break;
            case Gravity.RIGHT:
                widthStretch = 1.f;
                break;
            case Gravity.LEFT:
            default:
                widthStretch = 0.f;
        }

        int originToLeft = 0;
        int heightUsed = 0;

        for (int index = 0; index < getChildCount(); index++) {
            final View child = getChildAt(index);

            if (child.getVisibility() == View.GONE) {
                continue;
            }

            final LayoutParams layout = (LayoutParams) child.getLayoutParams();

            final int childWidth = child.getMeasuredWidth();

            final int weight = childWidth + layout.leftMargin + layout.rightMargin;

            final int height;

            if (topAligned) {
                height = child.getMeasuredHeight() + layout.topMargin;
            } else {
                height = child.getMeasuredHeight() + layout.topMargin + layout.bottomMargin;
            }

            // Same wrapping rule as onMeasure, using measured widths plus margins, so the lines
            // match the measured size.
            if (!singleLine && originToLeft + weight > selfWidth) {
                this.lineHeights.add(Integer.valueOf(heightUsed));
                this.lineViews.add(lineViews);
                // Line start is widthStretch times the unused width, plus left padding; centred
                // with content width 300 and 240 used gives 30 + padding.
                this.lineStarts.add(Integer.valueOf((int) (widthStretch * (selfWidth - originToLeft)) + getPaddingLeft()));
                originToTop += heightUsed;
                originToLeft = 0;
                heightUsed = 0;
                lineViews = new ArrayList<View>(); // reallocated new array
            }

            originToLeft += weight;
            heightUsed = Math.max(heightUsed, height);

            lineViews.add(child);
        }

        // The last line is always stored, even when no child is visible.
        lineHeights.add(Integer.valueOf(heightUsed));
        this.lineViews.add(lineViews);
        lineStarts.add(Integer.valueOf((int) (widthStretch * (selfWidth - originToLeft)) + getPaddingLeft()));

        // originToTop + heightUsed is top padding plus all line heights; with height 500, padding
        // 10 and lines totalling 200, BOTTOM shifts every line down 280 and CENTER_VERTICAL shifts
        // it down 140.
        int verticalAlign = 0;
        switch (gravity & Gravity.VERTICAL_GRAVITY_MASK) {
            case Gravity.BOTTOM:
                verticalAlign = futureWidth - getPaddingBottom() - (originToTop + heightUsed);
                break;
            case Gravity.CENTER_VERTICAL:
                verticalAlign = (futureWidth - getPaddingBottom() - (originToTop + heightUsed)) / 2;
                break;
            case Gravity.TOP:
            default:
                verticalAlign = 0;
        }

        final int lines = this.lineViews.size();
        int lineTop = getPaddingTop();

        for (int index = 0; index < lines; index++) {
            final int lineHeight = lineHeights.get(index);
            final List<View> lineView = this.lineViews.get(index);
            final int lineStart = lineStarts.get(index);

            final int count = lineView.size();
            int widthOffset = lineStart;

            for (int j = 0; j < count; j++) {
                final View child = lineView.get(j);

                if (child.getVisibility() == View.GONE) {
                    continue;
                }

                final LayoutParams layout = (LayoutParams) child.getLayoutParams();

                int childLeft = 0;
                int childTop = 0;

                // A MATCH_PARENT-height child is measured again with an exact height equal to its
                // line height minus its vertical margins, so it fills the line.
                if (layout.height == LayoutParams.MATCH_PARENT) {
                    final int width;
                    final int height;

                    if (layout.width == LayoutParams.MATCH_PARENT) {
                        width = MeasureSpec.EXACTLY;
                        height = selfWidth - layout.leftMargin - layout.rightMargin;
                    } else if (layout.width >= 0) {
                        width = MeasureSpec.EXACTLY;
                        height = layout.width;
                    } else {
                        width = MeasureSpec.AT_MOST;
                        height = originToLeft;
                    }

                    final int childHeight = lineHeight - layout.topMargin - layout.bottomMargin;
                    final int selfHeight = MeasureSpec.EXACTLY;

                    child.measure(MeasureSpec.makeMeasureSpec(height, width), MeasureSpec.makeMeasureSpec(childHeight, selfHeight));
                }

                final int childWidth = child.getMeasuredWidth();
                final int childHeight = child.getMeasuredHeight();
                final int gravity;
                final int space;

                // Only the vertical part of the child's gravity is used; any other value aligns it
                // to the top of its line.
                if (Gravity.isVertical(layout.gravity)) {
                    gravity = layout.gravity & Gravity.VERTICAL_GRAVITY_MASK;
                } else {
                    gravity = Gravity.TOP;
                }

                switch (gravity) {
                    case Gravity.CENTER:
                    case Gravity.CENTER_VERTICAL:
                        // With line height 60, child height 40 and no margins, a centred child is
                        // pushed down 10 and a bottom-aligned one 20.
                        space = (lineHeight - childHeight - layout.topMargin - layout.bottomMargin) / 2;
                        break;
                    case Gravity.BOTTOM:
                        space = lineHeight - childHeight - layout.topMargin - layout.bottomMargin;
                        break;
                    case Gravity.TOP:
                    default:
                        space = 0;
                }

                childLeft = widthOffset + layout.leftMargin;
                if (topAligned)
                    childTop = lineTop + space + verticalAlign + layout.topMargin;
                else
                    childTop = lineTop + space + verticalAlign + layout.topMargin;

                final int childRight = widthOffset + childWidth + layout.leftMargin;
                final int childBottom = lineTop + space + childHeight + layout.topMargin + verticalAlign;

                child.layout(childLeft, childTop, childRight, childBottom);

                // The offset advances by the child's full margin box, matching the widths used
                // when lines were formed.
                widthOffset += layout.leftMargin + childWidth + layout.rightMargin;
            }

            lineTop += lineHeight;
        }
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        // Default params fill the parent in both directions.
        return createDefaultLayoutParams();
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return createLayoutParams(attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams params) {
        // Wraps params of any other type so the LayoutParams casts in onMeasure and onLayout
        // succeed.
        return createLayoutParams(params);
    }

    protected LayoutParams createLayoutParams(ViewGroup.LayoutParams params) {
        return new LayoutParams(params);
    }

    public LayoutParams createLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    protected LayoutParams createDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    /**
     * Fills in whichever axis the value leaves empty, so setGravity(Gravity.BOTTOM) stores
     * BOTTOM|START; passing the current value does nothing and requests no layout.
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public void setGravity(int gravity) {
        if (this.gravity != gravity) {
            if ((gravity & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK) == 0) {
                gravity |= (isIcsOrLater() ? Gravity.START : Gravity.LEFT);
            }

            if ((gravity & Gravity.VERTICAL_GRAVITY_MASK) == 0) {
                gravity |= Gravity.TOP;
            }

            this.gravity = gravity;
            requestLayout();
        }
    }

    /**
     * START is chosen only on ICE_CREAM_SANDWICH or later, and LEFT before that.
     */
    private static boolean isIcsOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
    }
}
