package com.fenvolin.im.audio;

/**
 * Callback invoked after the play status of an audio message changed.
 * 
 *
 */
public interface PlayCompletionCallback {
    
    /**
     * Called by setPlayStatus, and directly by play(), after each status write.
     */
    void onDone();
    
}
