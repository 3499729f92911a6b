/*
 * Measures how long a host takes to accept a TCP connection and then to accept an HTTP POST of a
 * given size and send back a short reply. ping resolves the URL's host, connects to its first
 * address and times the connect and the exchange separately. Every outcome except a malformed URL
 * yields a PingResult that carries a reason string on failure. The three private helpers serve
 * only that exchange.
 */
package com.qiniu.pili.droid.report.ping;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.UnknownHostException;
import java.util.Locale;

/**
 * A TcpPinger Implementation
 */
public final class TcpPinger implements Pinger {
    /**
     * tcp connect
     * @return
     *   a tcp socket connected
     */
    private static Socket connectSocket(InetSocketAddress inetSocketAddr, int timeout) throws IOException {
        // Nagle's algorithm is off so the small header is sent without waiting, and reads time out
        // after 30 seconds instead of blocking indefinitely.
        Socket socket = new Socket();
        socket.setTcpNoDelay(true);

        socket.setSoTimeout(30 * 1000);
        try {
            socket.connect(inetSocketAddr, timeout);
        } catch (Exception e) {
            socket.close();
            throw e;
        }
        return socket;
    }

    /**
     * Loops because a single read may return fewer bytes than asked; the returned count falls
     * short of length only when the stream ends.
     */
    private static int readFully(InputStream is, byte[] data, int offset, int length)
        throws IOException {
        int total = 0;
        while(total < length) {
            int read = is.read(data, offset + total, length - total);
            if (read < 0)
                break;
            total += read;
        }
        return total;
    }

    private static void writeFully(OutputStream os, byte[] data, int offset, int length)
        throws IOException {
        os.write(data, offset, length);
        os.flush();
    }

    /**
     * sendPing: send specified length ping packet to server
     */
    private static void sendPing(OutputStream os, InputStream is, int length, int port)
        throws IOException {
        // The body is length zero bytes, so for example length 65536 gives Content-Length: 65536.
        byte[] data = new byte[length];
        String header = String.format(Locale.US, "POST /ping HTTP/1.1\r\n"
                + "Host: probe.example:%d\r\n"
                + "Content-Length: %d\r\n\r\n", port, length);
        os.write(header.getBytes());
        writeFully(os, data, 0, data.length);
        // Blocks until up to 32 reply bytes arrive or the stream ends, so the measured time
        // includes the server's response.
        readFully(is, data, 0, 32);
    }

    /**
     * ping url
     * @param url:
     *   specified http url
     * @param length:
     *   data packet length
     * @return
     *   ping result
     */
    @Override
        public PingResult ping(String url, int length) {
            URI uri;
            try {
                    uri = new URI(url);
                    } catch (URISyntaxException e) {
                        // A malformed URL gives null, not a PingResult.
                        return null;
                    }
            InetAddress[] addresses = null;
            try {
                addresses = InetAddress.getAllByName(uri.getHost());
            } catch (UnknownHostException e) {
                // An unresolvable host gives an empty address and zero for both times.
                return new PingResult(uri.getHost(), "", 0, 0, "unknownhost");
            }
            // Only the first resolved address is tried.
            String address = addresses[0].getHostAddress();
            int port = uri.getPort() == -1 ? 1230: uri.getPort();
            InetSocketAddress addr = new InetSocketAddress(address, port);

            long start = System.currentTimeMillis();
            Socket socket = null;
            String reason = null;
            try {
                socket = connectSocket(addr, 30 * 1000);
            } catch (IOException e) {
                socket = null;
                reason = "connect failed";
            }
            // end - start is the connect time, and it is recorded whether the connect succeeded or
            // failed.
            long end = System.currentTimeMillis();
            PingResult result = null;
            if (socket == null) {
                result = new PingResult(uri.getHost(), address, (int)(end - start), 0, reason);
            } else {
                try {
                    OutputStream os = socket.getOutputStream();
                    InputStream is = socket.getInputStream();
                    sendPing(os, is, length, port);
                } catch (IOException e) {
                    // A send or read failure still produces a result with both times; reason stays
                    // null only when the exchange succeeds.
                    reason = "send failed";
                } finally {
                    try {
                        // Closing in finally releases the socket after either outcome; an error
                        // from close is ignored.
                        socket.close();
                    } catch (IOException e) {
                    }
                }
                long now = System.currentTimeMillis();
                // now - end covers the upload, the reply read and the close.
                result = new PingResult(uri.getHost(), address, (int)(end - start), (int)(now - end), reason);
            }

            return result;
        }
}
