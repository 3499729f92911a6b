/*
 * Delivers network results to PagerTabUTFagment through a weak reference, so a pending request
 * does not keep the fragment alive. Results and errors are dropped when the fragment was collected
 * or detached, or when it has no activity or its activity is finishing.
 */
package com.fenvolin.haidai.activity;

import com.fenvolin.net.error.NetError;

import java.lang.ref.WeakReference;

class WeakFragmentHandler extends ResponseHandler {
    private WeakReference<PagerTabUTFagment> fragmentRef;

    public WeakFragmentHandler(PagerTabUTFagment fragment) {
        this.fragmentRef = new WeakReference<>(fragment);
    }

    @Override
    protected void onResult(int requestCode, Object result) {
        // All four checks must pass before the fragment is called, which keeps callbacks from
        // touching a dead UI.
        if(this.fragmentRef.get() != null && this.fragmentRef.get().getActivity() != null && !this.fragmentRef.get().getActivity().isFinishing() && !this.fragmentRef.get().isDetached()) {
            this.fragmentRef.get().onRequestResult(requestCode, result);
        }

    }

    @Override
    protected void onNetResponse(int requestCode, NetError error) {
        // Errors use the same checks, so a failure after the screen closes is silently dropped.
        if(this.fragmentRef.get() != null && this.fragmentRef.get().getActivity() != null && !this.fragmentRef.get().getActivity().isFinishing() && !this.fragmentRef.get().isDetached()) {
            this.fragmentRef.get().onRequestFailed(requestCode, error);
        }

    }
}
