/*
 * Posts one system notification per chat for its newest message. It skips the notification for
 * weak official notices, for muted contacts unless hasAtMe is set, when another installed package
 * handles reminders, and for filtered message types. The notification id is the hash of the chat
 * id's decimal text. Ids are appended to a comma-separated string in the cached store, and an
 * in-memory map links each id to its chat type, so notifications can be cancelled per type, all at
 * once or per chat. Every public instance method is synchronized on the single instance, so the
 * stored string and the map change together.
 */
package com.fenvolin.lib.im;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.fenvolin.lib.im.body.JoinGroupMsgBody;
import com.fenvolin.lib.im.body.KickOutGroupMsgBody;
import com.fenvolin.lib.im.db.UriHelper;
import com.fenvolin.lib.im.report.BroadcastActions;
import com.fenvolin.lib.im.report.ImHelper;
import com.fenvolin.lib.log.Logger2;

import java.util.HashMap;
import java.util.Map;

public class MessageNotifier {

    private static MessageNotifier instance;
    private Logger2 logger = ImHelper.getLogger();
    /**
     * Limits the empty-uid write in isHandledByWeishop to once, until a stored uid is read again.
     */
    private boolean uidSaved = false;
    /**
     * Time of the last shown notification, in milliseconds; it drives the 2000 ms quiet window.
     */
    private long lastNotifyTime;
    private Context context;
    private NotificationManager notificationManager;
    /**
     * Maps notification id to chat type, in memory only. After a restart it is empty while the
     * stored string still lists old ids, so cancelNotifications finds no type match for them.
     */
    private Map<Integer,Integer> notifiedIds;

    private MessageNotifier(){
        context = ImClient.getInstance().getContext();
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notifiedIds = new HashMap<Integer, Integer>();
    }

    public static synchronized MessageNotifier getInstance(){
        if(instance==null){
            instance = new MessageNotifier();
        }
        return instance;
    }

    public synchronized void notifyNewMessage(long id, int chatType){
        boolean hasAtMe = false;
        IMConversation conversation = ConversationManager.getInstance().getOrCreateConversation(id,chatType);
        if (conversation != null) {
            IMMessage lastMessage = conversation.getLastMessage();
            // hasAtMe needs chat type 1, direction 2 and the all flag set; it lets the message
            // past the mute check below.
            if (chatType == 1
                    && lastMessage != null
                    && lastMessage.mMsgDirect == 2
                    && lastMessage.mGroupAllFlag) {
                hasAtMe = true;
            }
            // Weak official notices never produce a notification, whatever the mute setting.
            if (OfficialMessageManager.getInstance().isOfficialNotifyMessage(chatType, lastMessage)) {
                return;
            }
        }
        IMContact contact = ContactManager.getContact(id, chatType);
        if (contact != null && contact.mChatConfig != null
                && contact.mChatConfig.isDisturb && !hasAtMe) {
            logger.info("receive new message but disturb");
            return;
        }
        if (isHandledByWeishop(ImClient.getInstance().getContext())) {
            logger.info("Because users install the shop app so ignore this message reminder");
            return;
        }
        if (conversation != null) {
            if(!shouldSkipNotification(conversation.getLastMessage())) {
                String content = conversation.contact.getName() + ":"
                        + conversation.getSummary();
                Notification notification = new Notification();
                notification.when = System.currentTimeMillis();
                notification.icon = context.getApplicationInfo().icon;
                notification.flags |= Notification.FLAG_AUTO_CANCEL;
                notification.tickerText = content;
                notification.defaults = Notification.DEFAULT_VIBRATE;

                if (ImClient.notificationSound != null) {
                    notification.sound = ImClient.notificationSound;
                } else {
                    notification.defaults |= Notification.DEFAULT_SOUND;
                }
                // Within 2000 ms of the previous notification, defaults drop to 0, which removes
                // vibration and the default sound. A custom sound assigned above still plays.
                if(Math.abs(System.currentTimeMillis() - lastNotifyTime) < 2000) {
                    notification.defaults = 0;
                }

                String summary = "";
                // Example: 3 unread messages give the prefix "[3条]"; a single unread adds nothing.
                if (conversation.getUnreadCount() > 1) {
                    summary += "[" + conversation.getUnreadCount() + "条]";
                }
                IMMessage lastMessage = conversation.getLastMessage();
                // For incoming messages in chat type 1, the sender's display name and a full-width
                // colon are added after the count.
                if (chatType == 1 && lastMessage != null && lastMessage.mMsgDirect == 2) {
                    String at = ContactManager.getDisplayName(lastMessage.mToContact.mId,
                            lastMessage.mFromContact.mId);
                    if (!TextUtils.isEmpty(at)) {
                        summary += at + "：";
                    }

                }
                int finalChatType = chatType;
                // Chat 100 of type 0 is opened as type 1. The intent carries the original type and
                // the adjusted one under separate keys.
                if(chatType == 0 && id == 100){
                    finalChatType = 1;
                }
                Intent messageIntent = buildIntent(id, finalChatType);
                messageIntent.putExtra("key_to_userid", id);
                messageIntent.putExtra("key_chat_type", chatType);
                messageIntent.putExtra("key_message_type", finalChatType);
                messageIntent.putExtra("key_title", conversation.contact.getName());
                if (chatType == 2 && lastMessage != null) {
                    messageIntent.putExtra("url", OfficialMessageManager.getInstance().getOfficialOutUrl(lastMessage));
                }
                PendingIntent intent;
                // The request code is the id cast to int. FLAG_UPDATE_CURRENT makes a later intent
                // with the same code replace the earlier one's extras.
                if (ImClient.useBroadcastIntents) {
                    intent = PendingIntent.getBroadcast(context, (int) id, messageIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT);
                } else {
                    intent = PendingIntent.getActivity(context, (int) id, messageIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT);
                }
                notification.setLatestEventInfo(context, conversation.contact.getName(),
                        summary + conversation.getSummary(), intent);
                // The same chat always gets the same id, so a newer message replaces its earlier
                // notification. Example: id 42 hashes "42" to 1662.
                int nid = String.valueOf(id).hashCode();
                notificationManager.notify(nid, notification);
                saveNotifyId(nid,chatType);
                lastNotifyTime = System.currentTimeMillis();
            }
        }

    }

