/*
 * Turns a message into the 28-byte header plus body that go over the wire, and turns received
 * bytes back into fields. toBytes calls buildHeader and then buildBody. Handshake (type 1) and
 * heartbeat (type 3) bodies go out raw. Every other type wraps the body in a CProtocolClientReq
 * carrying cmd, subCmd, uid and packetNum. parse reverses this: readHeader fills the header
 * fields, and for other types the fields of the CProtocolServerResp overwrite cmd, subCmd,
 * version, uid, packetNum, packType and statusCode. packetNum identifies a packet in equals and
 * hashCode.
 */
package com.fenvolin.lib.im.packet;

import android.content.Context;

import com.fenvolin.lib.im.IMConstants;
import com.fenvolin.lib.im.IMException;
import com.fenvolin.lib.im.IMMessage;
import com.fenvolin.lib.im.ImClient;
import com.fenvolin.lib.im.report.ImHelper;
import com.fenvolin.lib.im.wire.ClientRequestBuilder;
import com.fenvolin.lib.im.wire.CProtocolClientReq;
import com.fenvolin.lib.im.wire.CProtocolServerResp;
import com.fenvolin.lib.im.wire.EConstPackTypes;
import com.fenvolin.lib.im.wire.EConstSourceTypes;
import com.fenvolin.lib.log.Logger2;
import com.qualator.framework.annotation.Export;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import lombok.SneakyThrows;
import okio.ByteString;

/**
 * 基础消息定义
 */
@Export
public class Packet {

    protected Logger2 logger = ImHelper.getLogger();

    public int headerVersion = 1;
    public int magic = 0x20150130;
    public short packetType = -1;
    public byte encryptType = 2;
    public byte compressType = 2;
    public int reserved = 0x00000000;
    public int packetNum;
    public int mediaType = 100;
    public int flags = 0;
    public int headerField1,headerField2;
    /**
     * Shared by every Packet. It starts at 1 and the constructor uses incrementAndGet, so the
     * first packet built gets packetNum 2.
     */
    protected static AtomicInteger packetCounter = new AtomicInteger(1);
    public int requestId;
    public int timeout;

    public boolean needsAck;
    public ByteString body;

    public int statusCode;
    public long uid;
    public String version;
    public String cmd;
    public String subCmd;
    public EConstPackTypes packType;

    public Packet() {
        // This local number becomes the seq of outgoing requests and is replaced by the server's
        // seq when parse decodes a response.
        packetNum = packetCounter.incrementAndGet();
        timeout = IMConstants.DELAY_LONG_MS;
        needsAck = false;
    }

    public byte[] toBytes() {
        ByteArrayOutputStream bao = new ByteArrayOutputStream();
        try {
            // buildHeader throws while packetType is still -1, so a subclass or caller must set
            // packetType before calling toBytes.
            PacketHeader bf = buildHeader();
            if (bf == null) {
               throw new RuntimeException("Public header can not be empty");
            }

            byte[] head = bf.toByteArray();
            if (head == null || head.length == 0) {
               throw new RuntimeException("Public header data can not be empty");
            }
            // For handshake and heartbeat packets an absent body yields an empty array, so only
            // the 28 header bytes are written.
            byte[] body = buildBody();
            bao.write(head);
            if (body != null && body.length > 0) {
                bao.write(body);
            }
        } catch (IOException ex) {
            logger.error("packet structure errors", ex);
        } finally {
            try {
                if (bao != null) {
                    bao.close();
                }
            } catch (IOException e) {
            }
        }
        return bao.toByteArray();
    }

    @SneakyThrows
    public void parse(byte[] bytes) {
        // Any input shorter than the 28-byte header is rejected before reading.
        if (bytes.length < 28) {
            throw new IMException("get bytes error (data length < 28)");
        }

        ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
        try {
            PacketHeader head = new PacketHeader(28);
            byte[] header = new byte[28];
            readFully(bais, header);
            head.putBytes(header);
            // Whatever follows the header is the body; a 40-byte input leaves 12 body bytes.
            byte[] body = new byte[bytes.length - 28];
            readFully(bais, body);

            //Parse the public header
            readHeader(head);

            // Types 1 and 3 keep the raw bytes as the body, matching buildBody on the sending
            // side.
            if (this.packetType == 1 || this.packetType == 3) {
                this.body = ByteString.of(body);
            } else {
                //By ProtoBuf body analysis
                CProtocolServerResp bd = CProtocolServerResp.ADAPTER.decode(body);

                //Copy Field of network
                applyServerHeader(bd);

                //Core body
                this.body = bd.protocol_content;
            }
        } catch (Exception ex){
           throw ex;
        } finally {
            try {
               if (bais != null){
                  bais.close();
               }
            } catch (IOException e) {
            }
        }
    }

    private void readFully(InputStream in, byte[] b) throws IOException {
        int n = 0;
        // InputStream.read may return fewer bytes than asked, so it loops until the array is full
        // and throws if the stream ends first.
        while (n < b.length) {
            int count = in.read(b, n, b.length - n);
            if (count == -1) {
                throw new RuntimeException("read byte array error");
            }
            n += count;
        }
    }

