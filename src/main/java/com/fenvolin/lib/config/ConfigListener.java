package com.fenvolin.lib.config;

import android.content.Context;

/**
 * Told by OnlineConfig when a newer online config has been stored.
 */
public interface ConfigListener {

    void onConfigUpdated(Context context);
}
