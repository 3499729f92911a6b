/*
 * Picks a cache directory for the app: the internal cache when external storage is unmounted and
 * removable, or has 10 MB or less free, and the external cache otherwise. Free external space is
 * measured in whole megabytes through StatFs.
 */
package com.jalnelix.live.base.tools;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import com.jalnelix.live.base.exception.LiveRuntimeException;

import java.io.File;

public class StorageUtils {

    public static File getCacheDirectory(Context context) {
        if (context == null) {
            throw new LiveRuntimeException("Context can not be null");
        }
        // Storage lookups go through the application context, whatever kind of context the caller
        // passed.
        if (!(context instanceof Application)) {
            context = context.getApplicationContext();
        }

        File appCacheDir;
        // Unmounted removable storage cannot hold files, so the internal cache is used;
        // non-removable storage falls through to the space check even when unmounted.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) == false &&
                Environment.isExternalStorageRemovable() == true) {
            appCacheDir = context.getCacheDir();
        } else if (getExternalAvailableSpace() > 10) {
            appCacheDir = context.getExternalCacheDir();
        } else {
            appCacheDir = context.getCacheDir();
        }
        return appCacheDir;
    }

    /**
     * @return Available memory size on external storage device in Megabytes
     */
    @SuppressWarnings("deprecation")
    public static long getExternalAvailableSpace() {
        // Stays -1 when the external storage directory is missing or is not a directory.
        long size = -1;
        File externalDir = Environment.getExternalStorageDirectory();
        if (externalDir != null && externalDir.exists() && externalDir.isDirectory()) {
            StatFs stat = new StatFs(externalDir.getPath());
            // The long getters exist only from API 18 (JELLY_BEAN_MR2); older devices fall back to
            // the int versions.
            long blockSize = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) ? stat.getBlockSizeLong() : stat.getBlockSize();
            long blocks = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) ? stat.getAvailableBlocksLong() : stat.getAvailableBlocks();
            // Bytes become megabytes by integer division: 4096-byte blocks times 5120 free blocks
            // is 20971520 bytes, 20480 KB, giving 20.
            size = blockSize * blocks / 1024 / 1024;
        }
        return size;
    }
}
