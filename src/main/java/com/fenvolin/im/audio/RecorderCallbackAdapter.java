/*
 * Forwards each recorder library event one-to-one to the matching notify method on
 * IMAudioRecorder. Level, progress and finish values pass through unchanged, and an error, which
 * arrives without detail, becomes a fixed message string.
 */
package com.fenvolin.im.audio;

import com.fenvolin.lib.media.audio.AudioRecorderListener;
import com.qualator.framework.annotation.Export;

/**
 * 用于监听录音过程中的关键事件,并且通过外包的
 * {@link AudioRecorderCallback}对象反馈给用户.
 * 
 */
@Export
class RecorderCallbackAdapter implements AudioRecorderListener {

	final IMAudioRecorder recorder;
	RecorderCallbackAdapter(IMAudioRecorder recorder){
		this.recorder = recorder;
	}
	@Override
	public void onRecordLevel(int level) {
		recorder.notifyRecordLevel(level);
	}

	@Override
	public void onProgress(int curPos, int duration) {
		recorder.notifyProgress(curPos, duration);
	}

	@Override
	public void onFinish(int duration) {
		recorder.notifyFinished(duration);
	}

	@Override
	public void onError() {
		recorder.notifyError("There is unknown exception");
	}
	
}
