/*
 * Base activity that relays its create, start, stop and destroy callbacks to each
 * ActivityLifecycleListener in its list, in list order.
 */
package com.fenvolin.haidai.imagecrop;

import android.app.Activity;
import android.os.Bundle;

import java.util.ArrayList;

abstract class LifecycleActivity extends Activity {

    /**
     * Walked with for-each in each callback, so a listener that adds or removes entries during a
     * callback makes the loop throw ConcurrentModificationException.
     */
    private final ArrayList<ActivityLifecycleListener> listeners = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The platform step runs before listeners are told, here and in the other three callbacks.
        super.onCreate(savedInstanceState);
        for (ActivityLifecycleListener listener : listeners) {
            listener.onCreate(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        for (ActivityLifecycleListener listener : listeners) {
            listener.onDestroy(this);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        for (ActivityLifecycleListener listener : listeners) {
            listener.onStart(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        for (ActivityLifecycleListener listener : listeners) {
            listener.onStop(this);
        }
    }

}
