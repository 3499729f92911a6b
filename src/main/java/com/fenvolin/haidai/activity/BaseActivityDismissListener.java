/*
 * Popup dismiss listener that holds a BaseActivity reference; its onDismiss is empty, so closing
 * the popup runs no activity code.
 */
package com.fenvolin.haidai.activity;

import android.widget.PopupWindow;

class BaseActivityDismissListener implements PopupWindow.OnDismissListener {
   final BaseActivity activity;

   BaseActivityDismissListener(BaseActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onDismiss() {}
}
