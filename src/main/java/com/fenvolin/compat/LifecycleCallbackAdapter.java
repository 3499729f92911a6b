/*
 * Bridges the platform's Application.ActivityLifecycleCallbacks to a LifecycleCallbacks instance.
 * Each of the seven events is forwarded unchanged, with the same activity and bundle.
 */
package com.fenvolin.compat;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

class LifecycleCallbackAdapter implements Application.ActivityLifecycleCallbacks {
    final LifecycleApplication application;
    private final LifecycleCallbacks callbacks;


    @Override
    public void onActivityCreated (Activity activity, Bundle p2){
    	callbacks.onActivityCreated(activity, p2);
    }
    
    @Override
    public void onActivityStarted(Activity activity) {
    	callbacks.onActivityStarted(activity);
    }
    
    @Override
    public void onActivityResumed(Activity activity){
    	callbacks.onActivityResumed(activity);
    }

    @Override
    public void onActivityPaused(Activity activity){
    	callbacks.onActivityPaused(activity);
    }
    
    @Override
    public void onActivityStopped(Activity activity){
    	callbacks.onActivityStopped(activity);
    }

    @Override
    public void onActivitySaveInstanceState (Activity activity, Bundle p2){
    	callbacks.onActivitySaveInstanceState(activity, p2);
    }
    
    @Override
    public void onActivityDestroyed(Activity activity){
    	callbacks.onActivityDestroyed(activity);
    }
    
    /**
     * Identity follows the wrapped callbacks: two adapters around the same LifecycleCallbacks are
     * equal and hash alike, so equality-based list operations treat a fresh wrapper as one already
     * registered.
     */
    @Override
    public int hashCode() {
    	return this.callbacks.hashCode();
    }
    
    @Override
    public boolean equals(Object obj) {
    	if (this == obj) {
    		return true;
    	}
    	if (obj instanceof LifecycleCallbackAdapter) {
    		LifecycleCallbackAdapter that = (LifecycleCallbackAdapter) obj;
    		return this.callbacks.equals(that.callbacks);
    	}
    	return false;
    }
    
    
    /**
     * Both arguments are stored as given. callbacks must not be null, because every forwarding
     * method and hashCode dereference it.
     */
    LifecycleCallbackAdapter(LifecycleApplication app, LifecycleCallbacks callbacks) {
        this.application = app;
        this.callbacks = callbacks;
    }

}
