package com.fenvolin.lib.im;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.os.Looper;
import android.os.Process;

import com.fenvolin.lib.im.dispatch.PacketDispatcher;
import com.fenvolin.lib.im.dispatch.PacketQueue;
import com.fenvolin.lib.im.filter.ChannelEvent;
import com.fenvolin.lib.im.filter.ContactFilter;
import com.fenvolin.lib.im.filter.EventRoute;
import com.fenvolin.lib.im.handler.ChatMessageReceiveHandler;
import com.fenvolin.lib.im.handler.FollowContactHandler;
import com.fenvolin.lib.im.handler.GroupDeleteMemberHandler;
import com.fenvolin.lib.im.handler.GroupMembersHandler;
import com.fenvolin.lib.im.handler.HistoryMessageHandler;
import com.fenvolin.lib.im.handler.HistoryMessageResult;
import com.fenvolin.lib.im.packet.Packet;
import com.fenvolin.lib.im.packet.RequestFactory;
import com.fenvolin.lib.im.report.ImHelper;
import com.fenvolin.lib.im.wire.CProtocolServerResp;
import com.fenvolin.lib.im.wire.group.CGroupDeleteMemberNotify;
import com.fenvolin.lib.im.wire.msg.CMsgPBContent;
import com.fenvolin.lib.im.wire.msg.CMsgSendResp;
import com.fenvolin.lib.im.wire.user.CUserLoginReq;
import com.fenvolin.lib.im.wire.user.EConstPBUserTypes;
import com.qualator.lib.connect.ipc.ConnectProcessConnection;
import com.qualator.lib.connect.ipc.ConnectService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.fenvolin.lib.im.body.AudioMsgBody;
import com.fenvolin.lib.im.body.ImageMsgBody;
import com.fenvolin.lib.im.body.KickOutGroupMsgBody;
import com.fenvolin.lib.im.body.TextMsgBody;
import com.fenvolin.lib.im.handler.PassThroughHandler;
import com.fenvolin.lib.im.wire.msg.EConstMsgMediaTypes;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.CopyOnWriteArrayList;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import localserver.im.ImPeer;
import localserver.im.ImServer;
import localserver.net.NetServer;
import okio.ByteString;

/**
 * Two users chat through the IM replacement server: alice through the app (ImClient, the connect
 * service and its socket), bob through a plain client of the same frame.
 */
@RunWith(RobolectricTestRunner.class)
public class ImChatTest {
    static final long ALICE = 1001, BOB = 1002;
    ImServer server;
    Application app;

