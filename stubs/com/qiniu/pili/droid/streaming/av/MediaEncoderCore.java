// Stand-in for the Qiniu streaming SDK (PLDroidMediaStreaming core, served by no registry): the base of its
// encoder cores: a stream controller that feeds one track of the muxer.
package com.qiniu.pili.droid.streaming.av;

import com.qiniu.pili.droid.streaming.av.muxer.MediaMuxerWrapper;

public abstract class MediaEncoderCore extends BaseStreamController {
    public MediaEncoderCore(MediaMuxerWrapper muxer) {
        super(muxer);
    }
}
