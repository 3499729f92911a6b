package com.fenvolin.payment;

/**
 * Settings of the payment host. baseUrl points at this machine's payment host (port 18084); the
 * system property payment.baseUrl overrides it.
 */
public class Constant {
    public static String baseUrl = System.getProperty("payment.baseUrl", "http://127.0.0.1:18084/");

    /** The key that requests are signed with; the payment host holds the same. */
    public static String signKey = System.getProperty("payment.signKey", "local-payment-sign-key");
}
