/*
 * Turns a JumpEntityInfo payload into navigation. Each subclass supplies createIntent, and this
 * base class offers several ways to launch it. startJump adds FLAG_ACTIVITY_NEW_TASK and starts
 * the intent directly. startJumpOutside and jumpFromPush tag the intent with a reqID extra and run
 * their prepare and done hooks around the start. showNotification instead posts a notification
 * whose tap opens PushMessageHandleActivity with the serialized info; that activity rebuilds an
 * entity and calls jumpFromPush, which records the jump type and time in that activity's static
 * fields.
 */
package com.fenvolin.haidai.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.fenvolin.haidai.R;
import com.fenvolin.haidai.utils.PreferenceStore;
import com.fenvolin.lib.log.Logger2;
import com.fenvolin.lib.log.LoggerFactory2;

import java.io.Serializable;
import java.util.Map;

public abstract class AbsJumpEntity {

    protected static final Logger2 logger = LoggerFactory2.getLogger("haidai");

    protected Context context;
    /**
     * Payload shared with subclasses. jumpFromPush and getNotificationId read it without a null
     * check, while the title and content getters fall back to defaults when it is null.
     */
    protected JumpEntityInfo info;


    public AbsJumpEntity(Context context, JumpEntityInfo info) {
        this.context = context;
        this.info = info;
    }

    /**
     * Returns the intent for the target screen, or null to start nothing; every launch method here
     * skips startActivity when it gets null.
     */
    public abstract Intent createIntent();