    /**
     * Cancels each listed id whose in-memory type equals type and cuts it out of the string.
     * Entries that fail to parse are skipped silently, and only the first 1000 entries are
     * examined.
     */
    public synchronized void cancelNotifications(int type) {
        String cancelIds = ImHelper.getCachedStore().getString("notify_id_save_key");
        if (!TextUtils.isEmpty(cancelIds)) {
            String[] ids = cancelIds.split(",");
            if (ids.length != 0) {
                int i = 0;
                for (;i<ids.length&&i<1000 ;i++){
                    try{
                        int id = Integer.valueOf(ids[i]);
                        Integer tp = notifiedIds.get(id);
                        if(tp != null && tp == type){
                            notificationManager.cancel(id);
                            notifiedIds.remove(id);
                            String rid = id + ",";
                            int start = indexOfId(cancelIds, rid);
                            // Removes the entry "id," at its whole-entry position. Example:
                            // removing 5 from "12,5," leaves "12,".
                            cancelIds=cancelIds.substring(0,start)
                                    +cancelIds.substring(start+rid.length(),cancelIds.length());
                        }
                    }catch(Exception ex){
                    }
                }
                ImHelper.getCachedStore().putString("notify_id_save_key", cancelIds);
            }
        }
    }

    /**
     * Cancels at most the first 1000 ids, then empties the stored string even if more entries
     * remain.
     */
    public synchronized void cancelAllNotifications(){
        String cancelIds = ImHelper.getCachedStore().getString("notify_id_save_key");
        if (!TextUtils.isEmpty(cancelIds)) {
            String[] ids = cancelIds.split(",");
            if (ids.length != 0) {
                int i = 0;
                for (;i<ids.length&&i<1000 ;i++){
                    try{
                        int id = Integer.valueOf(ids[i]);
                        notificationManager.cancel(id);
                        notifiedIds.remove(id);
                    }catch(Exception ex){
                    }
                }
                ImHelper.getCachedStore().putString("notify_id_save_key","");
            }
        }
    }

    /**
     * Removes the chat's entry from the string when it is present, then cancels the notification
     * and drops its type whether or not it was listed.
     */
    public synchronized void cancelNotification(long id){
        try{
            int nid = String.valueOf(id).hashCode();
            String cancelIds = ImHelper.getCachedStore().getString("notify_id_save_key");
            if (cancelIds == null) {
                cancelIds = "";
            }
            String rid = nid + ",";
            int start = indexOfId(cancelIds, rid);
            if(start >= 0) {
                cancelIds = cancelIds.substring(0, start)
                        + cancelIds.substring(start + rid.length(), cancelIds.length());
                ImHelper.getCachedStore().putString("notify_id_save_key", cancelIds);
            }
            notificationManager.cancel(nid);
            notifiedIds.remove(nid);
        }catch(Exception ex) {
            ex.printStackTrace();
        }
    }

