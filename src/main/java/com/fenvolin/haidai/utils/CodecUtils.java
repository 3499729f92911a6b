package com.fenvolin.haidai.utils;

import android.util.Base64;

import java.security.MessageDigest;

/**
 * Text helpers of the screens, and the two encodings of a password that the login request
 * carries ("passwd" and "passwd2").
 */
public class CodecUtils {

	/** Mixed into the password before it is digested for "passwd2". */
	static final String PASSWORD_SALT = "haidai";

	public static String removeWhitespace(String text) {
		return text == null ? "" : text.replaceAll("\\s", "");
	}

	public static String replaceLineBreaks(String text) {
		return text == null ? "" : text.replaceAll("[\\r\\n]+", " ");
	}

	/** The password as the "passwd" parameter carries it: its UTF-8 bytes in Base64. */
	public static String encodeParam(String text) {
		try {
			return Base64.encodeToString(text.getBytes("UTF-8"), Base64.NO_WRAP);
		} catch (Exception e) {
			return "";
		}
	}

	/** The "passwd2" parameter: the hex MD5 of the salted password. */
	public static String saltedMd5(String text) {
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			byte[] digest = md.digest((PASSWORD_SALT + text).getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			return "";
		}
	}
}
