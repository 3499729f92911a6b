/*
 * Tests the long-connection frame codec, the IM packet read from a server frame, how
 * SocketConnection reacts to a bad frame header, the connection facade before connect, and the
 * order in which ServerConfigManager hands out servers. Frames built by hand here have a 28-byte
 * header: an int, the magic number, a short, two bytes, two body lengths and two further ints,
 * followed by the body. ServerConfigManager is a shared instance whose list and saved preferences
 * carry across tests, so each server-list test resets it before and after.
 */
package com.qualator.lib.connect.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import com.fenvolin.lib.im.IMException;
import com.fenvolin.lib.im.wire.CProtocolServerResp;
import com.fenvolin.lib.im.wire.EConstPackTypes;
import com.qualator.lib.connect.ConnectException;
import com.qualator.lib.connect.CryptoUtil;
import com.qualator.lib.connect.support.ConnectHelper;

import localserver.im.ImHttp;
import localserver.im.ImServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

import okio.ByteString;

/**
 * The frame of the long connection (header, AES body, RSA handshake, heartbeat), the IM packet
 * read from it, and the order in which the server list is tried.
 */
@RunWith(RobolectricTestRunner.class)
public class ConnectFrameTest {

    @Test
    public void framesCarryTheBodyUnderAesTheHandshakeUnderRsaAndTheHeartbeatEmpty() throws Exception {
        Packet data = new Packet();
        data.cmd = 2;
        data.body = "hello".getBytes(StandardCharsets.UTF_8);
        byte[] wire = data.encode();
        // 28 header bytes plus the 5-byte body padded up to one 16-byte AES block.
        assertEquals(28 + 16, wire.length);
        Packet read = new Packet();
        // Decoding leaves the body encrypted, so it is compared only after CryptoUtil.decrypt.
        read.fromBytes(wire);
        assertEquals(0x20150130, read.magicNum);
        assertEquals(2, read.cmd);
        assertEquals(5, read.orgLength);
        assertEquals(16, read.encLength);
        assertArrayEquals("hello".getBytes(StandardCharsets.UTF_8), CryptoUtil.decrypt(read.body));

        // the session key goes under the RSA key of the app: one 1024-bit block
        Packet handshake = new Packet();
        handshake.fromBytes(PacketFactory.createLoginPacket().encode());
        assertEquals(1, handshake.cmd);
        // orgLength counts the 24 plain bytes of the login body while encLength counts the 128
        // bytes they encrypt to.
        assertEquals(24, handshake.orgLength);
        assertEquals(128, handshake.encLength);

        // a heartbeat carries no data, whatever its body holds
        Packet heartbeat = PacketFactory.createHeartbeatPacket();
        // The body set before encoding is ignored: the decoded frame reports zero plain bytes and
        // decrypts to an empty array.
        heartbeat.body = new byte[] {1, 2, 3};
        Packet beat = new Packet();
        beat.fromBytes(heartbeat.encode());
        assertEquals(3, beat.cmd);
        assertEquals(0, beat.orgLength);
        assertEquals(0, CryptoUtil.decrypt(beat.body).length);
    }

