/*
 * Dispatches messages posted to the encoder thread's looper onto a TextureMovieEncoder: start,
 * stop, per-frame draw, frame capture and quit. The encoder is held only weakly, so once it has
 * been collected, each later message is logged and ignored. The payload travels in the message
 * fields: obj holds the config, the surface texture or the capture callback, arg1 holds the
 * texture id, and arg2 holds the filter flag as 1 or 0.
 */
package com.qiniu.pili.droid.streaming.av.video;

import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.qiniu.pili.droid.streaming.FrameCapturedCallback;

import java.lang.ref.WeakReference;

/**
 * Handler for EncoderThread.  Used for messages sent from the UI thread (or whatever
 * is driving the encoder) to the encoder thread.
 */
public class EncoderHandler extends Handler {
    public static final int MSG_START_RECORDING = 0;
    public static final int MSG_STOP_RECORDING = 1;
    public static final int MSG_FRAME_AVAILABLE = 2;
    public static final int MSG_QUIT = 5;
	public static final int MSG_CAPTURE_FRAME = 6;

    /**
     * A weak reference, so a queued message does not keep the encoder reachable on its own.
     */
    private WeakReference<TextureMovieEncoder> encoderRef;

    public EncoderHandler(TextureMovieEncoder encoder) {
        encoderRef = new WeakReference<TextureMovieEncoder>(encoder);
    }

    //
    // runs on encoder thread
    //
    @Override
    public void handleMessage(Message inputMessage) {
        int what = inputMessage.what;
        Object obj = inputMessage.obj;
        TextureMovieEncoder encoder = encoderRef.get();
        if (encoder == null) {
            Log.w("TextureMovieTransfer", "EncoderHandler.handleMessage: encoder is null");
            return;
        }

        switch (what) {
            case MSG_START_RECORDING:
                encoder.handleStartRecording((EncoderConfig) obj);
                break;
            case MSG_STOP_RECORDING:
                encoder.handleStopRecording();
                break;
	    case MSG_FRAME_AVAILABLE:
                // arg2 counts as a filter change only when it is exactly 1; any other value is
                // treated as false.
                encoder.handleFrameAvailable(inputMessage.arg1, (SurfaceTexture)obj, inputMessage.arg2==1 );
                break;
		case MSG_CAPTURE_FRAME:
			encoder.handleCaptureFrame((FrameCapturedCallback) inputMessage.obj);
			break;
		
            case MSG_QUIT:
                // Quitting the looper returns from Looper.loop in TextureMovieEncoder.run, which
                // then clears the handler and reports the stop.
                Looper.myLooper().quit();
                break;
            default:
                // Unknown message codes fail loudly instead of being silently dropped.
                throw new RuntimeException("Unhandled msg what=" + what);
        }
    }
}
