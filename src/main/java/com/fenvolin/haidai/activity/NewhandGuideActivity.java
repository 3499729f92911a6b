/*
 * Shows a full-screen onboarding pager without a title bar, with a row of dot indicators beneath
 * it. The indicator makes one dot per adapter page when it is built, so the adapter must be set on
 * the pager before the indicator is created. The indicator then listens for page changes, darkens
 * the dot of the selected page, and hides the whole row once the last page is selected.
 */
package com.fenvolin.haidai.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fenvolin.haidai.R;
import com.fenvolin.haidai.utils.UiUtils;

public class NewhandGuideActivity extends FragmentActivity {

    private ViewPager pager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // This must come before setContentView on the next line, because the platform rejects
        // window feature requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_newhand_guide);

        pager = (ViewPager) findViewById(R.id.main_pager);
        GuidePagerAdapter adapter = new GuidePagerAdapter(getSupportFragmentManager());
        pager.setAdapter(adapter);

        PageIndicator indicator = new PageIndicator(this, this, adapter);
        ViewGroup indicatorParent = (ViewGroup) findViewById(R.id.dots);
        indicatorParent.addView(indicator);

        pager.setOnPageChangeListener(indicator);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes every key, Back included, so no key press reaches the default
        // handling.
        return true;
    }

    public static class PageIndicator extends LinearLayout implements ViewPager.OnPageChangeListener {

        final NewhandGuideActivity activity;

        public PageIndicator(NewhandGuideActivity activity, Context context, PagerAdapter pagerAdapter) {
            super(context);
            this.activity = activity;
            setOrientation(HORIZONTAL);
            // One dot is made for each adapter page. With a page count of zero, no dots are added
            // and the row stays empty.
            for (int i = 0; i < pagerAdapter.getCount(); i++) {
                View indicator = createDot(context, i);
                addView(indicator);

                // These params are the LinearLayout ones that addView just assigned. Each dot is
                // set to 60dp by 8dp with an 8dp gap on its right.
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
                // The cast holds because every child was made by createDot as an ImageView.
                ImageView img = (ImageView) v;
                img.setImageResource(i == j ? R.drawable.dark_dot : R.drawable.light_dot);
            }
            // For example, with 4 pages, selecting index 3 hides the row, and going back to index
            // 2 shows it again.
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
            // The first dot starts dark, to match the pager's first page before any selection
            // event arrives.
            img.setImageResource(i == 0 ? R.drawable.dark_dot : R.drawable.light_dot);
            return img;
        }

    }
}
