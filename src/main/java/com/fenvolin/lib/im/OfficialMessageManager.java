/*
 * Loads official-account messages and classifies them for notifications. Registering first
 * requests the official contact list. Its callback then requests offline messages for each id with
 * 0 as the second argument. Each reply with a non-zero maxSid requests the same id again with that
 * value, until 0 comes back. Live notices on the "send_official_notify" channel for official
 * contacts go to an OfficialMessageHandler.
 */
package com.fenvolin.lib.im;

import com.fenvolin.lib.im.body.OfficialMsgBody;
import com.fenvolin.lib.im.dispatch.PacketDispatcher;
import com.fenvolin.lib.im.filter.ChannelEvent;
import com.fenvolin.lib.im.filter.ContactFilter;
import com.fenvolin.lib.im.filter.EventRoute;
import com.fenvolin.lib.im.handler.OfficialMessageHandler;
import com.fenvolin.lib.im.packet.Packet;
import com.fenvolin.lib.im.packet.RequestFactory;
import com.fenvolin.lib.im.report.ImHelper;
import com.fenvolin.lib.log.Logger2;
import com.qualator.framework.annotation.Export;

@Export
public class OfficialMessageManager {

    private static OfficialMessageManager instance;
    private Logger2 logger = ImHelper.getLogger();

    public static OfficialMessageManager getInstance(){
        if(instance==null){
            instance = new OfficialMessageManager();
        }
        return instance;
    }

    protected void registerOfficialNotifyRequest(){
        // The offline request is sent before the live handler is registered.
        loadOfflineMessages();
        ChannelEvent channelEvent =new ChannelEvent("send_official_notify");
        ContactFilter contactFilter = new ContactFilter("official");
        EventRoute route = new EventRoute(channelEvent,contactFilter);
        PacketDispatcher.getInstance().addListener(new OfficialMessageHandler(),route);
    }

    private void loadOfflineMessages(){
        logger.info("official-begin to load offline message");
        Packet request = RequestFactory.buildGetOfficialContactList();
        // The response goes to OfficialOfflineIdCallback, which starts one range load per id.
        ImClient.getInstance().sendRequestWithCallback(request, new OfficialOfflineIdCallback(this));
    }

    public void loadOfficialMessageRange(long fromSid,long toSid){
        Packet request = RequestFactory.buildGetOfficialOfflineMsg(fromSid, toSid);
        ImClient.getInstance().sendRequestWithCallback(request,new OfficialOfflineMsgCallback(this, fromSid));
    }

    public void loadOfficialChat(long sid,ContactLoadListener callback){
        Packet request = RequestFactory.buildGetOfficialInfo(sid);
        ImClient.getInstance().sendRequestWithCallback(request,new OfficialChatListCallback(this,callback));
    }

    /**
     * Only type-2 messages with direction 2 whose body has the weak notify type qualify.
     * MessageNotifier uses this to stay silent.
     */
    public boolean isOfficialNotifyMessage(int type, IMMessage message) {
        if (type == 2 && message != null
                && message.mMsgDirect == 2) {
            OfficialMsgBody body = (OfficialMsgBody) message.mMsgBody;
            if (body != null && body.mNotifyType == OfficialMsgBody.OFFICIAL_MESSAGE_NOTIFY_WEAK) {
                return true;
            }
        }
        return false;
    }

    public String getOfficialOutUrl(IMMessage message) {
        String outUrl = "";
        // Returns "" when the body is null; MessageNotifier calls this only for type-2 chats with
        // a last message.
        OfficialMsgBody body = (OfficialMsgBody) message.mMsgBody;
        if (body != null) {
            outUrl = body.getOutUrl();
        }
        return outUrl;
    }
}
