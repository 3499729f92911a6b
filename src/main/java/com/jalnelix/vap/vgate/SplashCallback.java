/*
 * Bridges splash-screen responses from the ContextCallback layer to a vgate Callback, handing over
 * only the ScreenData list. handleSplash treats a response as usable only if it is non-null,
 * carries a data list and has its success flag set. Otherwise it calls onFailure(null). Transport
 * failures are logged and forwarded with their Status.
 */
package com.jalnelix.vap.vgate;

import android.content.Context;
import android.util.Log;

import com.jalnelix.vap.callback.ContextCallback;
import com.jalnelix.vap.android.Status;
import com.jalnelix.vap.vgate.model.ScreenData;
import com.jalnelix.vap.vgate.model.SplashData;

import java.util.List;

final class SplashCallback extends ContextCallback<SplashData> {

    final Callback callback;

    SplashCallback(Context context, Callback cb) {
        super(context);
        this.callback = cb;
    }

    @Override
    public void onSuccess(SplashData splashData) {
        handleSplash(splashData);
    }

    /**
     * When the callback is null, a response is ignored and not logged, unlike the failure path,
     * which always logs.
     */
    public void handleSplash(SplashData data) {
        if (callback != null) {
            if (data != null && data.getData() != null && data.success) {
                List<ScreenData> list = data.getData();
                callback.onSuccess(list);
                Log.e("VGate", data.toString());
            } else {
                callback.onFailure(null);
                Log.e("VGate", data + "");
            }
        }
    }

    @Override
    public void onFailure(Status status) {
        Log.e("VGate", status.toString());
        if (callback != null) {
            callback.onFailure(status);
        }
    }
}
