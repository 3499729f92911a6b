/*
 * Central IM entry point: a lazily created singleton that registers push handlers with
 * PacketDispatcher, sends chat and login requests through ImClient, pages through offline messages
 * and tracks customer-service hang status. Requests complete through callback objects such as
 * OfflineSyncCallback, CustomerStatusCallback and HangRequestCallback, which hold this manager and
 * call back into it. Connect listeners hear when offline paging stops, unread listeners receive
 * ConversationManager's total, and customer-service listeners receive type and status pairs.
 * Server sync notices post their listener work to the main looper.
 */
package com.fenvolin.lib.im;

import android.content.Context;
import android.os.Handler;

import com.fenvolin.lib.im.db.ChatDatabase;
import com.fenvolin.lib.im.dispatch.PacketDispatcher;
import com.fenvolin.lib.im.filter.ChannelEvent;
import com.fenvolin.lib.im.filter.ContactFilter;
import com.fenvolin.lib.im.filter.EventRoute;
import com.fenvolin.lib.im.handler.ChangeServiceSyncHandler;
import com.fenvolin.lib.im.handler.ChatMessageReceiveHandler;
import com.fenvolin.lib.im.handler.HangFullNotifyHandler;
import com.fenvolin.lib.im.handler.HangSyncNotifyHandler;
import com.fenvolin.lib.im.handler.ResponseHandler;
import com.fenvolin.lib.im.handler.UserUidHandler;
import com.fenvolin.lib.im.packet.Packet;
import com.fenvolin.lib.im.packet.RequestFactory;
import com.fenvolin.lib.im.report.ImHelper;
import com.fenvolin.lib.im.ui.customerservice.CustomerServiceState;
import com.fenvolin.lib.log.Logger2;
import com.qualator.framework.annotation.Export;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Im主处理类，处理收发消息
 */
@Export
public class ImManager {

    private Logger2 logger = ImHelper.getLogger();
    /**
     * Only connectListeners is wrapped with Collections.synchronizedList; the other listener lists
     * are plain ArrayLists.
     */
    private List<VoidEventListener> connectListeners
            = Collections.synchronizedList(new ArrayList<VoidEventListener>());
    private static ImManager instance;
    private List<IntListener> unreadListeners = new ArrayList<>();
    /**
     * These two lists are package-visible so that callback classes can read them directly;
     * CustomerStatusCallback, HangRequestCallback and HangStatusNotifier iterate
     * customerServiceListeners.
     */
    List<LongEventListener> messageListeners = new ArrayList<>();
    List<IntPairListener> customerServiceListeners = new ArrayList<>();

    private ImSessionManager session = ImSessionManager.getInstance();

    private ImManager() {

    }

    public static ImManager getInstance() {
        if (instance == null) {
            instance = new ImManager();
        }
        return instance;
    }

    /**
     * Offline sync is requested before the push handlers are registered. The hang handlers exist
     * only when ImClient.enableHangStatus is set.
     */
    public void registerHandlers() {
        PacketDispatcher dispatcher = PacketDispatcher.getInstance();

        //sync offline messages
        syncOfflineMessages();

        //chat message handler, receive chat message notify
        ContactFilter chatFilter = new ContactFilter("msg");
        ChannelEvent chatNotifyEvent = new ChannelEvent("send_notify");
        EventRoute notifyRoute = new EventRoute(chatNotifyEvent, chatFilter);
        dispatcher.addListener(new ChatMessageReceiveHandler(), notifyRoute);

        //change service sync handler
        ContactFilter customFilter = new ContactFilter("custom-service");
        ChannelEvent changeService = new ChannelEvent("change_service_sync");
        EventRoute customRoute = new EventRoute(customFilter, changeService);
        dispatcher.addListener(new ChangeServiceSyncHandler(), customRoute);

        if (ImClient.enableHangStatus) {
            ContactFilter hangFullFilter = new ContactFilter("custom-service");
            ChannelEvent imHangFull = new ChannelEvent("hang_full");
            EventRoute hangFullRoute = new EventRoute(hangFullFilter, imHangFull);
            dispatcher.addListener(new HangFullNotifyHandler(), hangFullRoute);
            ContactFilter hangSyncFilter = new ContactFilter("custom-service");
            ChannelEvent imHangSync = new ChannelEvent("hang_sync");
            EventRoute hangSyncRoute = new EventRoute(hangSyncFilter, imHangSync);
            dispatcher.addListener(new HangSyncNotifyHandler(), hangSyncRoute);
        }

        // Unread listeners that are already registered receive the current total from
        // ConversationManager right away.
        notifyUnreadChanged();
    }

    public void sendMessage(IMMessage message, ResponseHandler callback) {
        // A null message is rejected with a RuntimeException before anything is sent.
        if(message == null){
            throw new RuntimeException("message must be null");
        }
        ChatMessageSender.getInstance().sendMessageTimed(message,callback);
    }

    public int getUnreadCount() {
        // Reads the total from ChatDatabase, whereas notifyUnreadChanged reports
        // ConversationManager's total.
        int count = ChatDatabase.getInstance().getTotalUnreadCount();
        logger.debug("Unread:wd begin to getAllUnreadCount from DB is:" + count);
        return count;
    }

    public void login(String accessToken, IMConstants.LoginUserType userType, UserUidHandler handler) {
        // The access token and user type go out in one request, and handler receives the reply.
        Packet request = RequestFactory.buildExchangeUid(accessToken, userType);
        ImClient.getInstance().sendRequestWithCallback(request, handler);
    }

