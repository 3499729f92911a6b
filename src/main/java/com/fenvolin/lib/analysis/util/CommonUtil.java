/*
 * Collects static helpers for the analysis code: a shared logger with an error-report shortcut,
 * device network facts such as IP address, Wi-Fi level, operator, APN and this app's process ids,
 * a dip-to-pixel conversion, and string encryption wrappers. Several helpers read system services
 * through a passed Context or the shared ContextHolder. The operator, process and encryption
 * helpers turn caught failures into fallback values instead of throwing.
 */
package com.fenvolin.lib.analysis.util;

import android.app.ActivityManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.fenvolin.lib.analysis.AnalysisAgent;
import com.fenvolin.lib.analysis.log.Logger;
import com.fenvolin.lib.analysis.log.LoggerFactory;
import com.fenvolin.lib.common.util.StringDecoder;
import com.fenvolin.lib.common.util.CipherUtil;
import com.fenvolin.lib.common.util.AnalysisLogger;
import com.fenvolin.lib.common.DeviceInfo;
import com.fenvolin.lib.common.ContextHolder;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommonUtil {
    /**
     * Shared with callers through getDefaultLogger.
     */
    private static final Logger logger = LoggerFactory.getLogger("analysis");
    private static final String KEY = "";

    public static String preMatterId = " ";
    public static String prePageId = " ";
    public static long applicationStartTime;

    public static Logger getDefaultLogger() {
        return logger;
    }
    /**
     * Logs the message at error level and also sends it as an analytics event, so one call covers
     * both.
     */
    public static void loggerAndReport(String type, String errorMessage) {
        logger.e(errorMessage);
        reportAnalysisEvent(type, errorMessage);
    }

    public static void reportAnalysisEvent(String type, String errorMessage) {
        Map<String, String> value = new HashMap<String, String>();
        value.put("type", type);
        value.put("errorMessage", errorMessage);
        // Both strings go out as the event's value map under the fixed code 0.
        AnalysisAgent.sendEvent(ContextHolder.context, "0", 1, "", value);
    }

    public static String getIpAddress() {
        // With Wi-Fi switched off, the address is found by scanning network interfaces; otherwise
        // it comes from the Wi-Fi connection.
        WifiManager mWifiManager = (WifiManager) ContextHolder.getContext().getSystemService(Context.WIFI_SERVICE);
        if (!mWifiManager.isWifiEnabled()) {
            return getLocalIp();
        } else {
            return getWifiIp(mWifiManager);
        }
    }

    private static String getWifiIp(WifiManager mWifiManager) {
        int ipAddress = mWifiManager.getConnectionInfo().getIpAddress();
        return intToIp(ipAddress);
    }

    private static String getLocalIp() {
        try {
            // Returns the first non-loopback address in enumeration order, which may be IPv6; when
            // there is no such address, or a SocketException is thrown, the result is 0.0.0.0.
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements();) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        return inetAddress.getHostAddress();
                    }
                }
            }
        }catch (SocketException ex){
            return "0.0.0.0";
        }
        return "0.0.0.0";
    }

    private static String intToIp(int i) {
        // The Wi-Fi address arrives with its first octet in the lowest byte; e.g. 0x0101A8C0
        // becomes 192.168.1.1. The final & 0xFF drops the sign extension from the shift.
        return (i & 0xFF) + "." + ((i >> 8) & 0xFF) + "." + ((i >> 16) & 0xFF) + "." + (i >> 24 & 0xFF);
    }

    public static String getWifiLevel(Context context) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        // Buckets the RSSI into four levels, so the string is 0 to 3.
        int level = WifiManager.calculateSignalLevel(wifiInfo.getRssi(), 4);
        return String.valueOf(level);
    }

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel; e.g. 10 dp at density 2.75 gives
        // 27.5 + 0.5 = 28 px.
        return (int) (dpValue * scale + 0.5f);
    }

    public static String hideInfo(String info) {
        // Starts as the input, so any failure, including a null info, returns the input unchanged.
        String encryptedContent = info;
        try {
            encryptedContent = CipherUtil.encrypt(info.getBytes("UTF-8"), CommonUtil.KEY);
        } catch (Exception e) {
            // fallback to not encrypting
        }
        return encryptedContent;
    }

    public static String revealInfo(String info) {
        String decryptedContent = info;
        // Decoding and decryption run in one try, so text that fails either step comes back as
        // given, and callers cannot tell that apart from a successful result.
        try {
            decryptedContent = new String(CipherUtil.decrypt(StringDecoder.decode(info), CommonUtil.KEY), "UTF-8");
        } catch (Exception e) {
            // fallback to the undecrypted content
        }
        return decryptedContent;
    }

    public static String getOperatorName(Context context) {
        String operatorName = "";
        if (context == null) {
            return operatorName;
        }
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // The SIM operator code is matched against fixed lists, and each group of codes maps
            // to one name, while an unlisted code is returned as is. A null context, a missing SIM
            // operator or a thrown error leaves the initial value.
            String operator = telephonyManager.getSimOperator();
            if (TextUtils.isEmpty(operator)){
                return operatorName;
            }
            if (operator.equals("46000") || operator.equals("46002")
                    || operator.equals("46007") || operator.equals("41004")) {
                operatorName = "";
            } else if (operator.equals("46001") || operator.equals("46006")) {
                operatorName = "";
            } else if (operator.equals("46003") || operator.equals("46005")
                    || operator.equals("46011")) {
                operatorName = "";
            } else if (operator.equals("46020")) {
                operatorName = "";
            } else {
                operatorName = operator;
            }
        } catch (Exception e) {
            AnalysisLogger.log("get operatorName error: " + e);
        }
        return operatorName;
    }

    public static String getApn(Context context) {
        String apn = "";
        if (context == null) {
            return apn;
        }

        // Wi-Fi and a missing active network keep the initial empty value; otherwise the active
        // network's extra info is used with its double quotes removed, or unknown when it has
        // none.
        String nettype = DeviceInfo.getNetType(context);
        if (nettype.equalsIgnoreCase("WIFI")) {
            apn = "";
        } else {
            ConnectivityManager connManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = connManager.getActiveNetworkInfo();
            if (info != null) {
                String extraInfo = info.getExtraInfo();
                if (!TextUtils.isEmpty(extraInfo)) {
                    apn = extraInfo.replaceAll("\"", "");
                } else {
                    apn = "unknown";
                }
            }
        }
        return apn;
    }

    public static ArrayList<Integer> getAppProcess(Context context) {
        try {
            ArrayList<Integer> pidList = new ArrayList<Integer>();
            if (context == null) {
                // Without a context, only this process's own pid is returned.
                int myPid = android.os.Process.myPid();
                pidList.add(myPid);
                return pidList;
            } else {
                ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                List<ActivityManager.RunningAppProcessInfo> pids = am.getRunningAppProcesses();
                String packageName = context.getPackageName();
                // Collects the pid of each running process whose package list includes this app's
                // package, and the break adds a process only once. Any exception, including one
                // from a null process list, makes the method return null instead of a list.
                for (ActivityManager.RunningAppProcessInfo item : pids) {
                    if (item.pkgList != null) {
                        for (String pid : item.pkgList) {
                            if (pid.equals(packageName)) {
                                pidList.add(item.pid);
                                break;
                            }
                        }
                    }
                }
                return pidList;
            }
        }catch (Exception e){
            return null;
        }
    }
}
