package com.fenvolin.lib.im.request;

import android.content.Context;

/**
 * A quick-reply request (list, add, delete, set text) to the IM HTTP side.
 */
public class ShortCutRequest extends ImRequest {

    public ShortCutRequest(Context context, String url) {
        super(context, url);
    }
}
