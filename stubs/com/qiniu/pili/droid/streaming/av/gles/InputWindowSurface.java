// Stand-in for the Qiniu streaming SDK (PLDroidMediaStreaming core, served by no registry): the EGL window surface
// over the encoder's input. No EGL surface exists here: it has no size and captures no frame.
package com.qiniu.pili.droid.streaming.av.gles;

import android.graphics.Bitmap;
import android.view.Surface;

public final class InputWindowSurface {
    private EglCore eglCore;
    private Surface surface;
    private final boolean releaseSurface;
    private long presentationTime;

    public InputWindowSurface(EglCore eglCore, Surface surface, boolean releaseSurface) {
        this.eglCore = eglCore;
        this.surface = surface;
        this.releaseSurface = releaseSurface;
    }

    public void makeCurrent() {
    }

    public int getWidth() {
        return 0;
    }

    public int getHeight() {
        return 0;
    }

    public void setPresentationTime(long nsecs) {
        presentationTime = nsecs;
    }

    public boolean swapBuffers() {
        return false;
    }

    public Bitmap captureFrame() {
        return null;
    }

    public void release() {
        if (releaseSurface && surface != null) {
            surface.release();
        }
        surface = null;
        eglCore = null;
    }
}
