/*
 * Keeps returned byte arrays for reuse and tracks them twice: by order of return, for eviction,
 * and sorted by length, so getBuf finds the smallest fit. currentSize sums the kept arrays and is
 * no more than sizeLimit once returnBuf ends.
 */
package com.fenvolin.lib.analysis.net.handler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

/**
 * Recycles byte buffers up to a total size, so reading answers makes less garbage.
 */
class ByteArrayPool {

    private final List<byte[]> buffersByLastUse = new LinkedList<byte[]>();
    private final List<byte[]> buffersBySize = new ArrayList<byte[]>(64);
    private final int sizeLimit;
    private int currentSize = 0;

    private static final Comparator<byte[]> BUF_COMPARATOR = new Comparator<byte[]>() {
        @Override
        public int compare(byte[] lhs, byte[] rhs) {
            // Lengths are non-negative, so the subtraction cannot overflow.
            return lhs.length - rhs.length;
        }
    };

    ByteArrayPool(int sizeLimit) {
        this.sizeLimit = sizeLimit;
    }

    /** A buffer of at least len bytes. */
    synchronized byte[] getBuf(int len) {
        // The scan starts at the shortest array, so the first hit is the smallest that fits; with
        // 512 and 4096 pooled, asking for 1000 gives the 4096 array. With no fit, a new array is
        // allocated and is not counted until it is returned.
        for (int i = 0; i < buffersBySize.size(); i++) {
            byte[] buf = buffersBySize.get(i);
            if (buf.length >= len) {
                currentSize -= buf.length;
                buffersBySize.remove(i);
                buffersByLastUse.remove(buf);
                return buf;
            }
        }
        return new byte[len];
    }

    /** Gives a buffer back (null is ignored). */
    synchronized void returnBuf(byte[] buf) {
        // An array larger than the whole limit could never be kept, so it is dropped.
        if (buf == null || buf.length > sizeLimit) {
            return;
        }
        buffersByLastUse.add(buf);
        int pos = Collections.binarySearch(buffersBySize, buf, BUF_COMPARATOR);
        if (pos < 0) {
            pos = -pos - 1;
        }
        buffersBySize.add(pos, buf);
        currentSize += buf.length;
        // Evicts the earliest returned arrays until the total fits; the array just added is no
        // larger than the limit, so it always stays.
        while (currentSize > sizeLimit) {
            byte[] oldest = buffersByLastUse.remove(0);
            buffersBySize.remove(oldest);
            currentSize -= oldest.length;
        }
    }
}
