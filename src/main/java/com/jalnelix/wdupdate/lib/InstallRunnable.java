/*
 * Runs after a finished download: it clears the notifier's progress notification by its id, then
 * hands apkPath to UpdateUtils.install.
 */
package com.jalnelix.wdupdate.lib;

class InstallRunnable implements Runnable {
    final UpdateNotification notifier;
    final String apkPath;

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
