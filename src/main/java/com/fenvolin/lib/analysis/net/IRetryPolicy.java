package com.fenvolin.lib.analysis.net;

import com.fenvolin.lib.analysis.net.excepiton.RequestError;
import com.fenvolin.lib.analysis.net.request.IRequest;

/**
 * Decides whether a failed attempt is tried again.
 */
public interface IRetryPolicy {

    /** Returns to try again; throws the error to give up. */
    void retry(IRequest request, RequestError error) throws RequestError;

    void onRetrySuccess(IRequest request);
}
