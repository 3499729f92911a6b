/*
 * Starts the same search as the search button when the keyboard's search action fires or a search
 * key event arrives. It hands off to SearchEditorCallback through the loading view.
 */
package com.jalnelix.live.push.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.jalnelix.live.base.tools.KeyboardUtils;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
  final ChooseGoodsActivity activity;

  SearchEditorActionListener(ChooseGoodsActivity activity) {
    this.activity = activity;
  }

  @Override public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
    // event can be null for IME actions, so it is checked before use. Returning true consumes the
    // action, while false leaves other editor actions to their default handling.
    if ((actionId == EditorInfo.IME_ACTION_SEARCH) || (event != null
        && event.getKeyCode() == KeyEvent.KEYCODE_SEARCH)) {
      activity.searchInput.clearFocus();
      KeyboardUtils.hideSoftKeyboard(activity);
      activity.loadingView.showLoading(new SearchEditorCallback(this));
      return true;
    }
    return false;
  }
}
