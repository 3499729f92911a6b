package com.fenvolin.lib.im.request;

import android.content.Context;

import com.fenvolin.net.request.BaseRequest2;

/**
 * A form POST to the IM HTTP side (ImUrls); the caller sets the parameters.
 */
public class ImRequest extends BaseRequest2 {

    public ImRequest(Context context, String url) {
        super(context, url);
    }
}
