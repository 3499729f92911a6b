/*
 * A form request made of a method, URL, headers and parameters, plus a tag taken from the creating
 * context and a creation sequence number. Parameters go into the POST body as UTF-8
 * form-urlencoded text and into getUniqueCode. They are kept in an identity map, so equal names
 * held by distinct String objects both survive. The timeout is read from the request's own
 * DefaultRetryPolicy on each call.
 */
package com.fenvolin.lib.analysis.net.request;

import android.content.Context;

import com.fenvolin.lib.analysis.log.Logger;
import com.fenvolin.lib.analysis.log.LoggerFactory;
import com.fenvolin.lib.analysis.net.DefaultRetryPolicy;
import com.fenvolin.lib.analysis.net.IRetryPolicy;

import org.apache.http.HttpEntity;
import org.apache.http.entity.ByteArrayEntity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A request to a URL with headers and form parameters (sent URL-encoded in the POST body; a
 * name may come more than once).
 */
public class DefaultRequest implements IRequest {

    /**
     * Shared by all instances; each request takes the next value when constructed, which orders
     * requests of equal priority by creation.
     */
    private static final AtomicInteger SEQUENCE = new AtomicInteger();

    protected Logger logger = LoggerFactory.getLogger("analysis_net");

    private final int mMethod;
    private final String mUrl;
    private final String mTag;
    private final int mSequence = SEQUENCE.incrementAndGet();
    /**
     * A second addHeader with the same name replaces the earlier value.
     */
    private final Map<String, String> mHeaders = new HashMap<String, String>();
    /** By key identity: distinct key strings of equal text (one "content" per log) all stay. */
    private final Map<String, String> mParams = new IdentityHashMap<String, String>();
    private final IRetryPolicy mRetryPolicy = new DefaultRetryPolicy();
    private int mPrior;

    /** A GET request. */
    public DefaultRequest(Context context, String url) {
        // Method 0 is GET.
        this(context, 0, url);
    }

    public DefaultRequest(Context context, int method, String url) {
        mMethod = method;
        mUrl = url;
        // Same format as NetAppUtil.createTag, class name plus identity hash in hex, so requests
        // from one context instance share a tag; a null context gives a null tag.
        mTag = context == null ? null
                : "context_" + context.getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(context));
    }

    public void addHeader(String name, String value) {
        mHeaders.put(name, value);
    }

    public void addParams(Map<String, String> params) {
        if (params != null) {
            // putAll keeps the caller's key objects: the same String instance put twice replaces
            // its value, while distinct instances of equal text both stay.
            mParams.putAll(params);
        }
    }

    @Override
    public int getMethod() {
        return mMethod;
    }

    @Override
    public String getUrl() {
        return mUrl;
    }

    @Override
    public Map<String, String> getHeaders() {
        // Returns a copy, so changes to it do not reach the stored headers.
        return new HashMap<String, String>(mHeaders);
    }

    @Override
    public Map<String, String> getParams() {
        // The copy is again an IdentityHashMap, so duplicate names are kept.
        return new IdentityHashMap<String, String>(mParams);
    }

    @Override
    public HttpEntity getBody() {
        Map<String, String> params = getParams();
        // With no params the body is null, and HttpUrlRequestor then sends the POST without
        // output.
        if (params == null || params.isEmpty()) {
            return null;
        }
        StringBuilder body = new StringBuilder();
        try {
            for (Map.Entry<String, String> param : params.entrySet()) {
                // Entries with a null name or value are left out of the body.
                if (param.getKey() == null || param.getValue() == null) {
                    continue;
                }
                if (body.length() > 0) {
                    body.append('&');
                }
                // Name and value are URL-encoded as UTF-8, so {"a b": "x&y"} gives "a+b=x%26y";
                // pairs follow the identity map's iteration order, not the order they were added.
                body.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(param.getValue(), "UTF-8"));
            }
            return new ByteArrayEntity(body.toString().getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            // Every JVM must support UTF-8, so this is not expected to happen.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public String getBodyContentType() {
        return "application/x-www-form-urlencoded; charset=UTF-8";
    }

    @Override
    public int getTimeout() {
        // The field is always a DefaultRetryPolicy, so its current timeout is what is returned.
        return mRetryPolicy instanceof DefaultRetryPolicy
                ? ((DefaultRetryPolicy) mRetryPolicy).getCurrentTimeoutMS() : DefaultRetryPolicy.DEFAULT_TIMEOUT_MS;
    }

    @Override
    public IRetryPolicy getRetryPolicy() {
        return mRetryPolicy;
    }

    @Override
    public int getPrior() {
        return mPrior;
    }

    @Override
    public void setPrior(int prior) {
        mPrior = prior;
    }

    @Override
    public int getSequence() {
        return mSequence;
    }

    @Override
    public String getUniqueCode() {
        // Sorting the "name=value" strings makes the code independent of map order; a POST to /u
        // with b=2 and a=1 gives "1 /u [a=1, b=2]". Headers play no part.
        List<String> params = new ArrayList<String>();
        for (Map.Entry<String, String> param : mParams.entrySet()) {
            params.add(param.getKey() + "=" + param.getValue());
        }
        Collections.sort(params);
        return mMethod + " " + mUrl + " " + params;
    }

    @Override
    public String getTag() {
        return mTag;
    }
}
