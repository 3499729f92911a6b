/*
 * Computes a request signature. The HMAC-SHA256 key is the UTF-8 bytes of Constant.signKey, and
 * the message is signVersion, '&' and content, encoded in the caller's charset. The digest is
 * returned as lowercase hex.
 */
package com.fenvolin.payment;

import android.content.Context;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Signs the joined request parameters: hex HMAC-SHA256 under Constant.signKey of
 * "signVersion&content" in the given charset.
 */
public class SignUtil {
    public static String sign(Context context, String content, String signVersion, String charset) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(Constant.signKey.getBytes("UTF-8"), "HmacSHA256"));
            // With version "1.0" and content "a=1", the signed bytes are those of "1.0&a=1".
            byte[] digest = mac.doFinal((signVersion + "&" + content).getBytes(charset));
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // Masking gives 0..255, so each byte becomes two hex digits: 64 characters for the
                // 32-byte digest.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (GeneralSecurityException | UnsupportedEncodingException e) {
            // A missing algorithm or an unknown charset becomes an unchecked error; no unsigned
            // value is returned.
            throw new IllegalStateException("cannot sign request", e);
        }
    }
}
