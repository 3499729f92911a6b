/*
 * Adapts a banner ContextCallback to the simpler vgate Callback, passing on only the list of
 * BannerData.Data entries. A response counts as usable only when it is non-null, has a data list
 * and has its success flag set. Anything else, and any transport failure, goes to onFailure.
 */
package com.jalnelix.vap.vgate;

import android.content.Context;
import android.util.Log;

import com.jalnelix.vap.callback.ContextCallback;
import com.jalnelix.vap.android.Status;
import com.jalnelix.vap.vgate.model.BannerData;

import java.util.List;

final class BannerCallback extends ContextCallback<BannerData> {

    final Callback callback;

    BannerCallback(Context context, Callback cb) {
        super(context);
        this.callback = cb;
    }

    @Override
    public void onSuccess(BannerData bannerData) {
        handleBanner(bannerData);
    }

    /**
     * A response that arrives but fails the check is reported as onFailure(null), so a listener
     * must accept a null Status; with a null callback the response is dropped without logging.
     */
    public void handleBanner(BannerData data) {
        if (callback != null) {
            if (data != null && data.getData() != null && data.success) {
                List<BannerData.Data> list = data.getData();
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
