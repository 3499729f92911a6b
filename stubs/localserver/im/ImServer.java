// Stands in for the IM long-connection server (the frame of com.qualator.lib.connect carrying the Wire messages of com.fenvolin.lib.im.wire), with its HTTP side (ImHttp).
package localserver.im;

import com.fenvolin.lib.im.wire.CProtocolClientReq;
import com.fenvolin.lib.im.wire.CProtocolServerResp;
import com.fenvolin.lib.im.wire.EConstPackTypes;
import com.fenvolin.lib.im.wire.customservice.CCSChangeServiceReq;
import com.fenvolin.lib.im.wire.customservice.CCSChangeServiceRespBuilder;
import com.fenvolin.lib.im.wire.customservice.CCSChangeServiceSyncNotifyBuilder;
import com.fenvolin.lib.im.wire.customservice.CCSGetServiceListRespBuilder;
import com.fenvolin.lib.im.wire.customservice.CCSGetStatusReq;
import com.fenvolin.lib.im.wire.customservice.CCSGetStatusRespBuilder;
import com.fenvolin.lib.im.wire.customservice.CCSSetStatusReq;
import com.fenvolin.lib.im.wire.customservice.CCSSetStatusRespBuilder;
import com.fenvolin.lib.im.wire.customservice.CustomServiceInfoBuilder;
import com.fenvolin.lib.im.wire.customservice.CustomStatusInfoBuilder;
import com.fenvolin.lib.im.wire.follow.CContactInfo;
import com.fenvolin.lib.im.wire.follow.CContactInfoBuilder;
import com.fenvolin.lib.im.wire.follow.CFollowDeleteContactReq;
import com.fenvolin.lib.im.wire.follow.CFollowGetContactListReq;
import com.fenvolin.lib.im.wire.follow.CFollowGetContactListResp;
import com.fenvolin.lib.im.wire.follow.CFollowGetInfosReq;
import com.fenvolin.lib.im.wire.follow.CFollowGetInfosResp;
import com.fenvolin.lib.im.wire.group.CGroupGetMemberReq;
import com.fenvolin.lib.im.wire.group.CGroupGetMembersResp;
import com.fenvolin.lib.im.wire.group.CGroupGetOfflineMsgAckReq;
import com.fenvolin.lib.im.wire.group.CGroupGetOfflineMsgReq;
import com.fenvolin.lib.im.wire.group.CGroupGetOfflineMsgResp;
import com.fenvolin.lib.im.wire.group.CGroupMemberInfo;
import com.fenvolin.lib.im.wire.group.CGroupMsgContent;
import com.fenvolin.lib.im.wire.group.CGroupMsgSendResp;
import com.fenvolin.lib.im.wire.msg.CMsgAckContent;
import com.fenvolin.lib.im.wire.msg.CMsgClearUnreadByUidReq;
import com.fenvolin.lib.im.wire.msg.CMsgCommonResp;
import com.fenvolin.lib.im.wire.msg.CMsgGetHistoryMsgReq;
import com.fenvolin.lib.im.wire.msg.CMsgGetHistoryMsgResp;
import com.fenvolin.lib.im.wire.msg.CMsgGetOfflineMsgResp;
import com.fenvolin.lib.im.wire.msg.CMsgPBContent;
import com.fenvolin.lib.im.wire.msg.CMsgSendResp;
import com.fenvolin.lib.im.wire.msg.CMsgSysGetOfflineMsgAckReq;
import com.fenvolin.lib.im.wire.msg.CMsgSysGetOfflineMsgReq;
import com.fenvolin.lib.im.wire.official.COfficialGetContactListResp;
import com.fenvolin.lib.im.wire.official.COfficialGetInfoReq;
import com.fenvolin.lib.im.wire.official.COfficialGetInfoResp;
import com.fenvolin.lib.im.wire.official.COfficialInfo;
import com.fenvolin.lib.im.wire.user.CUserExchangeUIDReq;
import com.fenvolin.lib.im.wire.user.CUserExchangeUIDResp;
import com.fenvolin.lib.im.wire.user.CUserKickoutNotify;
import com.fenvolin.lib.im.wire.user.CUserLoginReq;
import com.fenvolin.lib.im.wire.user.CUserLoginResp;
import com.fenvolin.lib.im.wire.user.KickoutReason;
import com.squareup.wire.Message;
import com.alibaba.fastjson.JSONObject;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import localserver.gateway.GatewayState;
import okio.ByteString;

/**
 * The frame: a 28-byte big-endian header (version, magic 0x20150130, cmd, connect status, encrypt
 * status, plain length, sent length, request id, reserved) and a body. cmd 1 is the handshake: its
 * body is the client's session key under the app's RSA public key. This stand-in cannot hold the
 * private half of that key, so it takes the session key that the client fixes before every
 * handshake (CryptoUtil.resetKey) and answers with an empty cmd 1; later bodies are AES/ECB/PKCS5
 * under that key. cmd 3 is the heartbeat (echoed). Every other cmd carries a CProtocolClientReq and
 * is answered with the same cmd and a CProtocolServerResp (seq echoed, code 200000 on success);
 * pushes go out as cmd 2 with type PACK_TYPE_NOTIFY.
 */
