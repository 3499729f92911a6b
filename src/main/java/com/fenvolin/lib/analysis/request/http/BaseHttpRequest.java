/*
 * Common base for the request classes here. It turns on GZIP, keeps the application context,
 * reports a fixed KID and encrypts post bodies with CipherUtil, leaving subclasses to supply their
 * header maps.
 */
package com.fenvolin.lib.analysis.request.http;

import android.content.Context;

import com.fenvolin.lib.analysis.net.request.AbsEncryptRequest;
import com.fenvolin.lib.common.util.CipherUtil;

public abstract class BaseHttpRequest extends AbsEncryptRequest {
    protected Context mContext;

    public BaseHttpRequest(Context context, String urlString) {
        super(context, urlString);
        setShouldGZIP(true);
        if (null != context) {
            // The application context is kept instead of the caller's. With a null context
            // mContext stays null, so subclass header methods need a non-null context.
            mContext = context.getApplicationContext();
        }
    }

    @Override
    public String getKID() {
        return "3.0.1";
    }

    /**
     * setKID ignores its argument, so getKID keeps returning the same constant.
     */
    @Override
    protected void setKID(String encrypt) {
    }

    @Override
    public String encryptPostData(byte[] data) {
        String encrypedData = "";

        // Any exception from encryption is swallowed, and the empty string is returned instead.
        try {
            encrypedData = CipherUtil.encrypt(data, "YOUR_ENCRYPTION_KEY");
        } catch (Exception e) {
        }

        return encrypedData;
    }
}
