/*
 * Two string encoders: Base64 of the UTF-8 bytes with whitespace stripped, and an MD5 digest as
 * uppercase hex.
 */
package com.jalnelix.android.lib.ut.util;

import android.text.TextUtils;
import android.util.Base64;

import com.jalnelix.android.lib.ut.WDUT;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.MessageDigest;

public class CodecUtil {
    /**
     * Base64 编码
     *
     * @param input 输入字符串
     * @return Base64加密后字符串
     */
    public static String base64Encode(String input) {
        String encodeString = "";
        // Null or empty input returns an empty string without encoding.
        if (TextUtils.isEmpty(input)) {
            return encodeString;
        }
        try {
            byte[] binaryData = Base64.encode(input.getBytes("UTF-8"), Base64.DEFAULT);

            encodeString = new String(binaryData, "UTF-8");
            //去除空格和换行
            encodeString = encodeString.replaceAll("[\\s*\t\n\r]", "");
        } catch (UnsupportedEncodingException e) {
            WDUT.logger.error(e.getMessage(), e);
        }

        return encodeString;
    }


    /**
     * MD5加密
     */
    public static String md5(String input) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // getBytes() uses the platform default charset; a null input throws, is logged, and
            // yields an empty string.
            byte[] md5 = md.digest(input.getBytes());
            BigInteger bi = new BigInteger(1, md5);
            // Signum 1 keeps the value non-negative, and %032X left-pads with zeros, so a digest
            // starting with a zero byte still gives 32 hex digits.
            return String.format("%032X", bi);
        } catch (Exception e) {
            WDUT.logger.error(e.getMessage(), e);
        }
        return "";
    }

}
