/*
 * On a click, looks up the fragment at the tab host's current index, refreshes it and logs a debug
 * line.
 */
package com.fenvolin.haidai.fragment;

import android.support.v4.app.Fragment;
import android.view.View;

class DiscoverTabReselectClickListener implements View.OnClickListener {
    final PagerTabDiscoverFragment owner;

    DiscoverTabReselectClickListener(PagerTabDiscoverFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(View view) {
        Fragment fragment = this.owner.getFragment(this.owner.tabHost.getCurrentTab());
        // A null lookup, or a fragment that is not a UTFragment, makes the click do nothing.
        if (fragment != null && (fragment instanceof UTFragment)) {
            ((LazyLoadable) fragment).refresh();
            PagerTabDiscoverFragment.logger.debug("on click current tab");
        }
    }
}
