// Stand-in for the Qiniu streaming SDK (PLDroidMediaStreaming core, served by no registry): the encoder's
// output settings (size, frame rate, key-frame interval, bit rate).
package com.qiniu.pili.droid.streaming.av;

public class EncodingProfile {
    public static class VideoSize {
        private final int width;
        private final int height;

        public VideoSize(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }

    private final VideoSize videoSize;
    private final int fps;
    private final int keyFrameInterval;
    private final int bitrate;

    public EncodingProfile(VideoSize videoSize, int fps, int keyFrameInterval, int bitrate) {
        this.videoSize = videoSize;
        this.fps = fps;
        this.keyFrameInterval = keyFrameInterval;
        this.bitrate = bitrate;
    }

    public VideoSize getVideoSize() {
        return videoSize;
    }

    public int getFps() {
        return fps;
    }

    public int getKeyFrameInterval() {
        return keyFrameInterval;
    }

    public int getBitrate() {
        return bitrate;
    }
}
