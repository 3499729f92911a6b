package com.qualator.httpdns.model;

/**
 * One address of a resolved domain.
 */
public class Ip {
    private String ip;

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    @Override
    public String toString() {
        return ip;
    }
}
