/*
 * ImageTransform that returns the decoded bitmap unchanged, so images loaded for
 * OfficialPicTextItem appear exactly as decoded; the owner is only held.
 */
package com.fenvolin.lib.im.ui.item;

import android.graphics.Bitmap;

import com.fenvolin.lib.im.imageinfo.ImageTransform;

class PassThroughBitmapProcessor implements ImageTransform {
    final OfficialPicTextItem owner;
    PassThroughBitmapProcessor(OfficialPicTextItem owner) {
        this.owner = owner;
    }

    @Override
    public Bitmap transform(Bitmap bitmap){
        return bitmap;
    }
}
