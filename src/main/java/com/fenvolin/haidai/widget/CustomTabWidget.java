/*
 * Draws a tab strip where each tab keeps its content width and the tabs are spread with equal
 * gaps, plus a filled bar under the selected tab that slides to a new tab when the selection
 * changes. addView forces wrap-content sizing, onMeasure sizes each tab to its natural width, and
 * onLayout shares out the leftover width. setCurrentTab records the switch time and the bar's last
 * drawn position. dispatchDraw moves the bar from there to the selected tab over
 * ANIMATION_DURATION and keeps invalidating itself until the slide ends.
 */
package com.fenvolin.haidai.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TabWidget;

import com.fenvolin.haidai.R;
import com.fenvolin.haidai.utils.UiUtils;

/**
 * 自定义TabWidget，用于修改默认的指示横线
 */
public class CustomTabWidget extends TabWidget {
	
	/** TAB切换时间 */
	private long switchTime;
	
	/** TAB切换动画时长 */
	private static final long	ANIMATION_DURATION = 300;
	
	/** 当前TAB index */
	private int currentTab;
	
	/** TAB滑动起始位X坐标 */
	private float fromLeft;
	
	/** TAB滑动起始位宽度 */
	private float fromWidth;
	
	/** TAB滑动终点位X坐标 */
	private float lastLeft;
	
	/** TAB滑动终点位宽度 */
	private float lastWidth;
	
	/**
	 * Fill paint for the selection bar; the constructor sets its color from R.color.sign_color.
	 */
	private Paint indicatorPaint;

	@SuppressWarnings("deprecation")
	public CustomTabWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		switchTime = 0;
		currentTab = 0;
		// -1 means "no previous bar position", so the first draw places the bar directly under the
		// selected tab without animating.
		fromLeft = fromWidth = -1;
		lastLeft = lastWidth = -1;
		
