/*
 * Reads framed packets from a SocketConnection's input stream on a daemon thread started by the
 * constructor. Each frame is a 28-byte header parsed into a Packet, followed by a body whose
 * length comes from the header; the body is decrypted when the header marks it encrypted. Each
 * complete packet is handed to the PacketSender singleton. The loop ends on stop() or on the first
 * exception. That exception goes to the connection's handleError unless the reader was stopped
 * while the connection was still open.
 */
package com.qualator.lib.connect.core;

import android.os.SystemClock;

import com.fenvolin.lib.log.Logger2;
import com.fenvolin.lib.monitor.MonitorReporter;
import com.qualator.lib.connect.CryptoUtil;
import com.qualator.lib.connect.support.ConnectHelper;

import java.io.IOException;
import java.io.InputStream;

//reader
class PacketReader
{

    public PacketReader(SocketConnection connection)
    {
        log = ConnectHelper.getLog();
        stopped = false;
        info = connection;
        inputStream = connection.inputStream;
        readerThread = new ReaderThread(this);
        readerThread.setName((new StringBuilder()).append("Acme Packet Reader(").append(connection.getConnectionId()).append(")").toString());
        readerThread.setDaemon(true);
        // The thread starts last, so the loop sees log, info and inputStream already assigned.
        readerThread.start();
    }

    /**
     * Runs on the reader thread. The stop flag is checked only between packets, so a read that is
     * already blocked is not ended by stop().
     */
    final void readLoop()
    {
        do
        {
            if(isStopped())
                break;
            try
            {
                // Both the buffer and the array hold exactly one 28-byte header, and a fresh pair
                // is made for each packet.
                PacketBuffer buffer = new PacketBuffer(28);
                byte header[] = new byte[28];
                log.debug((new StringBuilder()).append("ready to read cs header").toString());
                // Blocks until all 28 header bytes arrive. End of stream throws, which ends the
                // loop through the catch block.
                readFully(header);
                Packet packet;
                int length;
                byte body[];
                buffer.putBytes(header);
                packet = new Packet();                
                packet.parseHeader(buffer);
                // A frame with a different magic value is reported and then ends the reader
                // through the catch block. Without a valid header the reader has no way to locate
                // the next frame.
                if(packet.magicNum != 0x20150130)
                {
                    handleBadMagic(packet);
                    throw new RuntimeException("magic number is wrong");
                }
                // The number of body bytes to read is encLength for encrypted frames and orgLength
                // otherwise.
                if(packet.isEncrypted())
                    length = packet.encLength;
                else
                    length = packet.orgLength;
                log.debug((new StringBuilder()).append("receive cs header:[").append(packet.describeHeader()).append("]").toString());
                // A length of zero or less leaves packet.body unset, and the header-only packet is
                // still dispatched.
                if(length > 0)
                {
                    // 0x200000 is 2,097,152 bytes. A larger declared length is reported with the
                    // cmd and server address, and the reader ends before anything is allocated.
                    if(length > 0x200000)
                    {
                        MonitorReporter.report((new StringBuilder()).append("receive packet too large\uFF0Csize:").append(length).append(",cmd:").append(packet.cmd).append(",server:").append(info.getHost()).append(":").append(info.getPort()).toString(), true);
                        throw new RuntimeException("receive packet too large");
                    }
                    body = new byte[length];
                    readFully(body);
                    if(body == null || body.length != length){
                        RuntimeException runtimeException = new RuntimeException((new StringBuilder()).append("Can't read the complete data\uFF0CreadCount:[").append(body == null ? "exception" : Integer.valueOf(body.length)).append("] ").append("responseDataLength:[").append(length).append("]").toString());
                        throw runtimeException;
                    }


                    // Decryption runs only after the whole body has been read, so body holds the
                    // decrypted bytes from here on.
                    if(packet.isEncrypted())
                    {
                        body = CryptoUtil.decrypt(body);
                    }
                    packet.body = body;
                }
                
                if(packet != null){
                    // If no PacketSender instance exists, the packet is parsed but not delivered
                    // anywhere.
                    PacketSender connection = PacketSender.getInstance();

                    if(connection != null){
                        connection.send(packet);
                    }
                }
                log.debug((new StringBuilder()).append("receive packet, info [").append(packet.toString()).append("]").toString());
            }
            catch(Exception e)
            {
                log.warn("packet reader error");
                // Errors are reported unless the reader was stopped while the connection is still
                // open, so a deliberate stop raises no connection error. A closed connection still
                // reports.
                if(!isStopped() || info.isClosed()){
                    log.error("receive message error", e);
                    info.handleError(e);
                }
                log.warn("packet reader shutdown");
                // Any failure, including a wrong magic value or an oversized frame, ends this
                // reader's thread for good.
                break;
            }
        } while(true);
    }

    /**
     * Loops because InputStream.read may return fewer bytes than asked for. For example, a
     * 100-byte body arriving as 60 then 40 bytes takes two reads, at offsets 0 and 60. Returns
     * only when the array is full and throws on end of stream.
     */
    private void readFully(byte buffer[]) throws IOException
    {
        long start = SystemClock.elapsedRealtime();
        for(int offset = 0; offset < buffer.length;)
        {
            int read = inputStream.read(buffer, offset, buffer.length - offset);
            if(read == -1)
                throw new RuntimeException("socket closed by server");
            offset += read;
        }

        log.verbose((new StringBuilder()).append("read data spent time:").append(SystemClock.elapsedRealtime() - start).toString());
    }

    public boolean isStopped()
    {
        return stopped;
    }

    /**
     * Only sets the flag; a read already blocked on the socket continues until data arrives or the
     * stream fails.
     */
    public void stop()
    {
        stopped = true;
    }

    private void handleBadMagic(Packet packet)
    {
        if(info != null)
            MonitorReporter.report((new StringBuilder()).append("magic number is wrong(").append(info.getHost()).append(":").append(info.getPort()).append(")").toString(), true);
    }

    private Logger2 log;
    private SocketConnection info;
    private InputStream inputStream;
    private Thread readerThread;
    /**
     * Volatile, so a stop() called from another thread is seen at the reader thread's next loop
     * check.
     */
    private volatile boolean stopped;
}
