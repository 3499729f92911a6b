/*
 * Handles the server's reply to the status query sent by ImManager.refreshCustomerService. It
 * compares the reply with the cached CustomerServiceState and tells ImManager's customer-service
 * listeners only when the value differs.
 */
package com.fenvolin.lib.im;

import com.fenvolin.lib.im.handler.CustomStatusHandler;
import com.fenvolin.lib.im.ui.customerservice.CustomerServiceState;

class CustomerStatusCallback extends CustomStatusHandler {

    final ImManager manager;

    CustomerStatusCallback(ImManager manager) {
        this.manager = manager;
    }

    @Override
    public void onStatus(IntPair pair) {
        if (pair != null) {
            int id = pair.low;
            int status = pair.high;

            CustomerServiceState state = CustomerServiceState.getInstance();
            // hasChanged must run before saveStatus below, because after saving, the cache already
            // holds the new pair.
            if (state.hasChanged(id, status)) {
                if (manager.customerServiceListeners != null) {
                    for (IntPairListener listener : manager.customerServiceListeners) {
                        listener.notifyChanged(id, status);
                    }
                }
            }
            // The pair is saved even when it is unchanged; a null pair and onError leave both the
            // cache and the listeners untouched.
            state.saveStatus(id, status);
        }
    }

    @Override
    public void onError(int code, String desc) {

    }
}