    @Test
    public void shortFramesAreRejectedAndAServerPacketIsReadFromItsEnvelope() throws Exception {
        try {
            // 27 bytes is one short of the 28-byte header; the connection frame rejects it with
            // ConnectException, the IM packet with IMException.
            new Packet().fromBytes(new byte[27]);
            fail();
        } catch (ConnectException expected) {
        }
        try {
            new com.fenvolin.lib.im.packet.Packet().parse(new byte[27]);
            fail();
        } catch (Exception expected) {
            assertTrue(expected instanceof IMException);
        }

        // The response envelope is wrapped by hand in a frame whose two length fields both equal
        // its size and whose body is not encrypted, so parse reads the envelope fields straight
        // from the bytes after the header.
        byte[] envelope = new CProtocolServerResp("msg", "send", "1.0.0", 1001L, 42, EConstPackTypes.PACK_TYPE_RESPONSE,
                200000, ByteString.encodeUtf8("content"), ByteString.EMPTY).encode();
        ByteBuffer frame = ByteBuffer.allocate(28 + envelope.length);
        frame.putInt(1).putInt(0x20150130).putShort((short) 2).put((byte) 2).put((byte) 2)
                .putInt(envelope.length).putInt(envelope.length).putInt(9).putInt(0).put(envelope);
        com.fenvolin.lib.im.packet.Packet packet = new com.fenvolin.lib.im.packet.Packet();
        packet.parse(frame.array());
        assertEquals("msg", packet.cmd);
        assertEquals("send", packet.subCmd);
        assertEquals(42, packet.packetNum);
        assertEquals(200000, packet.statusCode);
        assertEquals(ByteString.encodeUtf8("content"), packet.body);
    }

    /**
     * What the reader takes from the server: a header with another magic number, or a body over
     * 2 MiB, ends the connection with an error (which starts the reconnect), before any body is read.
     */
    @Test
    public void aWrongMagicNumberOrAnOversizedBodyEndsTheConnection() throws Exception {
        // no analytics collection host here: its report switch is off (see ImChatTest)
        java.lang.reflect.Field analyticsSwitch = Class.forName("com.fenvolin.lib.analysis.StatisticsConfigManager").getDeclaredField("mSwitchModel");
        // setAccessible lets the test write the static field whatever its access; null turns the
        // reports off.
        analyticsSwitch.setAccessible(true);
        analyticsSwitch.set(null, null);
        // Two cases: a magic number one above the expected one with a 16-byte body, and the right
        // magic number with a body length of 0x200001, one byte over 2 MiB.
        for (int[] header : new int[][] {{0x20150131, 16}, {0x20150130, 0x200001}}) {
            // Backlog 1 on the loopback address; the test plays the server side of the socket
            // itself.
            try (java.net.ServerSocket listener = new java.net.ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"))) {
                SocketConnection connection = new SocketConnection(RuntimeEnvironment.getApplication(),
                        new ServerAddress("127.0.0.1", listener.getLocalPort()));
                // Completed by onError, which may run on another thread, so the test can wait for
                // the error with a timeout.
                final java.util.concurrent.CompletableFuture<Exception> error = new java.util.concurrent.CompletableFuture<>();
                connection.addListener(new ConnectListener() {
                    public void onConnected() {
                    }

                    public void onDisconnected() {
                    }

                    public void onError(Exception e) {
                        error.complete(e);
                    }
                });
                connection.connect();
                try (java.net.Socket server = listener.accept()) {
                    ByteBuffer frame = ByteBuffer.allocate(28);
                    frame.putInt(1).putInt(header[0]).putShort((short) 2).put((byte) 2).put((byte) 2)
                            .putInt(header[1]).putInt(header[1]).putInt(9).putInt(0);
                    // Only the 28-byte header is sent, so the error must come from checking the
                    // header alone.
                    server.getOutputStream().write(frame.array());
                    server.getOutputStream().flush();
                    // Throws TimeoutException and fails the test if no error arrives within ten
                    // seconds.
                    Exception e = error.get(10, java.util.concurrent.TimeUnit.SECONDS);
                    // The message names which check failed, which tells the two cases apart.
                    assertEquals(header[0] == 0x20150130 ? "receive packet too large" : "magic number is wrong", e.getMessage());
                    assertFalse(connection.isConnected());
                    assertTrue(connection.isClosed());
                    // the app's side of the socket is closed
                    assertEquals(-1, server.getInputStream().read());
                }
            }
        }
    }

