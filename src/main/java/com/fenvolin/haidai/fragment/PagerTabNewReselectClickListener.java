/*
 * On a click, looks up the fragment at PagerTabNewFragment's current tab index, refreshes it and
 * logs a debug line.
 */
package com.fenvolin.haidai.fragment;

import android.support.v4.app.Fragment;
import android.view.View;

class PagerTabNewReselectClickListener implements View.OnClickListener {
    final PagerTabNewFragment owner;

    PagerTabNewReselectClickListener(PagerTabNewFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(View view) {
        Fragment fragment = this.owner.getFragment(this.owner.tabHost.getCurrentTab());
        // A null lookup, or a fragment that is not a UTFragment, makes the click do nothing.
        if (fragment != null && (fragment instanceof UTFragment)) {
            ((LazyLoadable) fragment).refresh();
            PagerTabNewFragment.logger.debug("on click current tab");
        }
    }
}
