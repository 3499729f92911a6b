/*
 * One agent entry from the list response; its status and subStatus pair decides both the row label
 * and whether a transfer needs confirming.
 */
package com.fenvolin.lib.im.ui.customerservice;

public class ServiceInfo {
    public String avatarUrl;

    public String name;

    public int status;

    public int subStatus;

    public long uid;

    public String remark;

    public String subtitle;

}