    /** Before connect() (and outside the connect process) the facade has no IPC client to tell. */
    @Test
    public void beforeConnectTheFacadeIsNotReadyAndDisconnectsAndResetsQuietly() {
        // The facade is a static singleton; clearing it forces a fresh instance, and finally puts
        // the old one back so later tests see it unchanged.
        ConnectionFacade kept = ConnectionFacade.instance;
        ConnectionFacade.instance = null;
        try {
            ConnectionFacade facade = ConnectionFacade.getInstance(RuntimeEnvironment.getApplication());
            assertFalse(facade.isReady());
            facade.disconnect();
            facade.reset();
            assertFalse(facade.isConnected());
        } finally {
            ConnectionFacade.instance = kept;
        }
    }

    @Test
    public void serversAreTriedByWeightTwiceEachThenTheSafeLinksThriceThenNone() {
        Application app = RuntimeEnvironment.getApplication();
        ServerConfigManager manager = ServerConfigManager.getInstance();
        // A list cached by another test is cleared first.
        manager.reset();
        // a JSONP answer: an entry without address is dropped, entries sort by weight
        manager.saveServerConfig(app, "im_jsonconf_callback({\"entry\":["
                + "{\"ip\":\"127.0.0.1\",\"port\":1,\"weight\":5},"
                + "{\"ip\":\"\",\"port\":2,\"weight\":1},"
                + "{\"address\":\"127.0.0.1\",\"port\":3,\"weight\":1}],"
                + "\"safelink\":[{\"link\":\"127.0.0.1\",\"port\":4}]})");
        // Port 3 (weight 1) comes before port 1 (weight 5), each twice, then the safelink on port
        // 4 three times; port 2, with its empty address, never appears, and the next call answers
        // null.
        int[] expected = {3, 3, 1, 1, 4, 4, 4};
        for (int port : expected) {
            assertEquals(port, manager.getConnectEntry(app).port);
        }
        assertNull(manager.getConnectEntry(app));

        // after a successful connect the entry that worked is tried first again
        manager.reset();
        ServerEntry first = manager.getConnectEntry(app);
        // Calling resetConnectList after a pick acts as a successful connect: the same entry
        // object is handed out first again.
        manager.resetConnectList();
        assertSame(first, manager.getConnectEntry(app));
        // The server list was also saved to preferences under connect_server_config.
        assertFalse(ConnectHelper.getPrefs(app).getString("connect_server_config").isEmpty());
        manager.reset();
    }

    @Test
    public void anAnswerWithNoUsableServerKeepsTheCachedList() {
        Application app = RuntimeEnvironment.getApplication();
        ServerConfigManager manager = ServerConfigManager.getInstance();
        manager.reset();
        manager.saveServerConfig(app, "{\"entry\":[{\"ip\":\"127.0.0.1\",\"port\":5}]}");
        // This answer holds no usable entry, so the list from the first answer, with port 5, stays
        // in use.
        manager.saveServerConfig(app, "<html>no entry here</html>");
        assertEquals(5, manager.getConnectEntry(app).port);
        manager.reset();
    }

    @Test
    public void withNoCachedListTheServerListIsFetchedFromServerConf() {
        Application app = RuntimeEnvironment.getApplication();
        ImServer im = ImServer.start(0);
        // the IM HTTP side listens where ServerConfigManager's server_conf.json URL points
        ImHttp http = ImHttp.start(ImHttp.DEFAULT_PORT, im);
        try {
            ServerConfigManager manager = ServerConfigManager.getInstance();
            manager.reset();
            // An empty saved list leaves syncServerConfig nothing cached, so it fetches the list
            // from the IM HTTP side.
            ConnectHelper.getPrefs(app).putString("connect_server_config", "");
            manager.syncServerConfig(app);
            ServerEntry entry = manager.getConnectEntry(app);
            assertEquals("127.0.0.1", entry.address);
            // The fetched list points at the IM server started here, on its own free port.
            assertEquals(im.getPort(), entry.port);
        } finally {
            // Reset in finally so the fetched list does not reach other tests even when an
            // assertion fails.
            ServerConfigManager.getInstance().reset();
            http.stop();
            im.stop();
        }
    }
}
