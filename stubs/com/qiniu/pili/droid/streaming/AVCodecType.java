// Stand-in for the Qiniu streaming SDK (PLDroidMediaStreaming core, served by no registry): the encoder
// choice that callers pass to MediaStreamingManager.
package com.qiniu.pili.droid.streaming;

public enum AVCodecType {
    SW_VIDEO_CODEC,
    HW_VIDEO_WITH_HW_AUDIO_CODEC,
    SW_VIDEO_WITH_SW_AUDIO_CODEC
}
