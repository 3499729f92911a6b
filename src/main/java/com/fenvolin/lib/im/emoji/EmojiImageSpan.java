package com.fenvolin.lib.im.emoji;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.style.ImageSpan;

/**
 * The picture of an emoji in a message's text, aligned with the text's baseline.
 */
class EmojiImageSpan extends ImageSpan {
    EmojiImageSpan(Context context, Bitmap bitmap) {
        super(context, bitmap, ImageSpan.ALIGN_BASELINE);
    }

    EmojiImageSpan(Context context, int resId) {
        super(context, resId, ImageSpan.ALIGN_BASELINE);
    }
}
