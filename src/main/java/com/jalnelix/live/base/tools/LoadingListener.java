/*
 * Callback WDLoadingLayout invokes right after it switches to its loading state.
 */
package com.jalnelix.live.base.tools;

public interface LoadingListener {

    void onLoadingShown();
}
