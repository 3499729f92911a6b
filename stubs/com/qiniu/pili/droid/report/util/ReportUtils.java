// Stand-in for the Qiniu streaming SDK (PLDroidMediaStreaming core, served by no registry): the report helpers.
package com.qiniu.pili.droid.report.util;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ReportUtils {
    public static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** Names the current network by the interfaces that are up and their addresses. */
    public static String currentNetworkKey() {
        List<String> parts = new ArrayList<>();
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!ni.isUp() || ni.isLoopback()) {
                    continue;
                }
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    parts.add(ni.getName() + "/" + address.getHostAddress());
                }
            }
        } catch (Exception e) {
            return "";
        }
        Collections.sort(parts);
        return String.join(",", parts);
    }
}
