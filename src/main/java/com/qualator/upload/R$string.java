/*
 * Exposes the resource id named upload_host as a compile-time int constant.
 */
package com.qualator.upload;

public final class R$string {
    public static final int upload_host = 2131231180;
}
