/*
 * Starts ConnectService on any broadcast it receives if the service is not found among the running
 * services. onReceive does not check the intent action. isServiceRunning scans ActivityManager's
 * running-service list by class name.
 */
package com.qualator.lib.connect;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fenvolin.lib.log.Logger2;
import com.qualator.lib.connect.ipc.ConnectService;
import com.qualator.lib.connect.support.ConnectHelper;

import java.util.List;

public class ConnectNotifyReceiver
  extends BroadcastReceiver
{
  private Logger2 log = ConnectHelper.getLog();

  public ConnectNotifyReceiver() {}
  
  @Override
  public void onReceive(Context context, Intent intent)
  {
    this.log.debug("connect notify receiverd a broadcast");
    if (!isServiceRunning(context, ConnectService.class.getName()))
    {
      this.log.info("connect notify receiver will start connect service");
      ConnectHelper.startServiceSafely(context, new Intent(context, ConnectService.class));
    }
  }
  
  public boolean isServiceRunning(Context context, String className)
  {
    boolean isRunning = false;
    ActivityManager activityManager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
    // Only up to 200 entries are examined; a service beyond that limit counts as not running.
    List<ActivityManager.RunningServiceInfo> servicesList = activityManager.getRunningServices(200);
    if (servicesList.size() > 0)
    {
      int i = 0;
      while (i < servicesList.size())
      {
        // Matches on class name only; the package of the running service is not compared.
        if (servicesList.get(i).service.getClassName().toString().equals(className))
        {
          isRunning = true;
          break;
        }
        i++;
      }
    }
    return isRunning;
  }
}
