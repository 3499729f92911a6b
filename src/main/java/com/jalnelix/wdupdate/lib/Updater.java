package com.jalnelix.wdupdate.lib;

/**
 * Shows a found update to the user.
 */
public interface Updater {
    void showUpdate(UpdateResponse response);
}
