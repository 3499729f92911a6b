/*
 * An image view whose measured size keeps a fixed ratio between its two sides, taken from two
 * styled attributes read at construction. After the parent class measures, one side is kept and
 * the other is recomputed as that side times the ratio.
 */
package com.fenvolin.haidai.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import com.fenvolin.haidai.R;

public class ScaleImageView extends FenvolinImageView {
	
	private float scaleRatio = 1.0f;
	// 0: height follows width, 1: width follows height
	private int scaleMode  = 0;

	public ScaleImageView(Context context) {
		this(context, null);
	}
	
	public ScaleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ht_ScaleImageView);
		// Attribute index 0 is the ratio and index 1 is the mode; when both are missing, the
		// height simply equals the width.
		scaleRatio = array.getFloat(0, 1.0f);
		scaleMode = array.getInt(1, 0);
		array.recycle();
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (scaleMode == 1) {
			int measuredHeight = getMeasuredHeight();
			// Adding 0.5 before the int cast rounds to the nearest pixel; with mode 1, a height of
			// 200 and a ratio of 1.5, the width is (int)(300 + 0.5) = 300.
			setMeasuredDimension((int)(measuredHeight * scaleRatio + 0.5f), measuredHeight);
		} else {
			int measuredWidth = getMeasuredWidth();
			setMeasuredDimension(measuredWidth, (int)(measuredWidth * scaleRatio + 0.5f));
		}
	}
	
	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
	}
	
	@Override
	public void setImageBitmap(Bitmap bm) {
		super.setImageBitmap(bm);
	}
}
