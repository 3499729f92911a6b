package com.fenvolin.lib.im.ui.item;

import android.graphics.Bitmap;

import com.fenvolin.lib.im.imageinfo.BitmapProcessor;

/**
 * Returns the bitmap unchanged; no scaling or rounding is applied.
 */
class PassThroughBitmapProcessor implements BitmapProcessor {
    final OfficialPicTextItem owner;
    PassThroughBitmapProcessor(OfficialPicTextItem owner) {
        this.owner = owner;
    }

    @Override
    public Bitmap process(Bitmap bitmap){
        return bitmap;
    }
}
