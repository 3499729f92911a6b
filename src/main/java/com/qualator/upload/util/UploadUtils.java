/*
 * Static helpers for the upload flow: CRC32 checksums of byte arrays and files, the arithmetic
 * that splits a total size into fixed-size parts, and the chunk size chosen from the current
 * upload environment. It also gives a channel name looked up by app package and checks a file
 * extension against a fixed table of image types. Part uses the checksum, part-count, remainder
 * and chunk-size helpers when it slices a file.
 */
package com.qualator.upload.util;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.CRC32;

import okio.Buffer;
import okio.Okio;
import okio.Source;

public class UploadUtils {

    /**
     * Each thread gets its own CRC32, created on first use, so concurrent callers never share its
     * running state.
     */
    private static ThreadLocal<CRC32> crcHolder = new ThreadLocal<>();
    /**
     * Maps an app package name to the channel name that channelName returns.
     */
    private static Map<String, String> packageChannels = new HashMap<>();

    static {

        packageChannels.put("com.chunfen.brand5", "banjia");
        packageChannels.put("com.fenvolin.haidai", "haidai");
        packageChannels.put("com.fenvolin.qualator.buyer", "wdbuyer");
        packageChannels.put("com.geili.fenvolin", "fenvolin");
    }

    public static long crc32Of(byte[] bs) {

        CRC32 crc32 = crcHolder.get();
        if (crc32 == null) {
            crc32 = new CRC32();
            crcHolder.set(crc32);
        }

        crc32.update(bs);
        long checksum = crc32.getValue();
        // Resetting after reading the value makes the next call on this thread start from an empty
        // checksum instead of folding in earlier bytes.
        crc32.reset();
        return checksum;
    }

    public static long checksumFile(File file) {
        // Stays -1 for a null or missing file, or when reading fails.
        long checksum = -1L;
        Source s = null;
        Buffer bs = null;
        if (null != file && file.exists()) {
            try {
                s = Okio.source(file);
                bs = new Buffer();
                bs.writeAll(s);
                checksum = UploadUtils.crc32Of(bs.readByteArray());
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (null != bs) {
                        bs.close();
                    }
                    if (null != s) {
                        s.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return checksum;
    }

    public static int partCount(long totalSize, int partSize) {

        // Rounds up: 307200 bytes in 131072-byte parts gives 2 full parts plus 1 for the
        // remainder, so 3; a partSize of 0 throws ArithmeticException.
        return (int) (totalSize / partSize + (totalSize % partSize == 0 ? 0 : 1));
    }

    public static int remainder(long totalSize, int partSize) {

        return (int) (totalSize % partSize);
    }

    public static String channelName(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context == null");
        }
        String channelId = packageChannels.get(context.getPackageName());
        // Packages missing from the map fall back to "android".
        return TextUtils.isEmpty(channelId) ? "android" : channelId;
    }

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static boolean isImageTypeMatch(String path, String type) {
        if (!UploadUtils.isEmpty(path)) {
            boolean isMatch = false;
            // Takes the text after the last dot; with no dot, lastIndexOf gives -1 and the whole
            // path is compared.
            String lastSubstr = path.substring(path.lastIndexOf(".") + 1, path.length());
            String[][] image = new String[][]{
                    {"bmp", "0"},
                    {"dib", "1"},
                    {"gif", "2"},
                    {"jfif", "3"},
                    {"jpe", "4"},
                    {"jpeg", "5"},
                    {"jpg", "6"},
                    {"png", "7"},
                    {"tif", "8"},
                    {"tiff", "9"},
                    {"ico", "10"},
                    {"webp", "11"}
            };
            for (int i = 0; i < image.length; i++) {
                // A non-empty type must equal the entry's code as well as its extension, so
                // "a.JPG" with type "6" matches after lowercasing; an empty type matches on the
                // extension alone.
                if (!UploadUtils.isEmpty(type) && image[i][0].equals(lastSubstr.toLowerCase()) && image[i][1].equals(type)) {
                    isMatch = true;
                    break;
                } else if (UploadUtils.isEmpty(type) && image[i][0].equals(lastSubstr.toLowerCase())) {
                    isMatch = true;
                    break;
                } else {
                    continue;
                }
            }
            return isMatch;
        }
        return false;
    }

    public static int defaultChunkSize() {

        UploadEnvironment environment = UploadEnvironment.getInstance();
        int environ = environment.getEnvironment();

        // 128 KB unless the environment is 3 (256 KB), 4 (512 KB) or 1 (1 MB).
        int chunkSize = 128 * 1024;
        switch (environ) {
            case 3:
                chunkSize = 256 * 1024;
                break;
            case 4:
                chunkSize = 512 * 1024;
                break;
            case 1:
                chunkSize = 1024 * 1024;
                break;
        }

        return chunkSize;
    }
}
