/*
 * BitmapProcessor that returns the same bitmap it receives, so images loaded for
 * OfficialPicTextItemViewProxy stay as decoded; the owner is only held.
 */
package com.fenvolin.lib.im.ui.item;

import android.graphics.Bitmap;

import com.fenvolin.lib.im.imageinfo.BitmapProcessor;

class ProxyBitmapProcessor implements BitmapProcessor {
    final OfficialPicTextItemViewProxy owner;
    ProxyBitmapProcessor(OfficialPicTextItemViewProxy owner) {
        this.owner = owner;
    }

    @Override
    public Bitmap process(Bitmap bitmap){
        return bitmap;
    }
}
