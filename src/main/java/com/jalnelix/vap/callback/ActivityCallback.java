/*
 * Callback tied to an Activity. The data path first runs ContextCallback.onData, whose onSuccess
 * hook does nothing here, and then calls notifySuccess only if the activity is still reachable and
 * not finishing. The status path replaces the base logic: code 2 resets the session and opens
 * login, other codes go to notifyError, and nothing runs once the activity is gone. The activity
 * is held weakly so a pending request does not keep it alive.
 */
package com.jalnelix.vap.callback;

import android.app.Activity;

import com.jalnelix.vap.android.Status;

import java.lang.ref.WeakReference;

/**
 * activity是否存活的callback
 *
 */
public abstract class ActivityCallback<T> extends ContextCallback<T> {
    private WeakReference<Activity> activityRef;

    public ActivityCallback(Activity activity) {
        super(activity);
        this.activityRef = new WeakReference<>(activity);
    }

    private boolean isActivityAlive() {
        Activity activity = activityRef.get();
        if (activity == null) {
            return false;
        }
        return !activity.isFinishing();
    }

    @Override
    public void onData(T data) {
        // The base call only reaches the empty onSuccess below. Subclasses get data through
        // notifySuccess.
        super.onData(data);

        if (isActivityAlive()) {
            notifySuccess(data);
        }
    }

    @Override
    protected void onSuccess(T data) {

    }

    @Override
    public void onStatus(Status status) {
        if (isActivityAlive()) {
            // Code 2 takes the session-reset path instead of the error callback. resetAndLogin
            // ignores a null context if the activity is collected between the check and the get().
            if (status.getCode() == 2) {
                resetAndLogin(activityRef.get());
            } else {
                notifyError(status);
            }
        }
    }

    @Override
    protected void onFailure(Status status) {

    }

    /**
     * 对于需要activity是否存活的状态判断，子类应该覆写该方法
     *
     * @param data
     */
    protected abstract void notifySuccess(T data);

    /**
     * 对于需要activity是否存活的状态判断，子类应该覆写该方法
     *
     * @param status
     */
    protected abstract void notifyError(Status status);
}
