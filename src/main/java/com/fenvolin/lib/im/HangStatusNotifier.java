/*
 * Runnable that ImManager.onHangStatusSync posts to the main looper, so customer-service listeners
 * receive the synced type and status on the main thread.
 */
package com.fenvolin.lib.im;

class HangStatusNotifier implements Runnable {

    final ImManager manager;
    final int type;
    final int status;

    HangStatusNotifier(ImManager manager, int type, int status) {
        this.manager = manager;
        this.type = type;
        this.status = status;
    }

    @Override
    public void run() {
        if (manager.customerServiceListeners != null) {
            for (IntPairListener listener : manager.customerServiceListeners) {
                listener.notifyChanged(type, status);
            }
        }
    }
}
