/*
 * Drives playback of audio chat messages. A tap enters onPlayClick, which pauses when the message
 * status is 4 and otherwise calls startPlayback. startPlayback waits on a load already in progress
 * (2), downloads through the shared AudioLoaderHolder loader, or, when the status is 3 and the
 * file exists, builds a fresh AudioPlayback and sets 4. After a download, MessageLoadListener sets
 * 3 and calls startPlayback again, so that one method finishes the job. Every status change goes
 * through setPlayStatus, to the given callback if any, else to the controller on the UI thread.
 */
package com.fenvolin.im.audio;

import android.content.Context;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import com.fenvolin.lib.im.IMConversation;
import com.fenvolin.lib.im.IMMessage;
import com.fenvolin.lib.im.R;
import com.fenvolin.lib.im.body.AudioMsgBody;
import com.fenvolin.lib.im.db.ChatDatabase;
import com.fenvolin.lib.im.report.ReportHelper;
import com.jalnelix.live.base.tools.NetworkUtils;
import com.fenvolin.lib.im.report.util.ThreadUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 负责音频播放,进行播放的控制和管理.
 * 包括音频的下载和播放.
 * 音频播放会启动另外一个处理关联逻辑的controller,该controller是一个{@link PlayerControl}对象.
 * 
 *
 */
public class AudioMessagePlayer {
    
    /**
     * Holds only what setInstance stored; create does not register the object, so getInstance
     * returns null until setInstance runs.
     */
    private static AudioMessagePlayer instance;
    
    Context context;
    
    /** the message list of the conversation.*/
    IMConversation messageList;
    
    /**
     * Set right after a playback starts and cleared by stopPlayback, so stopCurrent knows which
     * message to stop.
     */
    private IMMessage playingMessage;
    
    private int chatType;
    
    /**
     * Read once at construction; null when external storage was not mounted then.
     */
    private String sdcardPath;
    
    /**真正播放音频的对象.*/
    private AudioPlayback player;
    
    /**用于处理播放过程中的业务逻辑的controller,例如处理下一条语音纪录的播放.*/
    PlayerControl controller;
    
    /**
     * Also initializes the shared loader, so downloadAudio and play can rely on getLoader being
     * non-null.
     */
    private AudioMessagePlayer(Context context, IMConversation messageList, int chatType,
    		PlayerControl controller) {
    	this.context = context;
    	this.messageList = messageList;
    	this.chatType = chatType;
    	this.controller = controller;
        AudioLoaderHolder.initialize(context);
        sdcardPath = getSdcardPath();
    }
    
    public static AudioMessagePlayer getInstance() {
    	return instance;
    }

    public static void clearInstance() {
        AudioMessagePlayer.instance = null;
    }

    /**
     * Stores the application context rather than the caller's, so the player can outlive an
     * activity.
     */
    public static AudioMessagePlayer create(Context context, IMConversation messageList, 
    		int chatType, PlayerControl controller){
        return new AudioMessagePlayer(context.getApplicationContext(), messageList, 
        		chatType, controller);
    }

    public void setMessageList(IMConversation messageList){
        this.messageList = messageList;
    }
    
    public static void setInstance(AudioMessagePlayer player){
    	instance = player;
    }
    
    public void setController(PlayerControl controller){
    	this.controller = controller;
    }

    /**
     * Prepares a message without playing it. Only show type 3 with status 1 or 5 is handled. A
     * "file" URI is used directly and marked 3. Any other scheme is marked 1 and downloaded with
     * AudioFileLoadListener, which only updates the status and never starts playback. The callback
     * fires before the download begins.
     */
    public void play(IMMessage msg, final PlayCompletionCallback listener){
        if(msg.getShowType() == 3){
            AudioMsgBody msgBody = (AudioMsgBody)msg.mMsgBody;
            if(msgBody.mMsgPlayStatus == 1 || 
            		msgBody.mMsgPlayStatus == 5) {
                Uri playPath = msgBody.getAudioPlayPath();
                if("file".equalsIgnoreCase(playPath.getScheme())){
                    msgBody.audioFile = new File(playPath.getPath());
                    msgBody.mMsgPlayStatus = 3;
                    if(listener != null){
                        listener.onDone();
                    }
                } else {
                    msgBody.mMsgPlayStatus = 1;
                    if(listener != null){
                        listener.onDone();
                    }
                    AudioLoaderHolder.getLoader().load(playPath.toString(), 
                    		new AudioFileLoadListener(this, msg));
                }
            }
        }
    }

    /**
     * A message with status 5 and no network gets a toast, but the start attempt below still runs.
     */
    public void onPlayClick(IMMessage message, PlayCompletionCallback listener) {
        AudioMsgBody msgBody = (AudioMsgBody) message.mMsgBody;
        int status = msgBody.mMsgPlayStatus;
        boolean isPause = status == 4;
        if (status == 5
                && !NetworkUtils.isNetworkAvailable(context)) {
            Toast.makeText(context, R.string.audio_file_load_fail,
                    Toast.LENGTH_SHORT).show();
        }
        if (isPause) {// pause
            pausePlayback(message, listener);
        } else {// start
            ReportHelper.reportPlayAudio(context, chatType);
            startPlayback(message, listener);
        }
    }

