/*
 * Makes a TextView that never reports itself as focusable, and whose touch handler can return its
 * own flag in place of the normal TextView result.
 */
package com.fenvolin.haidai.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * 解决TextView和Layout不能做onTouch的问题，似乎是TextView消耗了触摸事件
 */
public class TextViewFixTouchConsume extends TextView {

    public TextViewFixTouchConsume(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextViewFixTouchConsume(Context context) {
        super(context);
    }

    public TextViewFixTouchConsume(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    boolean consumeTouch = true;
    boolean touchConsumed;

    /**
     * Clears touchConsumed, runs the normal TextView handling, then returns touchConsumed while
     * consumeTouch is set, otherwise the default result.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        touchConsumed = false;
        boolean res = super.onTouchEvent(event);
        return consumeTouch ? touchConsumed : res;
    }

    /**
     * Reporting no focusable content means a parent, such as a list row, does not treat this view
     * as a focusable child.
     */
    @Override
    public boolean hasFocusable() {
        return false;
    }
}
