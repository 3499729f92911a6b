package com.fenvolin.lib.im.emoji;

import com.qualator.framework.annotation.Export;

/**
 * One emoji: its picture and the code, such as "[微笑]", that stands for it in a message's text.
 */
@Export
public class EmojiItem {
    public final int resId;
    public final String code;

    public EmojiItem(int resId, String code) {
        this.resId = resId;
        this.code = code;
    }
}
