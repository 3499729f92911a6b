/*
 * Static helpers shared by the connection code. They cover a common logger and a lazily created
 * preference store named "connect_info". They also build names from the package, such as the
 * heartbeat action and the connect process name, and look up the current process name and active
 * network type. The service start, bind and unbind calls log their failures instead of throwing.
 * The preference store and the process name are cached in static fields once looked up.
 */
package com.qualator.lib.connect.support;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Process;
import android.text.TextUtils;

import com.fenvolin.lib.log.Logger2;
import com.fenvolin.lib.log.LoggerFactory2;

import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;

public class ConnectHelper
{

    public ConnectHelper()
    {
    }

    public static Logger2 getLog()
    {
        return log;
    }

    /**
     * The first call's context decides the store, and later calls return the cached object.
     * ConnectPrefsFactory keys stores by name, so it would return the same object anyway.
     */
    public static ConnectPrefs getPrefs(Context context)
    {
        if(prefs == null)
            prefs = ConnectPrefsFactory.getInstance(context, "connect_info");
        return prefs;
    }

    /**
     * One action per package. For example, package "a.b" gives
     * "com.qualator.heart.beat.package.a.b".
     */
    public static String getHeartBeatAction(Context context)
    {
        return (new StringBuilder()).append("com.qualator.heart.beat.").append(getPackageTag(context)).toString();
    }

    private static String getPackageTag(Context context)
    {
        return (new StringBuilder()).append("package.").append(context.getPackageName()).toString();
    }

    /**
     * First tries a reflective call to the framework's DdmHandleAppName.getAppName. If that yields
     * nothing, it matches Process.myPid() against ActivityManager's running processes. A non-empty
     * name is cached. The fallback returns "" when the manager or the list is missing. If no entry
     * matches the pid, it returns whatever the reflective step left: null after a failed call,
     * which is looked up again next time.
     */
    public static String getProcessName(Context context)
    {
        if(processName == null){
            try{
              Class clazz = Class.forName("android.ddm.DdmHandleAppName");
              Method method = clazz.getDeclaredMethod("getAppName", new Class[0]);
              // getAppName is static, so the receiver passed to invoke is ignored.
              processName = (String)method.invoke(clazz, new Object[0]);
            }catch(Exception e){
            }

            if(TextUtils.isEmpty(processName)){
                int current = Process.myPid();
                ActivityManager manager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
                if(manager == null){                    
                    return "";
                }

                List<ActivityManager.RunningAppProcessInfo> list = manager.getRunningAppProcesses();
                if(list == null){                    
                    return "";
                }

                Iterator iterator = list.iterator();
                ActivityManager.RunningAppProcessInfo info;
                do{

                    if(!iterator.hasNext())
                        return processName;
                    info = (ActivityManager.RunningAppProcessInfo)iterator.next();
                }while(info == null || info.pid != current);
                processName = info.processName;
            }
        }
        return processName;
    }

    public static String getConnectProcessName(Context context)
    {
        // For example, package "a.b" gives "a.b:connect", and a null context gives null.
        return context == null ? null : (new StringBuilder()).append(context.getPackageName()).append(":connect").toString();
    }

    public static String getPackageName(Context context)
    {
        return context != null ? context.getPackageName() : null;
    }

    /**
     * Any failure, including a null context or connectivity service, yields false, as does having
     * no active network.
     */
    public static boolean isWifiConnected(Context context)
    {
        boolean flag = false;
        try
        {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            if(info != null)
                flag = info.getType() == ConnectivityManager.TYPE_WIFI;
        }
        catch(Exception exception) { }
        return flag;
    }

    /**
     * Like isWifiConnected but checks for the mobile network type; false when nothing is active or
     * a lookup fails.
     */
    public static boolean isMobileConnected(Context context)
    {
        boolean flag = false;
        try
        {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            if(info != null)
                flag = info.getType() == ConnectivityManager.TYPE_MOBILE;
        }
        catch(Exception exception) { }
        return flag;
    }

    /**
     * Null arguments make this a no-op, and exceptions from startService are logged rather than
     * thrown.
     */
    public static void startServiceSafely(Context context, Intent intent)
    {
        if(context != null && intent != null)
            try
            {
                context.startService(intent);
            }
            catch(Exception exception)
            {
                log.error("start service error", exception);
            }
    }

    /**
     * The boolean from bindService is not returned. Thrown exceptions are logged, and null
     * arguments skip the call.
     */
    public static void bindServiceSafely(Context context, Intent intent, ServiceConnection connection, int flags)
    {
        if(context != null && intent != null && connection != null)
            try
            {
                context.bindService(intent, connection, flags);
            }
            catch(Exception exception)
            {
                log.error("bind service error", exception);
            }
    }

    /**
     * Failures, such as unbinding a connection that was never bound, are logged as a warning
     * without the exception.
     */
    public static void unbindServiceSafely(Context context, ServiceConnection connection)
    {
        if(context != null && connection != null)
            try
            {
                context.unbindService(connection);
            }
            catch(Exception exception)
            {
                log.warn("unbind service error");
            }
    }

    private static ConnectPrefs prefs;
    private static Logger2 log = LoggerFactory2.getLogger("kd-connect");
    /**
     * Null means not yet looked up; getProcessName describes when it stays null.
     */
    private static String processName = null;

}
