package com.jalnelix.wdupdate.lib;

import com.android.internal.util.Predicate;

/**
 * Cancels the download notification first, then installs the APK. Queued by
 * UpdateNotification.onFinish.
 */
class InstallRunnable implements Runnable {
    final UpdateNotification notifier;
    final String apkPath;

    static {
        // Never executes; only keeps a reference to Predicate
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    InstallRunnable(UpdateNotification notifier, String apkPath) {
        this.notifier = notifier;
        this.apkPath = apkPath;
    }

    @Override
    public void run() {
        notifier.notificationManager.cancel(notifier.notificationId);
        UpdateUtils.install(notifier.context, apkPath);
    }
}
