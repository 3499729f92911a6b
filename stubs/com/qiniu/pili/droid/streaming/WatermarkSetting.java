// Stand-in for the Qiniu streaming SDK (PLDroidMediaStreaming core, served by no registry): the watermark
// setting (the app sets none).
package com.qiniu.pili.droid.streaming;

public class WatermarkSetting {
}
