/*
 * Extends AudioFileLoadListener for loads started by startPlayback. The parent silently updates
 * the loaded message, then this class updates the message to play and notifies through
 * setPlayStatus. On success it stores the file, sets 3 and calls startPlayback again, which now
 * plays it. A failure sets 5 and shows a toast on the UI thread; a cancellation sets 6.
 */
package com.fenvolin.im.audio;

import com.fenvolin.lib.file.loader.LoadFailReason;
import com.fenvolin.lib.file.loader.LoadResult;
import com.fenvolin.lib.im.IMMessage;
import com.fenvolin.lib.im.body.AudioMsgBody;
import com.fenvolin.lib.im.report.util.ThreadUtil;

/**
 * used to download audio file.
 * 
 *
 */
class MessageLoadListener extends AudioFileLoadListener {

    /**
     * Hides the parent's player field; both refer to the same object.
     */
    final AudioMessagePlayer player;
    final IMMessage message;
    final PlayCompletionCallback listener;

    MessageLoadListener(AudioMessagePlayer player, IMMessage messageToLoad,
                        IMMessage messageToPlay, PlayCompletionCallback listener){
        super(player, messageToLoad);
        this.player = player;
        this.message = messageToPlay;
        this.listener = listener;
    }

    @Override
    public void onLoadComplete(String url, LoadResult result) {
        AudioMsgBody msgBody = (AudioMsgBody) message.mMsgBody;
        msgBody.audioFile = result.getFile();
        // Status 3 must be set before re-entering startPlayback, since any other value sends it
        // back to downloading instead of playing.
        player.setPlayStatus(message, 3, listener);
        // 开始播放
        player.startPlayback(message, listener);
    }
    
    @Override
    public void onLoadFailed(String url, LoadFailReason error){
        // The parent marks the loaded message 5 without notifying; the call below notifies for the
        // message to play.
        super.onLoadFailed(url, error);
        // 设置成加载失败的状态
        player.setPlayStatus(message, 5, listener);

        ThreadUtil.runOnUiThread(new ToastLoadFailRunnable(this));
    }

    @Override
    public void onLoadCancelled(String url) {
        super.onLoadCancelled(url);
        player.setPlayStatus(message, 6, listener);
    }
}
