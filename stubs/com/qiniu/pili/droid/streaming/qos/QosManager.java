// Stand-in for the Qiniu streaming SDK (PLDroidMediaStreaming core, served by no registry): its quality-of-service
// reporter (nothing is reported).
package com.qiniu.pili.droid.streaming.qos;

public final class QosManager {
    QosManager() {
    }
}