    /**
     * The auto-play flag is taken from the read state before the message is marked read. So only
     * the first playback of an unread message lets AudioPlayListener continue to the next one.
     */
    final void startPlayback(IMMessage message, PlayCompletionCallback listener) {
        AudioMsgBody msgBody = (AudioMsgBody) message.mMsgBody;
        //mark this audio can be auto play.
        msgBody.setAutoPlay(!msgBody.isReaded());
        // For direction-2 messages the read flag is kept in the message's extra attributes and
        // written to ChatDatabase under the key "readed", so it survives reloads.
        if (message.mMsgDirect == 2 && !msgBody.isReaded()) {
            msgBody.setReaded(true);
            Map<String, Object> attrs = new HashMap<String, Object>(); 
            attrs.put("readed", true);
            message.addAllExtraAttributes(attrs);
            //store readed flag to database.
            ChatDatabase.getInstance().updateMessageAttributes(message.mMsgID, attrs);
        }
        // A load is already pending, so only the status is re-announced; starting a second
        // download would duplicate it.
        if (msgBody.mMsgPlayStatus == 2) {// 加载过程中
            setPlayStatus(message, 2, listener);
        } else if (msgBody.mMsgPlayStatus != 3) {// 未播放过则重新加载
            setPlayStatus(message, 2, listener);
            downloadAudio(listener, message);
        } else {// 已播放过
            File file = msgBody.audioFile;
            if (file != null && file.exists()) {
                // A controller can veto playback through canPlay. A veto leaves the status at 3
                // with no notification.
                if (controller == null || controller.canPlay()) {
                    if(player != null){
                        // Only one AudioPlayback exists at a time. Releasing the old one sends
                        // onStop to its listener, which drops the previous message to 3.
                        player.release();
                    }
                    boolean isOnSdcard = false;
                    if(sdcardPath != null){
                    	isOnSdcard = msgBody.audioFile.getPath().contains(sdcardPath);
                    }
                    // The stream type passed to AudioPlayback is 1 when the file path contains the
                    // external storage path (for example, a file under that directory), and 2
                    // otherwise, including when sdcardPath is null.
                    int audioStream = isOnSdcard ? 1 : 2;
                    player = AudioPlayback.create(context, msgBody.audioFile, audioStream);
                    player.setListener(new AudioPlayListener(this,message, listener));
                    // Status 4 is set before play(), so onPlayClick treats the message as pausable
                    // from now on. play() throws if the file vanished after the exists() check.
                    setPlayStatus(message, 4, listener);
                    player.play();
                    playingMessage = message;
                }
            } else {// 播放的时候但文件已不存在的
                // 又重新加载
                setPlayStatus(message, 2, listener);
                downloadAudio(listener, message);
            }
        }
    }

    /**
     * The same message is both load target and play target. On completion, MessageLoadListener
     * re-enters startPlayback.
     */
    private void downloadAudio(PlayCompletionCallback listener, IMMessage message) {
        AudioMsgBody msgBody = (AudioMsgBody) message.mMsgBody;
        AudioLoaderHolder.getLoader().load(msgBody.getAudioPlayPath().toString(), 
                new MessageLoadListener(this, message, message, listener));
    }

    /**
     * Acts only while the message is at 4 and a player exists. setPlayStatus here and inside
     * stopPlayback both notify, so the callback's onDone runs twice.
     */
    private void pausePlayback(IMMessage message, PlayCompletionCallback listener) {
        AudioMsgBody msgBody = (AudioMsgBody) message.mMsgBody;
        if (msgBody.mMsgPlayStatus == 4 && player != null) {
            setPlayStatus(message, 3, listener);
            stopPlayback(message, listener);
        }
    }
    
    /**
     * playingMessage may be null; setPlayStatus ignores a null message, and stopPlayback still
     * stops any active player.
     */
    public void stopCurrent(){
        setPlayStatus(playingMessage, 3, null);
        stopPlayback(playingMessage, null);
    }

    /**
     * release() also triggers AudioPlayListener.onStop, so the message reaches 3 through that
     * listener as well as through the setPlayStatus call below.
     */
    public void stopPlayback(IMMessage message, PlayCompletionCallback listener) {
        if (player != null) {
            player.stop();
            if (player != null) {
                player.release();
            }
            player = null;
            setPlayStatus(message, 3, listener);
            playingMessage = null;
        }
    }

    /**
     * With a callback, onDone runs synchronously on the caller's thread. Without one, the
     * controller is told later on the UI thread. A null message is ignored entirely.
     */
    final void setPlayStatus(IMMessage messageToPlay, int status, PlayCompletionCallback listener) {
        if (messageToPlay != null) {
            AudioMsgBody msgBody = (AudioMsgBody) messageToPlay.mMsgBody;
            msgBody.mMsgPlayStatus = status;
            if(listener != null){
                listener.onDone();
            }else{
                notifyListener();
            }
        }
    }
    
    /**
     * Nothing happens when no controller is set. StopPlayRunnable reads the controller field only
     * when it runs.
     */
    private void notifyListener(){
        if(controller != null){
            ThreadUtil.runOnUiThread(new StopPlayRunnable(this));
        }
    }
    
    /**
     * 根据音量来判断是否静音.
     */
    public boolean isSilent(){
    	// Silent means the music stream volume is 0 or below, regardless of the stream type a
    	// playback uses.
    	AudioManager am = (AudioManager)context.getSystemService(
        		Context.AUDIO_SERVICE);
    	return am.getStreamVolume(AudioManager.STREAM_MUSIC) <= 0;
    }
    
	/**
	 * Returns null unless external storage reports MEDIA_MOUNTED.
	 */
	public String getSdcardPath(){
		String sdcardPath = null;
        boolean sdCardExist = Environment.getExternalStorageState().equals(
        		Environment.MEDIA_MOUNTED);
        if (sdCardExist) {
        	sdcardPath = Environment.getExternalStorageDirectory().getPath();
        } 
        return sdcardPath;
	}
    
}
