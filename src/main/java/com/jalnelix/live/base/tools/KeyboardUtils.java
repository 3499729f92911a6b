/*
 * Hides the soft keyboard for an activity's window, doing nothing when the activity is null or its
 * window has no decor view yet.
 */
package com.jalnelix.live.base.tools;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtils {

    /**
     * 隐藏软键盘
     *
     * @param activity
     */
    public static void hideSoftKeyboard(Activity activity) {
        if (activity != null) {
            // peekDecorView returns null rather than creating the decor view, so calling this
            // early does not force the window to build one.
            View view = activity.getWindow().peekDecorView();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) activity.getApplication().getSystemService(Context.INPUT_METHOD_SERVICE);
                // The window token ties the hide request to this activity's window; flag 0 adds no
                // extra conditions on hiding.
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
        }
    }
}
