/*
 * Shows a download's progress as a single status-bar notification and updates it as a
 * DownloadListener. The constructor posts it at 0%, and updateProgress re-posts under the same id
 * with the new percent. onFinish either cancels it on result 500, or marks it complete and queues
 * an InstallRunnable on the worker. Context, id and manager are package-visible so InstallRunnable
 * can cancel this notification.
 */
package com.jalnelix.wdupdate.lib;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

public class UpdateNotification implements DownloadListener {

    Context context;
    int notificationId;
    NotificationManager notificationManager;
    private NotificationCompat.Builder builder;

    public UpdateNotification(Context context) {
        this.context = context;
        // The id comes from the clock cast to int, so notifiers created at different moments
        // normally get separate notification slots.
        this.notificationId = Math.abs((int) System.currentTimeMillis());
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        builder = new NotificationCompat.Builder(context);
        builder.setContentTitle(getUpdatingTitle());
        builder.setContentText("0%");
        builder.setAutoCancel(true);
        builder.setContentIntent(PendingIntent.getActivity(context, 0, new Intent(), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        builder.setSmallIcon(context.getApplicationInfo().icon);
        // The maximum is 100 and indeterminate is off, so updateProgress expects a percent from 0
        // to 100.
        builder.setProgress(100, 0, false);
        notificationManager.notify(notificationId, builder.build());
    }

    @Override
    public void onStart() {

    }

    @Override
    public void updateProgress(int progress) {
        builder.setProgress(100, progress, false);
        builder.setContentText(String.valueOf(progress) + "%");
        notificationManager.notify(notificationId, builder.build());
    }

    @Override
    public void onFinish(int resultCode, String apkPath) {
        // On result code 500 the notification is removed and nothing is installed; any other code
        // is treated as a finished download.
        if (resultCode == 500) {
            notificationManager.cancel(notificationId);
            return;
        }
        builder.setContentText("下载完成");
        // A maximum of 0 removes the progress bar, leaving only the completion text.
        builder.setProgress(0, 0, false);
        notificationManager.notify(notificationId, builder.build());
        UpdateUtils.runOnWorker(new InstallRunnable(this, apkPath));
    }

    private String getUpdatingTitle() {
        return context.getResources().getString(R.string.LibUpdateToast_IsUpdating);
    }
}
