/*
 * Records one voice clip at a time into a timestamped file in the audio cache directory. A
 * two-state RecordStatus makes start act only when idle and stop only while recording. The
 * AudioRecorder is given this object through a RecorderCallbackAdapter, and the package-private
 * notify methods forward events to the AudioRecorderCallback listener. cancel detaches that
 * callback, stops, reports onFinish and deletes the file.
 */
package com.fenvolin.im.audio;

import android.content.Context;
import android.media.MediaRecorder;
import android.widget.Toast;

import com.fenvolin.lib.media.audio.AudioRecorder;
import com.fenvolin.lib.media.audio.AudioRecorderFactory;
import com.fenvolin.lib.media.audio.RecordConfig;
import com.qualator.framework.annotation.Export;

import java.io.File;
import java.io.IOException;

@Export
public class IMAudioRecorder {
	
    private AudioRecorder recorder;
    
	private RecordStatus status  = RecordStatus.STATUS_NORMAL;
    
    private File audioFile;
    
    private AudioRecorderCallback listener;

    public void start(Context context) throws IOException {
    	// Calling start while already recording does nothing.
    	if(status == RecordStatus.STATUS_NORMAL){
    		// A recorder left over while idle is stopped before it is replaced.
    		if(recorder != null){
    			recorder.stop();
    		}
    		File cacheDir = AudioLoaderHolder.getCacheDir(context);
    		// With no cache directory a toast asks for an SD card, and the status stays normal.
    		if(cacheDir == null){
    			Toast.makeText(context, "请插入sd卡", Toast.LENGTH_SHORT).show();
    		}else{
	    		ensureDirectory(cacheDir);
	    		audioFile = new File(cacheDir, generateFileName());
	    		// An IOException here reaches the caller before any recorder is created, leaving
	    		// the status normal.
	    		audioFile.createNewFile();
	    		RecordConfig config = 
    				new RecordConfig(MediaRecorder.OutputFormat.MPEG_4, MediaRecorder.AudioEncoder.AMR_WB, 0, 0);
    			recorder = new AudioRecorderFactory().create(context, config, audioFile, 60000);
	            recorder.start();
	            recorder.setCallback(new RecorderCallbackAdapter(IMAudioRecorder.this));
	    		status = RecordStatus.STATUS_RECORDING;
    		}
    	}
    }

    private static void ensureDirectory(File dir){
    	try{
    		if(!dir.exists()){
    			// mkdir creates only the last directory level, and any failure is ignored.
    			dir.mkdir();
    		}
    	}catch(Exception e){ }
    }
    
    private String generateFileName(){
    	return "audio_" + System.currentTimeMillis();
    }
    
    public int getVolume() {
        // Returns 0 when no recorder is active.
        return recorder == null ? 0 : recorder.getVolume();
    }
    
    public void cancel(Context context){
    	// stop clears recorder, so cancel after stop does nothing and keeps the file.
    	if(recorder != null){
    		// The callback is cleared before stopping so that events from the stop do not reach
    		// the adapter.
    		recorder.setCallback(null);
    		stop(context);
	    	if (listener != null) {
	            listener.onFinish();
	        }
	    	if(audioFile != null && audioFile.exists()){
	    		audioFile.delete();
	    	}
    	}
    }
    
    public void stop(Context context) {
    	if(status == RecordStatus.STATUS_RECORDING){
    		if(recorder != null){
    			recorder.stop();
    			// Dropping the reference lets the next start skip its leftover-recorder stop.
    			recorder = null;
    		}
    		status = RecordStatus.STATUS_NORMAL;
    	}
    }
    
    public void setListener(AudioRecorderCallback listener) {
        this.listener = listener;
    }

    final void notifyFinished(int interval) {
        if (listener != null) {
			// A saved clip is reported only if its file still exists; otherwise the listener gets
			// an error instead.
			if (audioFile != null && audioFile.exists()) {
				listener.onRecordSaved(audioFile, interval);
			} else {
				notifyError("audio file doesn't exist");
			}
        }
    }
    
    final void notifyProgress(int progress,int shouldProgress) {
    	if(listener != null) {
    		listener.onProgress(progress, shouldProgress);
    	}
    }
    
    /**
     * The recorder's input level; AudioRecorderCallback has no place for it, the views read it
     * through getVolume.
     */
    final void notifyRecordLevel(int level) {
    }

    final void notifyError(String error) {
        if (listener != null) {
            listener.onError(error);
        }
    }
}
