/*
 * A FrameLayout holding a ViewPager and a row of dot indicators built in code. setBannerAdapter
 * fills the pager and adds one dot per page, but only when there are at least two pages;
 * onPageSelected then highlights the current page's dot. Auto-scroll needs both
 * setAutoScroll(true) and startAutoScroll: the next runnable moves one page forward, wrapping to
 * the first, and reposts itself every INTERVAL_MS until stopAutoScroll or detaching from the
 * window.
 */
package com.fenvolin.haidai.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fenvolin.haidai.R;

/**
 * The home page's banner: pages of a BannerPagerAdapter with a row of dots, turning to the next
 * page every 4 s while auto-scroll is on and started.
 */
public class AdvertiseViewPager extends FrameLayout implements ViewPager.OnPageChangeListener {

    /**
     * 4000 ms between automatic page turns.
     */
    private static final long INTERVAL_MS = 4000;

    private final ViewPager pager;
    private final LinearLayout dots;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BannerPagerAdapter bannerAdapter;
    private boolean autoScroll;
    /**
     * Checked by next before each turn, so clearing it ends the loop.
     */
    private boolean scrolling;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (scrolling && bannerAdapter != null && bannerAdapter.getCount() > 1) {
                // Wraps from the last page to the first: with 3 pages, page 2 goes to (2 + 1) % 3
                // = 0.
                pager.setCurrentItem((pager.getCurrentItem() + 1) % bannerAdapter.getCount());
                // Reposts only after a turn, so with one page or no adapter the loop ends until
                // the next startAutoScroll.
                handler.postDelayed(this, INTERVAL_MS);
            }
        }
    };

    public AdvertiseViewPager(Context context) {
        this(context, null);
    }

    public AdvertiseViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        // A ViewPager needs its own id to save and restore its state; generateViewId gives one
        // that is unique in this process.
        pager.setId(generateViewId());
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        dots = new LinearLayout(context);
        addView(dots, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        // This is the single-listener API, so a later call replaces this view as the listener.
        pager.setOnPageChangeListener(this);
    }

    public void setBannerAdapter(BannerPagerAdapter adapter) {
        this.bannerAdapter = adapter;
        pager.setAdapter(adapter);
        dots.removeAllViews();
        int pad = (int) (3 * getResources().getDisplayMetrics().density);
        // Because the count check is in the loop condition, a single-page banner gets no dots at
        // all.
        for (int i = 0; adapter.getCount() > 1 && i < adapter.getCount(); i++) {
            ImageView dot = new ImageView(getContext());
            dot.setPadding(pad, pad, pad, pad);
            dots.addView(dot);
        }
        // Called by hand to highlight the first dot for the fresh adapter's first page.
        onPageSelected(0);
    }

    public BannerPagerAdapter getBannerAdapter() {
        return bannerAdapter;
    }

    public void setAutoScroll(boolean autoScroll) {
        this.autoScroll = autoScroll;
    }

    public boolean isAutoScroll() {
        return autoScroll;
    }

    public void startAutoScroll() {
        // Removes any queued turn first, so repeated starts never run two loops at once.
        stopAutoScroll();
        // Without setAutoScroll(true) this call only stops scrolling.
        if (autoScroll) {
            scrolling = true;
            handler.postDelayed(next, INTERVAL_MS);
        }
    }

    public void stopAutoScroll() {
        scrolling = false;
        handler.removeCallbacks(next);
    }

    @Override
    public void onPageSelected(int position) {
        // With no dots, as for a single page, this loop does nothing.
        for (int i = 0; i < dots.getChildCount(); i++) {
            ((ImageView) dots.getChildAt(i)).setImageResource(
                    i == position ? R.drawable.ht_indicator_selected : R.drawable.ht_indicator_normal);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removes the queued runnable so the main-thread handler no longer holds this view once it
        // has left the window.
        stopAutoScroll();
        super.onDetachedFromWindow();
    }
}
