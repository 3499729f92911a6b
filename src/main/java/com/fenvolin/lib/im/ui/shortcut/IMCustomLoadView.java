package com.fenvolin.lib.im.ui.shortcut;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * The loading overlay of the quick-reply editor: a spinner in the middle, shown while a request
 * runs.
 */
public class IMCustomLoadView extends FrameLayout {

    public IMCustomLoadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addView(new ProgressBar(context), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }
}
