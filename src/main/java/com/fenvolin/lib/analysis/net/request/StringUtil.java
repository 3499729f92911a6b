/*
 * Gives the MD5 hex digest and the GZIP compression of request body data.
 */
package com.fenvolin.lib.analysis.net.request;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.zip.GZIPOutputStream;

/**
 * Digest and compression of request bodies.
 */
class StringUtil {

    private StringUtil() {
    }

    /** Lower-case hex MD5 of the UTF-8 text. */
    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // b & 0xff turns the signed byte into 0..255, and %02x pads it to two digits, so
                // -1 gives "ff" and 10 gives "0a"; 16 bytes yield 32 characters.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must offer MD5, so this is not expected.
            throw new IllegalStateException(e);
        }
    }

    /** GZIP of the bytes. */
    static byte[] compressToByte(byte[] data) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        GZIPOutputStream gzip = new GZIPOutputStream(out);
        gzip.write(data);
        // Closing the GZIP stream writes its trailer; reading the bytes out before that would give
        // incomplete data.
        gzip.close();
        return out.toByteArray();
    }
}
