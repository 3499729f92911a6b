package com.fenvolin.haidai.application;

import android.content.Context;

import com.fenvolin.haidai.utils.NetworkUtils;
import com.fenvolin.net.NetworkConfig;

import java.util.Map;

/**
 * What the networking library takes from the app: its context and, as the headers of every
 * request, the app's common parameters (user, session, login state, guid, push source).
 */
class NetworkConfigProvider implements NetworkConfig.Provider {

    private final Context context;

    NetworkConfigProvider(Context context) {
        this.context = context;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public Map<String, String> getHeaders() {
        return NetworkUtils.getCommonParams();
    }
}
