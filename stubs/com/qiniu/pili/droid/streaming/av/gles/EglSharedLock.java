// Stand-in for the Qiniu streaming SDK (PLDroidMediaStreaming core, served by no registry): the lock that GL work
// shares, and the GL error check.
package com.qiniu.pili.droid.streaming.av.gles;

import android.opengl.GLES20;

public final class EglSharedLock {
    public static final Object lock = new Object();

    public static void checkGlError(String op) {
        int error = GLES20.glGetError();
        if (error != GLES20.GL_NO_ERROR) {
            throw new RuntimeException(op + ": glError 0x" + Integer.toHexString(error));
        }
    }
}
