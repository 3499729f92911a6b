// Stand-in for the Qiniu streaming SDK (PLDroidMediaStreaming core, served by no registry): the outcome of one ping.
package com.qiniu.pili.droid.report.ping;

public class PingResult {
    public final String host;
    public final String address;
    public final int connectTime;
    public final int transferTime;
    public final int latency;
    public final String reason;

    public PingResult(String host, String address, int connectTime, int transferTime, String reason) {
        this.host = host;
        this.address = address;
        this.connectTime = connectTime;
        this.transferTime = transferTime;
        this.latency = connectTime + transferTime;
        this.reason = reason;
    }
}
