/*
 * Receives a permission check's outcome; false also arrives when the request reports a status.
 */
package com.jalnelix.live.push;

public interface PermissionResultListener {

    void onResult(boolean hasPermission);
}
