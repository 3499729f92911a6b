/*
 * Wraps a View.OnClickListener so it can be attached to a range of text. Clicks on the span are
 * forwarded to that listener, and the span is drawn without an underline.
 */
package com.fenvolin.haidai.widget;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class ClickListenerSpan extends ClickableSpan implements View.OnClickListener {

    private final View.OnClickListener listener;

    public ClickListenerSpan(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View widget) {
        listener.onClick(widget);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(false);
    }
}
