/*
 * Inflates a fixed layout into this LinearLayout and keeps its four WdImageView cells.
 */
package com.fenvolin.haidai.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.fenvolin.haidai.R;
import com.fenvolin.lib.log.Logger2;
import com.fenvolin.lib.log.LoggerFactory2;
import com.qualator.wdimage.imagelib.view.WdImageView;

public class FourGridsView extends LinearLayout{
	
	private final Logger2 logger = LoggerFactory2.getLogger("FourGridsView");
	private Context context;	
	private WdImageView imageTopLeft;
	private WdImageView imageTopRight;
	private WdImageView imageBottomLeft;
	private WdImageView imageBottomRight;

	public FourGridsView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;		
		LayoutInflater inf = LayoutInflater.from(context);
		// Attaching to this view means the four ids are looked up among its own children.
		inf.inflate(R.layout.four_grids_view, this, true);
		// If the layout has no view with one of these ids, findViewById returns null and that
		// field stays null.
		this.imageTopLeft = (WdImageView)findViewById(R.id.image_top_left);
		this.imageTopRight= (WdImageView)findViewById(R.id.image_top_right);
		this.imageBottomLeft = (WdImageView)findViewById(R.id.image_bottom_left);
		this.imageBottomRight= (WdImageView)findViewById(R.id.image_bottom_right);
	}

}
