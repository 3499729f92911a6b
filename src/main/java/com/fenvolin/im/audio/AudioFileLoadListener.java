/*
 * Turns file-loader callbacks into play status codes on the message's AudioMsgBody. The message's
 * mMsgBody is cast to AudioMsgBody, so the message must carry an audio body. On completion it
 * stores the downloaded file and sets 3; a cancellation sets 6, a failure sets 5, and a start does
 * nothing. No callback or controller is told of the change, so it is only seen when something
 * later reads the body.
 */
package com.fenvolin.im.audio;

import com.fenvolin.lib.file.loader.FileLoadListener;
import com.fenvolin.lib.file.loader.LoadFailReason;
import com.fenvolin.lib.file.loader.LoadResult;
import com.fenvolin.lib.im.IMMessage;
import com.fenvolin.lib.im.body.AudioMsgBody;

/**
 * 用于播放音频文件的加载的监听者对象.
 * 
 *
 */
class AudioFileLoadListener implements FileLoadListener {
    
    final AudioMessagePlayer player;
    /**
     * The message whose body is updated. MessageLoadListener passes its load target here.
     */
    private IMMessage message;
    
    public AudioFileLoadListener(AudioMessagePlayer player, IMMessage msg){
        this.player = player;
        this.message = msg;
    }

    @Override
    public void onLoadComplete(String url, LoadResult result) {
        AudioMsgBody msgBody = (AudioMsgBody) message.mMsgBody;
        msgBody.audioFile = result.getFile();
        msgBody.mMsgPlayStatus = 3;
    }

    @Override
    public void onLoadStarted(String url) {
    }

    @Override
    public void onLoadCancelled(String url) {
        AudioMsgBody msgBody = (AudioMsgBody) message.mMsgBody;
        msgBody.mMsgPlayStatus = 6;
    }
    
    @Override
    public void onLoadFailed(String url, LoadFailReason error) {
        AudioMsgBody msgBody = (AudioMsgBody) message.mMsgBody;
        msgBody.mMsgPlayStatus = 5;
    }

}
