package com.fenvolin.lib.im;

/**
 * ImLifecycleCallback with every stage ignored; subclasses override the stages they need.
 */
public class ImLifecycleAdapter implements ImLifecycleCallback {
    @Override
    public void connect() {
    }

    @Override
    public void setState(int state) {
    }

    @Override
    public void disconnect() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void release() {
    }

    @Override
    public void clear() {
    }
}
