// Stand-in for the Qiniu streaming SDK (PLDroidMediaStreaming core, served by no registry): the publish profile
// (publish URL, qualities, buffer settings). It only keeps what callers set.
package com.qiniu.pili.droid.streaming;

import java.net.URI;
import java.net.URISyntaxException;

/**
 * Keeps the publish settings through chained setters that each return this object; the stub's
 * MediaStreamingManager reads only the publish URL, and its startStreaming reports IOERROR unless
 * that URL's scheme is rtmp and it has a host, so qualities, rate-control mode, status interval
 * and sending-buffer profile have no effect here.
 */
public class StreamingProfile {
    public enum EncoderRCModes {QUALITY_PRIORITY}

    public static class StreamStatusConfig {
        final int intervalInSeconds;

        public StreamStatusConfig(int intervalInSeconds) {
            this.intervalInSeconds = intervalInSeconds;
        }
    }

    public static class SendingBufferProfile {
        final float lowThreshold;
        final float highThreshold;
        final float durationLimit;
        final long lowThresholdTimeout;

        public SendingBufferProfile(float low, float high, float durationLimit, long lowThresholdTimeout) {
            this.lowThreshold = low;
            this.highThreshold = high;
            this.durationLimit = durationLimit;
            this.lowThresholdTimeout = lowThresholdTimeout;
        }
    }

    /**
     * A stream of the Qiniu service: host, hub and title make the publish path; the key signs it.
     */
    public static class Stream {
        final String publishSecurity;
        final String publishHost;
        final String hub;
        final String title;
        final String publishKey;

        public Stream(String publishSecurity, String publishHost, String hub, String title, String publishKey) {
            this.publishSecurity = publishSecurity;
            this.publishHost = publishHost;
            this.hub = hub;
            this.title = title;
            this.publishKey = publishKey;
        }

        public String getPublishSecurity() {
            return publishSecurity;
        }

        public String getPublishHost() {
            return publishHost;
        }

        public String getHub() {
            return hub;
        }

        public String getTitle() {
            return title;
        }

        public String getPublishKey() {
            return publishKey;
        }
    }

    private URI publishUrl;
    private int videoQuality;
    private int audioQuality;
    private int encodingSizeLevel;
    private EncoderRCModes encoderRCMode;
    private StreamStatusConfig streamStatusConfig;
    private SendingBufferProfile sendingBufferProfile;

    /**
     * A malformed string makes new URI throw URISyntaxException before the field is set, so the
     * previous URL stays; a well-formed URL that is not rtmp is accepted here and fails only when
     * startStreaming runs.
     */
    public StreamingProfile setPublishUrl(String url) throws URISyntaxException {
        this.publishUrl = new URI(url);
        return this;
    }

    URI getPublishUrl() {
        return publishUrl;
    }

    public StreamingProfile setVideoQuality(int quality) {
        this.videoQuality = quality;
        return this;
    }

    public StreamingProfile setAudioQuality(int quality) {
        this.audioQuality = quality;
        return this;
    }

    public StreamingProfile setEncodingSizeLevel(int level) {
        this.encodingSizeLevel = level;
        return this;
    }

    public StreamingProfile setEncoderRCMode(EncoderRCModes mode) {
        this.encoderRCMode = mode;
        return this;
    }

    public StreamingProfile setStreamStatusConfig(StreamStatusConfig config) {
        this.streamStatusConfig = config;
        return this;
    }

    public StreamingProfile setSendingBufferProfile(SendingBufferProfile profile) {
        this.sendingBufferProfile = profile;
        return this;
    }
}
