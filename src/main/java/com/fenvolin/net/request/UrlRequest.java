package com.fenvolin.net.request;

import android.content.Context;

/**
 * A plain GET of a URL.
 */
public class UrlRequest extends HttpRequest {

    public UrlRequest(Context context, String url) {
        super(context, METHOD_GET, url);
    }
}
