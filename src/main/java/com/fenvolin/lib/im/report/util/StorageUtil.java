package com.fenvolin.lib.im.report.util;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;

/**
 * The external storage that the chat screen writes camera pictures to.
 */
public class StorageUtil {

    /** Below this many free bytes the camera is not started. */
    private static final long LOW_SPACE_BYTES = 10L * 1024 * 1024;

    public static boolean isAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /** The folder for the IM's pictures on external storage, made when missing. */
    public static File getImageDir() {
        File dir = new File(Environment.getExternalStorageDirectory(), "im/image");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static boolean isSpaceLow() {
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        return stat.getAvailableBytes() < LOW_SPACE_BYTES;
    }
}
