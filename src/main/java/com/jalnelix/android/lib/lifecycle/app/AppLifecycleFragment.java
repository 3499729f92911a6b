package com.jalnelix.android.lib.lifecycle.app;

import android.support.v4.app.Fragment;

/**
 * A fragment told when the user starts and stops seeing it: onShow() once it is resumed, not
 * hidden and (inside a pager) the current page; onHide() when any of these ends.
 */
public class AppLifecycleFragment extends Fragment {

    private boolean shown;

    public void onShow() {
    }

    public void onHide() {
    }

    private void updateShown() {
        boolean nowShown = isResumed() && !isHidden() && getUserVisibleHint();
        if (nowShown != shown) {
            shown = nowShown;
            if (nowShown) {
                onShow();
            } else {
                onHide();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        updateShown();
    }

    @Override
    public void onPause() {
        super.onPause();
        updateShown();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        updateShown();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        updateShown();
    }
}
