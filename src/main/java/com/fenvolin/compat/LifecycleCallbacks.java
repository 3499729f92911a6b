/*
 * The seven activity lifecycle events of the platform callback interface, declared here so
 * LifecycleApplication can accept them on any API level.
 */
package com.fenvolin.compat;

import android.app.Activity;
import android.os.Bundle;

public interface LifecycleCallbacks {
    public void onActivityStarted (Activity activity);
    public void onActivityCreated (Activity activity, Bundle p2);
    public void onActivityStopped (Activity activity);
    public void onActivitySaveInstanceState (Activity activity, Bundle p2);
    public void onActivityDestroyed (Activity activity);
    public void onActivityResumed(Activity activity);
    public void onActivityPaused(Activity activity);
}
