package com.fenvolin.im.audio;

import com.qualator.framework.annotation.Export;

import java.io.File;

/**
 *
 * Callback when some events happen.
 * 
 */
@Export 
public interface AudioRecorderCallback {
    
    /**
     * called when some unknown exception happened.
     */
    void onError(String msg);
    
    /**
     * record progress notice.
     * @param cur cur time(ms) the recoder has take.
     * @param total total time(ms) allowed to record.
     */
    void onProgress(int cur, int total);
    
    /**
     * 进行了录音操作.
     * @param file
     * @param duration the time(ms) of recorded audio.
     */
    void onRecordSaved(File file, int duration);
    
    /**
     * finished for the record.
     */
    void onFinish();
    
}
