/*
 * Callbacks for the link being bound, becoming login-ready, and being lost.
 */
package com.qualator.lib.connect.ipc;

public interface ConnectionListener {

    public void onBindSuccess();

    public void onRebind();

    public void onUnbind();
}
