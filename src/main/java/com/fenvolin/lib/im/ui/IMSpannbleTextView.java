/*
 * Renders message text with auto-detected links, turning on web, phone and email linking only when
 * a matching probe intent resolves on the device. It opens http and https links itself through
 * ImHelper.openUrl. Long press goes to CopyMessageLongClickListener, and the width is capped
 * relative to the screen.
 */
package com.fenvolin.lib.im.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import com.fenvolin.lib.im.IMMessage;
import com.fenvolin.lib.im.report.ImHelper;
import com.fenvolin.lib.im.imageinfo.ImageUtils;
import com.fenvolin.lib.im.report.util.ImTaskExecutor;
import com.fenvolin.lib.utils.ScreenUtils;
import com.fenvolin.lib.log.Logger2;

public class IMSpannbleTextView extends TextView {

    private Logger2 logger = ImHelper.getLogger();

    IMMessage message;

    public IMSpannbleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Each Linkify kind is added only when ImTaskExecutor.canResolveIntent accepts its probe
        // intent; if none pass, the mask stays 0 and onTouchEvent never intercepts.
        int flags = 0;
        if (canOpenBrowser(context)) {
            flags |= Linkify.WEB_URLS;
        }
        if (canMakeCall(context)) {
            flags |= Linkify.PHONE_NUMBERS;
        }
        if (canSendMail(context)) {
            flags |= Linkify.EMAIL_ADDRESSES;
        }
        setAutoLinkMask(flags);
        setOnLongClickListener(new CopyMessageLongClickListener(this, context));
        int width = ScreenUtils.getScreenWidth(context);
        // Caps the width at the smaller of three fifths of the screen width and
        // ImageUtils.dpToPx(context, 250f); on a 1080 px wide screen the first term is 648 px.
        setMaxWidth(Math.min(width * 3 / 5,
                ImageUtils.dpToPx(context, 250f)));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // http links are opened here; everything else keeps the default handling
        try {
            boolean isUp = event.getAction() == MotionEvent.ACTION_UP;
            if (isEnabled()
                    && isUp
                    && getLinksClickable()
                    && getAutoLinkMask() != 0
                    && getText() instanceof Spannable
                    && getLayout() != null) {
                // Looks up clickable spans over the current selection range, not at the touch
                // coordinates, and only the first span found is considered.
                ClickableSpan[] spans = ((Spannable) getText()).getSpans(
                        getSelectionStart(), getSelectionEnd(),
                        ClickableSpan.class);
                if (spans.length > 0) {
                    if (spans[0] instanceof URLSpan) {
                        String url = ((URLSpan) spans[0]).getURL();
                        // The prefix test accepts both http and https URLs; other schemes fall
                        // through to the default TextView handling.
                        if (!TextUtils.isEmpty(url) && url.startsWith("http")) {
                            openUrl((URLSpan) spans[0]);
                            // Cancelling the pending long press keeps the copy listener from
                            // firing after the tap has opened the link, and returning true
                            // consumes the event.
                            cancelLongPress();
                            return true;
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
        return super.onTouchEvent(event);
    }

    private void openUrl(URLSpan urlSpan) {
        ImHelper.openUrl(getContext(), urlSpan.getURL());
    }

    private boolean canOpenBrowser(Context context) {
        // The URL is only a sample web address used to ask whether any activity can view http
        // links.
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("http://www.qq.com"));
        return ImTaskExecutor.canResolveIntent(context, intent);
    }

    private boolean canMakeCall(Context context) {
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"));
        return ImTaskExecutor.canResolveIntent(context, intent);
    }

    private boolean canSendMail(Context context) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        return ImTaskExecutor.canResolveIntent(context, intent);
    }

    public void setMessage(IMMessage msg) {
        this.message = msg;
    }
}
