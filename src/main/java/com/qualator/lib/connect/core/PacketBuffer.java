/*
 * Wraps a fixed-size ByteBuffer, big-endian by default, so packet fields are written in order,
 * flipped, then read back in the same order.
 */
package com.qualator.lib.connect.core;

import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * 基于ByteBuffer的封包缓存
 */
class PacketBuffer {

    private ByteBuffer buffer;

    public PacketBuffer(int size) {
        buffer = ByteBuffer.allocate(size);
    }

    public void putByte(byte b) {
        buffer.put(b);
    }

    public byte getByte() {
        return buffer.get();
    }

    public void putBytes(byte[] bytes) {
        buffer.put(bytes);
    }

    public int getInt() {
        return buffer.getInt();
    }

    public void putShort(short s) {
        buffer.putShort(s);
    }

    public short getShort() {
        return buffer.getShort();
    }

    public void putInt(int i) {
        buffer.putInt(i);
    }

    public void flip() {
        ((Buffer) buffer).flip();
    }

    /**
     * Returns the whole backing array, including any bytes never written.
     */
    public byte[] toBytes() {
        return buffer.array();
    }

}
