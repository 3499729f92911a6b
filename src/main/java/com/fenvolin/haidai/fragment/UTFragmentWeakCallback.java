/*
 * Routes network results and errors from ResponseHandler to a UTFragment through a weak reference,
 * so a pending request does not keep the fragment alive.
 */
package com.fenvolin.haidai.fragment;

import com.fenvolin.haidai.activity.ResponseHandler;
import com.fenvolin.net.error.NetError;

import java.lang.ref.WeakReference;

class UTFragmentWeakCallback extends ResponseHandler {
    private WeakReference<UTFragment> fragmentRef;

    public UTFragmentWeakCallback(UTFragment fragment) {
        super();
        this.fragmentRef = new WeakReference<UTFragment>(fragment);
    }

    @Override
    protected void onResult(int requestId, Object result) {
        // Delivers only while the fragment is still reachable, its activity exists and is not
        // finishing, and isDetached() is false; otherwise the result is dropped.
        if (fragmentRef.get() != null) {
            if (fragmentRef.get().getActivity() != null
                    && !fragmentRef.get().getActivity().isFinishing()
                    && !fragmentRef.get().isDetached()) {
                fragmentRef.get().onDataReceived(requestId, result);
            }
        }
    }

    @Override
    protected void onNetResponse(int requestId, NetError error) {
        // Errors pass the same delivery checks as results and go to onRequestError with the
        // original requestId, so the fragment can match each failure to its request.
        if (fragmentRef.get() != null) {
            if (fragmentRef.get().getActivity() != null
                    && !fragmentRef.get().getActivity().isFinishing()
                    && !fragmentRef.get().isDetached()) {
                fragmentRef.get().onRequestError(requestId, error);
            }
        }
    }
}
