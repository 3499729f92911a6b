/*
 * Keeps the single IM login session for the process. login and connectIfNeeded record state and
 * queue doLogin on one background thread. doLogin creates or reuses the connection helper, sends a
 * login packet and waits for the response that carries the same packet number. On success it
 * stores the decoded user as JSON in the cached store, starts the heartbeat and loads
 * conversations; on any failure it asks the helper to connect again and notifies listeners. The
 * stored user and the kicked-out flag use keys built from userId, so userId must be set before
 * either is read or written.
 */
package com.fenvolin.lib.im;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.fenvolin.lib.im.IMConstants.LoginUserType;
import com.fenvolin.lib.im.db.UriHelper;
import com.fenvolin.lib.im.dispatch.PacketDispatcher;
import com.fenvolin.lib.im.dispatch.PacketQueue;
import com.fenvolin.lib.im.filter.PacketNumFilter;
import com.fenvolin.lib.im.packet.Packet;
import com.fenvolin.lib.im.packet.RequestFactory;
import com.fenvolin.lib.im.report.BroadcastActions;
import com.fenvolin.lib.im.report.ImHelper;
import com.jalnelix.live.base.tools.NetworkUtils;
import com.fenvolin.lib.im.wire.user.CUserLoginResp;
import com.fenvolin.lib.log.Logger2;
import com.fenvolin.lib.monitor.MonitorReporter;
import com.qualator.framework.annotation.Export;
import com.qualator.lib.connect.ConnectHelper;

import lombok.SneakyThrows;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@Export
public class ImSessionManager {

    /**
     * Created lazily by getInstance. The constructor reads the context from ImClient, so ImClient
     * must already hold one by then.
     */
    private static ImSessionManager instance;
    private Context context;
    private String userId;
    /**
     * Sent together with userId when createLoginRequest finds no reusable token. Unless anonymous
     * login is enabled, doLogin refuses to run when either value is empty.
     */
    private String kduss;
    private LoginUserType loginUserType;
    private ConnectHelper connectHelper;
    /**
     * One static single-thread executor runs every login, retry and delayed task in the order they
     * were queued, so queued logins run one after another.
     */
    private static ExecutorService executor = Executors.newSingleThreadExecutor();
    Logger2 logger = ImHelper.getLogger();

    /**
     * Copy-on-write, so the notify loops can iterate while other threads add or remove listeners.
     */
    private List<ImLifecycleCallback> listeners = new CopyOnWriteArrayList<ImLifecycleCallback>();

    /**
     * Only doLogin sets this true. logout, the catch block in doLogin and four of the notify
     * methods clear it.
     */
    private volatile boolean loggedIn = false;
    /**
     * Set when a login is requested and cleared only by logout. scheduleLogout does nothing while
     * it is false.
     */
    private volatile boolean loggingIn;


    private ImSessionManager(){
        context = ImClient.getInstance().getContext();
    }

    public static ImSessionManager getInstance(){
        if(instance == null){
            instance = new ImSessionManager();
        }
        return instance;
    }

    public void addListener(ImLifecycleCallback listener){
        // Null and duplicate listeners are ignored, so a listener added twice is still called once
        // per event.
        if(listener != null && !listeners.contains(listener)){
            listeners.add(listener);
        }
    }

    public void removeListener(ImLifecycleCallback listener){
        if(listener != null){
            listeners.remove(listener);
        }
    }

    /**
     * The credentials are stored before the task is queued, so the background doLogin and the key
     * helpers see them.
     */
    public void login(LoginUserType userType,String userId,String kduss,boolean forceLogin){
        this.userId = userId;
        this.kduss  = kduss;
        this.loginUserType = userType;
        loggingIn = true;
        executor.execute(new LoginTask(this, forceLogin));
    }

