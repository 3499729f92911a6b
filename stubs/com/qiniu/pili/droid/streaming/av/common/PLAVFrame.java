// Stand-in for the Qiniu streaming SDK (PLDroidMediaStreaming core, served by no registry): one audio or video
// frame buffer.
package com.qiniu.pili.droid.streaming.av.common;

import java.nio.ByteBuffer;

public class PLAVFrame {
    public ByteBuffer mBuffer;
    public int mCurrentWidth;
    public int mCurrentHeight;
}
