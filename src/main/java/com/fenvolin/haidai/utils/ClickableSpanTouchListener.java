/*
 * Turns a touch on a TextView into a character offset and fires the first ClickableSpan found at
 * that offset when the finger lifts.
 */
package com.fenvolin.haidai.utils;

import android.text.Layout;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * Intercept TextView touch event.
 */
public class ClickableSpanTouchListener implements View.OnTouchListener {
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // The listener must be set on a TextView, because any other view fails this cast.
        TextView widget = (TextView) view;
        CharSequence text = widget.getText();
        if (!(text instanceof Spanned)) {
            return false;
        }
        Spanned buffer = (Spanned) text;
        int action = event.getAction();
        // Only down and up are handled here; moves and cancels fall through to the view.
        if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_DOWN) {
            return false;
        }

        int x = (int) event.getX();
        int y = (int) event.getY();

        // Removing the padding and adding the scroll puts x and y in layout coordinates before the
        // offset lookup.
        x -= widget.getTotalPaddingLeft();
        y -= widget.getTotalPaddingTop();

        x += widget.getScrollX();
        y += widget.getScrollY();

        Layout layout = widget.getLayout();
        int line = layout.getLineForVertical(y);
        int off = layout.getOffsetForHorizontal(line, x);

        ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);
        if (link.length != 0) {
            if (action == MotionEvent.ACTION_UP) {
                final ClickableSpan clickableSpan = link[0];
                clickableSpan.onClick(widget);
            }
            // A down over a span is consumed as well, so the up that follows it reaches this
            // listener.
            return true;
        }
        return false;
    }
}
