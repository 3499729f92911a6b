/*
 * Per-view record: target, measured rect, callback, offsets; index defaults to -1.
 */
package com.fenvolin.haidai.widget;

import android.graphics.RectF;
import android.view.View;

public class PositionItem {
    public View target;
    public RectF rect;
    public PositionCallback callback;
    public OffsetInfo offset;
    public int index = -1;
    public boolean needsLayout;

}
