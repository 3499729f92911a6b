/*
 * RelativeLayout that, on Back, closes the soft keyboard, hides or detaches itself according to
 * its hideMode attribute, and sends a local broadcast.
 */
package com.fenvolin.haidai.widget;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.fenvolin.haidai.R;
import com.fenvolin.haidai.utils.AppUtils;
import com.fenvolin.haidai.utils.UiUtils;

public class backHideRelativeLayout extends RelativeLayout {

    private int hideMode = 0;
    private Context context;

    public backHideRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.backHideRelativeLayout);
        // A value of 0 (the default) hides with GONE, 1 removes the layout from its parent, and
        // any other value leaves it in place.
        hideMode = typedArray.getInt(0, hideMode);
        typedArray.recycle();
    }

    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event) {
        // This runs before the IME sees the key, so Back arrives even while the keyboard is open.
        // Only the down event acts.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK  && event.getAction() == KeyEvent.ACTION_DOWN) {
            AppUtils.getInputMethodManager().hideSoftInputFromWindow(getWindowToken(), 0);
            if (hideMode == 0) {
                setVisibility(GONE);
            } else if (hideMode == 1) {
                ((ViewGroup)this.getParent()).removeView(this);
            }

            //发送广播，用以通知需要改回原状态的view
            Intent intent = new Intent();
            intent.setAction("com.fenvolin.haitao.comment_bar_hide");
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            UiUtils.getLocalBroadcastManager(AppUtils.getContext()).sendBroadcast(intent);
        }
        // Returns false for every key, so none is consumed here.
        return false;
    }
}
