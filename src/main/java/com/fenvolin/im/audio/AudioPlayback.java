/*
 * Plays one audio file through an AudioPlayer built by AudioPlayerFactory and reports its events
 * to a single PlaybackListener. play prepares and starts the player, then takes audio focus for
 * the music stream. release tells the listener onStop, stops and frees the player, and gives focus
 * back. Player events arrive through PlayerEventListener, and focus loss arrives through
 * AudioFocusListener, which calls release. A completion is forwarded to the listener before the
 * player is released.
 */
package com.fenvolin.im.audio;

import android.content.Context;
import android.media.AudioManager;

import com.fenvolin.lib.im.report.ImHelper;
import com.fenvolin.lib.log.Logger2;
import com.fenvolin.lib.media.audio.AudioConfig;
import com.fenvolin.lib.media.audio.AudioPlayer;
import com.fenvolin.lib.media.audio.AudioPlayerFactory;

import java.io.File;

/**
 * Play the audio file.
 * You can receive the play event by set listener using {@link #setListener(PlaybackListener)}.
 * 
 *
 */
public class AudioPlayback {

	private Context context;
	private File file;
	private AudioPlayer player;
    private final Logger2 log = ImHelper.getLogger();
	/**
	 * A default only; the constructor always overwrites it, and AudioMessagePlayer passes 1 or 2.
	 */
	private int streamType = 2;
    /**
     * The same listener object is used to request and to abandon focus, so abandonAudioFocus
     * matches the earlier request.
     */
    private AudioFocusListener focusListener = new AudioFocusListener(this);
    private AudioManager audioManager;
    private PlaybackListener listener;
	
	private AudioPlayback(Context context, File file, int streamType){
		this.context = context;
		this.file = file;
		this.streamType = streamType;
	}
	
	public static AudioPlayback create(Context context, File file, int streamType){
		return new AudioPlayback(context, file, streamType);
	}
	
	/**
	 * Throws RuntimeException when the file is null or missing.
	 */
	public void play() {
	    if(file == null || !file.exists()){
	        throw new RuntimeException("audio file does not exist");
	    }
	    startPlayer(file);
	}
	
	public void stop(){
	    if (player != null) {
	        player.stop();
        }
	}
	
	public void setListener(PlaybackListener listener){
	    this.listener = listener;
	}
	
	private void startPlayer(File file) {
        // An existing player is reused as is. A new one is prepared here, and if prepare fails,
        // release() nulls it so the start block is skipped; the listener then gets onStop followed
        // by onError.
        if (player == null) {
            player = createPlayer(file);
            try {
                player.prepare();
            } catch (Exception e) {
                release();
                notifyError("start play audio error[" + e.getMessage() +"]");
                log.error("start play audio error", e);
            }
        }
        if (player != null){
            // The event listener is attached after prepare and before start, so this run's
            // completion and progress reach onComplete and notifyProgress.
            player.setListener(new PlayerEventListener(this));
            player.start();
            requestFocus();
        }
    }

    private AudioPlayer createPlayer(File file) {
        // The stream type from the constructor is the second AudioConfig argument.
        AudioConfig cfg = new AudioConfig(2, streamType, 0, 0);
        AudioPlayerFactory builder = new AudioPlayerFactory();
        return builder.createPlayer(context, cfg, file);
    }

    /**
     * Reached from focus loss, completion and the owner's stop; synchronized keeps two callers
     * from freeing the same player, and a null player makes later calls no-ops.
     */
    public synchronized void release() {
        if (player != null) {
        	// The listener hears onStop before the player is freed, so AudioPlayListener sets
        	// status 3 even when release comes from focus loss.
        	notifyStop();
            if(player.isPlaying()){
                player.stop();
            }
            if (player != null) {
                player.release();
                player = null;
            }
            abandonFocus();
        }
    }
    
    /**
     * The listener runs first so auto-play can start the next message. release follows, but only
     * when a listener is set.
     */
    final void onComplete(){
        if(listener != null){
            listener.onCompletion();
            release();
        }
    }
    
    final void notifyStart(){
    	if(listener != null){
    		listener.onStart();
    	}
    }
    
    private void notifyStop(){
    	if(listener != null){
    		listener.onStop();
    	}
    }
    
    final void notifyProgress(int cur, int total){
        if(listener != null){
            listener.onProgress(cur, total);
        }
    }
    
    void notifyError(String error){
        if(listener != null){
            listener.onError(error);
        }
    }
    
    private void requestFocus(){
        // Abandoning first keeps at most one focus request from this instance outstanding.
        abandonFocus();
        getAudioManager().requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC, 
        		AudioManager.AUDIOFOCUS_GAIN);
    }
    
    private void abandonFocus(){
        getAudioManager().abandonAudioFocus(focusListener);
    }
    
    /**
     * Created lazily from the stored context and then cached.
     */
    private AudioManager getAudioManager(){
        if(audioManager == null){
            audioManager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
        }
        return audioManager;
    }
    
    
}
