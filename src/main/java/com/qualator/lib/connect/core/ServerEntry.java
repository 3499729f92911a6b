/*
 * One connectable server: a non-empty address and a positive port make it valid, weight orders it
 * in sortByWeight, and connectCount counts the attempts that ServerConfigManager limits.
 */
package com.qualator.lib.connect.core;

import android.text.TextUtils;

public final class ServerEntry {
    public String address;

    public int port;

    public int weight;

    public int connectCount = 0;

    public boolean isValid() {
        return !TextUtils.isEmpty(address) && port > 0;
    }

    @Override
    public boolean equals(Object o) {
        // Identity comparison, the same as Object's.
        return super.equals(o);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("address:").append(address);
        builder.append(", serverPort:").append(port);
        builder.append(", weight:").append(weight);
        builder.append(", connectCount:").append(connectCount);
        return builder.toString();
    }
}