public class ImServer {
    public static final int DEFAULT_PORT = 18086;
    static final int MAGIC = 0x20150130;
    static final int OK = 200000;
    static final int ERR_AUTH = 400001;
    static final int ERR_NOT_LOGGED_IN = 400002;
    static final int ERR_BAD_REQUEST = 400003;
    static final int ERR_UNKNOWN = 400404;
    static final int ERR_SILENCED = 400005;
    static final String SESSION_KEY = "0123456789000000";
    static final int MAX_BODY = 0x200000;
    /** The gateway's seed, whose "im_chats" are the history the server starts with. */
    static final String SEED = "stubs/localserver/gateway/seed.json";

    private static volatile ImServer running;

    private final ServerSocket socket;
    private volatile boolean stopped;
    final State state = new State();
    /** Every connection accepted, logged in or not: stop() ends them all, as a server that goes away. */
    private final java.util.Set<Session> accepted = java.util.concurrent.ConcurrentHashMap.newKeySet();
    private Thread acceptThread;

    private ImServer(int port) throws IOException {
        socket = new ServerSocket();
        socket.setReuseAddress(true);
        socket.bind(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 50);
        seed();
        acceptThread = new Thread(this::acceptLoop, "im-server-accept");
        acceptThread.setDaemon(true);
        acceptThread.start();
    }

    public static ImServer start(int port) {
        try {
            return running = new ImServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("IM server did not start on port " + port, e);
        }
    }

    public int getPort() {
        return socket.getLocalPort();
    }

    /** The server started last and not stopped, or null: the one that ImHttp.start(int) lists. */
    public static ImServer running() {
        return running;
    }

    public void stop() {
        if (running == this) running = null;
        stopped = true;
        try {
            socket.close();
            // the port is free only once the thread blocked in accept has left it
            acceptThread.join(2000);
        } catch (IOException | InterruptedException ignored) {
        }
        for (Session s : new ArrayList<>(accepted)) s.close();
    }

    // ---- seeding (users, groups, official accounts, seats) ----

