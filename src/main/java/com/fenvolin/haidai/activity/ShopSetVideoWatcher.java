/*
 * Keeps ShopSetActivity.meipaiVideo equal to the video field's text, and stores an empty string
 * when the Editable is null.
 */
package com.fenvolin.haidai.activity;

import android.text.Editable;
import android.text.TextWatcher;

class ShopSetVideoWatcher implements TextWatcher {
   final ShopSetActivity activity;

   ShopSetVideoWatcher(ShopSetActivity activity) {
      this.activity = activity;
   }

   @Override
   public void afterTextChanged(Editable editable) {
      String previous = activity.meipaiVideo;
      ShopSetActivity target = activity;
      String text;
      if(editable == null) {
         text = "";
      } else {
         text = editable.toString();
      }

      target.meipaiVideo = text;
      // A changed value sets modified, but unlike the description watcher this one does not call
      // setActionBarState, so the action bar stays as it is.
      if(activity.meipaiVideo != null && !activity.meipaiVideo.equals(previous)) {
         activity.modified = true;
      }

   }

   @Override
   public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}

   @Override
   public void onTextChanged(CharSequence sequence, int start, int before, int count) {}
}
