/*
 * Draws a horizontal row of dot images, one per adapter page counted at construction, with the
 * first dot shown as selected. When registered as a ViewPager's page change listener, it swaps the
 * dot drawables on each page selection so only the current page's dot shows the selected image.
 * Scroll callbacks are ignored, and the number of dots does not follow later changes to the
 * adapter.
 */
package com.fenvolin.lib.im.emoji;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fenvolin.lib.im.R;
import com.qualator.framework.annotation.Export;

/** 表情分页指示器 */
@Export
class EmojiPageIndicator extends LinearLayout implements ViewPager.OnPageChangeListener {

    final EmojiSelectView selectView;

    /**
     * Every dot is a square sized by im_emoji_page_point_width_height and gets an
     * im_page_point_margin gap on its right.
     */
    public EmojiPageIndicator(EmojiSelectView selectView, Context context, PagerAdapter adapter) {
        super(context);
        this.selectView = selectView;
        setOrientation(LinearLayout.HORIZONTAL);

        for (int i = 0; i < adapter.getCount(); i++) {
            View view = createPointView(context, i);
            // Must come before getLayoutParams: adding the view to this LinearLayout gives it
            // default LinearLayout.LayoutParams, which makes the cast below valid instead of null.
            addView(view);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
            layoutParams.width = context.getResources().getDimensionPixelSize(R.dimen.im_emoji_page_point_width_height);
            layoutParams.height = context.getResources().getDimensionPixelSize(R.dimen.im_emoji_page_point_width_height);
            // The last dot gets no right margin, so the row has no trailing gap.
            if (i != adapter.getCount() - 1) {
                layoutParams.rightMargin = context.getResources().getDimensionPixelSize(R.dimen.im_page_point_margin);
            }
            view.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Each child is one of the dot ImageViews added in the constructor, so the cast holds and
        // child index i matches page i.
        for (int i = 0; i < getChildCount(); i++) {
            ((ImageView)getChildAt(i)).setImageResource(position == i ?
                      R.drawable.lib_im_page_point_select
                    : R.drawable.lib_im_page_point_unselect);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    private View createPointView(Context context, int index){
        ImageView imageView = new ImageView(context);
        imageView.setImageResource(index == 0 ?
                  R.drawable.lib_im_page_point_select
                : R.drawable.lib_im_page_point_unselect);
        return imageView;
    }
}
