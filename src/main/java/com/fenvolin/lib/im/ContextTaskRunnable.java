/*
 * Wraps a deferred call to ImContextHelper.handle, capturing the context and notify key at
 * construction so the call can run later, for example on an executor.
 */
package com.fenvolin.lib.im;

import android.content.Context;

import com.fenvolin.lib.im.report.util.ImContextHelper;

class ContextTaskRunnable implements Runnable {


    final ImManager owner;
    final Context context;
    final String key;


    ContextTaskRunnable(ImManager owner, Context context, String notifyKey) {
        this.owner = owner;
        this.context = context;
        this.key = notifyKey;
    }

    @Override
    public void run() {
        ImContextHelper.handle(context, key);
    }
}
