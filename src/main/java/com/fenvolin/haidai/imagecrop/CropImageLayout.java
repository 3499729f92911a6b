/*
 * Stacks a CropZoomableImageView under a CropImageBorderView, both filling the layout. highlight
 * and dim go to both views, while the color listener and cropping go to the image view alone.
 * setImage gives both the same ratio, so the drawn frame and the cropped area agree.
 */
package com.fenvolin.haidai.imagecrop;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public class CropImageLayout extends RelativeLayout {

	private CropZoomableImageView imageView;
	private CropImageBorderView borderView;

	public CropImageLayout(Context context) {
		this(context, null);
	}

	public CropImageLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CropImageLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		imageView = new CropZoomableImageView(context);
		borderView = new CropImageBorderView(context);
		
		ViewGroup.LayoutParams imageLayoutParams = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

		this.addView(imageView, imageLayoutParams);
		// Added second, so the border and mask draw on top of the image.
		this.addView(borderView, imageLayoutParams);
		
	}

	public void setColorChangeListener(ColorChangeListener listener) {
		imageView.setColorChangeListener(listener);
	}

	public void highlight() {
		borderView.highlightMask();
		imageView.highlight();
	}

	public void dim() {
		borderView.dimMask();
		imageView.dim();
	}

	public Bitmap getCroppedBitmap() {
		return imageView.getCroppedBitmap();
	}

	public void setImage(Bitmap bitmap, float aspectRatio, int outputWidth) {
		// A non-positive ratio falls back to 0.51, the same default the activity uses.
		if (aspectRatio <= 0)
			aspectRatio = 0.51f;
		
		borderView.setAspectRatio(aspectRatio);
		imageView.setImage(bitmap, aspectRatio, outputWidth);
	}
	
}