    private void syncOfflineMessages() {
        // Paging starts from id 0 and time 0. Exceptions thrown while building or sending the
        // first request are only logged, and in that case connect listeners are not notified.
        try {
            requestSync(0L, 0L);
        } catch (Exception error) {
            logger.error("obtain chat offline message error", error);
        }
    }

    /**
     * Example: a page whose result has lastMsgId 500 makes OfflineSyncCallback call
     * requestSync(500, that page's lastTime); a result with lastMsgId 0, a null result or an error
     * ends paging and notifies connect listeners.
     */
    void requestSync(long lastMsgId, long lastTime) {
        if (session == null) {
            session = ImSessionManager.getInstance();
        }
        Packet request = RequestFactory.buildGetSysOfflineMsg(lastMsgId, lastTime);
        ImClient.getInstance().sendRequestWithCallback(request, new OfflineSyncCallback(this));
    }

    public void notifyUnreadChanged() {
        logger.debug("Unread:begin to notify UnreadCount change");
        // Listeners run on the caller's thread, in the order they were registered.
        int count = ConversationManager.getInstance().getTotalUnreadCount();
        for (int i = 0; i < unreadListeners.size(); i++) {
            IntListener listener = unreadListeners.get(i);
            listener.notifyEvent(count);
        }
    }

    final void notifyConnectListeners() {
        // Called by OfflineSyncCallback when offline paging stops or fails.
        if (connectListeners != null) {
            for (VoidEventListener listener : connectListeners) {
                listener.onUpdate();
            }
        }
    }

    public IntPair getCustomerStatus() {
        // Returns the cached pair without contacting the server; refreshCustomerService updates it
        // from the server.
        CustomerServiceState state = CustomerServiceState.getInstance();
        return state.toStatusData();
    }

    public void refreshCustomerService() {
        // The cached status is loaded before the query goes out, so CustomerStatusCallback
        // compares the server's answer against the stored values.
        CustomerServiceState.getInstance().loadStatus();
        Packet request = RequestFactory.buildGetCustomServiceStatus(ImSessionManager.getInstance().getUid());
        ImClient.getInstance().sendRequestWithCallback(request, new CustomerStatusCallback(this));
    }

    public void requestHangStatus(int id, int status, ResponseHandler callback) {
        // The cache and the listeners change only when the reply arrives. HangRequestCallback then
        // saves id and status and notifies all listeners, while errors reach only callback.
        Packet request = RequestFactory.buildSetCustomServiceStatus(ImSessionManager.getInstance().getUid(),
                id, status);
        ImClient.getInstance().sendRequestWithCallback(request, new HangRequestCallback(this, id, status, callback));
    }

    public void setConversationRead(long conId) {
        ConversationManager.getInstance().deleteConversation(conId, false);
    }

    public void onHangStatusSync(long hang, int staffId, int status) {
        logger.debug("child customer receive h5 hang status sync notify");
        CustomerServiceState state = CustomerServiceState.getInstance();
        // The state is applied on the calling thread, and only the listener calls are posted.
        // ImClient's context must be set, because its main looper is used.
        state.applyStatus(staffId, status);

        final Context context = ImClient.getInstance().getContext();
        Handler handler = new Handler(context.getMainLooper());
        handler.post(new HangStatusNotifier(this, staffId, status));
    }

    public void onHangFullNotify(String user) {
        logger.debug("child customer receive hang full data notify");

        final Context context = ImClient.getInstance().getContext();
        Handler handler = new Handler(context.getMainLooper());
        // ContextTaskRunnable runs later on the main thread with the context and user.
        handler.post(new ContextTaskRunnable(this, context, user));
    }

    public void onChangeConversationSync(long conId) {
        logger.debug("child customer receive h5 change conversation sync notify");
        final Context context = ImClient.getInstance().getContext();
        Handler handler = new Handler(context.getMainLooper());
        // The listener task is queued for the main thread, while setConversationRead runs
        // immediately on the calling thread.
        handler.post(new NotifyListenersTask(this, conId));
        setConversationRead(conId);
    }

    public void onLogout() {
        // Clears the customer-service and message listeners and resets the cached status; unread
        // and connect listeners stay registered.
        ImManager.getInstance().clearCustomerServiceListeners();
        ImManager.getInstance().clearMessageListeners();
        CustomerServiceState.getInstance().reset();
    }

    public void addUnreadListener(IntListener listener) {
        // A listener that is already present is not added again, so a single removal drops it.
        if (!unreadListeners.contains(listener)) {
            unreadListeners.add(listener);
        }
    }

    public void removeUnreadListener(IntListener listener) {
        if (listener != null) {
            unreadListeners.remove(listener);
        }
    }

    public void clearCustomerServiceListeners() {
        if (customerServiceListeners != null) {
            customerServiceListeners.clear();
        }
    }

    public void clearMessageListeners() {
        if (messageListeners != null) {
            messageListeners.clear();
        }
    }

    public void addMessageListener(LongEventListener listener) {
        // Uses the same duplicate check as addUnreadListener.
        if (messageListeners != null && !messageListeners.contains(listener)) {
            messageListeners.add(listener);
        }
    }

    public void removeMessageListener(LongEventListener listener) {
        if (listener != null && messageListeners != null) {
            messageListeners.remove(listener);
        }
    }
}
