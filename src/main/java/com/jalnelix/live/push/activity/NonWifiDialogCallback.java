/*
 * Confirm action of the non-WiFi dialog. It is created by NonWifiDialogTask and keeps that task as
 * its outer reference.
 */
package com.jalnelix.live.push.activity;

import com.jalnelix.live.push.func.share.ActionCallback;

class NonWifiDialogCallback implements ActionCallback {

    final NonWifiDialogTask outerTask;

    NonWifiDialogCallback(NonWifiDialogTask nonWifiDialogTask) {
        this.outerTask = nonWifiDialogTask;
    }

    @Override
    public void execute() {
    }
}
