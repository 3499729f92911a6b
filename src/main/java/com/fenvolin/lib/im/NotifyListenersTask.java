/*
 * When run, passes one long value to each listener in the owner's messageListeners, read at run
 * time rather than at construction, and does nothing if that collection is null.
 */
package com.fenvolin.lib.im;

class NotifyListenersTask implements Runnable {


    final ImManager owner;
    final long value;


    NotifyListenersTask(ImManager owner, long notifyValue) {
        this.owner = owner;
        this.value = notifyValue;
    }

    @Override
    public void run() {
        if (owner.messageListeners != null) {
            for (LongEventListener listener : owner.messageListeners) {
                listener.onChanged(value);
            }
        }
    }
}
