/*
 * View references that ServiceListAdapter stores in each row's tag, so recycled rows skip repeated
 * findViewById lookups.
 */
package com.fenvolin.lib.im.ui.customerservice;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public class ServiceItemHolder {
    public TextView nameView;
    public ImageView photo;
    public FrameLayout photoContainer;
    public TextView statusView;
}
