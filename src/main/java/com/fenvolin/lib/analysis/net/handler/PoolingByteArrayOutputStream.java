/*
 * A ByteArrayOutputStream whose backing arrays are borrowed from and returned to a ByteArrayPool,
 * so those arrays can be reused.
 */
package com.fenvolin.lib.analysis.net.handler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

class PoolingByteArrayOutputStream extends ByteArrayOutputStream {
    private static final int DEFAULT_SIZE = 256;

    private final ByteArrayPool mPool;

    public PoolingByteArrayOutputStream(ByteArrayPool pool) {
        this(pool, DEFAULT_SIZE);
    }

    public PoolingByteArrayOutputStream(ByteArrayPool pool, int size) {
        mPool = pool;
        // Never starts below 256 bytes, whatever size is requested.
        buf = mPool.getBuf(Math.max(size, DEFAULT_SIZE));
    }

    @Override
    public void close() throws IOException {
        // Hands the buffer back and clears it, so the stream must not be written after close.
        mPool.returnBuf(buf);
        buf = null;
        super.close();
    }

    @Override
    public void finalize() {
        mPool.returnBuf(buf);
    }

    private void expand(int i) {
        // Growth requests twice the needed size: with count 1000 and a 100-byte write into a 1024
        // buffer, 2200 bytes are requested and the 1000 used bytes are copied over.
        if (count + i <= buf.length) {
            return;
        }
        byte[] newbuf = mPool.getBuf((count + i) * 2);
        System.arraycopy(buf, 0, newbuf, 0, count);
        mPool.returnBuf(buf);
        buf = newbuf;
    }

    @Override
    public synchronized void write(byte[] buffer, int offset, int len) {
        expand(len);
        super.write(buffer, offset, len);
    }

    @Override
    public synchronized void write(int oneByte) {
        expand(1);
        super.write(oneByte);
    }
}
