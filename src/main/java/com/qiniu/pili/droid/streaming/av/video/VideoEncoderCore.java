/*
 * Creates and starts an H.264 (video/avc) encoder that takes frames through an input Surface,
 * sized and tuned from the muxer's encoding profile. The constructor registers the encoder with
 * the muxer, builds the MediaFormat, obtains the input surface and starts the codec. getSurface
 * then hands that surface to the EGL renderer, which draws frames into it.
 */
package com.qiniu.pili.droid.streaming.av.video;

import android.annotation.TargetApi;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.Build;
import android.util.Log;
import android.view.Surface;

import com.qiniu.pili.droid.streaming.av.EncodingProfile;
import com.qiniu.pili.droid.streaming.av.MediaEncoderCore;
import com.qiniu.pili.droid.streaming.av.encoder.MediaCodecEncoder;
import com.qiniu.pili.droid.streaming.av.muxer.MediaMuxerWrapper;
import com.qiniu.pili.droid.streaming.common.CommonUtils;

/**
 * This class wraps up the core components used for surface-input video encoding.
 * <p>
 * Once created, frames are fed to the input surface.
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class VideoEncoderCore extends MediaEncoderCore {
	private Surface surface;


	/**
	 * Configures encoder and muxer state, and prepares the input Surface.
	 */
	public VideoEncoderCore(MediaMuxerWrapper muxer) {
		super(muxer);

		muxer.setVideoEncoder(this);
		EncodingProfile encodingConfig = muxer.getEncodingProfile();
		Log.i("VideoEncoderCore", "encodingSize.width:"+encodingConfig.getVideoSize().getWidth() + ", encodingSize.height:"+encodingConfig.getVideoSize().getHeight());
		int w = encodingConfig.getVideoSize().getWidth();
		int h = encodingConfig.getVideoSize().getHeight();
		// On devices that need it, CommonUtils adjusts the width before the codec is configured;
		// the height is left unchanged.
		if(CommonUtils.needsWidthAlignment()){
			w = CommonUtils.alignWidth(w,h);
		}
		// Converts the key-frame interval from frames to whole seconds, the unit
		// KEY_I_FRAME_INTERVAL uses: 60 at 30 fps gives 2, and 45 at 30 fps gives round(1.5) = 2.
		int iframeInterval = Math.round( encodingConfig.getKeyFrameInterval() * 1.0f / encodingConfig.getFps() );
		Log.i("VideoEncoderCore", "w:"+w + ", h:"+h +",iFrameInterval:"+iframeInterval+",fps:"+encodingConfig.getFps()+",bitrate:"+encodingConfig.getBitrate());
        MediaFormat format = MediaFormat.createVideoFormat("video/avc", w, h);

		// The surface color format means frames arrive through the input surface rather than
		// through byte buffers.
		format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
		format.setInteger(MediaFormat.KEY_BIT_RATE, encodingConfig.getBitrate());			//bitrate
		format.setInteger(MediaFormat.KEY_FRAME_RATE, encodingConfig.getFps());			//frame rate
		format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, iframeInterval);

		encoder = new MediaCodecEncoder(format, "video/avc",true);
		// The surface is fetched before start, the order MediaCodec requires when creating an
		// input surface.
		surface = encoder.getInputSurface();
		encoder.start();
		this.trackIndex = 1;
	}


	public Surface getSurface() {
		return surface;
	}
}
