/*
 * Holds a single QosManager, created when this class is first loaded.
 */
package com.qiniu.pili.droid.streaming.qos;

class InstanceHolder {
    public final static QosManager instance = new QosManager();
}
