package com.qualator.network.vap.core;

import com.jalnelix.vap.android.ResponseHandler;
import com.jalnelix.vap.android.Status;
import com.jalnelix.vap.android.request.ApiRequest;
import com.qualator.network.vap.util.ThreadUtils;

/**
 * Results from ResponseHandler are posted through ThreadUtils and reach subclasses in onSuccess2
 * and onStatus, which pass them on to onData and onStatus(Status). onSuccess and onError are
 * final, so this posting cannot be bypassed.
 */
public abstract class VapCallback<T> extends ResponseHandler<T> {
    public VapCallback() {
    }

    public VapCallback(Class<T> responseType) {
        super(responseType);
    }

    @Override
    public final void onSuccess(ApiRequest request, T response) {
        dispatchResult(request,response);
    }

    @Override
    public final void onError(ApiRequest request, Status e) {
        dispatchStatus(request,e);
    }

    public void onSuccess2(ApiRequest request,T response){onData(response);}
    public void onStatus(ApiRequest request,Status e){onStatus(e);}
    public abstract void onData(T data);
    public abstract void onStatus(Status status);
    /**
     * Return true to handle login yourself; StatusTask then skips the configured LoginHandler for
     * status code 2.
     */
    public boolean onLogin(){return false;}

    public final void dispatchResult(ApiRequest request,T response){
        ThreadUtils.post(new SuccessTask(VapCallback.this,request,response));
    }
    public final void dispatchStatus(ApiRequest request,Status e){
        ThreadUtils.post(new StatusTask(VapCallback.this,e,request));
    }
}
