// Stand-in for the Qiniu streaming SDK (PLDroidMediaStreaming core, served by no registry): what a recording is
// started with.
package com.qiniu.pili.droid.streaming.av.video;

import com.qiniu.pili.droid.streaming.WatermarkSetting;
import com.qiniu.pili.droid.streaming.av.muxer.MediaMuxerWrapper;

public class EncoderConfig {
    final Object sharedContext;
    final MediaMuxerWrapper muxer;
    final boolean filterEnabled;
    final WatermarkSetting watermarkSetting;

    public EncoderConfig(Object sharedContext, MediaMuxerWrapper muxer, boolean filterEnabled, WatermarkSetting watermarkSetting) {
        this.sharedContext = sharedContext;
        this.muxer = muxer;
        this.filterEnabled = filterEnabled;
        this.watermarkSetting = watermarkSetting;
    }
}