    private void applyServerHeader(CProtocolServerResp bd) {
        this.cmd = bd.cmd;
        this.subCmd = bd.sub_cmd;
        this.version = bd.version;
        this.uid = ImHelper.toLong(bd.uid);
        // The server's seq replaces the locally assigned packetNum, so equals and hashCode then
        // compare against the server-assigned number.
        this.packetNum = ImHelper.toInt(bd.seq);
        this.packType = bd.type;
        this.statusCode = ImHelper.toInt(bd.code);
    }

    /***************************** build the public message header ****************************************/
    private PacketHeader buildHeader() {
        if (this.packetType == -1) {
            throw new RuntimeException("Command can not be empty");
        }
        // Written in this order the fields take 4+4+2+1+1+4+4+4+4 = 28 bytes, which is the fixed
        // header size that parse expects.
        PacketHeader buf = new PacketHeader(28);
        // A requestId is drawn only once and then kept, so a packet serialized twice sends the
        // same id both times.
        if (this.requestId == 0) {
            this.requestId = generateId();
        }
        buf.putInt(headerVersion);
        buf.putInt(magic);
        buf.putShort(packetType);
        buf.putByte(encryptType);
        buf.putByte(compressType);
        buf.putInt(headerField1);
        buf.putInt(headerField2);
        buf.putInt(requestId);
        buf.putInt(reserved);
        return buf;
    }

    /**
     * The fields are read in the same order and widths that buildHeader writes them, so a header
     * built there parses back into the same fields.
     */
    public void readHeader(PacketHeader buf) {
              if (buf == null) {
                  throw new RuntimeException("data buffer is null");
              }
              buf.flip();
              headerVersion = buf.getInt();
              magic = buf.getInt();
              packetType = buf.getShort();
              encryptType = buf.getByte();
              compressType = buf.getByte();
              headerField1 = buf.getInt();
              headerField2 = buf.getInt();
              requestId = buf.getInt();
              reserved = buf.getInt();
    }// end read header

    // 组装包体
    private byte[] buildBody() {
        if (this.packetType == 1 || this.packetType == 3) {
            return toByteArray(this.body);
        }
        // All types other than 1 and 3 send their body inside a CProtocolClientReq envelope.
        CProtocolClientReq bd = buildClientRequest();
        return encodeRequest(bd);
    }

    public byte[] encodeRequest(CProtocolClientReq body){
       return CProtocolClientReq.ADAPTER.encode(body);
    }

    private CProtocolClientReq buildClientRequest() {
        ClientRequestBuilder b = new ClientRequestBuilder();
        b.cmd(this.cmd);
        b.subCmd(this.subCmd);
        // The version string is fixed here, whatever the version field holds; source and
        // appVersion need the ImClient instance's context.
        b.version("1.0.0");
        b.uid(Long.valueOf(uid));
        b.seq(Integer.valueOf(packetNum));
        b.source(this.getSourceType(ImClient.getInstance().getContext()));
        b.protocolContent(this.body);
        b.appVersion(ImHelper.getAppVersionName(ImClient.getInstance().getContext()));
        return b.build();
    }

    /********************************** transfer to Byte Array tools ****************************************/
    private byte[] toByteArray(ByteString data) {
       return data == null ? new byte[0] : data.toByteArray();
    }

    private static int generateId() {
        // The hash of a random UUID gives an int that may be any value, negative ones included.
        return UUID.randomUUID().hashCode();
    }

    private EConstSourceTypes getSourceType(Context c) {
        return ImHelper.getSourceType(c);
    }

    public boolean isMediaMessage() {
        return mediaType == 1 || mediaType == 2 || mediaType == 3;
    }

    public boolean isNotHeartbeat() {
        return packetType != 3;
    }

    @Override
    public boolean equals(Object obj) {
       return obj instanceof Packet && ((Packet)obj).packetNum == this.packetNum;
    }

    @Override
    public int hashCode() {
        return packetNum;
    }

    @Override
    public String toString() {
        // Types 1 and 3 print as handshake and heartbeat; other types print their cmd and subCmd.
        String subcommand = this.packetType == 1 ? "handshake" : (this.packetType == 3 ? "heartbeat" : this.cmd + "-" + this.subCmd);
        StringBuffer sb = new StringBuffer();
        sb.append("cmd:" + subcommand);
        sb.append(",subCmd:" + this.subCmd);
        sb.append(",packetNum:" + this.packetNum);
        // The msgID is printed only when mediaType is 1, 2 or 3 and the packet is a
        // SendMessagePacket.
        if (isMediaMessage() && (this instanceof SendMessagePacket)) {
            IMMessage message = ((SendMessagePacket)this).getMessage();
            sb.append(",msgID:" + message.mMsgID);
        }
        if (this.body != null) {
          sb.append(",size:" + this.body.size());
        }

        if (statusCode != 0) {
            sb.append(",statusCode:" + this.statusCode);
        }
        return sb.toString();
    }
}
