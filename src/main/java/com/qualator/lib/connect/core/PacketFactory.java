/*
 * Builds preset packets: a login packet (command 1) whose body is the key length, a zero int and
 * the key bytes, and a heartbeat packet (command 3) with no body.
 */
package com.qualator.lib.connect.core;

import com.qualator.lib.connect.CryptoUtil;

class PacketFactory {

    /**
     * 创建登录报文
     *
     * @return
     */
    public static Packet createLoginPacket() {
        Packet packet = new Packet();
        packet.cmd = 1;
        packet.connectStatus = 1;
        byte[] tmp = CryptoUtil.getKey().getBytes();
        // 8 covers the two ints; e.g. a 16-byte key gives a 24-byte body.
        PacketBuffer body = new PacketBuffer(8 + tmp.length);
        body.putInt(tmp.length);
        body.putInt(0);
        body.putBytes(tmp);
        packet.body = body.toBytes();
        return packet;
    }

    /**
     * 创建心跳包
     *
     * @return
     */
    public static Packet createHeartbeatPacket() {
        Packet packet = new Packet();
        packet.cmd = 3;
        return packet;
    }

}
