package com.qualator.upload.util;

import com.android.internal.util.Predicate;

/**
 * Carries one success result to the wrapped callback when run on the main thread.
 */
class SuccessNotifier<T> implements Runnable {

    final MainThreadCallback<T> owner;
    final T data;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    SuccessNotifier(MainThreadCallback<T> owner, T data) {
        this.owner = owner;
        this.data = data;
    }

    @Override
    public void run() {
        owner.delegate.onSuccess(data);
    }
}
