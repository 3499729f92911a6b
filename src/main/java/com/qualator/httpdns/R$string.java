/*
 * Integer resource ids for string values; the preferences cache reads http_dns_sp_name as its file
 * name on every operation.
 */
package com.qualator.httpdns;

public final class R$string {
    public static final int http_dns_env = 2131230969;
    public static final int http_dns_host = 2131230970;
    public static final int http_dns_server_sp_name = 2131230971;
    public static final int http_dns_sp_name = 2131230972;
    public static final int http_dns_time_sp_name = 2131230973;
    public static final int http_dns_url = 2131230974;
    public static final int http_dns_url_format = 2131230975;
}
