package com.geili.fenvolin.util;

import android.content.Context;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The app's encoding of request data, keyed by the app key of {@link SafeConfig} and a version
 * string: AES-128/GCM (128-bit tag) under MD5("appKey:version"), a random 12-byte IV before the
 * cipher bytes, all as Base64 text. The servers decode it with {@link #decryptRequestData}.
 */
public class SafeUtil {

    private static final int IV_LENGTH = 12;

    private SafeUtil() {
    }

    /** Encodes the data; null if the platform lacks the cipher. */
    public static String encryptRequestData(Context context, byte[] data, String version) {
        try {
            byte[] iv = new byte[IV_LENGTH];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, key(version), new GCMParameterSpec(128, iv));
            byte[] encrypted = cipher.doFinal(data);
            byte[] out = Arrays.copyOf(iv, IV_LENGTH + encrypted.length);
            System.arraycopy(encrypted, 0, out, IV_LENGTH, encrypted.length);
            return java.util.Base64.getEncoder().encodeToString(out);
        } catch (GeneralSecurityException e) {
            return null;
        }
    }

    /**
     * Decodes the bytes of a text that {@link #encryptRequestData} gave, with the same version.
     *
     * @throws GeneralSecurityException when they are no such text, were changed, or the key does not match
     */
    public static byte[] decryptRequestData(Context context, byte[] encoded, String version)
            throws GeneralSecurityException {
        byte[] raw;
        try {
            raw = java.util.Base64.getMimeDecoder().decode(new String(encoded, StandardCharsets.ISO_8859_1));
        } catch (IllegalArgumentException e) {
            throw new GeneralSecurityException("not base64", e);
        }
        if (raw.length <= IV_LENGTH) {
            throw new GeneralSecurityException("data too short");
        }
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.DECRYPT_MODE, key(version), new GCMParameterSpec(128, Arrays.copyOf(raw, IV_LENGTH)));
        return cipher.doFinal(raw, IV_LENGTH, raw.length - IV_LENGTH);
    }

    private static SecretKeySpec key(String version) throws GeneralSecurityException {
        String seed = SafeConfig.getAppKey() + ":" + (version == null ? "" : version);
        return new SecretKeySpec(MessageDigest.getInstance("MD5").digest(seed.getBytes(StandardCharsets.UTF_8)), "AES");
    }
}
