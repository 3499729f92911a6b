// Stand-in for the Qiniu streaming SDK (PLDroidMediaStreaming core, served by no registry): the handler that takes
// processed frames on to the software encoder.
package com.qiniu.pili.droid.streaming.av.video.soft;

import android.os.Handler;
import android.os.Looper;

public class FrameHandler extends Handler {
    public FrameHandler(Looper looper) {
        super(looper);
    }
}
