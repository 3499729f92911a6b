/*
 * Receives a view's right and bottom gaps, rectangle, and offsets.
 */
package com.fenvolin.haidai.widget;

import android.graphics.RectF;

public interface PositionCallback
{
    public void onPositionUpdate(float right, float bottom, RectF rect, OffsetInfo offsetInfo);
}
