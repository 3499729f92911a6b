/*
 * Visibility callback that, on hide, records the hidden state and sets the given layout and image
 * view to GONE; show events are ignored.
 */
package com.fenvolin.lib.im.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fenvolin.lib.im.image.VisibilityCallback;

import java.lang.ref.WeakReference;

class WeakVisibilityCallback implements VisibilityCallback
{
    private WeakReference<LinearLayout> layoutRef;
    private WeakReference<ImageView> imageRef;

    /**
     * Set by onHide and never cleared here, so isHidden() stays true after a later onShow.
     */
    private boolean hidden = false;

    public WeakVisibilityCallback(LinearLayout layout, ImageView image){
        layoutRef = new WeakReference<LinearLayout>(layout);
        imageRef = new WeakReference<ImageView>(image);
    }

    public boolean isHidden(){
        return hidden;
    }

    @Override
    public void onShow() {
    }

    @Override
    public void onHide() {
        hidden = true;
        // Each reference is checked on its own, so a collected view is skipped while the other is
        // still hidden.
        LinearLayout layout = layoutRef.get();
        if(layout != null){
            layout.setVisibility(View.GONE);
        }
        ImageView image = imageRef.get();
        if(image != null){
            image.setVisibility(View.GONE);
        }
    }
}
