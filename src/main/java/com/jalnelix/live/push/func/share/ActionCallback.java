/*
 * No-argument callback that runs a single action when called.
 */
package com.jalnelix.live.push.func.share;

public interface ActionCallback {
    void execute();
}
