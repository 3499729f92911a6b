/*
 * Callbacks that receive the LifecycleActivity as it is created, started, stopped and destroyed.
 */
package com.fenvolin.haidai.imagecrop;

public interface ActivityLifecycleListener {
    void onCreate(LifecycleActivity activity);
    void onDestroy(LifecycleActivity activity);
    void onStart(LifecycleActivity activity);
    void onStop(LifecycleActivity activity);
}