    public void connectIfNeeded(boolean forceLogin){
        // Retries only when not logged in and either getUid is non-zero or the caller forces it.
        // Example: with no stored user, getUid is 0, so only a forced call queues a retry.
        if(!isLoggedIn() && (!isUidZero() || forceLogin)){
            loggingIn = true;
            executor.execute(new RetryLoginTask(this, forceLogin));
        }
    }

    public void scheduleLogout(boolean isRetry){
        // Once logout has reset loggingIn, nothing is queued here.
        if(loggingIn) {
            executor.execute(new DelayedConnectTask(this, isRetry));
        }
    }

    /**
     * Disconnects first, then removes the saved user and kicked-out flag while userId still
     * selects the same keys. In the com.fenvolin.weishop package it also overwrites the stored
     * encrypted uid with an encrypted empty one.
     */
    public void logout() {
        disconnect();
        clearLoginInfo();
        setKickedOut(false);
        Context context = ImClient.getInstance().getContext();
        if(context.getPackageName().equals("com.fenvolin.weishop")) {
            ImHelper.putSystemSetting(context.getContentResolver(),
                    "weishop_encrypt_uid", UriHelper.encryptUid(context, ""));
        }
        loggedIn = false;
        loggingIn = false;
    }

    public void disconnect() {
        // The helper stays null until the first doLogin, so a disconnect before any login does
        // nothing.
        if (connectHelper != null) {
            connectHelper.stopHeartBeat();
            connectHelper.disconnect();
        }
    }

    private void clearLoginInfo() {
        // The key comes from the current userId, so the user is removed only for that id.
        ImHelper.getCachedStore().remove(getUserKey());
    }