    @Before
    public void setUp() throws Exception {
        // no analytics collection host in this run: its report switch is off, as before the app has
        // fetched it, so the connect layer's monitor reports are not kept for upload
        Field analyticsSwitch = Class.forName("com.fenvolin.lib.analysis.StatisticsConfigManager").getDeclaredField("mSwitchModel");
        analyticsSwitch.setAccessible(true);
        analyticsSwitch.set(null, null);
        // its default port, outside the ephemeral range: the test brings it back on the same port, which
        // a client's outgoing connection could hold meanwhile if it were an ephemeral one
        server = ImServer.start(ImServer.DEFAULT_PORT);
        server.addUser(ALICE, "token-a", "alice");
        server.addUser(BOB, "token-b", "bob");
        app = RuntimeEnvironment.getApplication();
        // Android runs ConnectService in the ":connect" process; here both sides share one JVM, so
        // the connect side is told its process name as Android would report it.
        Field name = com.qualator.lib.connect.support.ConnectHelper.class.getDeclaredField("processName");
        name.setAccessible(true);
        name.set(null, app.getPackageName() + ":connect");
        ActivityManager.RunningAppProcessInfo main = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), Process.myPid(), null);
        ActivityManager.RunningAppProcessInfo connect = new ActivityManager.RunningAppProcessInfo(app.getPackageName() + ":connect", Process.myPid() + 1, null);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Arrays.asList(main, connect));
        // the server list, as server_conf.json gives it, points at the replacement server
        com.qualator.lib.connect.support.ConnectHelper.getPrefs(app).putString("connect_server_config",
                "{\"entry\":[{\"address\":\"127.0.0.1\",\"port\":" + server.getPort() + ",\"weight\":1}],\"safelink\":[]}");
        com.qualator.lib.connect.support.ConnectHelper.getPrefs(app).putLong("last_check_server_time", System.currentTimeMillis());
        // binding ConnectService yields the connect process's binder
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, ConnectService.class),
                ConnectProcessConnection.getInstance(app).getBinder());
        Robolectric.buildService(ConnectService.class).create();
    }

    @After
    public void tearDown() throws Exception {
        // alice logs out, which closes the connection without a reconnect, before the server goes
        ImClient.getInstance().logout();
        waitFor(() -> !server.isOnline(ALICE));
        server.stop();
        NetServer.stop();
    }

    private static <T> T waitFor(Callable<T> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            // runs the main looper and lets the simulated clock follow the real one, so delayed
            // work (the reconnect backoff) comes due
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            T value = condition.call();
            if (value != null && !Boolean.FALSE.equals(value)) return value;
            Thread.sleep(20);
        }
        return null;
    }

    private ImPeer bob() throws Exception {
        ImPeer bob = new ImPeer(server.getPort());
        bob.uid = BOB;
        bob.send("user", "login", new CUserLoginReq("" + BOB, "token-b", EConstPBUserTypes.PB_USER_TYPE_BUYERS, "", null, ByteString.EMPTY));
        assertEquals(Integer.valueOf(200000), bob.await("login").code);
        return bob;
    }

    private void aliceLogsIn() throws Exception {
        ImClient.getInstance().init(app);
        ImClient.getInstance().login(app, IMConstants.LoginUserType.USER_TYPE_BUYERS, "" + ALICE, "token-a", true);
        assertNotNull("alice logs in", waitFor(() -> ImSessionManager.getInstance().isLoggedIn()));
        assertTrue(server.isOnline(ALICE));
    }

    /** The upload host (NetServer) on a free port, as UploadTest points the uploader at it. */
    private void startUploadHost() throws Exception {
        NetServer.start(0);
        com.qualator.upload.Uploader.getInstance().init(app, false);
        com.qualator.upload.Uploader.getInstance().setHttps(false);
        Field host = com.qualator.upload.Uploader.class.getDeclaredField("host");
        host.setAccessible(true);
        host.set(com.qualator.upload.Uploader.getInstance(), "http://127.0.0.1:" + NetServer.getPort());
    }

    /**
     * Alice's and bob's contacts, loaded from the server first as the app's message click does
     * (loadContactWithCache with checkLocal): the database side of a contact lookup cannot answer
     * (ChatDatabase's contact query is blanked, see the README), the memory cache then can.
     */
    private void contactsLoadedFromTheServer() throws Exception {
        for (long uid : new long[] {ALICE, BOB}) {
            ContactManager.loadContactWithCache(uid, 0, null, true);
            assertNotNull("contact " + uid, waitFor(() -> {
                try {
                    return ContactManager.getContact(uid, 0).mName != null;
                } catch (android.database.sqlite.SQLiteException notYetInMemory) {
                    return false;
                }
            }));
        }
    }

    /** A message to bob, built as the chat screen builds it, sent through ImClient. */
    private IMMessage send(com.fenvolin.lib.im.body.AbsMsgBody body, final List<Object> events) {
        IMMessage message = IMMessage.createSendMessage(body.getMediaType());
        message.mChatType = 0;
        message.mToContact = ContactManager.getContact(BOB, 0);
        message.mMsgBody = body;
        ImClient.getInstance().sendMessage(message, new PassThroughHandler() {
            @Override
            public void deliverResult(Packet response) {
                events.add(response);
            }

            @Override
            public void onError(int code, String text) {
                events.add(code + ":" + text);
            }

            @Override
            public void onProgress(int progress) {
                events.add(progress);
            }
        });
        return message;
    }

    /**
     * A picture: the app scales it to 640 and compresses it, uploads it to the upload host, and only
     * then sends the message, whose content is the uploaded file's URL; bob receives that URL and
     * the upload host serves the picture there.
     */
    private void imageMessageSentThroughUpload(ImPeer bob) throws Exception {
        File file = new File(app.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // a photo-like picture (noise), so that its upload takes more than one write
            int[] pixels = new int[1280 * 960];
            java.util.Random random = new java.util.Random(7);
            for (int i = 0; i < pixels.length; i++) pixels[i] = 0xff000000 | random.nextInt(0x1000000);
            Bitmap.createBitmap(pixels, 1280, 960, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageMsgBody body = new ImageMsgBody();
        body.setLocalPath(file.getPath());
        List<Object> events = new CopyOnWriteArrayList<>();
        IMMessage message = send(body, events);

        CProtocolServerResp push = waitFor(() -> bob.take("send_notify"));
        assertNotNull("bob receives the picture " + events, push);
        CMsgPBContent content = CMsgPBContent.ADAPTER.decode(push.protocol_content);
        assertEquals(Long.valueOf(ALICE), content.from_uid);
        assertEquals(Integer.valueOf(EConstMsgMediaTypes.MSG_MEDIA_TYPE_IMG.getValue()), content.msg_media_type);
        assertTrue(content.msg_data, body.getRemotePath().startsWith("http://127.0.0.1:" + NetServer.getPort() + "/files/"));
        assertTrue(content.msg_data, content.msg_data.startsWith(body.getRemotePath()));
        Bitmap uploaded = BitmapFactory.decodeStream(new URL(body.getRemotePath()).openStream());
        assertEquals(640, Math.max(uploaded.getWidth(), uploaded.getHeight()));

        // the sender hears of the progress (never above 100) and of the server's answer
        assertNotNull("answered", waitFor(() -> !events.isEmpty() && events.get(events.size() - 1) instanceof Packet));
        assertTrue(String.valueOf(events), events.contains(100));
        for (Object event : events) {
            assertTrue(String.valueOf(events), !(event instanceof Integer) || (Integer) event <= 100);
        }
        assertEquals(1, message.mMsgStatus);
        assertEquals(content.serv_msgid.longValue(), message.mServerMsgID);
    }

    /**
     * A voice message: the recording is uploaded as it is, then sent with its URL as the content
     * and its length in the detail; bob receives the URL and the upload host serves the recording.
     */
    private void voiceMessageSentThroughUpload(ImPeer bob) throws Exception {
        File file = new File(app.getCacheDir(), "voice.amr");
        byte[] recording = "#!AMR\n recorded voice".getBytes(StandardCharsets.US_ASCII);
        Files.write(file.toPath(), recording);
        AudioMsgBody body = new AudioMsgBody();
        body.setAudioTimeLength(3);
        body.setLocalAudioPath(file.getPath());
        List<Object> events = new CopyOnWriteArrayList<>();
        IMMessage message = send(body, events);

        CProtocolServerResp push = waitFor(() -> bob.take("send_notify"));
        assertNotNull("bob receives the voice message", push);
        CMsgPBContent content = CMsgPBContent.ADAPTER.decode(push.protocol_content);
        assertEquals(Integer.valueOf(EConstMsgMediaTypes.MSG_MEDIA_TYPE_AUDIO.getValue()), content.msg_media_type);
        assertEquals(body.getRemoteAudioPath(), content.msg_data);
        assertTrue(content.detail, content.detail.contains("\"audioTimeLength\":3"));
        try (InputStream in = new URL(content.msg_data).openStream()) {
            assertArrayEquals(recording, in.readAllBytes());
        }
        assertNotNull("answered", waitFor(() -> !events.isEmpty() && events.get(events.size() - 1) instanceof Packet));
        assertEquals(1, message.mMsgStatus);
    }

    /**
     * With the upload host gone, a picture is not sent: the message is marked failed and the
     * sender is told (code -1), and bob receives nothing.
     */
    private void pictureWhoseUploadFailsIsNotSent(ImPeer bob) throws Exception {
        NetServer.stop();
        File file = new File(app.getCacheDir(), "small.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageMsgBody body = new ImageMsgBody();
        body.setLocalPath(file.getPath());
        List<Object> events = new CopyOnWriteArrayList<>();
        IMMessage message = send(body, events);
        assertNotNull("failed", waitFor(() -> events.stream().anyMatch(e -> e instanceof String)));
        assertTrue(String.valueOf(events), ((String) events.get(events.size() - 1)).startsWith("-1:"));
        assertEquals(2, message.mMsgStatus);
        assertTrue(body.getRemotePath() == null || body.getRemotePath().isEmpty());
        Thread.sleep(200);
        assertEquals(null, bob.take("send_notify"));
    }

    /**
     * A text to a peer whose contact is not in memory: saving it fails on the contact lookup, and
     * the sender is told at once (code -1) with the message marked failed.
     */
    private void textThatCannotBeSavedFails() {
        IMMessage message = IMMessage.createSendMessage(1);
        message.mChatType = 0;
        message.mToContact = new IMChatContact(1003);
        message.mMsgBody = new TextMsgBody("hello");
        final String[] error = new String[1];
        ImClient.getInstance().sendMessage(message, new PassThroughHandler() {
            @Override
            public void onError(int code, String text) {
                error[0] = code + ":" + text;
            }
        });
        assertTrue(String.valueOf(error[0]), error[0] != null && error[0].startsWith("-1:"));
        assertEquals(2, message.mMsgStatus);
    }

    /** Cancelling bob's notification keeps a listed id that only ends with the digits of his. */
    private void cancelKeepsAnotherNotificationId() {
        String other = "1" + String.valueOf(BOB).hashCode() + ",";
        ImHelper.getCachedStore().putString("notify_id_save_key", other);
        MessageNotifier.getInstance().cancelNotification(BOB);
        assertEquals(other, ImHelper.getCachedStore().getString("notify_id_save_key"));
    }

    /**
     * Alice is removed from group 500 (a delete_member_notify, handled as the app receives it): the
     * kick notice is saved among the system notices (contact 100) and the group's conversation is
     * deleted.
     */
    private void removedFromAGroup() throws Exception {
        GroupEventHandler handler = new GroupEventHandler(GroupManager.getInstance());
        GroupManager.getInstance().addListener(handler);
        // the system notices' contact, in memory as queryContact builds it when none is stored
        IMChatContact notices = new IMChatContact(100L);
        notices.mName = "系统通知";
        ContactManager.saveChatContact(notices);
        ConversationManager.getInstance().getOrCreateConversation(500L, 1);
        Packet packet = new Packet();
        packet.body = ByteString.of(new CGroupDeleteMemberNotify(500L, ALICE, 90L, ByteString.EMPTY).encode());
        new GroupDeleteMemberHandler().onPacket(packet);
        assertNotNull("kick notice", waitFor(() -> ConversationManager.getInstance().getConversation(100L) != null
                && ConversationManager.getInstance().getConversation(100L).findMessageById(90L) != null));
        assertTrue(ConversationManager.getInstance().getConversation(100L).findMessageById(90L).mMsgBody instanceof KickOutGroupMsgBody);
        assertEquals(null, ConversationManager.getInstance().getConversation(500L));
        GroupManager.getInstance().removeListener(handler);
    }

    /**
     * One flow, because the IM client and the connect side are process-wide singletons: bob writes
     * while alice is offline, alice logs in and her app pulls and acks it; then bob writes again
     * and her app receives it over the live connection and acks it.
     */
    @Test
    public void offlineMessagePulledAfterLoginThenALiveMessageReceivedAndAcked() throws Exception {
        ImPeer bob = bob();
        bob.send("msg", "send", new CMsgPBContent(BOB, ALICE, 78L, 0L, 0, 1, "are you there", "{}", 1, null, 0, 0L, 1, 0, ByteString.EMPTY));
        assertEquals(Integer.valueOf(200000), waitFor(() -> bob.take("send")).code);
        assertEquals(1, server.pendingOffline(ALICE));

        // the login pulls the offline page and acks it, so the server drops it
        aliceLogsIn();
        assertNotNull("pulled and acked", waitFor(() -> server.pendingOffline(ALICE) == 0));

        // bob writes again: the server routes it to her connection, and her app has it parsed from
        // the frame (AES body, Wire envelope) as a send_notify of cmd msg
        PacketQueue received = PacketDispatcher.getInstance().createQueue(new EventRoute(new ContactFilter("msg"), new ChannelEvent("send_notify")));
        bob.send("msg", "send", new CMsgPBContent(BOB, ALICE, 79L, 0L, 0, 1, "hello alice", "{}", 1, null, 0, 0L, 1, 0, ByteString.EMPTY));
        CProtocolServerResp sent = waitFor(() -> bob.take("send"));
        assertEquals(Integer.valueOf(200000), sent.code);
        Packet packet = waitFor(() -> received.pollPacket(0));
        assertNotNull("alice's app receives", packet);
        CMsgPBContent content = CMsgPBContent.ADAPTER.decode(packet.body);
        assertEquals("hello alice", content.msg_data);
        assertEquals(Long.valueOf(BOB), content.from_uid);
        assertEquals(CMsgSendResp.ADAPTER.decode(sent.protocol_content).serv_msgid, content.serv_msgid);
        assertEquals(0, server.pendingOffline(ALICE));

        // the ack that her app sends for it (RequestFactory's send_ack) marks it delivered
        IMMessage message = new ChatMessageReceiveHandler().parseMessage(content);
        // a text that comes HTML-escaped is shown as it was written
        assertEquals("fish & chips", new ChatMessageReceiveHandler().parseMessage(new CMsgPBContent(BOB, ALICE, 80L, 0L, 0, 1,
                "fish &amp; chips", "{}", 1, null, 0, 0L, 1, 0, ByteString.EMPTY)).getMsgBodyData());
        ImClient.getInstance().sendRequest(RequestFactory.buildSendAck(message));
        assertNotNull("acked", waitFor(() -> server.isAcked(BOB, 79L)));

        // history with bob, newest first, and the unread count that alice's app clears
        final HistoryMessageResult[] page = new HistoryMessageResult[1];
        ImClient.getInstance().sendRequestWithCallback(RequestFactory.buildGetHistoryMsg(BOB, 1, 0, 20, false),
                new HistoryMessageHandler() {
                    @Override
                    public void handleHistory(HistoryMessageResult result) {
                        page[0] = result;
                    }
                });
        assertNotNull("history", waitFor(() -> page[0]));
        assertEquals(2, page[0].messages.size());
        assertEquals("hello alice", page[0].messages.get(0).getMsgBodyData());
        assertEquals("are you there", page[0].messages.get(1).getMsgBodyData());
        assertEquals(2, server.unreadCount(ALICE, BOB));
        ImClient.getInstance().sendRequest(RequestFactory.buildClearUnread(BOB));
        assertNotNull("unread cleared", waitFor(() -> server.unreadCount(ALICE, BOB) == 0));

        // bob's contact info, as the app loads a contact
        final IMChatContact[] contact = new IMChatContact[1];
        ImClient.getInstance().sendRequestWithCallback(RequestFactory.buildGetFollowInfos(new long[] {BOB}),
                new FollowContactHandler() {
                    @Override
                    public void onContact(IMChatContact c) {
                        contact[0] = c;
                    }
                });
        assertNotNull("contact", waitFor(() -> contact[0]));
        assertEquals(BOB, contact[0].mId);
        assertEquals("bob", contact[0].mName);

        // the members of a group, as the app loads them
        server.addGroup(500L, "buyers", BOB, ALICE);
        final Map<Long, GroupMembersHandler.GroupMemberInfo>[] members = new Map[1];
        ImClient.getInstance().sendRequestWithCallback(RequestFactory.buildGetGroupMember(500L), new GroupMembersHandler() {
            @Override
            public void handleMembers(Map<Long, GroupMemberInfo> result) {
                members[0] = result;
            }
        });
        assertNotNull("members", waitFor(() -> members[0]));
        assertEquals(Arrays.asList(BOB, ALICE), new java.util.ArrayList<>(members[0].keySet()));
        assertEquals(Integer.valueOf(1), members[0].get(BOB).memberType);

        // a request that the server refuses (a group it does not know) reaches the caller as an
        // error with the server's code, and no result
        final String[] refused = new String[1];
        ImClient.getInstance().sendRequestWithCallback(RequestFactory.buildGetGroupMember(501L), new GroupMembersHandler() {
            @Override
            public void handleMembers(Map<Long, GroupMemberInfo> result) {
                refused[0] = "members";
            }

            @Override
            public void onError(int code, String desc) {
                refused[0] = code + ":" + desc;
            }
        });
        assertNotNull("refused", waitFor(() -> refused[0]));
        // the text comes from the error table when it has been loaded, else the generic one
        assertTrue(refused[0], refused[0].startsWith("400404:"));

        // alice sends bob a picture and a voice message, each through the upload host
        startUploadHost();
        contactsLoadedFromTheServer();
        imageMessageSentThroughUpload(bob);
        voiceMessageSentThroughUpload(bob);
        pictureWhoseUploadFailsIsNotSent(bob);
        textThatCannotBeSavedFails();
        cancelKeepsAnotherNotificationId();
        removedFromAGroup();
        bob.close();

        // the server goes away and comes back on the same port: the connect side reconnects with
        // backoff, and the app logs in again over the new connection
        int port = server.getPort();
        server.stop();
        assertNotNull("the app sees the drop", waitFor(() -> !ImSessionManager.getInstance().isLoggedIn()));
        server = ImServer.start(port);
        server.addUser(ALICE, "token-a", "alice");
        assertNotNull("reconnected and logged in again", waitFor(() -> server.isOnline(ALICE) && ImSessionManager.getInstance().isLoggedIn()));
        // the packet dispatch threads of the earlier connections end: one at most is left
        assertNotNull("old dispatch threads end", waitFor(() -> Thread.getAllStackTraces().keySet().stream()
                .filter(t -> t.getName().startsWith("IM Listener Processor")).count() <= 1));
    }
}
