package com.fenvolin.payment;

/** Switches the payment host between the online and the daily (test) environment. */
public class PaymentEnv {
    public static final String ONLINE_URL = Constant.baseUrl;
    public static final String DAILY_URL = System.getProperty("payment.dailyUrl", ONLINE_URL);

    public static void useDailyEnv() {
        Constant.baseUrl = DAILY_URL;
    }
}