    /**
     * Returns true when a session already exists or a new login succeeds. It returns false in two
     * cases: missing credentials, which returns at once, and any thrown exception, which the catch
     * turns into a reconnect. Synchronized, so a direct caller cannot overlap the executor's run.
     */
    public synchronized boolean doLogin(boolean forceLogin) {
        boolean result = false;
        try {
            if (connectHelper == null) {
                connectHelper = ConnectHelper.getInstance(context);
                logger.debug("init connect helper");
            }
            // Without anonymous login, missing credentials return false without reconnecting, and
            // the client takes the next login call (the user's, once the app has logged in).
            if(!ImClient.anonymousLoginEnabled){
                if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(kduss)) {
                    logger.warn("userid or kduss is null ");
                    synchronized (ImClient.getInstance()) {
                        ImClient.getInstance().initialized = false;
                    }
                    return result;
                }
            }
            // A forced login clears a stored kicked-out mark before the checks below.
            if (forceLogin) {
                setKickedOut(false);
            }
            // An existing session counts as success, and no packet is sent.
            if(isLoggedIn()){
                logger.warn("im has login");
                return true;
            }
            logger.debug("start login session");
            // When the helper already reports an IM login, no request is sent. Only the local flag
            // is set and conversations are restored from empty person and group id sets.
            if (connectHelper.isImLogin()) {
                logger.debug("kdconnect has login, just should init im memory");
                loggedIn = true;
                setKickedOut(false);
                restoreMessages(new HashSet<Long>(),new HashSet<Long>());
                result = true;
            } else if (connectHelper.isConnected()) {
                Packet loginRequest = createLoginRequest(loginUserType,userId,kduss);
                // The queue is created before the packet is sent, so a response that arrives at
                // once is still matched by its packet number.
                PacketQueue queue = PacketDispatcher.getInstance().createQueue(new PacketNumFilter(loginRequest.packetNum));
                connectHelper.imLogin(loginRequest.toBytes());
                // Blocks for up to IMConstants.DELAY_LONG_MS. A null result means no response
                // came, which is handled as a failure.
                Packet response = queue.pollPacket(IMConstants.DELAY_LONG_MS);
                if (response == null) {
                    logger.warn("can't receive login response");
                    disconnect();
                    throw new RuntimeException("can't receive login response");
                }
                // Only status 200000 counts as success. Any other status removes the stored user,
                // so createLoginRequest can no longer reuse its token and the next attempt sends
                // userId and kduss.
                if (response.statusCode == 200000) {
                    loggedIn = true;
                    setKickedOut(false);
                    // The user is saved before onConnected, so anything that onConnected starts
                    // can read the new uid through getUid.
                    saveLoginResult(response, userId, kduss, forceLogin);
                    onConnected();
                    result = true;
                } else {
                    clearLoginInfo();
                    disconnect();
                    throw new RuntimeException("Token error, using the username to login");
                }
            } else {
                // Neither logged in nor connected; the catch below starts a connection.
                throw new IMException("connect process has not create connect");
            }
        } catch (Exception ex) {
            // Every failure ends here: loggedIn is cleared, the helper is asked to connect and
            // listeners are released. Only when a network is available is the message, with a
            // millisecond timestamp appended, reported as im_login_error.
            logger.error("login error", ex);
            loggedIn = false;
            connectHelper.connect();
            notifyStartConnect();
            if (NetworkUtils.isNetworkAvailable(context)) {
                Map<String,String> data = new HashMap<String,String>();
                data.put("error",ex.getMessage()+"_"+System.currentTimeMillis());
                MonitorReporter.report("im_login_error",data,true);
            }
        }
        return result;
    }

    /**
     * Does nothing if the connection dropped after the login response arrived. Group listener
     * clearing and customer-service refresh run only when the matching ImClient switches are on.
     */
    private void onConnected(){
        if(connectHelper.isConnected()){
            connectHelper.imLoginSuccess();
            connectHelper.startHeartBeat();
            if(ImClient.groupEnabled){
                GroupManager.getInstance().clearListeners();
            }
            ClientConfigLoader.loadConfig(context);
            notifyDataReceiving();
            logger.info("IMMsgRoaming-connection success");
            // Roaming conversations load asynchronously; RoamingLoadListener receives this manager
            // as its owner.
            ConversationManager.getInstance().loadRoamingConversations(new RoamingLoadListener(this));
            if(ImClient.customerServiceEnabled) {
                ImManager.getInstance().refreshCustomerService();
            }
        }
    }

    final void restoreMessages(Set<Long> persons, Set<Long> groups) {
        // The person ids go to the loader, and the group ids travel inside the KickoutTask that is
        // passed as its callback.
        ConversationManager.getInstance().loadConversations(persons, new KickoutTask(this, groups));
    }

    final void resyncMessages() {
        // Listeners hear resume before the full reload starts. LoadCompleteListener is given this
        // manager.
        notifyDataReceiving();
        ConversationManager.getInstance().loadAllConversations(new LoadCompleteListener(this));
    }

    /**
     * Checks network, helper, connection and login flag in that order, and the first failure stops
     * the checks. Example: the network is up and connected but loggedIn is false, so the check
     * logs "Not logged in", queues a forced retry and returns false. It reads the raw flag, not
     * isLoggedIn.
     */
    public boolean checkConnection() {
        boolean result = true;
        try {
            if (!NetworkUtils.isNetworkAvailable(context)) {
                throw new IMException("No available network connection");
            }
            if (connectHelper == null) {
                throw new IMException("connection is null");
            } else if (!connectHelper.isConnected()) {
                throw new IMException("The connection has not been established");
            } else if (!loggedIn) {
                throw new IMException("Not logged in");
            }
        } catch (IMException e) {
            logger.warn("check connection:" + e.getMessage());
            connectIfNeeded(true);
            result = false;
        }
        return result;
    }

    @SneakyThrows
    private void saveLoginResult(Packet packet, String userId, String kduss,boolean isForeground) {
        CUserLoginResp loginResp = CUserLoginResp.ADAPTER.decode(packet.body);
        LoginUser user = new LoginUser();
        user.uid = ImHelper.toLong(loginResp.uid);
        user.userName = loginResp.username;
        user.imToken = loginResp.im_token;
        user.userId = userId;
        user.kduss = kduss;
        user.shopMainUid = ImHelper.toLong(loginResp.suid);
        // A shopMainUid above zero marks a child account; isChildUser, getChildUid and
        // getChildContact read it back.
        if (user.shopMainUid > 0) {
            logger.info("child:current login ueser is child customer user");
        }
        saveUserInfo(user);
        Context context = ImClient.getInstance().getContext();
        // In that one package the new uid is stored encrypted in a system setting; MessageNotifier
        // compares that setting with getUid.
        if(context.getPackageName().equals("com.fenvolin.weishop")) {
            ImHelper.putSystemSetting(context.getContentResolver(),
                    "weishop_encrypt_uid", UriHelper.encryptUid(context, "" + ImHelper.toLong(loginResp.uid)));
        }
        // isForeground receives doLogin's forceLogin, so only forced logins broadcast the package
        // name and uid.
        if (isForeground) {
            Intent intent = new Intent(BroadcastActions.newForegroundLoginAction(this.context));
            intent.putExtra("package", this.context.getPackageName());
            intent.putExtra("uid", ImHelper.toLong(loginResp.uid));
            this.context.sendBroadcast(intent);
        }
        if (ImHelper.isSupported()) {
            logger.info("save login user information, uid:["
                    + user.uid + "] userName:[" + user.userName + "]");
        }
    }

    public void setKickedOut(boolean kickOut) {
        // The flag is stored per userId, so a flag set under one id is not seen after userId
        // changes.
        ImHelper.getCachedStore().putBoolean(getKickoutKey(), kickOut);
    }

    public boolean isKickedOut() {
        return ImHelper.getCachedStore().getBoolean(getKickoutKey(),false);
    }

    public boolean isUserIdEmpty() {
        // Returns false unless logged in with a stored user. It then returns true when that user's
        // userId is empty. getUserInfo parses the store again on each call.
        return isLoggedIn() && getUserInfo() != null ? TextUtils.isEmpty(getUserInfo().userId) : false;
    }

    private void saveUserInfo(LoginUser user) {
        ImHelper.getCachedStore().putString(getUserKey(), user.toJson());
    }

    private Packet createLoginRequest(LoginUserType userType,String userId,String kduss) {
        // Reuses the stored token when one exists and userId is empty or equals the stored userId;
        // otherwise it sends the credentials. Example: the stored user is "a" with a token and the
        // login is for "b", so userId and kduss are sent.
        LoginUser oldUser = getUserInfo();
        logger.info("login userinfo uid is:" + userId);
        if (oldUser != null
                && !TextUtils.isEmpty(oldUser.imToken)
                && (TextUtils.isEmpty(userId) || userId.equals(oldUser.userId))) {
            return RequestFactory.buildLoginWithBytes(userType, oldUser.imToken);
        } else {
            return RequestFactory.buildLoginWithCredentials(userType,userId, kduss);
        }
    }

    public LoginUser getUserInfo() {
        // Parses the JSON under the current user key on every call, and returns null when there is
        // no context.
        return context == null ? null : LoginUser.fromJson(ImHelper.getCachedStore().getString(getUserKey()));
    }

    public IMChatContact getUserContact() {
        IMChatContact result;
        LoginUser user = getUserInfo();
        // With no stored user, a contact with id 0 is returned. Otherwise a cached contact that
        // has no name is filled from the stored name, head url and userId.
        if (user == null) {
            result = new IMChatContact(0);
        } else {
            result = (IMChatContact) ContactManager.getContact(getUid(), 0);
            if (TextUtils.isEmpty(result.mName)) {
                result.mName = user.userName;
                result.mHeadUrl = user.headUrl;
                result.mUserID = user.userId;
                result.mSid = user.userId;
            }
        }
        return result;
    }

    public IMChatContact getChildContact() {
        IMChatContact result;
        LoginUser user = getUserInfo();
        if (user == null) {
            result = new IMChatContact(0);
        } else {
            // Looks up the contact for shopMainUid, which is not positive for a user who is not a
            // child account.
            result = (IMChatContact) ContactManager.getContact(user.shopMainUid, 0);
        }
        return result;
    }

    public long getChildUid() {
        long result = 0;
        LoginUser user = getUserInfo();
        if (user != null) {
            result = user.shopMainUid;
        }
        return result;
    }

    public boolean isChildUser() {
        boolean result = false;
        LoginUser user = getUserInfo();
        if (user != null) {
            result = user.shopMainUid > 0;
        }
        return result;
    }

    public boolean isLoggedIn() {
        // Needs all three: a helper, the local flag and the helper's own IM login. A drop
        // notification clears the flag even while the helper still reports a login.
        return connectHelper != null && loggedIn && connectHelper.isImLogin();
    }

    public boolean isUidZero() {
        return getUid() == 0;
    }

    public long getUid() {
        LoginUser user = getUserInfo();
        return user == null ? 0 : user.uid;
    }

    private String getUserKey() {
        // An empty userId leaves only the prefix, so every session without a userId shares the key
        // "im_user". getKickoutKey follows the same rule.
        String abExt = TextUtils.isEmpty(userId) ? "" : userId;
        return "im_user" + abExt;
    }

    private String getKickoutKey() {
        String abExt = TextUtils.isEmpty(userId) ? "" : userId;
        return "im_kickout" + abExt;
    }

    /**
     * Start-connect, reconnecting, socket-closed and reconnect events all clear loggedIn before
     * calling listeners. An exception from one listener is logged at debug level and the loop
     * continues with the rest.
     */
    public void notifyStartConnect() {
        loggedIn = false;
        if(listeners != null) {
            for(ImLifecycleCallback listener : listeners){
                try {
                    listener.release();
                }catch (Exception ex) {
                    logger.debug("Error in listener while start connect", ex);
                }
            }
        }
    }

    public void notifyConnectionCreated() {
        // Does not touch loggedIn; the login itself still has to succeed through doLogin.
        if(listeners != null) {
            for (ImLifecycleCallback listener : listeners) {
                try {
                    listener.connect();
                } catch (Exception ex) {
                    logger.debug("Error in listener while create connection", ex);
                }
            }
        }
    }

    public void notifyReconnecting() {
        loggedIn = false;
        if(listeners != null) {
            for (ImLifecycleCallback listener : listeners) {
                try {
                    listener.pause();
                } catch (Exception ex) {
                    logger.debug("Error in listener while reconnection", ex);
                }
            }
        }
    }

    public void notifySocketClosed() {
        loggedIn = false;
        if(listeners != null) {
            for (ImLifecycleCallback listener : listeners) {
                try {
                    listener.disconnect();
                } catch (Exception ex) {
                    logger.debug("Error in listener while socket close", ex);
                }
            }
        }
    }

    /**
     * Each listener's setState receives the reconnect interval in seconds.
     */
    public void notifyReconnect(int reconnectIntervalSeconds) {
        loggedIn = false;
        if(listeners != null) {
            for (ImLifecycleCallback listener : listeners) {
                try {
                    listener.setState(reconnectIntervalSeconds);
                } catch (Exception ex) {
                    logger.debug("Error in listener while reconnection", ex);
                }
            }
        }
    }

    public void notifyDataReceiving() {
        // Called from onConnected and resyncMessages before conversations load.
        if(listeners != null) {
            for (ImLifecycleCallback listener : listeners) {
                try {
                    listener.resume();
                } catch (Exception ex) {
                    logger.debug("Error in listener while receiving data", ex);
                }
            }
        }
    }

    public void notifyReceiveComplete() {
        // Listeners receive clear; loggedIn is left as it is.
        if(listeners != null) {
            for (ImLifecycleCallback listener : listeners) {
                try {
                    listener.clear();
                } catch (Exception ex) {
                    logger.debug("Error in listener while receive data complete", ex);
                }
            }
        }
    }

    public LoginUserType getLoginUserType() {
        return loginUserType;
    }
}
