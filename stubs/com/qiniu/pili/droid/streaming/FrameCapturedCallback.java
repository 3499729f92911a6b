// Stand-in for the Qiniu streaming SDK (PLDroidMediaStreaming core, served by no registry): a captured frame.
package com.qiniu.pili.droid.streaming;

import android.graphics.Bitmap;

public interface FrameCapturedCallback {
    void onFrameCaptured(Bitmap bitmap);
}
