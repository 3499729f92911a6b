package com.fenvolin.lib.im;

/**
 * A lifecycle listener that runs its work once the session is usable again: when the connection
 * is made and when a login starts receiving data.
 */
abstract class ImTask extends ImLifecycleAdapter {
    public abstract void execute();

    @Override
    public void connect() {
        execute();
    }

    @Override
    public void resume() {
        execute();
    }
}
