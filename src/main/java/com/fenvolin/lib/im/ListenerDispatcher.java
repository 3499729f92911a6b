/*
 * Sits between ImSessionManager and the host's lifecycle listener, forwarding each call when a
 * listener is set. Disconnect, pause and setState also clear the owner's initialized flag, so the
 * next login call on ImClient goes through again. Connect, resume, release and clear leave that
 * flag alone.
 */
package com.fenvolin.lib.im;

import com.qualator.framework.annotation.Export;

@Export
class ListenerDispatcher implements ImLifecycleCallback{
    private ImLifecycleCallback listener;
    final ImClient owner;

    ListenerDispatcher(ImClient owner) {
        this.owner = owner;
    }

    public void setListener(ImLifecycleCallback listener){
        this.listener = listener;
    }
    @Override
    public void release() {
        if (listener != null) {
            listener.release();
        }
    }

    @Override
    public void connect() {
        if (listener != null) {
            listener.connect();
        }
    }

    @Override
    public void disconnect() {
        if (listener != null) {
            listener.disconnect();
        }
        // Cleared even when no host listener is set.
        owner.initialized = false;
    }

    @Override
    public void pause() {
        if (listener != null) {
            listener.pause();
        }
        owner.initialized = false;
    }

    @Override
    public void setState(int state) {
        if(listener!=null){
            listener.setState(state);
        }
        owner.initialized = false;
    }

    @Override
    public void resume() {
        if (listener != null) {
            listener.resume();
        }
    }

    @Override
    public void clear(){
        if(listener != null) {
            listener.clear();
        }
    }
}
