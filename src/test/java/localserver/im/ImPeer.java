/*
 * Acts as a second IM client over a loopback socket. The constructor connects, sends a plain
 * handshake frame and requires an answer of command 1. It then starts a daemon reader thread that
 * AES-decrypts every later frame, except commands 1 and 3, into the received queue as a
 * CProtocolServerResp. send wraps a message in a CProtocolClientReq with a rising seq and the
 * peer's uid, and writes it as an encrypted command-2 frame. take and await remove the first
 * queued packet of a given sub-command. Framing and AES come from ImServer.
 */
package localserver.im;

import com.fenvolin.lib.im.wire.CProtocolClientReq;
import com.fenvolin.lib.im.wire.CProtocolServerResp;
import com.fenvolin.lib.im.wire.EConstSourceTypes;
import com.squareup.wire.Message;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import javax.crypto.Cipher;

import okio.ByteString;

/**
 * The other user's device in the tests: a plain client of the IM frame (handshake, then AES
 * bodies carrying CProtocolClientReq / CProtocolServerResp).
 */
public class ImPeer implements AutoCloseable {
    private final Socket socket;
    private final InputStream in;
    private final OutputStream out;
    /**
     * The seq starts at 100, so the first send uses 101.
     */
    private final AtomicInteger seq = new AtomicInteger(100);
    public final BlockingQueue<CProtocolServerResp> received = new LinkedBlockingQueue<>();
    /**
     * The uid is set by the test and written into every request sent after that.
     */
    public long uid;

    public ImPeer(int port) throws IOException {
        socket = new Socket("127.0.0.1", port);
        in = new BufferedInputStream(socket.getInputStream());
        out = socket.getOutputStream();
        // The handshake body is 128 zero bytes sent unencrypted, with the hand-built header from
        // write.
        write((short) 1, new byte[128], false);
        ImServer.Frame hello = ImServer.readFrame(in);
        if (hello.cmd != 1) throw new IOException("no handshake answer");
        Thread t = new Thread(() -> {
            try {
                while (true) {
                    ImServer.Frame f = ImServer.readFrame(in);
                    // Command 1 and command 3 frames are skipped, so only the other frames are
                    // decrypted and queued.
                    if (f.cmd == 1 || f.cmd == 3) continue;
                    received.add(CProtocolServerResp.ADAPTER.decode(ImServer.aes(Cipher.DECRYPT_MODE, f.body)));
                }
            } catch (IOException e) {
                // closed
            }
        }, "im-peer");
        t.setDaemon(true);
        t.start();
    }

    private void write(short cmd, byte[] plain, boolean encrypt) throws IOException {
        byte[] frame;
        if (encrypt) {
            frame = ImServer.frame(cmd, 0, plain);
        } else {
            // The plain header is 28 bytes: two ints, one short, two single bytes and four ints,
            // 4+4+2+1+1+16 = 28, followed by the body. The body length is written twice.
            java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(28 + plain.length);
            b.putInt(1).putInt(ImServer.MAGIC).putShort(cmd).put((byte) 1).put((byte) 2)
                    .putInt(plain.length).putInt(plain.length).putInt(7).putInt(0).put(plain);
            frame = b.array();
        }
        // Locking on the stream keeps two concurrent sends from interleaving their frame bytes.
        synchronized (out) {
            out.write(frame);
            out.flush();
        }
    }

    /** Sends a request and returns its seq. */
    public int send(String cmd, String sub, Message<?, ?> content) throws IOException {
        int s = seq.incrementAndGet();
        CProtocolClientReq req = new CProtocolClientReq(cmd, sub, "1.0.0", uid, s,
                EConstSourceTypes.CLIENT_TYPE_NATIVE_ANDROID_DAIGOU, ByteString.of(content.encode()), "1.0", ByteString.EMPTY);
        write((short) 2, req.encode(), true);
        return s;
    }

    /** The first packet received of the given sub-command (answers and pushes alike), or null. */
    public synchronized CProtocolServerResp take(String sub) {
        for (CProtocolServerResp r : received) {
            if (sub.equals(r.sub_cmd)) {
                received.remove(r);
                return r;
            }
        }
        return null;
    }

    /** The next packet of the given sub-command (answers and pushes alike), or null after 10 s. */
    public CProtocolServerResp await(String sub) throws InterruptedException {
        // The queue is polled every 20 ms until a matching packet arrives or 10 s pass.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            CProtocolServerResp r = take(sub);
            if (r != null) return r;
            Thread.sleep(20);
        }
        return null;
    }

    @Override
    public void close() throws IOException {
        // Closing the socket also ends the reader thread through its failing read.
        socket.close();
    }
}
