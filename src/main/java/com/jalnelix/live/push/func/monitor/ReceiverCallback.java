/*
 * Single-method hook that both broadcast monitors call with each intent they forward.
 */
package com.jalnelix.live.push.func.monitor;

import android.content.Context;
import android.content.Intent;

public interface ReceiverCallback {
    void onIntent(Context context, Intent intent);
}
