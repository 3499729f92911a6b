/*
 * Runnable that delivers one result to the wrapped callback's onSuccess when the main thread runs
 * it.
 */
package com.qualator.upload.util;

class SuccessNotifier<T> implements Runnable {

    final MainThreadCallback<T> owner;
    final T data;

    SuccessNotifier(MainThreadCallback<T> owner, T data) {
        this.owner = owner;
        this.data = data;
    }

    @Override
    public void run() {
        owner.delegate.onSuccess(data);
    }
}
