/*
 * Receives a history load's result; some paths call onLoadFailed and then onMessagesLoaded.
 */
package com.fenvolin.lib.im;

import java.util.List;

public interface MessageLoadCallback {

    void onLoadFailed();

    void onMessagesLoaded(List<IMMessage> list);
}
