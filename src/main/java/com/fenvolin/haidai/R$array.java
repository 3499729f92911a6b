/*
 * Holds two array resource IDs, 0x7f0d0000 and 0x7f0d0001.
 */
package com.fenvolin.haidai;

public final class R$array {
    public static final int env_array = 0x7f0d0000;
    public static final int http_dns_white_domains = 0x7f0d0001;
}
