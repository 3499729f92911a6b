/*
 * No-argument callback that the pre-dismiss click listeners run before they close their popup.
 */
package com.jalnelix.live.push.func.share;

public interface DismissCallback {
    void execute();
}
