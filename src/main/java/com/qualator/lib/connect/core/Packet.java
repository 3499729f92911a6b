/*
 * Models one TCP packet: a fixed 28-byte header followed by a body, converted to and from bytes.
 * fromBytes splits raw data into header and body, and parseHeader reads the header fields in the
 * order buildHeader writes them, so the two must change together. toBytes writes the body as is.
 * encode first records the plain body length, encrypts the body when encryptStatus is 2, and
 * records the encrypted length before building the header. A random request ID is assigned on the
 * first header build.
 */
package com.qualator.lib.connect.core;

import com.fenvolin.lib.log.Logger2;
import com.qualator.lib.connect.ConnectException;
import com.qualator.lib.connect.CryptoUtil;
import com.qualator.lib.connect.support.ConnectHelper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * TCP报文<br>
 *
 */
class Packet {

    protected static AtomicInteger sequenceNumber = new AtomicInteger(1); // 序列号（当前）
    protected Logger2 logger = ConnectHelper.getLog();
    public int version = 1;                // 版本号
    public int magicNum = 0x20150130;      // 魔数
    /**
     * -1 means no command is set; buildHeader rejects it.
     */
    public short cmd = -1;                  // 命令类型
    public byte connectStatus = 2;         // 连接状态
    /**
     * The default 2 makes isEncrypted true, so encode encrypts unless this is changed.
     */
    public byte encryptStatus = 2;         // 加密状态
    public int orgLength;                  // 原始数据长度
    public int encLength;                  // 加密后数据长度
    public int requestId;                  // 请求ID
    public int reserved = 0;               // 预留字段
    public byte[] body = null;             // 数据

    /**
     * 将一段数据解码为单个报文<br>
     * <font color=red>数据长度若小于28（包头长度）将抛出异常</font>
     *
     * @param data
     * @throws ConnectException
     */
    public void fromBytes(byte[] data) throws ConnectException {
        // The header is 28 bytes: version and magic ints, a short cmd, two status bytes and four
        // more ints, 4+4+2+1+1+16 = 28.
        if (data.length < 28) {
            throw new ConnectException("get bytes error (data length < 28)");
        }
        ByteArrayInputStream bais = new ByteArrayInputStream(data);
        try {
            // Header bytes go into a buffer so parseHeader can flip it and read typed fields.
            PacketBuffer buffer = new PacketBuffer(28);
            byte[] headers = new byte[28];
            readFully(bais, headers);
            buffer.putBytes(headers);
            // The body is everything after the header, e.g. 40 bytes of data give a 12-byte body;
            // the length fields are not checked against it.
            byte[] body = new byte[data.length - 28];
            readFully(bais, body);
            parseHeader(buffer);
            this.body = body;
        } catch (Exception e) {
            throw new ConnectException("set bytes error");
        } finally {
            if (bais != null) {
                try {
                    bais.close();
                } catch (IOException e) {}
            }
        }
    }

    /**
     * Loops because a read may return fewer bytes than requested; reaching end of stream before
     * the array fills throws.
     */
    private void readFully(InputStream input, byte[] data) throws IOException {
        int range = data.length;
        int off = 0;
        int len = range;
        while (off < range) {
            int length = input.read(data, off, len);
            if (length != -1) {
                off += length;
                len -= length;
            } else {
                throw new RuntimeException("read byte array error");
            }

        }
    }

    /**
     * Does not encrypt or set orgLength and encLength, so the header carries whatever those fields
     * hold, 0 on a new packet.
     */
    public byte[] toBytes() {
        PacketBuffer header;
        byte[] headerBuf;
        byte[] body;// 单个数据包封包返回
        ByteArrayOutputStream baos= new ByteArrayOutputStream();// 流式写入
        try {
            header = buildHeader();// 构建header
            if (header == null) {
                throw new RuntimeException("Public header can not be empty");
            }
            headerBuf = header.toBytes();
            if (headerBuf == null || headerBuf.length == 0) {
                throw new RuntimeException("Public header data can not be empty");
            }
            body = getBody();//设置body
            baos.write(headerBuf);
            if (body != null && body.length > 0) {
                baos.write(body);
            }
        } catch (IOException ex) {
            logger.error("packet structure errors", ex);
        } finally {
            if (baos != null) {
                try {
                    baos.close();
                } catch (IOException e) {}
            }
        }
        return baos.toByteArray();
    }

    /**
     * Command 3, the heartbeat, always gets an empty body, and a null body becomes an empty array,
     * so callers never see null.
     */
    protected byte[] getBody() {
        if (cmd == 3) {
            return new byte[0];
        }
        if (body == null) {
            return new byte[0];
        } else {
            return body;
        }
    }

