/*
 * Encrypts and decrypts payloads with AES in ECB mode with PKCS5 padding, using one static key
 * string. It also encrypts data with an RSA public key given as Base64 text. resetKey replaces the
 * static key, so later calls use the new key, and data encrypted earlier needs the old one to
 * decrypt. AES failures surface as EncryptException, while RSA failures return null.
 */
package com.qualator.lib.connect;

import android.text.TextUtils;
import android.util.Base64;

import com.fenvolin.lib.log.Logger2;
import com.qualator.lib.connect.support.ConnectHelper;

import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtil
{
  private static Logger2 logger = ConnectHelper.getLog();
  /**
   * The bytes of this string are the AES key, so they must be 16, 24 or 32 bytes long or cipher
   * init fails.
   */
  private static String aesKey = "0123456789abcdef";

  public CryptoUtil() {}
  
  public static void resetKey()
  {
    aesKey = "0123456789000000";
  }
  
  public static byte[] encrypt(byte[] data)
    throws ConnectException.EncryptException
  {
    return encryptAes(data, aesKey);
  }
  
  public static byte[] decrypt(byte[] data)
  {
    return decryptAes(data, aesKey);
  }
  
  public static String getKey()
  {
    return aesKey;
  }
  
  private static byte[] encryptAes(byte[] data, String key)
    throws ConnectException.EncryptException
  {
    try
    {
      // getBytes uses the platform default charset. Any failure here, such as a bad key length, is
      // logged and becomes EncryptException below.
      SecretKeySpec secretKey = new SecretKeySpec(key.getBytes(), "AES");
      Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
      cipher.init(Cipher.ENCRYPT_MODE, secretKey);
      return cipher.doFinal(data);
    }
    catch (Exception e)
    {
      logger.error("encrypt error", e);
    }
    throw new ConnectException.EncryptException();
  }
  
  private static byte[] decryptAes(byte[] data, String key)
  {
    try
    {
      logger.verbose("decrypt data size:" + data.length);
      SecretKeySpec secretKey = new SecretKeySpec(key.getBytes(), "AES");
      Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
      cipher.init(Cipher.DECRYPT_MODE, secretKey);
      return cipher.doFinal(data);
    }
    catch (Exception e)
    {
      logger.error("decrypt error", e);
    }
    // decrypt declares no checked exception, so sneakyThrow rethrows EncryptException unchecked
    // and callers still receive it. The leading throw lets the method end without a return.
    throw sneakyThrow(new ConnectException.EncryptException());
  }
  
  public static byte[] encryptRsa(byte[] data, String key)
  {
    byte[] result = null;
    // Returns null for a null or empty key and for any encryption failure, so callers must check
    // the result.
    if (TextUtils.isEmpty(key)) {
      return result;
    }
    try
    {
      Cipher cipher = Cipher.getInstance("RSA/NONE/PKCS1Padding");
      cipher.init(Cipher.ENCRYPT_MODE, loadPublicKey(key));
      result = cipher.doFinal(data);
    }
    catch (Exception e)
    {
      logger.error("encrypt data by RSA error", e);
    }
    return result;
  }
  
  public static PublicKey loadPublicKey(String key)
    throws NoSuchAlgorithmException, InvalidKeySpecException
  {
    // The key text must be Base64 of an X.509 public key encoding. Malformed input throws, and
    // encryptRsa catches that.
    byte[] buffer = Base64.decode(key.getBytes(), Base64.DEFAULT);
    KeyFactory keyFactory = KeyFactory.getInstance("RSA");
    X509EncodedKeySpec keySpec = new X509EncodedKeySpec(buffer);
    RSAPublicKey publicKey = (RSAPublicKey)keyFactory.generatePublic(keySpec);
    return publicKey;
  }
  
  // Throws a checked exception from a method that does not declare it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown)
    throws T
  {
    throw (T) thrown;
  }
}
