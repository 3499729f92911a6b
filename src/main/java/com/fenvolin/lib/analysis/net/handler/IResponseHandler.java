/*
 * Base of the response-handling chain, generic over the parsed body type: parseResponse turns the
 * stream into T, and then onSuccess or onFailure receives it. onStart, onFinish, onRetry and
 * onCancel are lifecycle hooks.
 */
package com.fenvolin.lib.analysis.net.handler;

import com.fenvolin.lib.analysis.net.KDUtil;
import com.fenvolin.lib.analysis.net.RequestEntity;
import com.fenvolin.lib.analysis.net.excepiton.RequestError;
import com.fenvolin.lib.analysis.net.request.IRequest;

import java.io.IOException;
import java.io.InputStream;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.apache.http.Header;

public abstract class IResponseHandler<T> {
    /**
     * Every handler starts with a DefaultRedirectHandler, which getRedirectHandler returns.
     */
    private IRedirectHandler mRedirectHandler = new DefaultRedirectHandler();

    public void onStart() {
    }

    public void onFinish() {
    }

    /**
     * Hands the value to KDUtil.runInUIThread, so onProgress may run later and on a different
     * thread than the caller.
     */
    public void publishProgress(final int progress) {
        KDUtil.runInUIThread(new Runnable() {

            @Override
            public void run() {
                onProgress(progress);
            }
        });
    }

    protected void onProgress(int progress) {

    }

    public void onRetry(RequestError error) {
    }

    public IRedirectHandler getRedirectHandler() {
        return mRedirectHandler;
    }

    /**
     * Cancellation is read from entity; implementations may return null when it is cancelled, as
     * DefaultResponseHandler does.
     */
    public abstract T parseResponse(IRequest request, final Header[] requestHeaders, InputStream content, int contentLength,
            final RequestEntity entity) throws IOException, InvalidKeyException, NoSuchAlgorithmException,
            BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException;

    public abstract void onSuccess(IRequest request, int statusCode, Header[] headers, T responseBody);

    public abstract void onFailure(final IRequest request, int statusCode, Header[] headers, T responseBody,
            Throwable error);

    public abstract void onCancel();
}
