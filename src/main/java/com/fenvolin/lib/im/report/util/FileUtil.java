package com.fenvolin.lib.im.report.util;

import java.io.File;
import java.io.IOException;

/**
 * Files for the chat screen.
 */
public class FileUtil {

    /** Makes the named file in the folder (and the folder); null when it cannot be made. */
    public static File createFile(File dir, String name) {
        if (dir == null || (!dir.exists() && !dir.mkdirs())) {
            return null;
        }
        File file = new File(dir, name);
        try {
            if (file.exists() || file.createNewFile()) {
                return file;
            }
        } catch (IOException e) {
            // not writable
        }
        return null;
    }
}
