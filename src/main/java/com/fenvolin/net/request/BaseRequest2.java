package com.fenvolin.net.request;

import android.content.Context;
import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.http.HttpEntity;

/**
 * A form POST of the app's APIs. The parameters, with the common ones that a subclass appends,
 * are sent as they are, or, when encrypted, form-encoded and then encoded by encodePostData into
 * the one field "edata" beside "version". Extra parameters are always sent as plain fields.
 */
public class BaseRequest2 extends HttpRequest {

    private final Map<String, String> extraParams = new LinkedHashMap<String, String>();
    private boolean encrypted = false;

    public BaseRequest2(Context context, String url) {
        super(context, METHOD_POST, url);
    }

    public void setEncrypted(boolean encrypted) {
        this.encrypted = encrypted;
    }

    public void putParams(Map<String, String> params) {
        this.params.putAll(params);
    }

    public void putExtraParams(Map<String, String> params) {
        extraParams.putAll(params);
    }

    protected Map<String, String> appendCommonParams(Map<String, String> params) {
        return params;
    }

    public String getVersion() {
        return "1.0";
    }

    public String encodePostData(byte[] postData) {
        return Base64.encodeToString(postData, Base64.NO_WRAP);
    }

    @Override
    public HttpEntity getEntity() throws UnsupportedEncodingException {
        Map<String, String> body = appendCommonParams(new LinkedHashMap<String, String>(params));
        Map<String, String> form = new LinkedHashMap<String, String>();
        if (encrypted) {
            form.put("edata", encodePostData(encodeParams(body).getBytes("UTF-8")));
            form.put("version", getVersion());
        } else if (body != null) {
            form.putAll(body);
        }
        form.putAll(extraParams);
        return formEntity(form);
    }
}
