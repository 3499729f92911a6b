/*
 * Renders camera textures into a hardware video encoder on its own looper thread. Callers on other
 * threads post work through EncoderHandler. startRecording2 starts the thread and queues the start
 * message, onFrameAvailable filters frames and queues them, and stopEncoding queues stop and then
 * quit. On the encoder thread, handleStartRecording builds the codec, EGL context, input surface,
 * renderer and watermark. handleFrameAvailable draws each frame and swaps it into the codec, and
 * handleStopRecording flushes and releases everything. The lock field guards handler, ready and
 * running between the threads.
 */
package com.qiniu.pili.droid.streaming.av.video;

import android.annotation.TargetApi;
import android.graphics.SurfaceTexture;
import android.os.Build;
import android.os.Looper;
import android.util.Log;

import com.qiniu.pili.droid.streaming.FrameCapturedCallback;
import com.qiniu.pili.droid.streaming.WatermarkSetting;
import com.qiniu.pili.droid.streaming.av.gles.EglCore;
import com.qiniu.pili.droid.streaming.av.gles.EglSharedLock;
import com.qiniu.pili.droid.streaming.av.gles.FullScreenRenderer;
import com.qiniu.pili.droid.streaming.av.gles.InputWindowSurface;
import com.qiniu.pili.droid.streaming.av.gles.TextureDrawer;
import com.qiniu.pili.droid.streaming.av.gles.TextureType;
import com.qiniu.pili.droid.streaming.av.muxer.MediaMuxerWrapper;
import com.qiniu.pili.droid.streaming.common.CommonUtils;
import com.qiniu.pili.droid.streaming.processing.WatermarkProcessor;

public class TextureMovieEncoder extends MovieEncoder {

	private FullScreenRenderer fullScreen;
	/**
	 * Reused for every frame to receive the SurfaceTexture's 4x4 transform without allocating a
	 * new array.
	 */
	private float[] transformMatrix;

	/**
	 * Volatile because it is assigned and cleared on the encoder thread in run but read from
	 * caller threads.
	 */
	private volatile EncoderHandler  handler;

	private InputWindowSurface inputWindowSurface;
	private EglCore eglCore;
	private EncoderConfig recordingConfig;
	private VideoEncoderCore videoEncoder;
        private WatermarkProcessor watermarkProcessor;

	public TextureMovieEncoder() {
        watermarkProcessor = new WatermarkProcessor(false);
		transformMatrix = new float[16];
	}

	@Override
	public void startRecording2(Object sharedContext) {
		EncoderHandler h = handler;
		if(h != null) {
			// Clears messages still queued from an earlier session so they cannot run after the
			// new start.
			h.removeCallbacksAndMessages(null);
		}
		Log.d("TextureMovieTransfer", "Encoder: startRecording()");
		startThread("TextureEncoder");
		h = handler;
		if(h != null) {
			// The handler is read again because startThread may have replaced it; the start
			// message is queued only if a handler exists.
			h.sendMessage(h.obtainMessage(EncoderHandler.MSG_START_RECORDING, sharedContext));
		}
	}

	@Override
	public void stopEncoding() {
		Log.i("TextureMovieTransfer", "stopEncoding +");
		synchronized(lock) {
			if (isRunning() && handler != null) {
				handler.removeCallbacksAndMessages(null);
				// Queue order matters here: the stop message runs handleStopRecording and releases
				// the codec and EGL resources before quit ends the looper.
				handler.sendMessage(handler.obtainMessage(EncoderHandler.MSG_STOP_RECORDING));
				handler.sendMessage(handler.obtainMessage(EncoderHandler.MSG_QUIT));
			}
		}
		Log.i("TextureMovieTransfer", "stopEncoding -");
	}

	@Override
	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	public void onFrameAvailable(int textureId, SurfaceTexture surfaceTexture, boolean filterChanged) {
		synchronized(lock) {
			if (!ready) {
				return;
			}

			// Frames skipped by the rate limit do not advance frameCount, so the alternate-drop
			// rule below counts only frames that passed it.
			if (FpsController.getInstance().shouldSkipFrame()) {
				return; //drop the frame
			}

			frameCount++;
			// Counts every second frame as dropped on devices where frame dropping is enabled
			if(CommonUtils.isFrameDropEnabled() && frameCount%2 == 0) {
				// With frame dropping on, frame 1 is kept, frame 2 is dropped, frame 3 is kept,
				// and so on; each drop raises both the video counter and the overall counter.
				Log.i("TextureMovieTransfer", "Drop the in frame");
				if (recordingConfig != null) {
					recordingConfig.muxer.getStats().droppedVideoFrames++;
					recordingConfig.muxer.getStats().droppedFrames++;
				}
				return;
			}

			// A zero timestamp would become a zero presentation time, so such frames are never
			// queued.
			if (surfaceTexture.getTimestamp() == 0) {
				Log.w("TextureMovieTransfer", "HEY: got SurfaceTexture with timestamp of zero");
				return;
			}
			handler.sendMessage(handler.obtainMessage(EncoderHandler.MSG_FRAME_AVAILABLE,
				textureId, (filterChanged)?1:0, surfaceTexture));
		}
	}

	@Override
	public void run() {
		// Establish a Looper for this thread, and define a Handler for it.
		Looper.prepare();
		synchronized (lock) {
			handler = new EncoderHandler(this);
			ready = true;
			// notify wakes a thread waiting on lock, which then sees the handler and the ready
			// flag set together.
			lock.notify();
		}
		Looper.loop();

		Log.d("TextureMovieTransfer", "Encoder thread exiting");
		// Runs only after the looper has quit; the state is cleared under lock so that caller
		// threads see ready as false and no handler before the listener is told.
		synchronized (lock) {
			running = false;
			ready = false;
			handler.removeCallbacksAndMessages(null);
			handler = null;
			if (stateListener != null) {
				stateListener.onEncoderStopped();
			}
		}
	}

