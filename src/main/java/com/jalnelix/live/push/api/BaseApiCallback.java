/*
 * Base for API callbacks bound to an activity. It drops results and errors once the activity is
 * gone or finishing, and passes data to onSuccess only when it is non-null. For a status, a
 * network error code or an offline device gives the subclass a first chance through
 * handleErrorInternally. If that returns false, the activity's no-network layout is shown instead
 * of calling onError.
 */
package com.jalnelix.live.push.api;

import android.app.Activity;

import com.jalnelix.live.base.tools.NetworkUtils;
import com.jalnelix.live.base.tools.WDLoadingLayout;
import com.jalnelix.live.push.PushStreamClient;
import com.jalnelix.live.push.func.share.LiveLogger;
import com.jalnelix.vap.android.Status;
import com.jalnelix.vap.android.VapClient;
import com.qualator.network.vap.core.VapCallback;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;

public abstract class BaseApiCallback<T> extends VapCallback<T> {
    /**
     * Held weakly so that a pending request does not keep a closed activity in memory.
     */
    private WeakReference<Activity> activityRef;

    public BaseApiCallback(Activity activity) {
        activityRef = new WeakReference<>(activity);
    }

    private boolean isActivityAlive() {
        Activity activity = activityRef.get();
        return activity != null && !activity.isFinishing();
    }

    @Override
    public void onData(T t) {
        if (t != null && isActivityAlive()) {
            onSuccess(t);
        }
    }

    @Override
    public void onStatus(Status error) {
        LiveLogger.log("WDLive request error: " + error.toString());
        if (isActivityAlive()) {
            Activity activity = activityRef.get();
            boolean networkAvailable = NetworkUtils.isNetworkAvailable(PushStreamClient.getApplication());
            boolean noNetworkError = error.getCode() == VapClient.CODE_NETWORK;
            // Network handling also applies when the device is offline, even if the error code is
            // something else.
            if (noNetworkError || !networkAvailable) {
                if (!handleErrorInternally(error)){
                    // Shows the no-network state of the activity's "mLoadingLayout", if it has one
                    try {
                        Class<?> clazz = activity.getClass();
                        Field loadingLayoutField = clazz.getDeclaredField("mLoadingLayout");
                        loadingLayoutField.setAccessible(true);
                        WDLoadingLayout loadingLayout = (WDLoadingLayout) loadingLayoutField.get(activity);
                        loadingLayout.showNoNetwork();
                        return;
                    } catch (Exception ignore) {
                    }
                }
            }
            // Reached for non-network errors, when handleErrorInternally returns true, or when the
            // reflective lookup fails for any reason, such as no such field, a null value or the
            // wrong type.
            onError(error);
        }
    }

    /**
     * The default false lets the no-network layout be tried before falling back to onError.
     */
    protected boolean handleErrorInternally(Status error){
        return false;
    }

    protected abstract void onError(Status error);

    protected abstract void onSuccess(T t);
}
