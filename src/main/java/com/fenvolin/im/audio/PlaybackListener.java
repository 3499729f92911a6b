package com.fenvolin.im.audio;

/**
 * Listener for listen the event of audio playing.
 * 
 *
 */
public interface PlaybackListener {
    
    /**
     * Events come from AudioPlayback; onStop fires on every release() while a player exists.
     */
    void onStart();
    
    void onStop();
    
    void onCompletion();
    
    void onProgress(int current, int total);
    
    void onError(String error);
    
}
