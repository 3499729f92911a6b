/*
 * Entry point the host app uses to set IM options, initialize, log in and out, and send messages
 * and requests. init prepares the connection layer in the main process. Login hands the user to
 * ImSessionManager once, guarded by the initialized and autoConnectDisabled flags;
 * ListenerDispatcher also resets initialized on disconnect, pause or state change, so a later
 * login runs again. logout tears down session, caches, notifications and roaming state. Outgoing
 * messages go to ImManager or GroupManager by chat type, and raw packets go to ChatMessageSender.
 */
package com.fenvolin.lib.im;

import android.content.Context;
import android.text.TextUtils;

import com.fenvolin.lib.im.dispatch.ImConnector;
import com.fenvolin.lib.im.handler.ResponseHandler;
import com.fenvolin.lib.im.db.MessageRoaming;
import com.fenvolin.lib.im.packet.Packet;
import com.fenvolin.lib.im.report.ImHelper;
import com.qualator.lib.connect.support.ProcessUtils;
import com.fenvolin.lib.log.Logger2;
import com.qualator.framework.annotation.Export;
import com.qualator.lib.connect.ConnectHelper;

@Export
public class ImClient {

    private static ImClient instance = null;
    private Logger2 logger = ImHelper.getLogger();
    private Context context;
    /**
     * Set by a login that passes its checks and cleared by logout and by the dispatcher's
     * disconnect, pause and setState; while true, further login calls only log.
     */
    boolean initialized = false; // 是否以初始化
    /**
     * While true, login calls only log; logout clears it.
     */
    private boolean autoConnectDisabled = false;
    private ListenerDispatcher listenerDispatcher;

    /**
     * Settings that the host app sets before init: which parts of IM run and how it reaches the
     * app's screens. All are off (or null) unless set.
     */
    public static boolean anonymousLoginEnabled;
    public static boolean groupEnabled;
    public static boolean officialEnabled;
    public static boolean customerServiceEnabled;
    public static boolean enableHangStatus;
    public static boolean syncEnabled;
    public static boolean showAllGroups;
    public static boolean countGroupUnread;
    public static boolean notifyKickedOut;
    public static boolean useBroadcastIntents;
    public static android.net.Uri notificationSound;
    public static IMIntentProvider intentProvider;
    /** The chat screen's extras: recommend product, shortcut messages, conversation transfer. */
    public static boolean recommendProductEnabled;
    public static boolean shortcutMessageEnabled;
    public static boolean convertConversationEnabled;
    /** Whether the chat screen checks the app's login before sending pictures or videos. */
    public static boolean loginCheckEnabled;
    /** Told when the chat screen needs a login (2 picture, 3 video); null shows a toast instead. */
    public static PermissionHandler permissionHandler;
    /** Whether the host app's user is logged in; IM's screens close on a kick-out only then. */
    public static boolean loggedIn;

    /** The host app's answer to a chat action that needs a login. */
    public interface PermissionHandler {
        void onPermissionRequired(int type);
    }

    private ImClient(){
    }

    /**
     * Lazy singleton without locking.
     */
    public static ImClient getInstance(){
        if(instance == null){
            instance = new ImClient();
        }
        return instance;
    }

    public Context getContext(){
        return context;
    }

    /**
     * One dispatcher is created and reused; each call replaces the host listener it forwards to
     * and adds it to ImSessionManager again.
     */
    public void setListener(ImLifecycleCallback listener){
        if (listenerDispatcher == null) {
            listenerDispatcher = new ListenerDispatcher(this);
        }
        listenerDispatcher.setListener(listener);
        ImSessionManager.getInstance().addListener(listenerDispatcher);
    }

    public void removeListener(){
        if (listenerDispatcher != null) {
            ImSessionManager.getInstance().removeListener(listenerDispatcher);
        }
    }

    /**
     * sdk与渠道项目中初始化，初始化平台能力
     */
    public void init(Context context){
        // The context is stored in every process, but error codes and connection setup run only in
        // the main process.
        this.context = context;
        if(ProcessUtils.isMainProcess(context)){
            ErrorCodeManager.refreshErrorCodes(context);
            ConnectHelper.getInstance(context).init();
            ConnectHelper.getInstance(context).addListener(new ImConnector(context));
        }
    }

    public synchronized void login(Context context,IMConstants.LoginUserType userType,String userID,String token,boolean connectNow) {
        loginWithListener(context,userType, userID, token,null,connectNow);
    }

    public synchronized void loginWithListener(Context context,IMConstants.LoginUserType userType,String userID,String token,ImLifecycleCallback listener,boolean connectNow){
        // Stores the application context before any check, so getContext works even when login
        // returns early.
        this.context = context.getApplicationContext();
        // When the session has no user id but a non-empty one arrives, logout runs first, which
        // also clears initialized and autoConnectDisabled so the login below can proceed.
        if (ImSessionManager.getInstance().isUserIdEmpty() && !TextUtils.isEmpty(userID)) {
            logout();
        }
        if (!initialized && !autoConnectDisabled) {
            if(!ProcessUtils.isMainProcess(context)){
                logger.debug("sdk should in main process");
                return;
            }
            // Null ids and tokens become empty strings so the session and the log line below get
            // non-null values.
            if (userID == null) {
                userID = "";
            }
            if (token == null) {
                token = "";
            }
            logger.debug("start to login, userID:[" + userID + "] kduss:[" + (token.isEmpty() ? "" : "******") + "]");
            // A null listener still creates the dispatcher; its forwards are then skipped.
            setListener(listener);
            ImSessionManager.getInstance().login(userType, userID, token, connectNow);
            // Later calls take the else branch until logout or the dispatcher clears this flag.
            initialized = true;
        } else {
            logger.debug("im sdk has init or user ignore auto connect:" + initialized + "-" + autoConnectDisabled);
        }
    }

    public void logout(){
        // Flags are reset first, then the session is closed before its listener is removed and the
        // caches, notifications and roaming state are cleared.
        initialized = false;
        autoConnectDisabled = false;
        ImSessionManager.getInstance().logout();
        removeListener();
        ConversationManager.getInstance().clearConversations();
        ContactManager.clearCache();
        MessageNotifier.getInstance().cancelAllNotifications();
        MessageRoaming.getInstance().reset();
        ImManager.getInstance().onLogout();
    }

    public void setAutoConnectDisabled(boolean isDisabled){
        this.autoConnectDisabled = isDisabled;
    }

    /**
     * 发送消息
     */
    public void sendMessage(final IMMessage message,ResponseHandler responseHandler){
        // A null message throws. Chat type 0 goes to ImManager and 1 to GroupManager; any other
        // type is dropped without calling responseHandler.
        if(message == null){
            throw new RuntimeException("message must be null");
        }

        if(message.mChatType == 0){
            ImManager.getInstance().sendMessage(message,responseHandler);
        }else if(message.mChatType == 1){
            GroupManager.getInstance().sendMessage(message,responseHandler);
        }
    }
//  发送请求
    public void sendRequest(Packet request){
        // Sends with no response handler.
        sendRequestWithCallback(request,null);
    }

    public void sendRequestWithCallback(Packet request,ResponseHandler responseHandler){
        ChatMessageSender.getInstance().sendPacket(request,responseHandler);
    }

}
