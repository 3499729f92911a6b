package com.qualator.httpdns.model;

import java.util.List;

/**
 * A host as the HTTP DNS service resolved it: its addresses, their time to live (seconds), the
 * time it was stored (seconds) and the network provider it was resolved under.
 */
public class Domain {
    private String host;
    private List<Ip> ips;
    private long ttl;
    private long lastTime;
    private String sp;

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public List<Ip> getIps() {
        return ips;
    }

    public void setIps(List<Ip> ips) {
        this.ips = ips;
    }

    public long getTtl() {
        return ttl;
    }

    public void setTtl(long ttl) {
        this.ttl = ttl;
    }

    public long getLastTime() {
        return lastTime;
    }

    public void setLastTime(long lastTime) {
        this.lastTime = lastTime;
    }

    public String getSp() {
        return sp;
    }

    public void setSp(String sp) {
        this.sp = sp;
    }

    @Override
    public String toString() {
        return "Domain{host=" + host + ", ips=" + ips + ", ttl=" + ttl + ", lastTime=" + lastTime + ", sp=" + sp + "}";
    }
}
