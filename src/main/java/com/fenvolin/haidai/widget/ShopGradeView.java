/*
 * A row of up to five grade icons. setGrade stores a type and a count, then updateStars picks one
 * drawable from the type and shows that many icons with it, hiding the others. The layout is
 * inflated and the five icons are looked up in the field initializers. Those run right after the
 * superclass constructor returns, so the icon fields are ready before any constructor body
 * continues.
 */
package com.fenvolin.haidai.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fenvolin.haidai.R;

public class ShopGradeView extends LinearLayout {
	private int gradeType;
	private int gradeCount;
	private boolean gradeVisible = true;
	
	private LayoutInflater inflater = LayoutInflater.from(getContext());
	private ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.ht_view_shop_grade, this);
	
	private ImageView star1 = (ImageView) rootView.findViewById(R.id.star1);
	private ImageView star2 = (ImageView) rootView.findViewById(R.id.star2);
	private ImageView star3 = (ImageView) rootView.findViewById(R.id.star3);
	private ImageView star4 = (ImageView) rootView.findViewById(R.id.star4);
	private ImageView star5 = (ImageView) rootView.findViewById(R.id.star5);

	public ShopGradeView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ShopGradeView(Context context) {
		this(context, null);
	}
	
	/** 设置店铺等级星星 */
	public void setGrade(int gradeType, int gradeCount){
		this.gradeType = gradeType;
		this.gradeCount = gradeCount;
		
		updateStars();
	}
	
	private void updateStars(){
		// A type outside 1 to 4 leaves src at 0, and that 0 is still passed to setImageResource
		// for each icon shown.
		int src = 0;
		switch (gradeType) {
			case 1:
				src = R.drawable.ht_shop_heart;
				break;
			case 2:
				src = R.drawable.ht_shop_moon;
				break;
			case 3:
				src = R.drawable.ht_shop_sun;
				break;
			case 4:
				src = R.drawable.ht_shop_crown;
				break;
		}
		
		// Each case sets every one of the five icons, so a lower count hides icons left visible by
		// an earlier higher one; setGrade(2, 3), for example, shows three moon icons and hides the
		// fourth and fifth. A count outside 1 to 5, including 0, matches no case and leaves the
		// icons exactly as they were.
		switch (gradeCount) {
			case 1:
				star1.setImageResource(src);
				star1.setVisibility(VISIBLE);
				star2.setVisibility(GONE);
				star3.setVisibility(GONE);
				star4.setVisibility(GONE);
				star5.setVisibility(GONE);
				break;
			case 2:
				star1.setImageResource(src);
				star2.setImageResource(src);
				star1.setVisibility(VISIBLE);
				star2.setVisibility(VISIBLE);
				star3.setVisibility(GONE);
				star4.setVisibility(GONE);
				star5.setVisibility(GONE);
				break;
			case 3:
				star1.setImageResource(src);
				star2.setImageResource(src);
				star3.setImageResource(src);
				star1.setVisibility(VISIBLE);
				star2.setVisibility(VISIBLE);
				star3.setVisibility(VISIBLE);
				star4.setVisibility(GONE);
				star5.setVisibility(GONE);
				break;
			case 4:
				star1.setImageResource(src);
				star2.setImageResource(src);
				star3.setImageResource(src);
				star4.setImageResource(src);
				star1.setVisibility(VISIBLE);
				star2.setVisibility(VISIBLE);
				star3.setVisibility(VISIBLE);
				star4.setVisibility(VISIBLE);
				star5.setVisibility(GONE);
				break;
			case 5:
				star1.setImageResource(src);
				star2.setImageResource(src);
				star3.setImageResource(src);
				star4.setImageResource(src);
				star5.setImageResource(src);
				star1.setVisibility(VISIBLE);
				star2.setVisibility(VISIBLE);
				star3.setVisibility(VISIBLE);
				star4.setVisibility(VISIBLE);
				star5.setVisibility(VISIBLE);
				break;
		}
	}
	
}
