/*
 * Encrypts bytes into Base64 text and decrypts the raw bytes of such text back, both with AES in
 * CBC mode under a key derived by hashing the key text. encrypt draws a fresh IV and puts it ahead
 * of the encrypted bytes; decrypt splits it off again, so both sides depend on IV_LENGTH. Callers
 * turn the Base64 text back into bytes with StringDecoder before decrypt.
 */
package com.fenvolin.lib.common.util;

import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The base libraries' data cipher: AES-128/CBC/PKCS5 with the MD5 of the key text as key. A
 * cipher text is the 16-byte IV followed by the encrypted bytes; {@link #encrypt} gives it as
 * Base64 text, {@link #decrypt} takes its raw bytes.
 */
public class CipherUtil {

    private static final int IV_LENGTH = 16;

    private CipherUtil() {
    }

    public static String encrypt(byte[] data, String key) throws GeneralSecurityException {
        byte[] iv = new byte[IV_LENGTH];
        // A new random IV on each call means the same data and key give a different output every
        // time.
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, secretKey(key), new IvParameterSpec(iv));
        byte[] encrypted = cipher.doFinal(data);
        // Example: 20 bytes of data pad to 32 encrypted bytes, so out holds 48 bytes and the
        // Base64 text has 64 characters.
        byte[] out = new byte[IV_LENGTH + encrypted.length];
        System.arraycopy(iv, 0, out, 0, IV_LENGTH);
        System.arraycopy(encrypted, 0, out, IV_LENGTH, encrypted.length);
        return java.util.Base64.getEncoder().encodeToString(out);
    }

    public static byte[] decrypt(byte[] data, String key) throws InvalidKeyException, NoSuchAlgorithmException,
            BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // Input shorter than one IV cannot hold its own IV and is rejected before the cipher is
        // touched.
        if (data == null || data.length < IV_LENGTH) {
            throw new IllegalBlockSizeException("cipher text too short");
        }
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        try {
            cipher.init(Cipher.DECRYPT_MODE, secretKey(key), new IvParameterSpec(Arrays.copyOf(data, IV_LENGTH)));
        } catch (InvalidAlgorithmParameterException e) {
            // Wrapping keeps InvalidAlgorithmParameterException out of the declared exceptions.
            throw new InvalidKeyException(e);
        }
        // Only the bytes after the IV are decrypted.
        return cipher.doFinal(data, IV_LENGTH, data.length - IV_LENGTH);
    }

    private static SecretKeySpec secretKey(String key) throws NoSuchAlgorithmException {
        // MD5 gives 16 bytes, which makes an AES-128 key; a null key is hashed like an empty one.
        byte[] digest = MessageDigest.getInstance("MD5").digest((key == null ? "" : key).getBytes(java.nio.charset.StandardCharsets.UTF_8));
        return new SecretKeySpec(digest, "AES");
    }
}
