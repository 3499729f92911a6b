/*
 * Handles taps on a TextView's clickable spans. On touch down, the span under the finger is
 * selected. On touch up, that span is opened: plain URL spans starting with http go to
 * ImHelper.openUrl, and every other span runs its own onClick. A down or up that hits no span
 * clears the selection, and an up of that kind is passed on as a click on the TextView's parent.
 * Those events, and all other actions, fall through to Touch.onTouchEvent for scrolling.
 */
package com.fenvolin.lib.im.ui.item;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.text.method.Touch;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.fenvolin.lib.im.report.ImHelper;

public class LinkTouchMovementMethod extends LinkMovementMethod {
    /**
     * One instance is shared by every caller and is created on the first call to getInstance.
     */
    private static LinkTouchMovementMethod instance;

    public static MovementMethod getInstance() {
        if (instance == null) {
            instance = new LinkTouchMovementMethod();
        }
        return instance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();

        if (action == MotionEvent.ACTION_UP ||
                action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            // Converts the touch point from view coordinates to text-layout coordinates by
            // removing padding and adding scroll. For example, a tap at x=50 with 10 px left
            // padding and no scroll becomes layout x=40.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            // A zero-length range returns every span that covers the offset; when spans overlap,
            // only the first is used.
            ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);

            if (link.length != 0) {
                if (action == MotionEvent.ACTION_UP) {
                    if(link[0] instanceof URLSpan) {
                        // UrlClickSpan is a URLSpan subtype, so it must be tested here, before the
                        // generic URL handling, for its own onClick to run.
                        if(link[0] instanceof OfficialPicTextItemViewProxy.UrlClickSpan){
                            //自定义Span
                            link[0].onClick(widget);
                        }else{
                            final String urlSrc = ((URLSpan) link[0]).getURL();

                            // The prefix test accepts both http and https; an empty URL or any
                            // other scheme falls back to the span's own onClick.
                            if (!TextUtils.isEmpty(urlSrc) && urlSrc.startsWith("http")) {
                                ImHelper.openUrl(widget.getContext(), urlSrc);
                            }else{
                                link[0].onClick(widget);
                            }
                        }
                    }else{
                        //其它Span
                        link[0].onClick(widget);
                    }
                } else if (action == MotionEvent.ACTION_DOWN) {
                    // While the finger is down, the span's whole range is selected, which
                    // highlights the link.
                    Selection.setSelection(buffer,
                            buffer.getSpanStart(link[0]),
                            buffer.getSpanEnd(link[0]));
                }

                // Returning true consumes down and up events on a span, so Touch does not also
                // treat them as scrolling.
                return true;
            } else {
                Selection.removeSelection(buffer);
                // This lets a tap on plain text still trigger the parent's click handling; the
                // parent is cast to View, so the widget must sit inside a View parent.
                if (action == MotionEvent.ACTION_UP) {//处理非span点击
                    ((View)widget.getParent()).performClick();
                }
            }
        }
        return Touch.onTouchEvent(widget, buffer, event);
    }
}
