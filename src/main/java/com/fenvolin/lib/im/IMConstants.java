/*
 * Shared IM constants: delays of 5000 and 10000 ms, one day as 24 × 3600 × 1000 = 86400000 ms, the
 * shop app package names, and whether the user logged in as buyer or seller.
 */
package com.fenvolin.lib.im;

import com.qualator.framework.annotation.Export;

/**
 * Im常量类
 */
@Export
public class IMConstants {

    public static int DELAY_SHORT_MS = 5000;
    public static int DELAY_LONG_MS = 10000;
    public static long ONE_DAY_MILLIS = 86400000L;

    public static final String[] SHOP_PACKAGE_NAMES = {"com.fenvolin.weishop",
            "com.fenvolin.qualator.buyer",
            "com.geili.fenvolin",
            "com.fenvolin.haidai",
            "com.chunfen.brand5"};

    /**
     * 当前登陆的用户身份类型
     *
     */
    @Export
    public enum LoginUserType {
        USER_TYPE_BUYERS, //买家身份登陆
        USER_TYPE_SELLER; //卖家身份登陆
    }

}
