/*
 * Supplies the view positions are measured against, plus an update hook.
 */
package com.fenvolin.haidai.widget;

import android.view.View;

public interface PositionAnchor {

    View getAnchorView();

    void update();
}
