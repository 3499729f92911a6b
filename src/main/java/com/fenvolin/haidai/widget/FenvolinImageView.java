/*
 * Rotates the drawn image about the view's centre by an angle kept in this class, without passing
 * it to the View's own rotation property; setRotation stores the angle and requests a redraw, and
 * onDraw applies it.
 */
package com.fenvolin.haidai.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

public class FenvolinImageView extends ImageView {

	private float rotationAngle = 0.0f;

	public FenvolinImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setRotation(float angle) {
		// An unchanged angle skips invalidate, so repeated calls with the same value cause no
		// redraw.
		if (rotationAngle != angle) {
			rotationAngle = angle;
			invalidate();
		}
	}

	@Override
	public float getRotation() {
		return rotationAngle;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int saveCount = canvas.save();
		if (rotationAngle != 0) {
			canvas.rotate(rotationAngle, getWidth() / 2f, getHeight() / 2f);
		}
		super.onDraw(canvas);
		canvas.restoreToCount(saveCount);
	}
}
