/*
 * Static file helpers for writing and reading line lists and raw bytes, making directories,
 * finding external storage, reading an InputStream to the end, and creating numbered temp JPEG
 * files. writeLines and writeBytes both create missing directories before opening the file. The
 * line methods rethrow IOExceptions as RuntimeException, while writeBytes and readStreamBytes log
 * errors and signal them with false or null. createTempImageFile takes its number from
 * nextTempFileIndex, which keeps a counter in PreferenceStore.
 */
package com.fenvolin.haidai.utils;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.fenvolin.lib.log.Logger2;
import com.fenvolin.lib.log.LoggerFactory2;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FileUtils {
    private static final Logger2 logger = LoggerFactory2.getLogger();

    public FileUtils() {
    }

    /**
     * Returns false without touching the disk when the list is null or empty or the filename is
     * empty. IO errors are rethrown as RuntimeException, not returned as false.
     */
    public static boolean writeLines(String filename, List<String> lines, boolean append) {
        boolean res = false;
        if(lines != null && lines.size() != 0 && !TextUtils.isEmpty(filename)) {
            FileWriter fw = null;

            try {
                mkParentDirs(filename);
                fw = new FileWriter(filename, append);
                int count = 0;
                Iterator iterator = lines.iterator();

                while(iterator.hasNext()) {
                    String line = (String)iterator.next();
                    ++count;
                    // Separators go between lines only, so ["a","b"] writes "a\r\nb" with no
                    // trailing line break.
                    if(count > 1) {
                        fw.write("\r\n");
                    }

                    fw.write(line);
                }

                fw.close();
                res = true;
            } catch (IOException e) {
                throw new RuntimeException("IOException occurred. ", e);
            } finally {
                // Covers the path where writing threw; closing a writer that is already closed has
                // no effect.
                if(fw != null) {
                    try {
                        fw.close();
                    } catch (IOException e) {
                        throw new RuntimeException("IOException occurred. ", e);
                    }
                }

            }

            return res;
        } else {
            return res;
        }
    }

    public static boolean writeLines(String filename, List<String> lines) {
        return writeLines(filename, lines, false);
    }

    /**
     * Returns null when the path is not an existing regular file, and an empty list for an empty
     * file. Lines come back without their terminators.
     */
    public static List<String> readLines(String filename, String encoding) {
        File file = new File(filename);
        ArrayList lines = new ArrayList();
        if(file != null && file.isFile()) {
            BufferedReader isr = null;

            try {
                FileInputStream fis = new FileInputStream(file);
                InputStreamReader reader;
                // An unsupported encoding makes this constructor throw, so the raw stream is
                // closed here; isr would still be null in finally.
                try {
                    reader = new InputStreamReader(fis, encoding);
                } catch (IOException e) {
                    fis.close();
                    throw e;
                }
                isr = new BufferedReader(reader);

                String line;
                while((line = isr.readLine()) != null) {
                    lines.add(line);
                }

                isr.close();
            } catch (IOException e) {
                throw new RuntimeException("IOException occurred. ", e);
            } finally {
                if(isr != null) {
                    try {
                        isr.close();
                    } catch (IOException e) {
                        throw new RuntimeException("IOException occurred. ", e);
                    }
                }
            }

            return lines;
        } else {
            return null;
        }
    }

    /**
     * Cuts at the last separator. "/a/b/c.txt" gives "/a/b", "c.txt" gives "", "/c.txt" also gives
     * "" (substring 0..0), and null or empty input comes back unchanged.
     */
    public static String getParentPath(String filepath) {
        String rpath = filepath;
        if(!TextUtils.isEmpty(filepath)) {
            int separatorIndex = filepath.lastIndexOf(File.separator);
            rpath = separatorIndex == -1?"":filepath.substring(0, separatorIndex);
        }

        return rpath;
    }

    /**
     * Returns false when the path has no parent part and true when the parent already is a
     * directory. Otherwise it returns the result of mkdirs, which is false if creation fails.
     */
    public static boolean mkParentDirs(String filepath) {
        String parentPath = getParentPath(filepath);
        if(TextUtils.isEmpty(parentPath)) {
            return false;
        } else {
            File parentDirFile = new File(parentPath);
            return parentDirFile.exists() && parentDirFile.isDirectory()?true:parentDirFile.mkdirs();
        }
    }

    public static String getExternalStoragePath() {
        // Null when the storage state is anything other than "mounted".
        return !isExternalStorageMounted()?null:Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    public static boolean isExternalStorageMounted() {
        return Environment.getExternalStorageState().equals("mounted");
    }

    public static boolean writeBytes(String dir, String filename, byte[] data, boolean append) {
        boolean success = false;
        // An empty dir or filename only logs a warning and returns false. Otherwise the directory
        // is created, and any exception, including one from a null data array, is logged and gives
        // false.
        if(!TextUtils.isEmpty(dir) && !TextUtils.isEmpty(filename)) {
            mkdirs(dir);
            FileOutputStream fos = null;

            try {
                File file = new File(dir, filename);
                fos = new FileOutputStream(file, append);
                fos.write(data);
                fos.flush();
                success = true;
            } catch (Exception e) {
                logger.error("save data to file error", e);
            } finally {
                if(fos != null) {
                    try {
                        fos.close();
                    } catch (Exception ignored) {
                    }
                }

            }
        } else {
            logger.warn("can\'t save data to file，filename or dir is null，please check， dir[" + dir + "]-filename[" + filename + "]");
        }

        return success;
    }

    public static void mkdirs(String dirPath) {
        File dir = new File(dirPath);
        if(!dir.exists()) {
            dir.mkdirs();
        }

    }

    /**
     * Reads to the end of the stream in 2048-byte chunks and returns null for a null stream or on
     * a read error. The caller keeps ownership of in, which is not closed here.
     */
    public static byte[] readStreamBytes(InputStream in) {
        byte[] data = null;
        if(in != null) {
            ByteArrayOutputStream baos = null;

            try {
                baos = new ByteArrayOutputStream();
                byte[] buffer = new byte[2048];

                int len;
                while((len = in.read(buffer)) != -1) {
                    baos.write(buffer, 0, len);
                }

                data = baos.toByteArray();
            } catch (Exception e) {
                logger.error("convert stream to string error", e);
            } finally {
                if(baos != null) {
                    try {
                        baos.close();
                    } catch (Exception ignored) {
                    }
                }

            }
        }

        return data;
    }

    /**
     * Builds <storage>/<package>/daigou/dg_<index>t.jpg (index 100 gives dg_100t.jpg) and creates
     * it empty. Returns null when storage is not mounted. Other failures are only printed, and the
     * File is still returned even if it was not created.
     */
    public static File createTempImageFile(Context context) {
        File imgFile = null;

        try {
            String storagePath = getExternalStoragePath();
            String appDir = storagePath + File.separator + context.getPackageName();
            if(TextUtils.isEmpty(storagePath)) {
                return null;
            }

            String saveDir = appDir + File.separator + "daigou";
            File dir = new File(saveDir);
            if(!dir.exists()) {
                dir.mkdirs();
            }

            logger.info("saveDir:" + saveDir);
            imgFile = new File(saveDir + File.separator + "dg_" + nextTempFileIndex(context) + "t.jpg");
            // The old file is deleted first because the counter wraps, and a reused name must not
            // keep an earlier image's bytes.
            imgFile.delete();
            if(!imgFile.exists()) {
                try {
                    imgFile.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error error) {
            error.printStackTrace();
        }
        return imgFile;
    }

    /**
     * Returns the stored counter (100 is the default passed in) and stores the next value. At
     * 100000 or more it restarts: a stored 100000 returns 100 and stores 101.
     */
    public static int nextTempFileIndex(Context context) {
        int index = PreferenceStore.getInt2(context, "dg_temp_file_index", 100);
        if(index >= 100000) {
            index = 100;
        }

        PreferenceStore.setInt(context, "dg_temp_file_index", index + 1);
        return index;
    }
}
