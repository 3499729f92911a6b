package com.fenvolin.haidai.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The home page's good sellers: pages of shops (ShopPagerAdapter, which sizes the pager that
 * getItemStyle gives it), turning every 5 s (PagerScrollHandler), and a button under them.
 */
public class HomeSellerViewPager extends LinearLayout {

    private static final long INTERVAL_MS = 5000;

    private final ViewPager pager;
    private final TextView button;
    private final PagerScrollHandler handler = new PagerScrollHandler(this);
    private ShopPagerAdapter shopAdapter;

    public HomeSellerViewPager(Context context) {
        this(context, null);
    }

    public HomeSellerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        pager = new ViewPager(context);
        pager.setId(generateViewId());
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        button = new TextView(context);
        addView(button, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** The pager that the shop pages go into. */
    public ViewPager getItemStyle() {
        return pager;
    }

    public void setShopAdapter(ShopPagerAdapter adapter) {
        this.shopAdapter = adapter;
        pager.setAdapter(adapter);
        handler.removeMessages(0);
        handler.sendEmptyMessageDelayed(0, INTERVAL_MS);
    }

    public void setShowButton(boolean show) {
        button.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setButtonText(String text) {
        button.setText(text);
    }

    /** The next page, then again after the interval. */
    void scrollToNextPage() {
        if (shopAdapter != null && shopAdapter.getCount() > 1) {
            pager.setCurrentItem((pager.getCurrentItem() + 1) % shopAdapter.getCount());
        }
        handler.sendEmptyMessageDelayed(0, INTERVAL_MS);
    }

    /**
     * The shop pages set the pager's height while it measures them, after this layout took its
     * size: then it is laid out once more with that height.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (pager.getLayoutParams().height > 0 && pager.getHeight() != pager.getLayoutParams().height) {
            post(relayout);
        }
    }

    private final Runnable relayout = new Runnable() {
        @Override
        public void run() {
            requestLayout();
        }
    };

    @Override
    protected void onDetachedFromWindow() {
        handler.removeMessages(0);
        super.onDetachedFromWindow();
    }
}
