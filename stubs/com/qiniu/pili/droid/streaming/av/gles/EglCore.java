// Stand-in for the Qiniu streaming SDK (PLDroidMediaStreaming core, served by no registry): its EGL display and
// context. No EGL context is made here (no frames are rendered).
package com.qiniu.pili.droid.streaming.av.gles;

public final class EglCore {
    private Object sharedContext;
    private final int flags;

    public EglCore(Object sharedContext, int flags) {
        this.sharedContext = sharedContext;
        this.flags = flags;
    }

    public void release() {
        sharedContext = null;
    }
}
