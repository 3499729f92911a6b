/*
 * Base callback that holds its Context weakly. Results that arrive after the context has been
 * collected are dropped. Data goes to onSuccess. Status code 2 clears the stored session and opens
 * the login route, and any other status goes to onFailure.
 */
package com.jalnelix.vap.callback;

import android.content.Context;

import com.fenvolin.haidai.router.UrlNavigator;
import com.fenvolin.haidai.utils.AuthorityUtils;
import com.fenvolin.haidai.utils.PreferenceStore;
import com.jalnelix.vap.android.Status;
import com.qualator.network.vap.core.VapCallback;

import java.lang.ref.WeakReference;

/**
 * context是否存活的callback
 *
 */
public abstract class ContextCallback<T> extends VapCallback<T> {
    private WeakReference<Context> contextRef;

    public ContextCallback(Context context) {
        contextRef = new WeakReference<>(context);
    }

    @Override
    public void onData(T data) {
        // A collected context means the screen is gone, so the data is dropped without calling any
        // subclass hook.
        Context context = contextRef.get();
        if (context == null) {
            return;
        }
        onSuccess(data);
    }

    @Override
    public void onStatus(Status status) {
        Context context = contextRef.get();
        if (context == null) {
            return;
        }
        // Code 2 leads to a full session reset instead of onFailure. Every other code, including
        // success codes, goes to onFailure.
        if (status.getCode() == 2) {
            resetAndLogin(contextRef.get());
        } else {
            onFailure(status);
        }
    }

    /**
     * The steps run in order: logout, then clearing all preferences, then writing that one flag to
     * false, then opening the login page. Setting the flag after clearAll keeps it from being
     * wiped by the clear.
     */
    protected final void resetAndLogin(Context context) {
        if (context != null) {
            AuthorityUtils.onLogout(context, null);
            PreferenceStore.clearAll(context);
            PreferenceStore.setBoolean(context, "key_show_newhand_guide", false);
            // The route is opened with the same context, so it must still be a usable Context.
            UrlNavigator.create(context).open("dgxc://dg/login");

        }
    }

    /**
     * 对于context是否存活的状态判断，子类应该覆写该方法
     *
     * @param data
     */
    protected abstract void onSuccess(T data);

    /**
     * 对于context是否存活的状态判断，子类应该覆写该方法
     *
     * @param status
     */
    protected abstract void onFailure(Status status);
}