	/**
	 * Prepares the encoder with the given configuration.
	 */
	void handleStartRecording(EncoderConfig config) {
		Log.d("TextureMovieTransfer", "handleStartRecording " + config);
		// Resetting the counter restarts the alternate-drop pattern for each recording.
		frameCount = 0;
		recordingConfig = config;
		prepareEncoder(config.sharedContext, config.muxer, config.filterEnabled, config.watermarkSetting);
		if(stateListener != null){
			stateListener.onEncoderStarted();
		}
	}

	void handleCaptureFrame(FrameCapturedCallback callback) {
		if (inputWindowSurface != null){
			// A frame is captured only while an input surface exists; otherwise the callback is
			// never invoked.
			callback.onFrameCaptured(inputWindowSurface.captureFrame());
		}

	}

	/**
	 * Handles notification of an available frame.
	 * <p>
	 * The texture is rendered onto the encoder's input surface, along with the watermark.
	 * <p>
	 * @param surfaceTexture The texture object to draw.
	 */
	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	public void handleFrameAvailable(int textureId, SurfaceTexture surfaceTexture, boolean filterChanged) {
		if(videoEncoder == null) {
			Log.i("TextureMovieTransfer", "ERROR. handleFrameAvailable mVideoEncoder:"+videoEncoder);
			return;
		}
		videoEncoder.setTrackEnabled(false);

		if (fullScreen == null || inputWindowSurface == null) {
			Log.i("TextureMovieTransfer", "ERROR. handleFrameAvailable mFullScreen:"+fullScreen+",mInputWindowSurface:"+inputWindowSurface);
			return;
		}

		surfaceTexture.getTransformMatrix(transformMatrix);
		if (filterChanged) {
			// The custom filtered drawer is used only for frames flagged with a filter change, and
			// a drawer is replaced only when its type differs, so steady frames reuse the current
			// one.
			if (fullScreen.getTextureDrawer().getTextureType() != TextureType.TEXTURE_EXT_FILT_CUSTOM) {
				fullScreen.setTextureDrawer(new TextureDrawer(TextureType.TEXTURE_EXT_FILT_CUSTOM));
			}
		} else {
			if (fullScreen.getTextureDrawer().getTextureType() != TextureType.TEXTURE_EXT) {
				fullScreen.setTextureDrawer(new TextureDrawer(TextureType.TEXTURE_EXT));
			}
		}
		// Drawing, watermarking and swapping happen under the shared EGL lock so they do not
		// interleave with other GL work that takes the same lock.
		synchronized(EglSharedLock.lock) {
        	fullScreen.drawFrame(textureId, filterChanged, transformMatrix);
                watermarkProcessor.draw();
			// The texture's timestamp becomes the presentation time of the encoded frame.
			inputWindowSurface.setPresentationTime(surfaceTexture.getTimestamp());
			inputWindowSurface.swapBuffers();
		}
	}

	final void handleStopRecording() {
		Log.d("TextureMovieTransfer", "handleStopRecording");
		if(handler != null) {
                	// Discards queued frames so that none is drawn after the encoder is released.
                	handler.removeMessages(EncoderHandler.MSG_FRAME_AVAILABLE);
                }
		frameCount = 0;
		if (videoEncoder == null) {
			return;
		}
		// Flushing runs before releaseEncoder, while the codec and its surface still exist.
		videoEncoder.flush();
		videoEncoder.setTrackEnabled(true);

		releaseEncoder();
	}

	/**
	 * Sets up the video encoder.
	 * <p>
	 * Configures the encoder for video, gets its input Surface, and creates a new EGL context
	 * for recording onto that surface.
	 */
	private void prepareEncoder(Object sharedContext, MediaMuxerWrapper muxer, boolean filterChanged, WatermarkSetting setting) {
		Log.i("TextureMovieTransfer", "prepareEncoder");
		// The codec is created first because its input surface is needed to build the EGL window
		// surface below.
		videoEncoder = new VideoEncoderCore(muxer);
		// Create a new EGL context and recording surface.
            	try{
			eglCore = new EglCore(sharedContext, 1);
			inputWindowSurface = new InputWindowSurface(eglCore, videoEncoder.getSurface(), true);
                	inputWindowSurface.makeCurrent();
			fullScreen = new FullScreenRenderer( new TextureDrawer(TextureType.TEXTURE_EXT), filterChanged );

                        watermarkProcessor.reset();
                        watermarkProcessor.setWatermarkSetting(setting);
                        watermarkProcessor.setSurfaceSize(inputWindowSurface.getWidth(), inputWindowSurface.getHeight());
                        watermarkProcessor.prepare(context);

        	}catch(Exception e){
                	Log.w("TextureMovieTransfer", "exception:"+e.getMessage());
		}
	}

	/**
	 * Releases encoder resources.
	 */
	private void releaseEncoder() {
		Log.i("TextureMovieTransfer", "releaseEncoder");
		// The EGL core is released last, after the window surface and renderer that were built on
		// it.
		videoEncoder.stop();
		if (inputWindowSurface != null) {
			inputWindowSurface.release();
			inputWindowSurface = null;
		}
		if (fullScreen != null) {
			fullScreen.release(false);
			fullScreen = null;
		}
		if (eglCore != null) {
			eglCore.release();
			eglCore = null;
		}
		watermarkProcessor.reset();
	}
}
