/*
 * Load listener that reveals a preview page once its image arrives. It holds the page's views
 * weakly and acts only if the image view's tag still holds the path this load was started for.
 */
package com.fenvolin.lib.im.ui.preview;

import android.view.View;

import com.fenvolin.lib.im.imageinfo.ImageLoadListener;

import java.lang.ref.WeakReference;

class PreviewLoadListener implements ImageLoadListener {

    /**
     * A weak reference, so a pending load does not keep a removed page's views reachable.
     */
    private WeakReference<PreviewHolder> holderRef;

    private String imageKey;

    public PreviewLoadListener(PreviewHolder holder, String imageKey) {
        holderRef = new WeakReference<>(holder);
        this.imageKey = imageKey;
    }

    @Override
    public void onLoadStart() {

    }

    @Override
    public void onLoadSuccess() {
        PreviewHolder holder = holderRef.get();
        // Skipped when the holder has been collected or the tag now holds another path, so a late
        // result does not reveal a page showing a different image.
        if (holder != null && imageKey != null && imageKey.equals(holder.image.getTag(PreviewAdapter.IMAGE_TAG_KEY))) {
            holder.image.setVisibility(View.VISIBLE);
            holder.loadingView.setVisibility(View.GONE);
        }
    }

}
