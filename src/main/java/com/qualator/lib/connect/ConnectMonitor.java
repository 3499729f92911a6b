/*
 * Sends connection telemetry to MonitorReporter. Each static method builds a fresh string map from
 * its arguments and reports it under its own event name. Booleans and numbers become strings by
 * concatenation with an empty string.
 */
package com.qualator.lib.connect;

import com.fenvolin.lib.monitor.MonitorReporter;

import java.util.HashMap;
import java.util.Map;

public class ConnectMonitor
{
  public ConnectMonitor() {}
  
  /**
   * Buckets costTime into a label with exclusive upper bounds. For example, 999 gives "<1000",
   * 1000 gives "<2000" and 2500 gives "<3000". Anything from 10000 up gives "=" plus the exact
   * value, for example "=12000", and negative values fall into "<1000". The raw value is also sent
   * as "time".
   */
  public static void reportCreateTime(long costTime)
  {
    // Every branch below overwrites this default.
    String time = "<1000";
    if (costTime < 1000L) {
      time = "<1000";
    } else if (costTime < 2000L) {
      time = "<2000";
    } else if (costTime < 3000L) {
      time = "<3000";
    } else if (costTime < 5000L) {
      time = "<5000";
    } else if (costTime < 8000L) {
      time = "<8000";
    } else if (costTime < 10000L) {
      time = "<10000";
    } else {
      time = "=" + costTime;
    }
    Map<String, String> params = new HashMap();
    params.put("time", "" + costTime);
    params.put("time_range", time);
    MonitorReporter.report("connect_create_time", params, true);
  }
  
  public static void reportStartMainProcessService()
  {
    Map<String, String> params = new HashMap();
    MonitorReporter.report("connect_start_mainprocessservice", params, true);
  }
  
  public static void reportUnbind(boolean isBind, boolean isIMLogin, String processName)
  {
    Map<String, String> params = new HashMap();
    params.put("isBind", "" + isBind);
    params.put("isIMLogin", "" + isIMLogin);
    // processName is stored as given, so a null argument becomes a null value in the map.
    params.put("processName", processName);
    MonitorReporter.report("connect_unbind", params, true);
  }
  
  public static void reportIpcMessageError(String error)
  {
    Map<String, String> params = new HashMap();
    params.put("error", error);
    MonitorReporter.report("connect_ipc_message_error", params, true);
  }
  
  public static void reportSocketCreateError(String error, String ip)
  {
    Map<String, String> params = new HashMap();
    params.put("error", error);
    params.put("ip", ip);
    MonitorReporter.report("connect_socket_create_error", params, true);
  }
  
  public static void reportSocketCloseError(String error)
  {
    Map<String, String> params = new HashMap();
    params.put("error", error);
    MonitorReporter.report("connect_socket_close_error", params, true);
  }
  
  public static void reportNoRemoteProcess(String remoteHost, String localHost)
  {
    Map<String, String> params = new HashMap();
    params.put("remote", remoteHost);
    params.put("local", localHost);
    MonitorReporter.report("connect_no_remote_process", params, true);
  }
  
  public static void reportReceiveDataOob(boolean loginStatus, boolean isWaitLoginRes)
  {
    Map<String, String> params = new HashMap();
    params.put("isLogin", "" + loginStatus);
    params.put("isWaitLoginRes", "" + isWaitLoginRes);
    MonitorReporter.report("connect_receive_data_oob", params, true);
  }
}
