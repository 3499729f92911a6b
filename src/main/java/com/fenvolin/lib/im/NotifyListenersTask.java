package com.fenvolin.lib.im;

import com.android.internal.util.Predicate;

class NotifyListenersTask implements Runnable {


    final ImManager owner;
    final long value;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    NotifyListenersTask(ImManager owner, long notifyValue) {
        this.owner = owner;
        this.value = notifyValue;
    }

    @Override
    public void run() {
        // A null listener list skips notification. Otherwise each listener gets the same value, in
        // list order.
        if (owner.messageListeners != null) {
            for (LongEventListener listener : owner.messageListeners) {
                listener.onChanged(value);
            }
        }
    }
}
