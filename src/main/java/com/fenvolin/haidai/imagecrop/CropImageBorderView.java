/*
 * Draws the crop frame. A filled mask covers the side padding and the areas above and below a
 * centred rectangle, and a stroked border outlines that rectangle. The rectangle spans the width
 * minus both paddings, and its height is that width times aspectRatio. setAspectRatio,
 * highlightMask and dimMask change state and then call invalidate so the next draw picks it up.
 */
package com.fenvolin.haidai.imagecrop;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**图片裁切。*/
public class CropImageBorderView extends View{

	private int horizontalPadding = 0;
	private int borderColor = Color.parseColor("#eeeeee");
	private int maskColor = Color.parseColor("#E6F8F8F8");
	private int borderStrokeWidth = 1;
	
	private Paint paint;

	private int borderWidth;
	private int borderHeight;
	private int borderTop;
	private int borderBottom;
	private float aspectRatio = 0.51f;


	public CropImageBorderView(Context context) {
		this(context, null);
	}

	public CropImageBorderView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CropImageBorderView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Converts the dip defaults to pixels; a padding of 0 stays 0.
		horizontalPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, horizontalPadding, getResources().getDisplayMetrics());
		borderStrokeWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, borderStrokeWidth, getResources().getDisplayMetrics());
		paint = new Paint();
		paint.setAntiAlias(true);
	}

	public void setAspectRatio(float aspectRatio) {
		this.aspectRatio = aspectRatio;
		invalidate();
	}


	public void highlightMask() {
	    maskColor = Color.parseColor("#FFF8F8F8");
		invalidate();
	}

	public void dimMask() {
        maskColor = Color.parseColor("#EEF8F8F8");
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		borderWidth = getWidth() - horizontalPadding * 2;		
		borderHeight = getWidth() * 640 / 330;
		
		// The top margin is truncated, and the bottom margin takes the rest, rounded. Example:
		// width 600, height 1001, padding 0, ratio 0.5 gives a 300 crop, top (1001 - 300)/2 = 350
		// and bottom (int)(351.5) = 351, so the parts sum to 1001.
		borderTop = (int) (getHeight() - borderWidth * aspectRatio) / 2;
		borderBottom = (int) (getHeight() - borderWidth * aspectRatio - borderTop + 0.5f);
		
		paint.setColor(maskColor);
		paint.setStyle(Paint.Style.FILL);
		// 左面阴影 
		canvas.drawRect(0, 0, horizontalPadding, getHeight(), paint);
		// 右面阴影
		canvas.drawRect(getWidth() - horizontalPadding, 0, getWidth(), getHeight(), paint);
		// 上面阴影
		canvas.drawRect(horizontalPadding, 0, getWidth() - horizontalPadding, borderTop, paint);
		// 下面阴影
		canvas.drawRect(horizontalPadding, getHeight() - borderBottom, getWidth() - horizontalPadding, getHeight(), paint);
		
		paint.setColor(borderColor);
		paint.setStrokeWidth(borderStrokeWidth);
		paint.setStyle(Paint.Style.STROKE);
		// The border lies on the same edges the mask leaves open.
		canvas.drawRect(horizontalPadding, borderTop, getWidth() - horizontalPadding, getHeight() - borderBottom, paint);
		
	}

}
