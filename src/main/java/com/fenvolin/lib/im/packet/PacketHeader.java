package com.fenvolin.lib.im.packet;

import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * The fixed-size, big-endian packet header: written field by field, flipped, then read back in
 * the same order.
 */
class PacketHeader {
    private final ByteBuffer buffer;

    PacketHeader(int size) {
        buffer = ByteBuffer.allocate(size);
    }

    void putInt(int value) {
        buffer.putInt(value);
    }

    void putShort(short value) {
        buffer.putShort(value);
    }

    void putByte(byte value) {
        buffer.put(value);
    }

    void putBytes(byte[] bytes) {
        buffer.put(bytes);
    }

    int getInt() {
        return buffer.getInt();
    }

    short getShort() {
        return buffer.getShort();
    }

    byte getByte() {
        return buffer.get();
    }

    void flip() {
        ((Buffer) buffer).flip();
    }

    byte[] toByteArray() {
        return buffer.array();
    }
}
