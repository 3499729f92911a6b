/*
 * Callback for a row's edit and delete controls, given the row's list position.
 */
package com.fenvolin.lib.im.ui.shortcut;

import android.view.View;

public interface ItemActionListener {
    void onEditClick(View view, int position);
    void onDeleteClick(View view, int position);
}
