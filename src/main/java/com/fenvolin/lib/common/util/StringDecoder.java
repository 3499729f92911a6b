package com.fenvolin.lib.common.util;

/**
 * Turns the Base64 text that {@link CipherUtil#encrypt} gives back into its bytes.
 */
public class StringDecoder {

    private StringDecoder() {
    }

    public static byte[] decode(String text) {
        return java.util.Base64.getMimeDecoder().decode(text);
    }
}
