/*
 * Keeps patch files under the app's files/tinker directory in two folder pairs: left with
 * left_opt, and right with right_opt. A flag file named active picks which pair is read; the other
 * pair is the one written. The expected order is startUpdate to empty the write pair, then writing
 * into getWriteFolder and getWriteOptFolder, then finishUpdate, which flips the flag so the fresh
 * pair becomes the read pair. With no flag file, left is read. Every public method returns null or
 * does nothing for a null context.
 */
package com.qualator.tinker;

import android.content.Context;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStreamWriter;

public class TinkerFiles {
    public static File getTinkerFolder(Context context) {
        if (context == null) {
            return null;
        }
        // Only builds the path and does not create the directory; getTempDexFolder, the
        // write-folder getters and writeActiveFlag create it when needed.
        return new File(context.getFilesDir(), "tinker");
    }

    public static void clearAll(Context context) {
        if (context == null) {
            return;
        }
        TinkerLog.logError("[cleanAll]");
        // deleteRecursively keeps the tinker root itself, so this empties it, including the active
        // flag, and later reads fall back to the left pair.
        File folder = getTinkerFolder(context);
        // delete the folder's contents recursively.
        deleteRecursively(folder);
    }

    public static File getTempDexFolder(Context context) {
        if (context == null) {
            return null;
        }
        // Created on demand and never cleared by startUpdate or finishUpdate; only clearAll
        // removes its contents.
        File folder = new File(getTinkerFolder(context), "temp");
        if (!folder.exists()) {
            folder.mkdirs();
        }
        TinkerLog.logError("[getTempDexFileFolder]" + folder.getAbsolutePath());
        return folder;
    }

    public static void startUpdate(Context context) {
        if (context == null) {
            return;
        }
        TinkerLog.logError("[startUpdate]");
        // Clear write dir.
        getWriteFolder(context, true);
        // Clear write opt dir.
        getWriteOptFolder(context, true);
    }

    public static void finishUpdate(Context context) {
        if (context == null) {
            return;
        }
        TinkerLog.logError("[finishUpdate]");
        swapFolders(context);
    }

    public static File getReadFolder(Context context) {
        if (context == null) {
            return null;
        }
        // The read folder is not created here and may not exist until a first update has finished.
        String name = isLeftActive(context) ? "left" : "right";
        File folder = new File(getTinkerFolder(context), name);
        TinkerLog.logError("[getReadFolder]" + folder.getAbsolutePath());
        return folder;
    }

    public static File getReadOptFolder(Context context) {
        if (context == null) {
            return null;
        }
        String name = isLeftActive(context) ? "left_opt" : "right_opt";
        File folder = new File(getTinkerFolder(context), name);
        TinkerLog.logError("[getReadOptFolder]" + folder.getAbsolutePath());
        return folder;
    }

    public static File getWriteOptFolder(Context context, boolean clear) {
        if (context == null) {
            return null;
        }
        // The name is the inverse of getReadOptFolder, so the read and write opt folders are never
        // the same while the flag stays unchanged.
        String name = isLeftActive(context) ? "right_opt" : "left_opt";
        File folder = new File(getTinkerFolder(context), name);
        // With clear set, an existing folder is deleted and recreated empty; the check below also
        // creates the folder on first use when it did not exist.
        if (clear) {
            if (folder.exists()) {
                deleteRecursively(folder);
                // A failed mkdirs is only logged, so the returned File may point to a missing
                // directory.
                if (!folder.mkdirs()) {
                    TinkerLog.logError("[Failed to create folder]" + folder.getAbsolutePath());
                }
            }
        }
        if (!folder.exists()) {
            if (!folder.mkdirs()) {
                TinkerLog.logError("[Failed to create folder]" + folder.getAbsolutePath());
            }
        }
        TinkerLog.logError("[getWriteOptFolder]" + folder.getAbsolutePath());
        return folder;
    }

