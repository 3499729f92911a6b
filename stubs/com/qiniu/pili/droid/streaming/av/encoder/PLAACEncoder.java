// Stand-in for the Qiniu streaming SDK (PLDroidMediaStreaming core, served by no registry): its software AAC
// encoder (native in the SDK; absent here).
package com.qiniu.pili.droid.streaming.av.encoder;

public class PLAACEncoder {
}
