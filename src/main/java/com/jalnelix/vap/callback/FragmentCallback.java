package com.jalnelix.vap.callback;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

import com.jalnelix.vap.android.Status;

import java.lang.ref.WeakReference;

/**
 * Fragment是否存活的callback
 *
 */
public abstract class FragmentCallback<T> extends ContextCallback<T> {
    private WeakReference<Fragment> fragmentRef;



    public FragmentCallback(Fragment fragment) {
        // The base context is taken from fragment.getContext(), and a null fragment throws here.
        super(fragment.getContext());
        this.fragmentRef = new WeakReference<>(fragment);
    }


    /**
     * Active only when the fragment is still reachable, getActivity() returns a non-null activity
     * that is not finishing, and isDetached() is false.
     */
    private boolean isFragmentActive() {
        Fragment fragment = fragmentRef.get();
        if (fragment == null) {
            return false;
        }
        Activity activity = fragment.getActivity();
        if (activity != null && activity.isFinishing()) {
            return false;
        }
        return !(fragment.isDetached() || activity == null);
    }

    @Override
    public void onData(T data) {
        super.onData(data);

        // The base call only reaches the empty onSuccess. notifySuccess runs only while the
        // fragment is active.
        if (isFragmentActive()) {
            notifySuccess(data);
        }
    }

    @Override
    protected void onSuccess(T data) {

    }

    @Override
    public void onStatus(Status status) {
        if (isFragmentActive()) {
            if (status.getCode() == 2) {
                // The fragment and its getContext() context are read again. If either is null, the call
                // ends silently without resetting login or calling notifyError.
                Fragment fragment = fragmentRef.get();
                if (fragment == null) {
                    return;
                }
                Context context = fragment.getContext();
                if (context == null) {
                    return;
                }
                resetAndLogin(context);
            } else {
                notifyError(status);
            }
        }
    }

    @Override
    protected void onFailure(Status status) {

    }

    /**
     * 对于需要Fragment是否存活的状态判断，子类应该覆写该方法
     *
     * @param data
     */
    protected abstract void notifySuccess(T data);

    /**
     * 对于需要Fragment是否存活的状态判断，子类应该覆写该方法
     *
     * @param status
     */
    protected abstract void notifyError(Status status);
}