    public static File getWriteFolder(Context context, boolean clear) {
        if (context == null) {
            return null;
        }
        // Example: with left active the writer gets tinker/right, and with right active it gets
        // tinker/left.
        String name = isLeftActive(context) ? "right" : "left";
        File folder = new File(getTinkerFolder(context), name);
        if (clear) {
            if (folder.exists()) {
                deleteRecursively(folder);
                if (!folder.mkdirs()) {
                    TinkerLog.logError("[Failed to create folder]" + folder.getAbsolutePath());
                }
            }
        }
        if (!folder.exists()) {
            if (!folder.mkdirs()) {
                TinkerLog.logError("[Failed to create folder]" + folder.getAbsolutePath());
            }
        }
        TinkerLog.logError("[getWriteFolder]" + folder.getAbsolutePath());
        return folder;
    }

    /**
     * After the flag flips, the write getters resolve to the pair that was read before, so
     * clearing them discards the old patch. Example: left active, finish, flag becomes right, then
     * left and left_opt are emptied for the next update.
     */
    private static void swapFolders(Context context) {
        TinkerLog.logError("[swapFolders]");
        // Swap left and right.
        writeActiveFlag(context, !isLeftActive(context));
        // Clear write dir.
        getWriteFolder(context, true);
        // Clear write opt dir.
        getWriteOptFolder(context, true);
    }

    private static void deleteRecursively(File root) {
        // Children are removed first because File.delete does not remove a non-empty directory.
        if (root.isDirectory()) {
            File[] fs = root.listFiles();
            if (fs != null) {
                for (File file : fs) {
                    deleteRecursively(file);
                }
            }
        }
        // The tinker root matches this suffix, so it survives with only its contents removed.
        if (root.getAbsolutePath().endsWith("tinker")) {
            TinkerLog.logError("[No need to delete tinker dir]" + root.getAbsolutePath());
            return;
        }
        // Failures are logged and not thrown, so the caller carries on even with leftovers.
        if (!root.delete()) {
            TinkerLog.logError("[Failed to delete file]" + root.getAbsolutePath());
        }
    }

    /**
     * A simple way to indicate which folder is read.
     */
    private static boolean isLeftActive(Context context) {
        File folder = getTinkerFolder(context);
        File file = new File(folder, "active");
        // Left stays the default when the flag file is missing or reading it throws an
        // IOException.
        boolean result = true;
        if (file.exists()) {
            try {
                BufferedReader reader = new BufferedReader(
                        new FileReader(file));
                try {
                    String flag = reader.readLine();
                    // Only a first line exactly equal to left selects left; right, any other text
                    // or an empty file, where readLine gives null, select right.
                    result = "left".equals(flag);
                } finally {
                    reader.close();
                }
            } catch (IOException e) {
                // Ignored.
            }
        }
        return result;
    }

    /**
     * Mark a folder as active.
     *
     * @param isLeftActive whether the left folder becomes the read folder
     */
    private static void writeActiveFlag(Context context, boolean isLeftActive) {
        File folder = getTinkerFolder(context);
        File file = new File(folder, "active");
        if (file.exists()) {
            // A failed delete is only logged, and the write below is still attempted.
            if (!file.delete()) {
                TinkerLog.logError("[Failed to delete file]" + file.getAbsolutePath());
            }
        } else {
            if (!folder.exists()) {
                if (!folder.mkdirs()) {
                    TinkerLog.logError("[Failed to create directory]" + folder.getAbsolutePath());
                }
                return;
            }
        }
        BufferedWriter writer;
        try {
            writer = new BufferedWriter(new OutputStreamWriter(
                    new FileOutputStream(file), "UTF-8"));
            try {
                // No line break is written, and readLine in isLeftActive still returns the whole
                // word.
                writer.write(isLeftActive ? "left" : "right");
            } finally {
                writer.close();
            }
        } catch (IOException e) {
            // ignore
        }
    }
}
