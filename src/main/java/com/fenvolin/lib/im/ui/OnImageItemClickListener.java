/*
 * Callback for clicks on an image tile, given the clicked view and the position.
 */
package com.fenvolin.lib.im.ui;

import android.view.View;

public interface OnImageItemClickListener {

    public void onItemClick(View view, int position);
}