		indicatorPaint = new Paint();
		indicatorPaint.setColor(context.getResources().getColor(R.color.sign_color));
		indicatorPaint.setStyle(Paint.Style.FILL);
		// Bar thickness, computed once from UiUtils.dpToPx(context, 2.0F); dispatchDraw draws the
		// bar along the bottom edge.
		indicatorHeight = UiUtils.dpToPx(context, 2.0F);
	}
	
	private int	indicatorHeight;

	/* (non-Javadoc)
	 * @see android.widget.TabWidget#setCurrentTab(int)
	 */
	@Override
	public void setCurrentTab(int index) {
		super.setCurrentTab(index);
		// Reselecting the current tab leaves a running slide untouched; since currentTab starts at
		// 0, selecting tab 0 first also starts no slide.
		if(currentTab != index) {
			currentTab = index;
			switchTime = System.currentTimeMillis();
			// Starting from the last drawn position rather than the old tab means a switch during
			// a slide continues from wherever the bar currently is.
			fromLeft = lastLeft;
			fromWidth = lastWidth;
			invalidate();
		}
	}
	
	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		// Zero weight and wrap-content stop tabs from being stretched, so onMeasure and onLayout
		// can size and space them by content.
		if (params instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) params).weight = 0;
            params.width = LayoutParams.WRAP_CONTENT;
            params.height = LayoutParams.WRAP_CONTENT;
        }
        super.addView(child, index, params);
	}
	
	@Override
    protected void onMeasure( int widthMeasureSpec, int heightMeasureSpec )  {
        final int MeasureSpecMode = MeasureSpec.getMode( heightMeasureSpec );
        final int MeasureSpecHeight = MeasureSpec.getSize( heightMeasureSpec );
        final int MeasureSpecModeWidth = MeasureSpec.getMode( widthMeasureSpec );
        final int MeasureSpecWidth = MeasureSpec.getSize( widthMeasureSpec );
        int ChildWidthMeasureSpec, ChildHeightMeasureSpec;
        
        if( MeasureSpecMode == MeasureSpec.EXACTLY || MeasureSpecMode == MeasureSpec.AT_MOST )  {
            // Bounded heights give every child exactly the offered height minus vertical padding;
            // otherwise the spec 0 means size 0 with mode UNSPECIFIED.
            ChildHeightMeasureSpec = MeasureSpec.makeMeasureSpec( MeasureSpecHeight - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY );
        } else   {
            ChildHeightMeasureSpec = 0;
        }
        
        int TotalWidth = 0;
        int MaxHeight = 0;
        
        final int ChildCount = getChildCount();
        for( int iChild = 0; iChild < ChildCount; iChild++ )  {
            View Child = getChildAt( iChild );
            
            // Measuring with an unspecified width first yields the child's natural width, which
            // the second pass then fixes as an exact width.
            Child.measure( MeasureSpec.makeMeasureSpec( 0, MeasureSpec.UNSPECIFIED ), ChildHeightMeasureSpec );
            int TargetWidth = Child.getMeasuredWidth();
            ChildWidthMeasureSpec = MeasureSpec.makeMeasureSpec( TargetWidth, MeasureSpec.EXACTLY );
            Child.measure( ChildWidthMeasureSpec, ChildHeightMeasureSpec );
            
            TotalWidth += TargetWidth;
            MaxHeight = Math.max( Child.getMeasuredHeight(), MaxHeight );
        }
        
        TotalWidth += getPaddingLeft() + getPaddingRight();
        MaxHeight += getPaddingTop() + getPaddingBottom();
        
        int FinalWidth, FinalHeight;
        if( MeasureSpecModeWidth == MeasureSpec.EXACTLY ) {
            FinalWidth = MeasureSpecWidth;
        } else   {
            if( MeasureSpecModeWidth == MeasureSpec.AT_MOST ) {
                FinalWidth = Math.min( MeasureSpecWidth, TotalWidth );
            } else   {
                FinalWidth = TotalWidth;
            }
        }
        if( MeasureSpecMode == MeasureSpec.EXACTLY || MeasureSpecMode == MeasureSpec.AT_MOST ) {
            // With AT_MOST the full offered height is taken, not the height of the tallest child.
            FinalHeight = MeasureSpecHeight;
        } else   {
            FinalHeight = MaxHeight;
        }
        
        setMeasuredDimension( FinalWidth, FinalHeight );
    }
	
	@Override
    protected void onLayout( boolean changed, int l, int t, int r, int b )  {
        final int ChildCount = getChildCount();
        
        int MeasuredWidth = 0;
        for( int iChild = 0; iChild < ChildCount; iChild++ )  {
            View Child = getChildAt( iChild );
            MeasuredWidth += Child.getMeasuredWidth();
        }
        
        float ChildLeft, ChildRight;
        
        // Converts the parent-relative bounds into this view's own coordinates.
        r -= l; //r is now the destination width
        l = 0;
        
        b -= t; //b is now destination height
        t = 0;
        
        int Width = r - l - getPaddingLeft() - getPaddingRight();
        int Height = b - t - getPaddingTop() - getPaddingBottom();
        
        float Interval = 0;
        
        // Leftover width is split into ChildCount + 1 equal gaps: one before, one between each
        // pair of tabs and one after. E.g. an inner width of 400 with three 80 px tabs gives
        // (400-240)/4 = 40, so the tabs sit at 40-120, 160-240 and 280-360. If the tabs overflow,
        // the gap stays 0 and they pack from the left.
        if( ChildCount > 0 && MeasuredWidth < Width )  {
            Interval = ( float ) ( Width - MeasuredWidth ) / ( float ) ( ChildCount + 1 );
        }
        
        ChildLeft = getPaddingLeft();
        ChildLeft += Interval;
        
        for( int iChild = 0; iChild < ChildCount; iChild++ )  {
            View Child = getChildAt( iChild );
            MeasuredWidth = Child.getMeasuredWidth();
            ChildRight = ChildLeft + MeasuredWidth;
            // Adding 0.5 before the cast rounds the float edges to the nearest pixel; each child
            // spans the full inner height.
            Child.layout( ( int ) ( ChildLeft + 0.5f ), getPaddingTop(), ( int ) ( ChildRight + 0.5f ), getPaddingTop() + Height );
            ChildLeft = ChildRight + Interval;
        }
    }
	
	/* (non-Javadoc)
	 * @see android.widget.TabWidget#dispatchDraw(android.graphics.Canvas)
	 * 
	 */
	@Override
	public void dispatchDraw(Canvas canvas) {
		// Drawing after the children keeps the bar on top of the tab views.
		super.dispatchDraw(canvas);
		if(currentTab >= 0 && currentTab < getChildCount()) {
			float left = -1, width = -1;
			boolean small = true;
			View selectedView = getChildTabViewAt(currentTab);
			if(fromLeft == -1 || fromWidth == -1) {
				left = selectedView.getLeft();
				width = selectedView.getWidth();
			} else {
				// Elapsed time is clamped to 0..ANIMATION_DURATION. E.g. fromLeft 0, a target left
				// of 200 and 150 ms elapsed give partial 0.5 and left 100.
				long time = System.currentTimeMillis() - switchTime;
				if(time < 0) {
					time = 0;
				} else if(time > ANIMATION_DURATION) {
					time = ANIMATION_DURATION;
				} else {
					// Only an in-range time clears small, so redraws are requested while the bar
					// slides and stop once the time is clamped at the end.
					small = false;
				}
				float partial = time/(float)ANIMATION_DURATION;
				left = fromLeft+((selectedView.getLeft()-fromLeft)*partial);
				width = fromWidth+((selectedView.getWidth()-fromWidth)*partial);
			}
			// Remembered so the next setCurrentTab can start its slide from here.
			lastLeft = left;
			lastWidth = width;
			canvas.drawRect(left, getHeight()-indicatorHeight, left+width, getHeight(), indicatorPaint);
			if(!small) {
				invalidate();
			}
		}
	}

}
