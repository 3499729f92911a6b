package com.fenvolin.haidai.activity;

import android.widget.PopupWindow;

import com.android.internal.util.Predicate;

/**
 * Dismiss listener for a BaseActivity popup. Dismissal triggers no further action here.
 */
class BaseActivityDismissListener implements PopupWindow.OnDismissListener {
   final BaseActivity activity;

   // Never runs; only references Predicate from the class initializer.
   static {
      if(Boolean.FALSE) {
         System.out.println(Predicate.class);
      }
   }

   BaseActivityDismissListener(BaseActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onDismiss() {}
}
