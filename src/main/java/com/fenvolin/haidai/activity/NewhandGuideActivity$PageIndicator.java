package com.fenvolin.haidai.activity;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fenvolin.haidai.R;
import com.fenvolin.haidai.utils.UiUtils;

/**
 * Row with one dot per adapter page. Dots are built once, from the count at construction time, so
 * pages added later get no dot.
 */
public class NewhandGuideActivity$PageIndicator extends LinearLayout implements ViewPager.OnPageChangeListener {

    final NewhandGuideActivity activity;

    public NewhandGuideActivity$PageIndicator(NewhandGuideActivity activity, Context context, PagerAdapter pagerAdapter) {
        super(context);
        this.activity = activity;
        setOrientation(HORIZONTAL);
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            View indicator = createDot(context, i);
            addView(indicator);

            // addView comes first so the child has LinearLayout params to cast and edit; each dot
            // is 60dp wide, 8dp tall, with an 8dp gap after it.
            LayoutParams lp = (LayoutParams) indicator.getLayoutParams();
            lp.width = UiUtils.dpToPx(context, 60.0F);
            lp.height = UiUtils.dpToPx(context, 8.0F);
            lp.rightMargin = UiUtils.dpToPx(context, 8.0F);
            indicator.setLayoutParams(lp);
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {
    }

    @Override
    public void onPageSelected(int i) {
        for (int j = 0; j < getChildCount(); j++) {
            View v = getChildAt(j);
            // The cast holds because createDot only ever adds ImageViews.
            ImageView img = (ImageView) v;
            img.setImageResource(i == j ? R.drawable.dark_dot : R.drawable.light_dot);
        }
        // The whole row hides at the last index, e.g. 3 with four dots; any other index shows it
        // again.
        if (i + 1 == getChildCount()) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    private View createDot(Context context, int i) {
        ImageView img = new ImageView(context);
        // The first dot starts dark before any page callback arrives.
        img.setImageResource(i == 0 ? R.drawable.dark_dot : R.drawable.light_dot);
        return img;
    }

}
