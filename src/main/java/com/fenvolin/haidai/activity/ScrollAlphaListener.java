/*
 * Fades the product detail toolbar and title in as the page scrolls, reaching full opacity at 600
 * px.
 */
package com.fenvolin.haidai.activity;

import android.graphics.Color;

import com.fenvolin.haidai.widget.ScrollPositionListener;

class ScrollAlphaListener implements ScrollPositionListener {
    final ProductDetailActivity activity;

    ScrollAlphaListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollPositionChanged(int left, int top, int oldLeft, int oldTop) {
        // Scroll events can arrive before the toolbar exists; those are ignored.
        if(this.activity.toolbar!=null) {
            if (top <= 600) {
                int alpha = this.activity.computeTitleAlpha(600, top);
                this.activity.toolbar.getBackground().setAlpha(alpha);
                // Keeps the title's RGB and replaces only its alpha byte. With color 0xFF202928
                // and alpha 128 the result is 0x80202928.
                int rgb = this.activity.titleTextView.getTextColors().getDefaultColor() & 0x00ffffff;
                int color = rgb | (alpha << 24);
                this.activity.titleTextView.setTextColor(color);
            } else {
                // Past 600 px both are set fully opaque, so fast flings that skip intermediate
                // values still end fully visible.
                this.activity.titleTextView.setTextColor(Color.parseColor("#202928"));
                this.activity.toolbar.getBackground().setAlpha(255);
            }
        }

    }
}