    // Shown notification ids are kept as a comma-separated list so they can be cancelled later.
    private void saveNotifyId(int id,int type){
        // A missing string also clears the map. Past 102400 characters both are reset, which
        // bounds the stored size. An id that is already listed is neither appended again nor given
        // a new type.
        String cancelIds = ImHelper.getCachedStore().getString("notify_id_save_key");
        if (cancelIds == null) {
            cancelIds = "";
            notifiedIds.clear();
        }
        if(cancelIds.length()>1024*100){
            cancelIds="";
            notifiedIds.clear();
        }
        String rid = id + ",";
        if(indexOfId(cancelIds, rid) < 0){
            cancelIds+=rid;
            ImHelper.getCachedStore().putString("notify_id_save_key",cancelIds);
            notifiedIds.put(id, type);
        }
    }

    // Position of the whole entry rid ("id,") in the stored list, or -1 when it is not listed.
    private static int indexOfId(String list, String rid) {
        // The leading comma makes only whole entries match. Example: list "112,12," with rid "12,"
        // searches ",112,12," for ",12," and gets 4, the start of the second entry, not the "12,"
        // inside "112,".
        return ("," + list).indexOf("," + rid);
    }

    private boolean shouldSkipNotification(IMMessage message) {
        // Hides null, flagged and self-sent messages. Show type 102 with a kick-out body and show
        // type 101 with a join body are shown when they name the current uid; otherwise types 101,
        // 103, 104 and 105 are hidden.
        if (message == null) {
            return true;
        }
        if (message.mIgnoreNotifiaction) {
            return true;
        }
        if (message.mFromContact.mId == ImSessionManager.getInstance().getUid()) {
            return true;
        }
        if (message.getShowType() == 102
                && message.mMsgBody instanceof KickOutGroupMsgBody
                && ((KickOutGroupMsgBody) message.mMsgBody).getKickedUid() == ImSessionManager.getInstance().getUid()) {
            return false;
        }
        if (message.getShowType() == 101
                && message.mMsgBody instanceof JoinGroupMsgBody
                && ((JoinGroupMsgBody) message.mMsgBody).getJoinUid() == ImSessionManager.getInstance().getUid()) {
            return false;
        }
        switch (message.getShowType()) {
            case 101:
            case 103:
            case 104:
            case 105:
                return true;
            default:
                return false;
        }
    }

    private Intent buildIntent(long id, int type) {
        Intent result = null;
        // Uses the app's intentProvider first. The fallback targets the chat-list action and adds
        // CLEAR_TOP only when it will start an activity rather than be broadcast.
        if(ImClient.intentProvider != null) {
            result = ImClient.intentProvider.createChatIntent(id, type);
        }
        if (result == null) {
            result = new Intent();
            result.setAction(BroadcastActions.startChatListAction(context));
            result.putExtra("key_from_push", true);
            if (!ImClient.useBroadcastIntents) {
                result.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }
        }
        return result;
    }

    // Leaves the reminder to the weishop app: always for builds below 5450,
    // otherwise only when it is signed in as the same user.
    private boolean isHandledByWeishop(Context context){
        boolean result = false;
        if (!"com.fenvolin.weishop".equals(context.getPackageName())) {
            int verCode = getWeishopVersionCode(context);
            // Version 0 means the package is not installed. The shared setting is then overwritten
            // once with an encrypted empty uid.
            if (0 == verCode) {
                if (!uidSaved) {
                    ImHelper.putSystemSetting(context.getContentResolver(),
                            "weishop_encrypt_uid", UriHelper.encryptUid(context, ""));
                    uidSaved = true;
                }
            } else {
                if (verCode < 5450) {
                    result = true;
                } else {
                    String encryptUid = ImHelper.getSystemSetting(context.getContentResolver(),
                            "weishop_encrypt_uid");
                    if (!TextUtils.isEmpty(encryptUid)) {
                        encryptUid = UriHelper.decryptUid(context, encryptUid);
                        // Reading a stored uid allows the one-time empty write to happen again
                        // later.
                        uidSaved = false;
                    }
                    // Compares the decimal uid with the decrypted setting. An empty or missing
                    // setting never equals it, because the uid text is never empty.
                    if ((verCode >= 5450) && (("" + ImSessionManager.getInstance().getUid()).equals(encryptUid))) {
                        result = true;
                    }
                }
            }
        }
        return result;
    }

    /**
     * Returns 0 when the package is not installed.
     */
    public static int getWeishopVersionCode(Context context){
        int result = 0;
        PackageManager pm = context.getPackageManager();
        try{
            PackageInfo info = pm.getPackageInfo("com.fenvolin.weishop", 0);
            result = info.versionCode;
        }catch(PackageManager.NameNotFoundException e){

        }
        return result;
    }

}
