/*
 * Supplies the string PushStreamClient returns as callback URL and sends as anchor id.
 */
package com.jalnelix.live.push;

public interface StreamUrlProvider {

    String getStreamUrl();
}