    /**
     * Lengths are set before buildHeader because the header copies them at build time; e.g. a
     * 10-byte body encrypted to 16 bytes gives orgLength 10 and encLength 16.
     */
    public byte[] encode() {
        byte[] bodyBytes;
        PacketBuffer header = null;
        byte[] buf = null;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            bodyBytes = getBody();
            orgLength = bodyBytes == null ? 0 : bodyBytes.length;
            if (isEncrypted() && bodyBytes != null) {
                bodyBytes = encrypt(bodyBytes);
            }
            encLength = bodyBytes == null ? 0 : bodyBytes.length;
            header = buildHeader();// 建立header
            if (header == null) {
                throw new RuntimeException("Public header can not be empty");// 为空
            }
            buf = header.toBytes();
            //判断合法
            if (buf == null || buf.length == 0) {
                throw new RuntimeException("Public header data can not be empty");
            }
            baos.write(buf);
            if (bodyBytes != null && bodyBytes.length > 0) {
                baos.write(bodyBytes);
            }
        } catch (IOException ex) {
            logger.error("packet structure errors", ex);
        } catch (ConnectException.EncryptException e) {
            logger.error("Encryption or decryption failure", e);
            throw new RuntimeException("Encryption or decryption failure", e);
        } finally {
            if (baos != null) {
                try {
                    baos.close();
                } catch (IOException e) {}
            }
        }
        return baos.toByteArray();
    }

    private PacketBuffer buildHeader() {
        if (cmd == -1) {
            throw new RuntimeException("Command can not be empty");
        }
        PacketBuffer header = new PacketBuffer(28);
        // The ID is stored on the packet, so later builds of the same packet reuse it.
        if (requestId == 0) {
            requestId = generateRequestId();
        }
        header.putInt(version);
        header.putInt(magicNum);
        header.putShort(cmd);
        header.putByte(connectStatus);
        header.putByte(encryptStatus);
        header.putInt(orgLength);
        header.putInt(encLength);
        header.putInt(requestId);
        header.putInt(reserved);
        return header;
    }

    public void parseHeader(PacketBuffer header) {
        if (header != null) {
            // flip turns the filled buffer into read mode from position 0; without it the reads
            // would start past the written header.
            header.flip();
            version = header.getInt();
            magicNum = header.getInt();
            cmd = header.getShort();
            connectStatus = header.getByte();
            encryptStatus = header.getByte();
            orgLength = header.getInt();
            encLength = header.getInt();
            requestId = header.getInt();
            reserved = header.getInt();
        } else {
            throw new RuntimeException("data buffer is null");
        }
    }

    /**
     * A hash of a random UUID, so IDs may be negative and are not guaranteed unique.
     */
    private static int generateRequestId() {
        return UUID.randomUUID().hashCode();
    }

    /**
     * Only the value 2 counts; any other value sends the body in plain form.
     */
    public boolean isEncrypted() {
        if (2 == encryptStatus) {
            return true;
        } else {
            return false;
        }
    }

    private byte[] encrypt(byte[] bytes) throws ConnectException.EncryptException {
        // The login command (1) uses CryptoUtil.encryptRsa with the constant key string; every
        // other command uses CryptoUtil.encrypt.
        if (cmd == 1) {
            return CryptoUtil.encryptRsa(bytes, "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDDYxoqbcpEWY5hfISXQ64Dziys\rpi1LTktlKEwaa4BCONpKqUSsN/+63zA4vrCnXTQPU3MnSsZZeGSGGkkLb+DysbKO\rO58M7ofj63oVtwYzWTjw2ocLCRY0AyaJGZu671ylVCkwAqrI63nixguwbMHn/1hy\rdtNCFQG0cH5qHzPrDQIDAQAB\r");
        } else {
            return CryptoUtil.encrypt(bytes);
        }
    }

    /**
     * requestId and reserved are left out.
     */
    public String describeHeader() {
        StringBuilder sb = new StringBuilder();
        sb.append("mVersion:").append(version).append(" ");
        sb.append("mMagicNum:").append(magicNum).append(" ");
        sb.append("mCmd:").append(cmd).append(" ");
        sb.append("mConnectStatus:").append(connectStatus).append(" ");
        sb.append("mEncryptStatus:").append(encryptStatus).append(" ");
        sb.append("mOrgLength:").append(orgLength).append(" ");
        sb.append("mEncLength:").append(encLength);
        return sb.toString();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(describeHeader());
        // Uses getBody, so a heartbeat reports length 0 even when body is set.
        sb.append(", ").append("body length: ").append(getBody().length);
        return sb.toString();
    }

}
