/*
 * Finishes an image send for one PacketSendTask after UploadHelper reports back. On success, the
 * remote URL goes into the body, progress is set to 100, the message detail is saved and
 * sendPacketNow is queued. On failure, the message is marked failed (status 2) in its row, and the
 * task's onSendError reports code -1 to the caller. Progress updates are forwarded as percentages.
 */
package com.fenvolin.lib.im;

import android.content.ContentValues;
import android.text.TextUtils;

import com.fenvolin.lib.im.body.ImageMsgBody;
import com.fenvolin.lib.im.db.ChatDatabase;
import com.fenvolin.lib.im.packet.SendMessagePacket;
import com.fenvolin.lib.im.report.ImageUploadCallback;
import com.fenvolin.lib.im.report.util.ImTaskExecutor;

class PictureUploadCallback implements ImageUploadCallback {

    final PacketSendTask sender;
    final ImageMsgBody body;
    final IMMessage message;
    final SendMessagePacket packet;

    PictureUploadCallback(PacketSendTask sender, ImageMsgBody body, IMMessage message, SendMessagePacket packet) {
        this.sender = sender;
        this.body = body;
        this.message = message;
        this.packet = packet;
    }

    @Override
    public void onUploadSuccess(String result, String key) {
        // An empty URL or an empty key both count as a failed upload.
        if (TextUtils.isEmpty(result)) {
            onUploadFailure("server return url is null", null);
        } else if (TextUtils.isEmpty(key)) {
            onUploadFailure("server return url is null", null);
        } else {
            body.setRemotePath(result);
            message.mProgress = 100;
            if (sender.callback != null) {
                sender.callback.onProgress(message.mProgress);
            }
            ContentValues values = new ContentValues();
            // Written after the remote path is set on the body, keyed by the local msg_id.
            values.put("msg_detail", message.getMsgDetailData());
            ChatDatabase.getInstance().saveValues("msg_id=" + message.mMsgID, values);
            // the upload answers on the main thread, where the reply to the packet is delivered:
            // the send waits for it on the IM executor
            ImTaskExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    sender.sendPacketNow(packet);
                }
            });
            sender.logger.info("picture upload success then send message:" + result);
        }
    }

    @Override
    public void onUploadFailure(String errorInfo, Throwable t) {
        // The status is persisted here because onSendError only reports to the caller and does not
        // touch the database.
        message.mMsgStatus = 2;
        ContentValues values = new ContentValues();
        values.put("msg_status", message.mMsgStatus);
        ChatDatabase.getInstance().saveValues("msg_id=" + message.mMsgID, values);
        sender.onSendError(-1, errorInfo + "-" + (t == null ? "" : t.getMessage()));
        sender.logger.error("picture upload fail:" + errorInfo + "-" + (t == null ? "" : t.getMessage()));
    }

    @Override
    public void onUploadProgress(long uploaded, long total) {
        // Percentage of bytes uploaded: 512 of 2048 gives 25. With total 0, the float division
        // yields NaN or infinity, which the int cast turns into 0 or Integer.MAX_VALUE.
        message.mProgress = (int) ((uploaded * 1.0F / total) * 100);
        if (sender.callback != null) {
            sender.callback.onProgress(message.mProgress);
        }
    }
}
