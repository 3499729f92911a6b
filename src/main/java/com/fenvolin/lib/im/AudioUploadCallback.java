/*
 * Turns the upload result for a voice message's audio file into message state. On success it
 * records the server path on the AudioMsgBody, reports 100 percent through the send task's
 * callback, and stores the updated message detail in ChatDatabase. It then has the PacketSendTask
 * dispatch the send packet. On failure it marks the message failed in the database and reports an
 * error to the task, and upload progress is copied into message.mProgress as it arrives.
 */
package com.fenvolin.lib.im;

import android.content.ContentValues;
import android.text.TextUtils;

import com.fenvolin.lib.im.body.AudioMsgBody;
import com.fenvolin.lib.im.db.ChatDatabase;
import com.fenvolin.lib.im.packet.SendMessagePacket;
import com.fenvolin.lib.im.report.util.ImTaskExecutor;
import com.fenvolin.net.upload.UploadListener;

class AudioUploadCallback implements UploadListener {
    final AudioMsgBody audioBody;
    final IMMessage message;
    final PacketSendTask manager;
    final SendMessagePacket callback;

    AudioUploadCallback(PacketSendTask manager,AudioMsgBody audioBody,IMMessage message,SendMessagePacket callback) {
        this.audioBody = audioBody;
        this.message=message;
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String url,final String serverurl) {
        // Both paths must be present. If either is missing the call goes through onFail, so the
        // message is stored as failed instead of being sent without audio.
        if(TextUtils.isEmpty(url)){
            onFail("local audio url is null", (Throwable) null);
            return;
        }
        if(TextUtils.isEmpty(serverurl)){
            onFail("server return url is null", (Throwable) null);
            return;
        }
        audioBody.setRemoteAudioPath(serverurl);
        message.mProgress = 100;
        if(manager.callback != null) {
            manager.callback.onProgress(message.mProgress);
        }
        // Only the msg_detail column is rewritten, keyed by msg_id, so the stored detail already
        // holds the new remote path before the packet goes out.
        ContentValues values = new ContentValues();
        values.put("msg_detail", message.getMsgDetailData());
        ChatDatabase.getInstance().saveValues("msg_id=" + message.mMsgID, values);
        // sent from the IM executor, as PictureUploadCallback does: the reply arrives on the main thread
        ImTaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                manager.dispatchMessage(callback);
            }
        });
        manager.logger.debug("audio upload success then send message:"+serverurl);
    }

    @Override
    public void onFail(String error, Throwable tr) {
        // Status 2 is the only column written. A null Throwable leaves empty text after the dash
        // in the reported error.
        message.mMsgStatus = 2;
        ContentValues values = new ContentValues();
        values.put("msg_status", message.mMsgStatus);
        ChatDatabase.getInstance().saveValues("msg_id=" + message.mMsgID, values);
        manager.onSendError(-1,error+"-"+(tr==null?"":tr.getMessage()));
        manager.logger.error("audio upload fail:" + error+"-"+(tr==null?"":tr.getMessage()));
    }

    @Override
    public void onProgress(long progress, long size) {
        // Progress becomes a whole percentage by truncation: 512 of 2048 bytes gives 0.25 times
        // 100, so 25.
        message.mProgress = (int) (progress * 1.0f / size * 100);
        if(manager.callback != null) {
            manager.callback.onProgress(message.mProgress);
        }
    }

}
