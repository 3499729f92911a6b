/*
 * Turns AudioPlayback events for one message into status changes through
 * AudioMessagePlayer.setPlayStatus, passing on the caller's PlayCompletionCallback. Start, stop,
 * error and completion all leave the status at 3; progress is ignored. When an auto-play message
 * completes, it scans forward in the conversation and starts the first later audio message that is
 * received, unread and not history. Errors also show a toast on the UI thread.
 */
package com.fenvolin.im.audio;

import com.fenvolin.lib.im.IMMessage;
import com.fenvolin.lib.im.body.AudioMsgBody;
import com.fenvolin.lib.im.report.util.ThreadUtil;

/**
 * 用于监听语音播放,以及处理播放开始和结束时的事件.
 * 
 *
 */
class AudioPlayListener implements PlaybackListener {

    /**
     * Also read by PlayFailToastRunnable to get the context for its toast.
     */
    final AudioMessagePlayer player;
    private PlayCompletionCallback listener;
    private IMMessage message;

    public AudioPlayListener(AudioMessagePlayer player, IMMessage message,
    		PlayCompletionCallback listener) {
        this.player = player;
        this.listener = listener;
        this.message = message;
    }
    
    /**
     * Nothing calls AudioPlayback.notifyStart() at present; this too ends at status 3.
     */
    @Override
	public void onStart() {
        player.setPlayStatus(message, 3, listener);
	}
    
    @Override
	public void onStop() {
        player.setPlayStatus(message, 3, listener);
	}

    @Override
    public void onCompletion()  {
        AudioMsgBody msgBody = (AudioMsgBody) message.mMsgBody;
        // Skips when the status is already 3, so a message stopped before completion does not
        // advance to the next one.
        if(msgBody.mMsgPlayStatus != 3){
            player.setPlayStatus(message, 3, listener);
            if(msgBody.isAutoPlay()){
                // auto play the next unread received audio message.
                int start = player.messageList.indexOfMessage(message);
                // A negative index means the message is not in the list, so nothing is
                // auto-played.
                if(start >= 0){
                    for(int i=start + 1; i<player.messageList.getMessageCount(); i++){
                        IMMessage nextMessage = player.messageList.getMessage(i);
                        if(nextMessage.getShowType() != 3){
                            continue;
                        }
                        AudioMsgBody nextBody = (AudioMsgBody) nextMessage.mMsgBody;
                        if(nextMessage.mMsgDirect == 2 && 
                        		!nextBody.isReaded() && !nextMessage.mIsHistoryMsg){
                            // The null callback routes the next message's status changes to the
                            // controller; break limits auto-play to the first match.
                            player.startPlayback(nextMessage, null);
                            break;
                        }
                    }
                }
            }
        }
    }

	@Override
	public void onProgress(int current, int total) {}

	@Override
	public void onError(String error)  {
        player.setPlayStatus(message, 3, listener);
        ThreadUtil.runOnUiThread(new PlayFailToastRunnable(this));
	}

}
