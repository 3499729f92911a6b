// Stand-in for the Qiniu streaming SDK (PLDroidMediaStreaming core, served by no registry): the watermark drawer.
// It keeps the setting and surface size; nothing is drawn.
package com.qiniu.pili.droid.streaming.processing;

import android.content.Context;

import com.qiniu.pili.droid.streaming.WatermarkSetting;

public class WatermarkProcessor {
    private final boolean forPreview;
    private WatermarkSetting setting;
    private int surfaceWidth;
    private int surfaceHeight;

    public WatermarkProcessor(boolean forPreview) {
        this.forPreview = forPreview;
    }

    public void setWatermarkSetting(WatermarkSetting setting) {
        this.setting = setting;
    }

    public void setSurfaceSize(int width, int height) {
        this.surfaceWidth = width;
        this.surfaceHeight = height;
    }

    public void prepare(Context context) {
    }

    public void draw() {
    }

    public void reset() {
        setting = null;
        surfaceWidth = 0;
        surfaceHeight = 0;
    }
}
