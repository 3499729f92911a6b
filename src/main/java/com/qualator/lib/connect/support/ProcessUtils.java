/*
 * Decides whether the code runs in the app's main process, meaning the process whose name equals
 * the package name. It first asks the framework for the process name reflectively and compares it
 * without regard to case. If that fails or yields nothing, it scans the running processes for the
 * current pid and requires an exact name match. Any failure, or no matching entry, gives false.
 */
package com.qualator.lib.connect.support;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;
import android.text.TextUtils;

import com.fenvolin.lib.log.Logger2;

import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;

public final class ProcessUtils
{

    public ProcessUtils()
    {
    }

    public static boolean isMainProcess(Context context)
    {
        // A null context counts as not the main process.
        if(context == null)
            return false;
        String packagename = context.getPackageName();
        try{
          Class clazz = Class.forName("android.ddm.DdmHandleAppName");
          Method method = clazz.getDeclaredMethod("getAppName", new Class[0]);
          String processName = (String)method.invoke(clazz, new Object[0]);
          if(!TextUtils.isEmpty(processName))
              return packagename.equalsIgnoreCase(processName);
        }catch(Exception exception){
            log.debug("reflect get app process name error.", exception);
        }

        try
        {
            ActivityManager am = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> list = am.getRunningAppProcesses();
            int currentPid = Process.myPid();
            Iterator iterator = list.iterator();
            ActivityManager.RunningAppProcessInfo info;
            do{
                if(!iterator.hasNext())
                    return false;
                info = (ActivityManager.RunningAppProcessInfo)iterator.next();
              }while(info.pid != currentPid || !packagename.equals(info.processName));
            return true;
        }catch(Exception exception){
            log.debug("is main process error.", exception);
        }
        return false;
    }

    private static final Logger2 log;

    static
    {
        // Uses ConnectHelper's logger, so both classes log through the same instance.
        log = ConnectHelper.getLog();
    }
}
