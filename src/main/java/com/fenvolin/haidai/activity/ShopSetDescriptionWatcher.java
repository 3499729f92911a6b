/*
 * Copies the description field's text into ShopSetActivity.recommend after every edit, and stores
 * a null Editable as an empty string.
 */
package com.fenvolin.haidai.activity;

import android.text.Editable;
import android.text.TextWatcher;

class ShopSetDescriptionWatcher implements TextWatcher {
   final ShopSetActivity activity;

   ShopSetDescriptionWatcher(ShopSetActivity activity) {
      this.activity = activity;
   }

   @Override
   public void afterTextChanged(Editable editable) {
      String previous = activity.recommend;
      ShopSetActivity target = activity;
      String text;
      if(editable == null) {
         text = "";
      } else {
         text = editable.toString();
      }

      target.recommend = text;
      // Only a real change marks the activity modified and refreshes the action bar, so retyping
      // identical text changes nothing. This watcher never clears modified once it is set.
      if(activity.recommend != null && !activity.recommend.equals(previous)) {
         activity.modified = true;
         ShopSetActivity owner = activity;
         boolean modified = activity.modified;
         owner.setActionBarState(modified);
      }

   }

   @Override
   public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}

   @Override
   public void onTextChanged(CharSequence sequence, int start, int before, int count) {}
}
