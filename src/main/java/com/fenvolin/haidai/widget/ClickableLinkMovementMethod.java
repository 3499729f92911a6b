/*
 * Handles touches on linked text. A press selects the ClickableSpan under the finger and a release
 * fires that span's onClick, while touches that miss every link fall back to the framework's Touch
 * scrolling and are reported as unhandled. When a span is hit on a TextViewFixTouchConsume, that
 * widget's touchConsumed flag is set to true.
 */
package com.fenvolin.haidai.widget;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.Touch;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * LinkMovementMethod that reports whether a touch hit a ClickableSpan and marks
 * a {@link TextViewFixTouchConsume} as having consumed the touch when it did.
 */
public class ClickableLinkMovementMethod extends LinkMovementMethod {
    static ClickableLinkMovementMethod instance;

    /**
     * One shared instance is created lazily on the first call and returned to every later caller.
     */
    public static ClickableLinkMovementMethod getInstance() {
        if (instance == null) {
            instance = new ClickableLinkMovementMethod();
        }
        return instance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int x;
        int y;
        int off;

        boolean consumed = true;
        int action = event.getAction();

        if (action == MotionEvent.ACTION_UP ||
                action == MotionEvent.ACTION_DOWN) {
            x = (int) event.getX();
            y = (int) event.getY();

            // Subtracting the padding and adding the scroll offset turns view coordinates into
            // layout coordinates: a touch at x 120 with 20 px of left padding and no scroll maps
            // to 100.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            off = layout.getOffsetForHorizontal(line, x);

            ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);

            if (link.length != 0) {
                if (action == MotionEvent.ACTION_UP) {
                    link[0].onClick(widget);
                } else if (action == MotionEvent.ACTION_DOWN) {
                    Selection.setSelection(buffer,
                            buffer.getSpanStart(link[0]),
                            buffer.getSpanEnd(link[0]));
                }
                if (widget instanceof TextViewFixTouchConsume) {
                    ((TextViewFixTouchConsume) widget).touchConsumed = true;
                }
            } else {
                Selection.removeSelection(buffer);
                Touch.onTouchEvent(widget, buffer, event);
                // A press or release with no link under it is reported as unhandled even after
                // Touch has processed it.
                consumed = false;
            }
        } else {
            // Moves and cancels are not tested for links, and Touch decides whether they are
            // consumed.
            consumed = Touch.onTouchEvent(widget, buffer, event);
        }
        return consumed;
    }
}
