/*
 * Turns the four recorded state types into reports: each handleState overload looks up the config
 * for its fixed type code, falls back to a default StatsConfig when none exists, passes it through
 * checkCondition, and only then builds a string map and sends it through AnalysisAgent.sendApm.
 * HTTP records are reduced to durations and sizes and enriched with operator, network and location
 * data read from shared holders. Records that are null, switched off or not sampled are dropped
 * without any error.
 */
package com.fenvolin.lib.analysis.state;

import android.text.TextUtils;

import com.fenvolin.lib.analysis.AnalysisAgent;
import com.fenvolin.lib.analysis.StatisticsConfigManager;
import com.fenvolin.lib.analysis.StatsConfig;
import com.fenvolin.lib.analysis.util.CommonUtil;
import com.fenvolin.lib.common.DeviceInfo;
import com.fenvolin.lib.common.LocationInfo;
import com.fenvolin.lib.common.ContextHolder;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class StateHandler {
    /**
     * for http
     */
    public static void handleState(HttpState httpState) {
        if (httpState == null) {
            return;
        }
        StatsConfig statsConfig = StatisticsConfigManager.getStatsConfig("4100");
        if (statsConfig == null) {
            // An unconfigured type is still judged, using whatever open flag and sample rate a
            // fresh StatsConfig carries.
            statsConfig = new StatsConfig();
        }
        if (!checkCondition(statsConfig)) {
            return;
        }
        Map<String, String> map = new HashMap<String, String>();
        map.put("url", httpState.getUrl());
        // Durations come from the three stamps; e.g. start 1000, connected 1150 and finish 1400
        // give a request_time of 150 and a response_time of 250 ms.
        map.put("request_time", String.valueOf(httpState.getConnectedTime() - httpState.getStartTime()));
        map.put("response_time", String.valueOf(httpState.getFinishTime() - httpState.getConnectedTime()));
        map.put("receive_data", String.valueOf(httpState.getReceivedLength()));
        map.put("request_data", String.valueOf(httpState.getSentLength()));
        map.put("code", String.valueOf(httpState.getStatusCode()));
        map.put("desc", httpState.getStatusDesc());
        map.put("operator", CommonUtil.getOperatorName(ContextHolder.context));
        map.put("", CommonUtil.getApn(ContextHolder.context));
        map.put("netType", DeviceInfo.getNetType(ContextHolder.context));
        // Missing location values are sent as the literal unknown rather than left empty.
        map.put("latitude", TextUtils.isEmpty(LocationInfo.latitude) ? "unknown" : LocationInfo.latitude);
        map.put("longitude", TextUtils.isEmpty(LocationInfo.longitude) ? "unknown" : LocationInfo.longitude);
        map.put("timestamp", String.valueOf(System.currentTimeMillis()));
        // Unlike the other overloads, the HTTP record is logged only after it has passed the
        // sampling check.
        CommonUtil.getDefaultLogger().d("http state : " + httpState.toString());
        AnalysisAgent.sendApm(ContextHolder.getContext(), "4100", 1, map);
    }

    /**
     * for cpu
     */
    public static void handleState(CPUState cpuState) {
        if (cpuState == null) {
            return;
        }
        // Logged before the config check, so every non-null sample shows in the debug log even if
        // it is not sent.
        CommonUtil.getDefaultLogger().d("cpuState state : " + cpuState.toString());
        StatsConfig statsConfig = StatisticsConfigManager.getStatsConfig("4101");
        if (statsConfig == null) {
            statsConfig = new StatsConfig();
        }
        if (!checkCondition(statsConfig)) {
            return;
        }
        Map<String, String> map = new HashMap<String, String>();
        map.put("cpu_load", cpuState.cpuLoad);
        map.put("app_usage", cpuState.appCpuRate);
        map.put("total_usage", cpuState.cpuRate);
        map.put("timestamp", String.valueOf(System.currentTimeMillis()));
        AnalysisAgent.sendApm(ContextHolder.getContext(), "4101", 1, map);
    }

    /**
     * for memory
     */
    public static void handleState(MemoryState memoryState) {
        if (memoryState == null) {
            return;
        }
        CommonUtil.getDefaultLogger().d("memoryState state : " + memoryState.toString());
        StatsConfig statsConfig = StatisticsConfigManager.getStatsConfig("4102");
        if (statsConfig == null) {
            statsConfig = new StatsConfig();
        }
        if (!checkCondition(statsConfig)) {
            return;
        }
        Map<String, String> map = new HashMap<String, String>();
        map.put("available", String.valueOf(memoryState.memAvailable));
        map.put("total", memoryState.memTotal);
        map.put("app_total", String.valueOf(memoryState.appUsedTotal));
        map.put("app_shared_other", String.valueOf(memoryState.appSharedOther));
        map.put("app_shared_native", String.valueOf(memoryState.appSharedNative));
        map.put("app_shared_dalvik", String.valueOf(memoryState.appSharedDalvik));
        map.put("app_private_other", String.valueOf(memoryState.appPrivateOther));
        map.put("app_private_native", String.valueOf(memoryState.appPrivateNative));
        map.put("app_private_dalvik", String.valueOf(memoryState.appPrivateDalvik));
        map.put("timestamp", String.valueOf(System.currentTimeMillis()));
        AnalysisAgent.sendApm(ContextHolder.getContext(), "4102", 1, map);
    }

    /**
     * for method
     */
    public static void handleState(MethodMsg methodMsg) {
        if (methodMsg == null) {
            return;
        }
        CommonUtil.getDefaultLogger().d("methodMsg state : " + methodMsg.toString());
        StatsConfig statsConfig = StatisticsConfigManager.getStatsConfig("4103");
        if (statsConfig == null) {
            statsConfig = new StatsConfig();
        }
        if (!checkCondition(statsConfig)) {
            return;
        }

        Map map = new HashMap();
        // Class and method are joined with a hash; e.g. Foo and bar give Foo#bar.
        map.put("name", methodMsg.className+"#"+methodMsg.methodName);
        map.put("time", methodMsg.executionTime);
        AnalysisAgent.sendApm(ContextHolder.getContext(), "4103", 1, map);
    }

    /**
     * A report goes out only when the config is open and the random draw falls inside its sample
     * rate; the && skips the draw when the config is closed.
     */
    private static boolean checkCondition(StatsConfig statsConfig) {
        return (statsConfig.isOpen) && (shouldSample(statsConfig.sampleRate));
    }

    private static boolean shouldSample(int sampleRate) {
        // Draws 0 to 99 and passes when the draw is below the absolute rate, so the rate is a
        // percentage: 30 lets about 30 in 100 through, 0 none, and 100 or more all. A new Random
        // seeded with the current millisecond is made per call, so calls in the same millisecond
        // get the same draw.
        int randomNumber = new Random(System.currentTimeMillis()).nextInt(100);
        return randomNumber < Math.abs(sampleRate);
    }
}
