/*
 * Reads the current back buffer as RGBA bytes through a pixel pack buffer that is created on the
 * first call and reused afterwards. Each call binds that buffer, has PLH264Encoder.getPixelFromPBO
 * read the pixels into it, maps it read-only, copies the bytes into a new direct ByteBuffer, then
 * unmaps and unbinds it. A GL ES 3.0 context must be current on the calling thread.
 */
package com.qiniu.pili.droid.streaming.cam;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.Log;

import com.qiniu.pili.droid.streaming.av.encoder.PLH264Encoder;
import com.qiniu.pili.droid.streaming.av.gles.EglSharedLock;
import com.qiniu.pili.droid.streaming.core.DebugConfig;

import java.nio.ByteBuffer;

import static android.opengl.GLES30.*;

public final class PboPixelReader {
    private static final String TAG = PboPixelReader.class.getName();
    /**
     * Holds the one buffer name; 0 means it has not been generated yet.
     */
    private final int[] pboIds = new int[1];

    public PboPixelReader() {
        pboIds[0] = 0;
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public ByteBuffer readPixels(int width, int height) {
        // Four bytes per RGBA pixel, so 1280x720 gives 3,686,400 bytes. The buffer's storage is
        // sized only on the call that creates it.
        final int PBO_SIZE = width * height * 4;
        if (pboIds[0] == 0) {
            glGenBuffers(1, pboIds, 0);
            Log.d(TAG, "glGenBuffers pbo_id[0]:" + pboIds[0] + ",width:" + width + ",height:" + height + ",pbo_size:" + PBO_SIZE);
            glBindBuffer(GL_PIXEL_PACK_BUFFER, pboIds[0]);
            glBufferData(GL_PIXEL_PACK_BUFFER, PBO_SIZE, null, GL_DYNAMIC_READ);
            glBindBuffer(GL_PIXEL_PACK_BUFFER, 0);
        }
        glReadBuffer(GL_BACK);
        EglSharedLock.checkGlError("glReadBuffer");

        // While a buffer is bound to the pack target, the read's last argument 0 is an offset into
        // it rather than a client pointer.
        glBindBuffer(GL_PIXEL_PACK_BUFFER, pboIds[0]);

        EglSharedLock.checkGlError("glBindBuffer");

        // copy from fbo to PBO
        PLH264Encoder.getPixelFromPBO(0, 0, width, height, GL_RGBA, GL_UNSIGNED_BYTE, 0);
        EglSharedLock.checkGlError("glReadPixels");

        // copy from PBO to client memory
        long t = System.currentTimeMillis();
        //Map the pbo to a readonly bytebuffer
        ByteBuffer mappedBuffer = (ByteBuffer) glMapBufferRange(GL_PIXEL_PACK_BUFFER, 0, PBO_SIZE, GL_MAP_READ_BIT);
        EglSharedLock.checkGlError("glMapBufferRange");
        ByteBuffer readBuffer = null;
        if (mappedBuffer != null) {
            // The bytes are copied because mapped memory cannot be used after glUnmapBuffer. If
            // mapping fails, the method returns null.
            readBuffer = ByteBuffer.allocateDirect(mappedBuffer.remaining());
            readBuffer.put(mappedBuffer);
            // Resets position to 0 so the caller reads from the first pixel.
            readBuffer.flip();
        }

        if (DebugConfig.getInstance().isDebugEnabled()) {
            Log.d(TAG, "glMapBufferRange took " + (System.currentTimeMillis() - t) + "ms");
        }
        glUnmapBuffer(GL_PIXEL_PACK_BUFFER);
        EglSharedLock.checkGlError("glUnmapBuffer");
        glBindBuffer(GL_PIXEL_PACK_BUFFER, 0);
        EglSharedLock.checkGlError("glBindBuffer 0 ");
        return readBuffer;
    }
}
