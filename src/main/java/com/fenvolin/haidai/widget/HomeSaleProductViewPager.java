/*
 * A vertical layout with a 180 dp ViewPager of sale products above a button. setProductAdapter
 * fills the pager and queues message 0 on the handler after INTERVAL_MS. scrollToNext turns one
 * page forward and queues message 0 again, which keeps a cycle going. Detaching from the window
 * removes the queued message.
 */
package com.fenvolin.haidai.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The home page's sale section when it holds several products: pages of them, turning every 5 s
 * (HomeSaleProductPagerHandler), and a button that opens the sale list (SaleListClickListener).
 */
public class HomeSaleProductViewPager extends LinearLayout {

    /**
     * 5000 ms, used both for the first message and for each one after it.
     */
    private static final long INTERVAL_MS = 5000;

    final Context context;
    private final ViewPager pager;
    private final TextView button;
    private final HomeSaleProductPagerHandler handler = new HomeSaleProductPagerHandler(this);
    private SaleProductPagerAdapter productAdapter;
    private boolean sortFlag;

    public HomeSaleProductViewPager(Context context) {
        this(context, null);
    }

    public HomeSaleProductViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setOrientation(VERTICAL);
        pager = new ViewPager(context);
        pager.setId(generateViewId());
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT,
                (int) (180 * getResources().getDisplayMetrics().density)));
        button = new TextView(context);
        button.setOnClickListener(new SaleListClickListener(this));
        addView(button, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setProductAdapter(SaleProductPagerAdapter adapter) {
        this.productAdapter = adapter;
        pager.setAdapter(adapter);
        // Drops any message already queued, so setting a new adapter does not start a second cycle
        // beside the first.
        handler.removeMessages(0);
        handler.sendEmptyMessageDelayed(0, INTERVAL_MS);
    }

    public void setShowButton(boolean show) {
        button.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setButtonText(String text) {
        button.setText(text);
    }

    public void setSortFlag(boolean sortFlag) {
        this.sortFlag = sortFlag;
    }

    /** The next page, then again after the interval. */
    void scrollToNext() {
        // With one page or no adapter the page stays as it is, but the cycle keeps running.
        if (productAdapter != null && productAdapter.getCount() > 1) {
            // Wraps to the first page: with 4 pages, page 3 goes to (3 + 1) % 4 = 0.
            pager.setCurrentItem((pager.getCurrentItem() + 1) % productAdapter.getCount());
        }
        // Queued whatever the page count, so the cycle runs until the view is detached.
        handler.sendEmptyMessageDelayed(0, INTERVAL_MS);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removes the pending message so the handler stops turning pages of a view that is no
        // longer shown.
        handler.removeMessages(0);
        super.onDetachedFromWindow();
    }
}
