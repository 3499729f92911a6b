// Stand-in for the Qiniu streaming SDK (PLDroidMediaStreaming core, served by no registry): the
// manager that opens the camera, encodes and publishes over RTMP. There is no camera, encoder or
// RTMP connection here and no frames: it walks the states that its callers expect (PREPARING and
// READY on resume, CONNECTING and STREAMING on start, SHUTDOWN on stop, IOERROR for a publish URL
// that is no rtmp URL), calling the listeners on the caller's thread.
package com.qiniu.pili.droid.streaming;

import android.content.Context;
import android.opengl.GLSurfaceView;

import com.qiniu.pili.droid.streaming.widget.AspectFrameLayout;

import java.net.URI;

public class MediaStreamingManager {
    private final Context context;
    private AVCodecType encodingType;
    private CameraStreamingSetting cameraSetting;
    private StreamingProfile profile;
    private StreamingStateChangedListener stateListener;
    private StreamingSessionListener sessionListener;
    private boolean prepared;
    private boolean ready;
    private boolean streaming;
    private boolean destroyed;
    private int cameraId;

    public MediaStreamingManager(Context context, AspectFrameLayout layout, GLSurfaceView surfaceView, AVCodecType type) {
        StreamingEnv.checkInit();
        this.context = context;
        this.encodingType = type;
    }

    public synchronized boolean prepare(CameraStreamingSetting camera, MicrophoneStreamingSetting microphone,
                                        WatermarkSetting watermark, StreamingProfile profile) {
        this.cameraSetting = camera;
        this.profile = profile;
        this.cameraId = camera != null ? camera.getCameraId() : 0;
        prepared = true;
        return true;
    }

    public void setStreamingStateListener(StreamingStateChangedListener listener) {
        this.stateListener = listener;
    }

    public void setStreamingSessionListener(StreamingSessionListener listener) {
        this.sessionListener = listener;
    }

    /** Opens the (absent) camera: PREPARING, then READY. */
    public void resume() {
        synchronized (this) {
            if (!prepared || destroyed || ready) {
                return;
            }
        }
        notifyState(StreamingState.PREPARING);
        synchronized (this) {
            ready = true;
        }
        notifyState(StreamingState.READY);
    }

    /** Stops publishing and closes the camera. */
    public void pause() {
        stopStreaming();
        synchronized (this) {
            ready = false;
        }
    }

    public void destroy() {
        pause();
        synchronized (this) {
            destroyed = true;
        }
    }

    /** False until READY; true while publishing. */
    public boolean startStreaming() {
        URI url;
        synchronized (this) {
            if (!ready) {
                return false;
            }
            if (streaming) {
                return true;
            }
            url = profile != null ? profile.getPublishUrl() : null;
        }
        notifyState(StreamingState.CONNECTING);
        if (url == null || !"rtmp".equalsIgnoreCase(url.getScheme()) || url.getHost() == null) {
            notifyState(StreamingState.IOERROR);
            return false;
        }
        synchronized (this) {
            streaming = true;
        }
        notifyState(StreamingState.STREAMING);
        return true;
    }

    public boolean stopStreaming() {
        synchronized (this) {
            if (!streaming) {
                return false;
            }
            streaming = false;
        }
        notifyState(StreamingState.SHUTDOWN);
        return true;
    }

    /** Switches between the back (0) and the front (1) camera. */
    public synchronized boolean switchCamera() {
        if (!ready) {
            return false;
        }
        cameraId = 1 - cameraId;
        return true;
    }

    public synchronized void updateEncodingType(AVCodecType type) {
        this.encodingType = type;
    }

    private void notifyState(StreamingState state) {
        StreamingStateChangedListener listener = stateListener;
        if (listener != null) {
            listener.onStateChanged(state, null);
        }
    }
}
