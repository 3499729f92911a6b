package com.fenvolin.haidai;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.pm.ComponentInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Process;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Test host only: Android runs the app's components in the processes that the manifest names
 * (the IM connection's services in ":connect") and lists them as running. Here every process runs
 * in this one JVM, so each has its pid: the ones that the manifest names come first, then the main
 * one (the connect side takes the first entry of its pid as its own name, the main side looks for
 * the package's name). Registered where the app runs whole (start/robolectric.properties).
 */
@Implements(ActivityManager.class)
public class PlatformProcesses extends ShadowActivityManager {

    @Implementation
    @Override
    protected List<RunningAppProcessInfo> getRunningAppProcesses() {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        Set<String> names = new LinkedHashSet<>();
        try {
            PackageInfo info = RuntimeEnvironment.getApplication().getPackageManager().getPackageInfo(pkg,
                    PackageManager.GET_SERVICES | PackageManager.GET_RECEIVERS | PackageManager.GET_ACTIVITIES);
            for (ComponentInfo[] part : new ComponentInfo[][] { info.services, info.receivers, info.activities }) {
                if (part == null) continue;
                for (ComponentInfo c : part) {
                    if (c.processName != null && !c.processName.equals(pkg)) names.add(c.processName);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        names.add(pkg);
        List<RunningAppProcessInfo> list = new ArrayList<>();
        for (String name : names) {
            RunningAppProcessInfo p = new RunningAppProcessInfo(name, Process.myPid(), new String[] { pkg });
            p.importance = RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            list.add(p);
        }
        return list;
    }
}
