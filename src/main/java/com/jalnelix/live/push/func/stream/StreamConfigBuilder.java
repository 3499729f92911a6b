/*
 * Turns a context and publish URL into streaming SDK settings for camera, profile, microphone,
 * watermark and codec. Construction rejects a null context or URL; profile quality depends on
 * whether Wi-Fi is connected when buildStreamingProfile runs.
 */
package com.jalnelix.live.push.func.stream;

import android.content.Context;
import android.os.Build;

import com.qiniu.pili.droid.streaming.AVCodecType;
import com.qiniu.pili.droid.streaming.CameraStreamingSetting;
import com.qiniu.pili.droid.streaming.MicrophoneStreamingSetting;
import com.qiniu.pili.droid.streaming.StreamingProfile;
import com.qiniu.pili.droid.streaming.WatermarkSetting;
import com.jalnelix.live.base.exception.LiveException;
import com.jalnelix.live.base.tools.NetworkUtils;

import java.net.URISyntaxException;

/**
 * 推流采集、编码等相关业务配置类
 */

public class StreamConfigBuilder {

    private Context context;
    private String publishUrl;

    private StreamConfigBuilder(Context context, String pushStreamUrl) {
        // Both checks throw LiveException, so a builder never holds a null context or URL; the URL
        // format is not checked here.
        if (context == null) {
            throw new LiveException("Context can not be null!");
        }
        if (pushStreamUrl == null) {
            throw new LiveException("PushStreamAddress can not be null!");
        }
        this.context = context;
        this.publishUrl = pushStreamUrl;
    }

    /**
     * Only entry point, since the constructor is private.
     */
    public static StreamConfigBuilder create(Context context, String pushStreamUrl) {
        return new StreamConfigBuilder(context, pushStreamUrl);
    }

    /**
     * 构建 CameraStreamingSetting 配置参数
     *
     * @return CameraStreamingSetting
     */
    public CameraStreamingSetting buildCameraSetting() {
        CameraStreamingSetting cameraSetting = new CameraStreamingSetting();
        // Camera 属性
        cameraSetting.setCameraId(0)
                .setContinuousFocusModeEnabled(true)
                .setBuiltInFaceBeautyEnabled(true)
                .setResetTouchFocusDelayInMs(3000)
                .setFaceBeautySetting(new CameraStreamingSetting.FaceBeautySetting(0.8f, 0.8f, 0.8f))
                .setVideoFilter(CameraStreamingSetting.VIDEO_FILTER_TYPE.VIDEO_FILTER_BEAUTY)
                // 分辨率
                .setFocusMode("continuous-video")
                .setCameraPrvSizeLevel(CameraStreamingSetting.PREVIEW_SIZE_LEVEL.MEDIUM)
                .setCameraPrvSizeRatio(CameraStreamingSetting.PREVIEW_SIZE_RATIO.RATIO_16_9);
        return cameraSetting;
    }

    public StreamingProfile buildStreamingProfile() {
        StreamingProfile profile = new StreamingProfile();
        // setPublishUrl declares URISyntaxException; it is only printed, and the rest of the
        // profile is still configured and returned.
        try {
            profile.setPublishUrl(publishUrl);
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        // Video and audio quality are read from the network state at this call.
        profile.setVideoQuality(getVideoQuality())
                .setAudioQuality(getAudioQuality())
                .setEncodingSizeLevel(1)
                .setEncoderRCMode(StreamingProfile.EncoderRCModes.QUALITY_PRIORITY)
                // 推流配置
                .setStreamStatusConfig(new StreamingProfile.StreamStatusConfig(3))
                .setSendingBufferProfile(new StreamingProfile.SendingBufferProfile(0.2f, 0.8f, 3.0f, 20 * 1000));
        return profile;
    }

    public MicrophoneStreamingSetting buildMicrophoneSetting() {
        MicrophoneStreamingSetting microphoneSetting = new MicrophoneStreamingSetting();
        // Bluetooth SCO lets audio be captured through a Bluetooth headset.
        microphoneSetting.setBluetoothSCOEnabled(true);
        return microphoneSetting;
    }

    public WatermarkSetting buildWatermarkSetting() {
        // Returns null, so callers get no watermark setting.
        return null;
    }
    /**
     * 根据网络获取最适的视频码率
     */
    private int getVideoQuality() {
        // Wi-Fi gives 21, any other state 12, passed straight to setVideoQuality.
        return NetworkUtils.isWifiConnected(context) ? 21 : 12;
    }

    /**
     * 根据网络获取最佳的音频码率
     */
    private int getAudioQuality() {
        // Wi-Fi gives 20, otherwise 11, passed to setAudioQuality.
        return NetworkUtils.isWifiConnected(context) ? 20 : 11;
    }

    /**
     * Hardware codecs from KitKat (API 19) on, software codecs below; depends only on the running
     * SDK level.
     */
    public AVCodecType getCodecType() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? AVCodecType.HW_VIDEO_WITH_HW_AUDIO_CODEC : AVCodecType.SW_VIDEO_WITH_SW_AUDIO_CODEC;
    }
}
