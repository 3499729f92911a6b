/*
 * Receives clicks forwarded by SingleButtonDialog's only button.
 */
package com.fenvolin.haidai.dialog;

import android.view.View;

public interface ButtonCallback {
    void onButtonClick(View v);
}
