/*
 * A TextView subclass whose two constructors pass the context, XML attributes and optional default
 * style straight to TextView and add nothing else.
 */
package com.fenvolin.haidai.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class CustomTextView extends TextView {

	public CustomTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

}