    public void startJump() {
        Intent intent = createIntent();
        if (intent != null) {
            // setFlags replaces any flags createIntent added, so only NEW_TASK is left; for
            // example, CLEAR_TOP from HomeJumpEntity is dropped. NEW_TASK lets a non-Activity
            // context start the activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * reqID is "OUTSIDE_LINKER"
     */
    public void startJumpOutside() {
        Intent intent = createIntent();
        onPrepareIntent(intent);
        if (intent != null) {
            // Overwrites any reqID that createIntent put from info.requestID. No NEW_TASK flag is
            // added on this path.
            intent.putExtra("reqID", "OUTSIDE_LINKER");
            context.startActivity(intent);
            onJumpOutsideDone();
        }
    }

    /**
     * jump outside: called after the target activity is started
     */
    protected void onJumpOutsideDone() {

    }

    /**
     * jump outside: adjust the intent before it is started (it may be null)
     */
    protected void onPrepareIntent(Intent intent) {

    }

    /**
     * reqID is "PUSHLIST"
     */
    public void jumpFromPush() {
        //record the last jump from push
        PushMessageHandleActivity.lastJumpType = info.jumpType;
        // Milliseconds since the epoch. Together with lastJumpType it lives in static fields, so
        // it lasts only as long as the process.
        PushMessageHandleActivity.lastPushTime = System.currentTimeMillis();

        //记录推送来源
        if (!TextUtils.isEmpty(info.pushFrom)) {
            // Only a non-empty source is stored, so a push without pushFrom leaves the previous
            // "push_fr" value in place.
            PreferenceStore.setString(context, "push_fr", info.pushFrom);
        }

        Intent intent = createIntent();
        if (intent != null) {
            // The hook runs before reqID is written, so any reqID it sets is replaced by
            // "PUSHLIST".
            onPrepareIntentFromPush(intent);
            intent.putExtra("reqID", "PUSHLIST");
            context.startActivity(intent);
        }
        // Runs even when createIntent returned null, unlike onJumpOutsideDone, which runs only
        // after a start.
        onPushJumpDone();
    }

    /**
     * jump through PushMessageHandleActivity
     */
    public void jumpViaPushHandler() {
        // Takes the same route as a notification tap, so the jump is recorded and the analytics
        // click event is logged.
        Intent intent = new Intent(context, PushMessageHandleActivity.class);
        intent.putExtra("jumpInfo", info);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * jump from push: called at the end of the jump
     */
    protected void onPushJumpDone() {

    }

    /**
     * jump from push: adjust the intent before it is started
     */
    protected void onPrepareIntentFromPush(Intent intent) {

    }

    /**
     * notification
     *
     * the notification opens PushMessageHandleActivity, which then jumps to the target
     *
     * @see PushMessageHandleActivity
     */
    public void showNotification() {
        // Runs first, even when no notification ends up being posted.
        onNotifyPrepare();
        if (shouldNotify()) {
            int notificationId = getNotificationId();
            // Negative ids skip posting. The default id is info.jumpType, whose field default is
            // -1, so an info with no jump type set posts nothing.
            if (notificationId >= 0) {
                NotificationManager nm = (NotificationManager) context
                        .getSystemService(Context.NOTIFICATION_SERVICE);
                // Because the id is the jump type, at most one notification per type is shown, and
                // a newer push replaces the older one.
                nm.cancel(notificationId);
                Notification notification = buildNotification();
                if (notification != null) {
                    nm.notify(notificationId, notification);
                }
            }
        } else {
            logger.warn("receive push message but app is foreground");
        }
    }

    protected boolean shouldNotify() {
        return true;
    }

    /**
     * called before the notification is shown
     */
    protected void onNotifyPrepare() {

    }

    private Notification buildNotification() {
        Intent intent = new Intent(context, PushMessageHandleActivity.class);
        intent.putExtra("jumpInfo", info);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The request code is the notification id, so each jump type keeps its own PendingIntent.
        // FLAG_UPDATE_CURRENT replaces the extras of an existing one, so a tap opens the newest
        // info for that type.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, getNotificationId(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        // Bit mask of notification defaults: with both hooks false it stays 0 (silent, no
        // vibration); with both true it is DEFAULT_SOUND | DEFAULT_VIBRATE.
        int defaults = 0;
        if (isSoundEnabled()) {
            defaults |= Notification.DEFAULT_SOUND;
        }
        if (isVibrateEnabled()) {
            defaults |= Notification.DEFAULT_VIBRATE;
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        Bitmap b = BitmapFactory.decodeResource(context.getResources(), R.drawable.app_contact);
        builder.setTicker(getNotificationTicker()).setContentTitle(getNotificationTitle()).setContentText(getNotificationContent())
                .setSmallIcon(R.drawable.app_contact).setLargeIcon(b).setWhen(System.currentTimeMillis()).setDefaults(defaults)
                .setContentIntent(pendingIntent).setAutoCancel(true);
        return builder.build();
    }

    protected String getNotificationTicker() {
        return getNotificationContent();
    }

    protected String getNotificationTitle() {
        // Default title built around the app_name string, replaced by info.title when that is
        // non-empty.
        String msg = "亲，" + context.getResources().getString(R.string.app_name) + "有条新消息";
        if (info != null && !TextUtils.isEmpty(info.title)) {
            msg = info.title;
        }
        return msg;
    }

    protected String getNotificationContent() {
        String msg = "赶快去看看吧";
        if (info != null && !TextUtils.isEmpty(info.description)) {
            msg = info.description;
        }
        return msg;
    }


    protected int getNotificationId() {
        return info.jumpType;
    }

    protected boolean isSoundEnabled() {
        return false;
    }

    protected boolean isVibrateEnabled() {
        return false;
    }

    /**
     * Serializable so it can travel as the "jumpInfo" intent extra into PushMessageHandleActivity.
     */
    public static class JumpEntityInfo implements Serializable {
        private static final long serialVersionUID = 1L;
        public String name;
        public String value;
        public String title;
        public String description;
        public String subId;
        public String shopId;
        public String startArea;
        public String requestID;
        /**
         * -1 falls to the factory's default HomeJumpEntity and makes getNotificationId negative,
         * so no notification is posted.
         */
        public int jumpType = -1;
        public String pushFrom;//推送来源
        public Map<String, String> extrasParams;//附加参数
        public String json;
        public String path;
        public String originUrl;


        @Override
        public String toString() {
            // Includes only some fields; used by the factory's log and the activity's warning.
            return "name:" + name + " value:" + value + " subId:" + subId + " title:" + title + " description:" + description + " shopId:" + shopId;
        }
    }
}
