/*
 * Holds the single FpsController returned by FpsController.getInstance.
 */
package com.qiniu.pili.droid.streaming.av.video;

class InstanceHolder {
    static final FpsController instance = new FpsController();
}
