/*
 * A horizontal pager container with an optional dot indicator and a timed auto-advance.
 * setPagerAdapter installs the adapter. enableIndicator builds dots for the adapter's current
 * pages and registers them as the page listener. startAutoScroll queues the first tick. The last
 * two read the adapter's count, so they must follow setPagerAdapter. Every page change goes
 * through the indicator and re-arms the timer, so the interval always counts from the latest
 * change, whether it was manual or automatic.
 */
package com.fenvolin.haidai.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fenvolin.haidai.R;
import com.fenvolin.haidai.utils.UiUtils;

public class SliderViewPager extends LinearLayout {

    /**
     * The delay between automatic advances, in milliseconds.
     */
    private long intervalMillis = 6000;
    /**
     * Set to true by startAutoScroll and never cleared in this class.
     */
    private boolean autoScrolling = false;

    private ViewPager viewPager;
    private float slideOffset = 0;

    private Handler autoScrollHandler = new AutoSlideHandler(this);

    public SliderViewPager(Context context) {
        this(context, null);
    }

    public SliderViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.slider_viewpager, this, true);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
    }

    public void setPagerAdapter(SliderPagerAdapter pagerAdapter) {
        viewPager.setAdapter(pagerAdapter);
        // When there are no pages, the placeholder viewpagerView is hidden and the pager's own
        // visibility is left unchanged.
        if (pagerAdapter != null && pagerAdapter.getCount() > 0) {
            viewPager.setVisibility(VISIBLE);
            findViewById(R.id.viewpagerView).setVisibility(GONE);
            ((ViewGroup) findViewById(R.id.viewpagerView)).removeAllViews();
        } else {
            findViewById(R.id.viewpagerView).setVisibility(GONE);
        }
    }

    public void enableIndicator(boolean enable) {
        PagerAdapter pagerAdapter = viewPager.getAdapter();
        // The indicator is constructed from the adapter, so an adapter must already be set. It is
        // registered as the page listener even when its dots are not shown, which keeps
        // resetAutoScroll running for one page or with enable false.
        SliderIndicator indicator = new SliderIndicator(getContext(), pagerAdapter);

        if (pagerAdapter != null && pagerAdapter.getCount() > 1 && enable) {
            ((ViewGroup) findViewById(R.id.indicator)).removeAllViews();
            ((ViewGroup) findViewById(R.id.indicator)).addView(indicator);
        }

        viewPager.setOnPageChangeListener(indicator);
    }

    public void startAutoScroll() {
        // The flag stops repeated calls from queuing a second tick. At least two pages are needed;
        // a single-page adapter never auto-scrolls.
        if (!autoScrolling) {
            PagerAdapter pagerAdapter = viewPager.getAdapter();
            if (pagerAdapter != null && pagerAdapter.getCount() > 1) {
                Message message = autoScrollHandler.obtainMessage(0);
                autoScrollHandler.sendMessageDelayed(message, intervalMillis);
                autoScrolling = true;
            }
        }
    }

    final void scrollToNext() {
        // The adapter is read without a null check, so this must run only after an adapter is set.
        // For example, with 4 pages and page 3 current, the target 4 equals the count.
        int targetItem = viewPager.getCurrentItem() + 1;
        // Wraps back to 0 when the next index equals the adapter's getCount().
        if (targetItem == viewPager.getAdapter().getCount()) {
            targetItem = 0;
        }
        viewPager.setCurrentItem(targetItem);
    }

    public class SliderIndicator extends LinearLayout implements ViewPager.OnPageChangeListener {

        public SliderIndicator(Context context, PagerAdapter pagerAdapter) {
            super(context);
            setOrientation(HORIZONTAL);
            // One dot is made per page at construction time, so pages added later get no dot. Only
            // the first dot starts selected.
            for (int i = 0; i < pagerAdapter.getCount(); i++) {
                View dot = createDot(context, i);
                addView(dot);

                // addView has already given the dot default params from this LinearLayout; they
                // are then resized to an 8dp square with an 8dp right margin.
                LayoutParams lp = (LayoutParams) dot.getLayoutParams();
                lp.width = UiUtils.dpToPx(context, 8.0f);
                lp.height = UiUtils.dpToPx(context, 8.0f);
                lp.rightMargin = UiUtils.dpToPx(context, 8.0f);
                dot.setLayoutParams(lp);
            }
        }

        private View createDot(Context context, int i) {
            ImageView view = new ImageView(context);
            view.setImageResource(i == 0 ? R.drawable.indicator_dot_select : R.drawable.indicator_dot_normal);
            return view;
        }

        @Override
        public void onPageSelected(int position) {
            // Every dot is repainted, so only the dot at the selected position shows as selected;
            // then the timer is re-armed.
            for (int i = 0; i < this.getChildCount(); i++) {
                ImageView dot = (ImageView) getChildAt(i);
                dot.setImageResource(position == i ?
                        R.drawable.indicator_dot_select : R.drawable.indicator_dot_normal);
            }
            resetAutoScroll();
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }
    }

    final void resetAutoScroll() {
        // Drops any pending tick first, so this call leaves at most one tick queued. It runs on
        // every page change, but queues a tick only once startAutoScroll has done so.
        autoScrollHandler.removeMessages(0);
        if (autoScrolling) {
            Message message = autoScrollHandler.obtainMessage(0);
            autoScrollHandler.sendMessageDelayed(message, intervalMillis);
        }
    }

}
