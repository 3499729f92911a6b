/*
 * Consumes every long press by returning true without any other action, so the release after it is
 * not treated as a click.
 */
package com.fenvolin.lib.im.ui.item;

import android.view.View;

class ProxyLongClickListener implements View.OnLongClickListener {
    final OfficialPicTextItemViewProxy owner;
    ProxyLongClickListener(OfficialPicTextItemViewProxy owner) {
        this.owner = owner;
    }

    @Override
    public boolean onLongClick(View view) {
        return true;
    }
}
