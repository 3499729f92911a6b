// Stand-in for the Qiniu streaming SDK (PLDroidMediaStreaming core, served by no registry): its H.264 helper; the
// pixel read into the bound pixel-pack buffer is the plain GL call.
package com.qiniu.pili.droid.streaming.av.encoder;

import android.opengl.GLES30;

public class PLH264Encoder {
    public static void getPixelFromPBO(int x, int y, int width, int height, int format, int type, int offset) {
        GLES30.glReadPixels(x, y, width, height, format, type, offset);
    }
}