    /** The text messages of seed.json's "im_chats" (from, to: IM uids; text; time): delivered and read history. */
    private void seed() throws IOException {
        java.io.File file = new java.io.File(SEED);
        com.alibaba.fastjson.JSONArray chats = !file.isFile() ? null : com.alibaba.fastjson.JSON.parseObject(
                new String(java.nio.file.Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getJSONArray("im_chats");
        for (int i = 0; chats != null && i < chats.size(); i++) {
            JSONObject c = chats.getJSONObject(i);
            Chat chat = state.addChat(c.getLongValue("from"), c.getLongValue("to"), new CMsgPBContent(c.getLongValue("from"),
                    c.getLongValue("to"), (long) i + 1, 0L, 0, 1, c.getString("text"), "{}", 1, null, 0, 0L, 1, 0, ByteString.EMPTY));
            chat.time = c.getLongValue("time");
            chat.acked = true;
            state.touchContact(chat.from, chat.to, chat.time);
            state.touchContact(chat.to, chat.from, chat.time);
        }
        state.unread.clear();
    }

    public void addUser(long uid, String token, String name) {
        state.users.put(uid, new User(uid, token, name, "", String.valueOf(uid)));
    }

    public void addGroup(long gid, String name, long owner, long... members) {
        Group g = new Group(gid, name);
        g.members.put(owner, new Member(owner, 1));
        for (long m : members) g.members.put(m, new Member(m, 0));
        state.groups.put(gid, g);
    }

    public void addOfficial(long uid, String sid, String memo, String headimg, long... followers) {
        Official o = new Official(uid, sid, memo, headimg);
        for (long f : followers) o.followers.add(f);
        state.officials.put(uid, o);
    }

    /** A customer-service seat of a shop: buyers moved between seats are told by a notify. */
    public void addSeat(long shopUid, long seatUid, String name) {
        state.seats.computeIfAbsent(shopUid, k -> Collections.synchronizedList(new ArrayList<>())).add(new Seat(seatUid, name));
    }

    /** Closes the sessions of a user without a notice, as a dropped connection. */
    public void dropSessions(long uid) {
        for (Session s : new ArrayList<>(state.sessions.values())) if (s.uid == uid) s.close();
    }

    public boolean isOnline(long uid) {
        for (Session s : state.sessions.values()) if (s.uid == uid) return true;
        return false;
    }

    public int unreadCount(long uid, long peer) {
        synchronized (state) {
            Map<Long, Integer> m = state.unread.get(uid);
            Integer n = m == null ? null : m.get(peer);
            return n == null ? 0 : n;
        }
    }

    public int pendingOffline(long uid) {
        synchronized (state) {
            List<Offline> l = state.offline.get(uid);
            return l == null ? 0 : l.size();
        }
    }

    /** True once the receiver acked the message that the sender numbered msgid. */
    public boolean isAcked(long from, long msgid) {
        synchronized (state) {
            for (Chat c : state.chats) if (c.from == from && c.msgid == msgid) return c.acked;
            return false;
        }
    }

    private void acceptLoop() {
        while (!stopped) {
            try {
                Socket s = socket.accept();
                Session session = new Session(s);
                accepted.add(session);
                Thread t = new Thread(session::readLoop, "im-server-session");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                if (stopped) return;
            }
        }
    }

    // ---- frame ----

    static final class Frame {
        short cmd;
        byte connectStatus;
        byte encryptStatus;
        int requestId;
        byte[] body;
    }

    static Frame readFrame(InputStream in) throws IOException {
        byte[] h = new byte[28];
        readFully(in, h);
        ByteBuffer b = ByteBuffer.wrap(h);
        b.getInt();
        if (b.getInt() != MAGIC) throw new IOException("magic number is wrong");
        Frame f = new Frame();
        f.cmd = b.getShort();
        f.connectStatus = b.get();
        f.encryptStatus = b.get();
        int orgLength = b.getInt();
        int encLength = b.getInt();
        f.requestId = b.getInt();
        int length = f.encryptStatus == 2 ? encLength : orgLength;
        if (length < 0 || length > MAX_BODY) throw new IOException("bad body length " + length);
        f.body = new byte[length];
        readFully(in, f.body);
        return f;
    }

    static byte[] frame(short cmd, int requestId, byte[] plain) {
        byte[] sent = plain.length == 0 ? plain : aes(Cipher.ENCRYPT_MODE, plain);
        ByteBuffer b = ByteBuffer.allocate(28 + sent.length);
        b.putInt(1).putInt(MAGIC).putShort(cmd).put((byte) 2).put((byte) 2)
                .putInt(plain.length).putInt(sent.length).putInt(requestId).putInt(0).put(sent);
        return b.array();
    }

    static byte[] aes(int mode, byte[] data) {
        try {
            Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
            c.init(mode, new SecretKeySpec(SESSION_KEY.getBytes(StandardCharsets.US_ASCII), "AES"));
            return c.doFinal(data);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void readFully(InputStream in, byte[] b) throws IOException {
        for (int n = 0; n < b.length; ) {
            int r = in.read(b, n, b.length - n);
            if (r < 0) throw new IOException("closed");
            n += r;
        }
    }

    static CProtocolServerResp envelope(String cmd, String sub, long uid, int seq, EConstPackTypes type, int code, Message<?, ?> content) {
        return new CProtocolServerResp(cmd, sub, "1.0.0", uid, seq, type, code,
                content == null ? ByteString.EMPTY : ByteString.of(content.encode()), ByteString.EMPTY);
    }

    // ---- sessions ----

    final class Session {
        final Socket s;
        final OutputStream out;
        final InputStream in;
        volatile long uid;
        volatile int sourceType;
        volatile boolean handshaken;

        Session(Socket s) throws IOException {
            this.s = s;
            this.in = new BufferedInputStream(s.getInputStream());
            this.out = new BufferedOutputStream(s.getOutputStream());
        }

        void readLoop() {
            try {
                while (!stopped) {
                    Frame f = readFrame(in);
                    if (f.cmd == 1) {
                        // an RSA-1024 block: the session key of the client
                        if (f.body.length != 128) throw new IOException("bad handshake");
                        handshaken = true;
                        send(frame((short) 1, f.requestId, new byte[0]));
                        continue;
                    }
                    if (!handshaken) throw new IOException("no handshake");
                    if (f.cmd == 3) {
                        send(frame((short) 3, f.requestId, new byte[0]));
                        continue;
                    }
                    byte[] plain = f.encryptStatus == 2 && f.body.length > 0 ? aes(Cipher.DECRYPT_MODE, f.body) : f.body;
                    CProtocolClientReq req = CProtocolClientReq.ADAPTER.decode(plain);
                    CProtocolServerResp resp = handle(this, req);
                    if (resp != null) send(frame(f.cmd, f.requestId, resp.encode()));
                }
            } catch (Throwable e) {
                // the connection ends; what it did not ack goes back to the offline store
                if (!stopped && !s.isClosed()) System.err.println("im-server: session of " + uid + " ends: " + e);
            } finally {
                close();
            }
        }

        synchronized void send(byte[] data) {
            try {
                out.write(data);
                out.flush();
            } catch (IOException e) {
                close();
            }
        }

        void push(String cmd, String sub, Message<?, ?> content) {
            send(frame((short) 2, 0, envelope(cmd, sub, uid, 0, EConstPackTypes.PACK_TYPE_NOTIFY, OK, content).encode()));
        }

        void close() {
            accepted.remove(this);
            if (state.sessions.remove(this) != null || uid == 0) {
                synchronized (state) {
                    // pushes not acked before the connection ended are pulled later
                    for (Chat c : state.chats) {
                        if (c.to == uid && c.pushed && !c.acked && uid != 0) {
                            c.pushed = false;
                            state.storeOffline(c.to, c.serv, c.time, envelope("msg", "send_notify", c.to, 0,
                                    EConstPackTypes.PACK_TYPE_NOTIFY, OK, c.toContent(0)));
                        }
                    }
                }
            }
            try {
                s.close();
            } catch (IOException ignored) {
            }
        }
    }

    // ---- requests ----

    CProtocolServerResp handle(Session session, CProtocolClientReq req) throws IOException {
        String cmd = req.cmd, sub = req.sub_cmd;
        int seq = req.seq == null ? 0 : req.seq;
        ByteString content = req.protocol_content == null ? ByteString.EMPTY : req.protocol_content;
        if ("user".equals(cmd) && "login".equals(sub)) {
            CUserLoginReq login = CUserLoginReq.ADAPTER.decode(content);
            User user = state.authenticate(login);
            if (user == null) return envelope(cmd, sub, 0, seq, EConstPackTypes.PACK_TYPE_RESPONSE, ERR_AUTH, null);
            for (Session other : new ArrayList<>(state.sessions.values())) {
                if (other.uid == user.uid && other != session) {
                    other.push("user", "kickout", new CUserKickoutNotify(KickoutReason.REASON_RELOGIN, session.sourceType, ByteString.EMPTY));
                    other.close();
                }
            }
            session.uid = user.uid;
            session.sourceType = req.source == null ? 0 : req.source.getValue();
            state.sessions.put(session, session);
            String imToken = UUID.randomUUID().toString();
            state.imTokens.put(imToken, user.uid);
            System.out.println("im-server: " + user.uid + " (" + user.name + ") online");
            return resp(session, req, new CUserLoginResp(user.uid, user.name, imToken, state.mainOf(user.uid), ByteString.EMPTY));
        }
        if (session.uid == 0) return envelope(cmd, sub, 0, seq, EConstPackTypes.PACK_TYPE_RESPONSE, ERR_NOT_LOGGED_IN, null);
        long me = session.uid;
        switch (cmd + "/" + sub) {
            case "user/exchange_uid": {
                CUserExchangeUIDReq r = CUserExchangeUIDReq.ADAPTER.decode(content);
                long uid = parseLong(r.id);
                if (state.user(uid) == null) return error(req, ERR_UNKNOWN);
                return resp(session, req, new CUserExchangeUIDResp(uid, ByteString.EMPTY));
            }
            case "msg/send": {
                CMsgPBContent m = CMsgPBContent.ADAPTER.decode(content);
                long to = m.to_uid == null ? 0 : m.to_uid;
                if (state.user(to) == null) return error(req, ERR_UNKNOWN);
                Chat c = state.addChat(me, to, m);
                Session peer = state.sessionOf(to);
                if (peer != null) {
                    c.pushed = true;
                    peer.push("msg", "send_notify", c.toContent(0));
                } else {
                    synchronized (state) {
                        state.storeOffline(to, c.serv, c.time, envelope("msg", "send_notify", to, 0,
                                EConstPackTypes.PACK_TYPE_NOTIFY, OK, c.toContent(0)));
                    }
                }
                // the sender's other sessions see it as sent
                for (Session own : new ArrayList<>(state.sessions.values())) {
                    if (own.uid == me && own != session) own.push("msg", "send_notify", c.toContent(1));
                }
                return resp(session, req, new CMsgSendResp(c.time, c.msgid, c.serv, ByteString.EMPTY));
            }
            case "msg/send_ack": {
                CMsgAckContent a = CMsgAckContent.ADAPTER.decode(content);
                state.ack(me, a.from_uid == null ? 0 : a.from_uid, a.msgid == null ? 0 : a.msgid);
                return resp(session, req, new CMsgCommonResp(ByteString.EMPTY));
            }
            case "msg/get_sys_offline_msg": {
                CMsgSysGetOfflineMsgReq r = CMsgSysGetOfflineMsgReq.ADAPTER.decode(content);
                return resp(session, req, state.offlinePage(me, r.cmsgid == null ? 0 : r.cmsgid, r.count == null ? 20 : r.count));
            }
            case "msg/get_sys_offline_msg_ack": {
                CMsgSysGetOfflineMsgAckReq r = CMsgSysGetOfflineMsgAckReq.ADAPTER.decode(content);
                state.dropOffline(me, r.cmsgid == null ? 0 : r.cmsgid);
                return resp(session, req, new CMsgCommonResp(ByteString.EMPTY));
            }
            case "msg/get_history_msg": {
                CMsgGetHistoryMsgReq r = CMsgGetHistoryMsgReq.ADAPTER.decode(content);
                return resp(session, req, state.history(me, r.uid == null ? 0 : r.uid,
                        r.start_msgid == null ? 0 : r.start_msgid, r.limit == null ? 20 : r.limit));
            }
            case "msg/clear_unread": {
                CMsgClearUnreadByUidReq r = CMsgClearUnreadByUidReq.ADAPTER.decode(content);
                state.clearUnread(me, r.from_uid == null ? 0 : r.from_uid);
                return resp(session, req, new CMsgCommonResp(ByteString.EMPTY));
            }
            case "follow/get_contact_list": {
                CFollowGetContactListReq r = CFollowGetContactListReq.ADAPTER.decode(content);
                return resp(session, req, state.contactList(state.served(me), r.index == null ? 0 : r.index,
                        r.count == null ? 20 : r.count, r.here == null ? 0 : r.here));
            }
            case "follow/get_infos": {
                CFollowGetInfosReq r = CFollowGetInfosReq.ADAPTER.decode(content);
                List<CContactInfo> infos = new ArrayList<>();
                for (Long uid : r.uids) {
                    User u = state.user(uid);
                    if (u != null) infos.add(state.contactInfo(me, u.uid, null));
                }
                return resp(session, req, new CFollowGetInfosResp(infos, ByteString.EMPTY));
            }
            case "follow/delete_contact": {
                CFollowDeleteContactReq r = CFollowDeleteContactReq.ADAPTER.decode(content);
                state.deleteContact(me, r.uid == null ? 0 : r.uid);
                return resp(session, req, new CMsgCommonResp(ByteString.EMPTY));
            }
            case "group/msg_send": {
                CGroupMsgContent m = CGroupMsgContent.ADAPTER.decode(content);
                Group g = state.groups.get(m.gid == null ? 0 : m.gid);
                if (g == null || !g.members.containsKey(me)) return error(req, ERR_UNKNOWN);
                if (g.members.get(me).silenced) return error(req, ERR_SILENCED);
                long time = System.currentTimeMillis();
                long serv = state.ids.incrementAndGet();
                CGroupMsgContent stored = new CGroupMsgContent(g.gid, me, serv, time, m.msg_media_type, m.msg_data, m.detail, 0, ByteString.EMPTY);
                synchronized (state) {
                    g.messages.add(stored);
                    for (Long member : g.members.keySet()) {
                        if (member == me) continue;
                        Session peer = state.sessionOf(member);
                        if (peer != null) peer.push("group", "msg_notify", stored);
                    }
                }
                return resp(session, req, new CGroupMsgSendResp(serv, time, m.time, serv, ByteString.EMPTY));
            }
            case "group/get_offline_msg": {
                CGroupGetOfflineMsgReq r = CGroupGetOfflineMsgReq.ADAPTER.decode(content);
                Group g = state.groups.get(r.gid == null ? 0 : r.gid);
                if (g == null || !g.members.containsKey(me)) return error(req, ERR_UNKNOWN);
                List<CGroupMsgContent> page = new ArrayList<>();
                synchronized (state) {
                    long after = Math.max(r.nid == null ? 0 : r.nid, g.members.get(me).readUpTo);
                    for (CGroupMsgContent c : g.messages) {
                        if (c.msgid > after && c.from_uid != me && page.size() < (r.count == null ? 20 : r.count)) page.add(c);
                    }
                }
                return resp(session, req, new CGroupGetOfflineMsgResp(page, ByteString.EMPTY));
            }
            case "group/get_offline_msg_ack": {
                CGroupGetOfflineMsgAckReq r = CGroupGetOfflineMsgAckReq.ADAPTER.decode(content);
                Group g = state.groups.get(r.gid == null ? 0 : r.gid);
                if (g != null && g.members.containsKey(me) && r.mid != null) {
                    Member member = g.members.get(me);
                    member.readUpTo = Math.max(member.readUpTo, r.mid);
                }
                return resp(session, req, new CMsgCommonResp(ByteString.EMPTY));
            }
            case "group/msg_send_ack":
            case "group/notify_ack":
                return resp(session, req, new CMsgCommonResp(ByteString.EMPTY));
            case "group/get_member": {
                CGroupGetMemberReq r = CGroupGetMemberReq.ADAPTER.decode(content);
                Group g = state.groups.get(r.gid == null ? 0 : r.gid);
                if (g == null) return error(req, ERR_UNKNOWN);
                List<CGroupMemberInfo> infos = new ArrayList<>();
                for (Member m : g.members.values()) {
                    infos.add(new CGroupMemberInfo(m.uid, m.type, m.nickname, m.silenced ? 1 : 0, ByteString.EMPTY));
                }
                return resp(session, req, new CGroupGetMembersResp(infos, ByteString.EMPTY));
            }
            case "official/get_official_contact_list": {
                List<COfficialInfo> list = new ArrayList<>();
                for (Official o : state.officials.values()) if (o.followers.contains(me)) list.add(o.info());
                return resp(session, req, new COfficialGetContactListResp(list, ByteString.EMPTY));
            }
            case "official/get_official_info": {
                COfficialGetInfoReq r = COfficialGetInfoReq.ADAPTER.decode(content);
                List<COfficialInfo> list = new ArrayList<>();
                for (Long uid : r.uids) {
                    Official o = state.officials.get(uid);
                    if (o != null) list.add(o.info());
                }
                return resp(session, req, new COfficialGetInfoResp(list, ByteString.EMPTY));
            }
            case "custom-service/get_list": {
                CCSGetServiceListRespBuilder b = new CCSGetServiceListRespBuilder();
                for (Seat s : state.seatsOf(me)) {
                    b.services.add(new CustomServiceInfoBuilder().setUid(s.uid).setName(s.name)
                            .setState(s.state).setHangupState(s.hangup).build());
                }
                return resp(session, req, b.build());
            }
            case "custom-service/get_status": {
                CCSGetStatusReq r = CCSGetStatusReq.ADAPTER.decode(content);
                CCSGetStatusRespBuilder b = new CCSGetStatusRespBuilder();
                for (Long uid : r.uid) {
                    Seat s = state.seat(uid);
                    if (s != null) b.statuses.add(new CustomStatusInfoBuilder().setUid(uid).setState(s.state).setHangupState(s.hangup).build());
                }
                return resp(session, req, b.build());
            }
            case "custom-service/set_status": {
                CCSSetStatusReq r = CCSSetStatusReq.ADAPTER.decode(content);
                Seat s = state.seat(r.uid == null ? me : r.uid);
                if (s == null) return error(req, ERR_UNKNOWN);
                if (r.state != null) s.state = r.state;
                if (r.hangup_state != null) s.hangup = r.hangup_state;
                return resp(session, req, new CCSSetStatusRespBuilder().build());
            }
            case "custom-service/change_service": {
                CCSChangeServiceReq r = CCSChangeServiceReq.ADAPTER.decode(content);
                if (r.to_uid == null || state.seat(r.to_uid) == null) return error(req, ERR_UNKNOWN);
                Session seat = state.sessionOf(r.to_uid);
                if (seat != null) {
                    seat.push("custom-service", "change_service_sync", new CCSChangeServiceSyncNotifyBuilder().setChangeUid(r.change_uid).build());
                }
                return resp(session, req, new CCSChangeServiceRespBuilder().build());
            }
            default:
                return error(req, ERR_BAD_REQUEST);
        }
    }

    private static long parseLong(String s) {
        try {
            return Long.parseLong(s);
        } catch (Exception e) {
            return 0;
        }
    }

    private static CProtocolServerResp resp(Session s, CProtocolClientReq req, Message<?, ?> content) {
        return envelope(req.cmd, req.sub_cmd, s.uid, req.seq == null ? 0 : req.seq, EConstPackTypes.PACK_TYPE_RESPONSE, OK, content);
    }

    private static CProtocolServerResp error(CProtocolClientReq req, int code) {
        return envelope(req.cmd, req.sub_cmd, 0, req.seq == null ? 0 : req.seq, EConstPackTypes.PACK_TYPE_RESPONSE, code, null);
    }

    // ---- state ----

    static final class User {
        final long uid;
        final String token;
        final String name;
        final String head;
        /** The app's id of the user (a seller's seller id), which the contact info opens. */
        final String sid;

        User(long uid, String token, String name, String head, String sid) {
            this.uid = uid;
            this.token = token;
            this.name = name;
            this.head = head == null ? "" : head;
            this.sid = sid;
        }
    }

    static final class Chat {
        long from, to, msgid, serv, time;
        int mediaType, sourceType;
        String data, detail;
        boolean pushed, acked;

        CMsgPBContent toContent(int syncFlag) {
            return new CMsgPBContent(from, to, msgid, time, 0, mediaType, data, detail, sourceType, serv,
                    syncFlag, 0L, 1, 0, ByteString.EMPTY);
        }
    }

    static final class Offline {
        final long id, time;
        final CProtocolServerResp packet;

        Offline(long id, long time, CProtocolServerResp packet) {
            this.id = id;
            this.time = time;
            this.packet = packet;
        }
    }

    static final class Group {
        final long gid;
        final String name;
        final Map<Long, Member> members = new LinkedHashMap<>();
        final List<CGroupMsgContent> messages = new ArrayList<>();

        Group(long gid, String name) {
            this.gid = gid;
            this.name = name;
        }
    }

    static final class Member {
        final long uid;
        final int type;
        String nickname = "";
        boolean silenced;
        long readUpTo;

        Member(long uid, int type) {
            this.uid = uid;
            this.type = type;
        }
    }

    static final class Official {
        final long uid;
        final String sid, memo, headimg;
        final List<Long> followers = new ArrayList<>();

        Official(long uid, String sid, String memo, String headimg) {
            this.uid = uid;
            this.sid = sid;
            this.memo = memo;
            this.headimg = headimg;
        }

        COfficialInfo info() {
            return new COfficialInfo(uid, sid, 1, headimg, memo, "", ByteString.EMPTY);
        }
    }

    static final class Seat {
        final long uid;
        final String name;
        int state = 1;
        int hangup = 1;

        Seat(long uid, String name) {
            this.uid = uid;
            this.name = name;
        }
    }

    final class State {
        final Map<Long, User> users = new ConcurrentHashMap<>();
        final Map<Session, Session> sessions = new ConcurrentHashMap<>();
        final Map<String, Long> imTokens = new ConcurrentHashMap<>();
        final List<Chat> chats = new ArrayList<>();
        final Map<Long, List<Offline>> offline = new LinkedHashMap<>();
        final Map<Long, Map<Long, Integer>> unread = new LinkedHashMap<>();
        /** uid -> peer -> time of the last change (a negative time marks a deleted contact) */
        final Map<Long, Map<Long, Long>> contacts = new LinkedHashMap<>();
        final Map<Long, Group> groups = new ConcurrentHashMap<>();
        final Map<Long, Official> officials = new ConcurrentHashMap<>();
        final Map<Long, List<Seat>> seats = new ConcurrentHashMap<>();
        final AtomicLong ids = new AtomicLong(1000);

        User authenticate(CUserLoginReq login) {
            if (login.info != null && login.info.size() > 0) {
                Long uid = imTokens.get(login.info.utf8());
                return uid == null ? null : user(uid);
            }
            User u = users.get(parseLong(login.account));
            if (u != null) return u.token.equals(login.ticket) ? u : null;
            // a user of the running gateway, with a kduss that it issued; a seller chats as its shop's im_id
            GatewayState gateway = GatewayState.running();
            JSONObject g = gateway == null ? null : gateway.sessionUser(login.ticket);
            if (g == null || login.account == null || !login.account.equals(g.getString("user_id"))) return null;
            JSONObject shop = g.getString("seller_id") == null ? null : gateway.shop(g.getString("seller_id"));
            return user(shop != null && shop.getLongValue("seller_im_id") > 0 ? shop.getLongValue("seller_im_id") : parseLong(login.account));
        }

        /** A user that the run added, else the running gateway's user that the IM uid names, or null. */
        User user(long uid) {
            User u = users.get(uid);
            if (u != null) return u;
            GatewayState gateway = GatewayState.running();
            JSONObject g = gateway == null ? null : gateway.imUser(uid);
            return g == null ? null : new User(uid, null, g.getString("name"), g.getString("head"),
                    g.getString("seller_id") != null ? g.getString("seller_id") : g.getString("user_id"));
        }

        Session sessionOf(long uid) {
            for (Session s : sessions.values()) if (s.uid == uid) return s;
            return null;
        }

        synchronized Chat addChat(long from, long to, CMsgPBContent m) {
            Chat c = new Chat();
            c.from = from;
            c.to = to;
            c.msgid = m.msgid == null ? 0 : m.msgid;
            c.serv = ids.incrementAndGet();
            c.time = System.currentTimeMillis();
            c.mediaType = m.msg_media_type == null ? 1 : m.msg_media_type;
            c.sourceType = m.from_source_type == null ? 0 : m.from_source_type;
            c.data = m.msg_data;
            c.detail = m.detail;
            chats.add(c);
            unread.computeIfAbsent(to, k -> new LinkedHashMap<>()).merge(from, 1, Integer::sum);
            touchContact(from, to, c.time);
            touchContact(to, from, c.time);
            return c;
        }

        void touchContact(long uid, long peer, long time) {
            contacts.computeIfAbsent(uid, k -> new LinkedHashMap<>()).put(peer, time);
        }

        synchronized void ack(long me, long from, long msgid) {
            for (Chat c : chats) {
                if (c.to == me && c.from == from && c.msgid == msgid) c.acked = true;
            }
        }

        void storeOffline(long uid, long id, long time, CProtocolServerResp packet) {
            offline.computeIfAbsent(uid, k -> new ArrayList<>()).add(new Offline(id, time, packet));
        }

        synchronized CMsgGetOfflineMsgResp offlinePage(long uid, long after, int count) {
            List<ByteString> page = new ArrayList<>();
            long lastId = after, lastTime = 0;
            for (Offline o : offline.getOrDefault(uid, Collections.emptyList())) {
                if (o.id <= after || page.size() >= count) continue;
                page.add(ByteString.of(o.packet.encode()));
                lastId = o.id;
                lastTime = o.time;
            }
            return new CMsgGetOfflineMsgResp(page, lastId, lastTime, ByteString.EMPTY);
        }

        synchronized void dropOffline(long uid, long upTo) {
            List<Offline> l = offline.get(uid);
            if (l == null) return;
            l.removeIf(o -> o.id <= upTo);
            for (Chat c : chats) if (c.to == uid && c.serv <= upTo) c.acked = true;
        }

        synchronized CMsgGetHistoryMsgResp history(long me, long peer, long before, int limit) {
            List<CMsgPBContent> page = new ArrayList<>();
            long lastId = 0, lastTime = 0;
            for (int i = chats.size() - 1; i >= 0 && page.size() < limit; i--) {
                Chat c = chats.get(i);
                boolean between = (c.from == me && c.to == peer) || (c.from == peer && c.to == me);
                if (!between || (before > 0 && c.serv >= before)) continue;
                page.add(c.toContent(c.from == me ? 1 : 0));
                lastId = c.serv;
                lastTime = c.time;
            }
            return new CMsgGetHistoryMsgResp(page, lastTime, lastId, ByteString.EMPTY);
        }

        synchronized void clearUnread(long me, long peer) {
            Map<Long, Integer> m = unread.get(me);
            if (m != null) m.remove(peer);
        }

        synchronized void deleteContact(long me, long peer) {
            Map<Long, Long> m = contacts.get(me);
            if (m != null && m.containsKey(peer)) m.put(peer, -System.currentTimeMillis());
        }

        synchronized CContactInfo contactInfo(long me, long peer, Chat last) {
            User u = user(peer);
            Map<Long, Integer> m = unread.get(me);
            Integer n = m == null ? null : m.get(peer);
            CContactInfoBuilder b = new CContactInfoBuilder().setUid(peer).setName(u == null ? "" : u.name)
                    .setSid(u == null ? String.valueOf(peer) : u.sid).setHeadimg(u == null ? "" : u.head).setUnread(n == null ? 0 : n);
            if (last != null) {
                b.setTime(last.time).setLastMsgData(ByteString.of(last.toContent(last.from == me ? 1 : 0).encode()));
            }
            return b.build();
        }

        synchronized CFollowGetContactListResp contactList(long me, int index, int count, long here) {
            List<CContactInfo> list = new ArrayList<>();
            List<CContactInfo> deleted = new ArrayList<>();
            List<Map.Entry<Long, Long>> entries = new ArrayList<>(contacts.getOrDefault(me, Collections.emptyMap()).entrySet());
            int seen = 0;
            for (Map.Entry<Long, Long> e : entries) {
                long t = e.getValue();
                if (t < 0) {
                    if (-t > here) deleted.add(new CContactInfoBuilder().setUid(e.getKey()).build());
                    continue;
                }
                if (t <= here) continue;
                if (seen++ < index || list.size() >= count) continue;
                Chat last = null;
                for (Chat c : chats) {
                    if ((c.from == me && c.to == e.getKey()) || (c.from == e.getKey() && c.to == me)) last = c;
                }
                list.add(contactInfo(me, e.getKey(), last));
            }
            return new CFollowGetContactListResp(list, deleted, System.currentTimeMillis(), ByteString.EMPTY);
        }

        /** The seats of the shop whose main account or seat uid is: those the run added, else the running gateway's seat users (kept with their states). */
        synchronized List<Seat> seatsOf(long uid) {
            List<Seat> own = seats.get(uid);
            if (own != null) return own;
            for (List<Seat> l : seats.values()) for (Seat s : l) if (s.uid == uid) return l;
            GatewayState gateway = GatewayState.running();
            JSONObject shop = gateway == null ? null : gateway.imShop(uid);
            if (shop == null) return Collections.emptyList();
            List<Seat> l = Collections.synchronizedList(new ArrayList<>());
            for (JSONObject u : gateway.seats(shop.getString("seller_id"))) l.add(new Seat(u.getLongValue("user_id"), u.getString("name")));
            seats.put(shop.getLongValue("im_id"), l);
            return l;
        }

        Seat seat(long uid) {
            for (Seat s : seatsOf(uid)) if (s.uid == uid) return s;
            return null;
        }

        /** For a seat user of the running gateway (a child account), its shop's main account (the login's suid), else 0. */
        long mainOf(long uid) {
            GatewayState gateway = GatewayState.running();
            JSONObject u = gateway == null || users.containsKey(uid) ? null : gateway.imUser(uid);
            JSONObject shop = u == null || u.getString("seat_of") == null ? null : gateway.imShop(uid);
            return shop == null ? 0L : shop.getLongValue("im_id");
        }

        /** Whose conversations uid serves: a seat its shop's main account's, anyone else its own. */
        long served(long uid) {
            long main = mainOf(uid);
            return main > 0 ? main : uid;
        }
    }
}
