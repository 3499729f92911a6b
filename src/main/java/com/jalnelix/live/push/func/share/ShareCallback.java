/*
 * No-argument share action that ShareDismissClickListener runs on click.
 */
package com.jalnelix.live.push.func.share;

public interface ShareCallback {
    void execute();
}
