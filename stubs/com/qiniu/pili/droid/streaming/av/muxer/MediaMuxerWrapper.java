// Stand-in for the Qiniu streaming SDK (PLDroidMediaStreaming core, served by no registry): the muxer that joins
// the encoded tracks into the RTMP stream. Here it keeps the profile, the track switches and the
// frame statistics; nothing is sent.
package com.qiniu.pili.droid.streaming.av.muxer;

import com.qiniu.pili.droid.streaming.av.EncodingProfile;
import com.qiniu.pili.droid.streaming.av.common.PLAVFrame;
import com.qiniu.pili.droid.streaming.av.video.VideoEncoderCore;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class MediaMuxerWrapper {
    public interface FrameConsumer {
        void pushFrame(PLAVFrame frame, int flag);
    }

    public static class Stats {
        public int droppedVideoFrames;
        public int droppedFrames;
    }

    private final EncodingProfile profile;
    private final Stats stats = new Stats();
    private final Map<String, Boolean> trackEnabled = new HashMap<>();
    private final Set<Integer> stoppedTracks = new HashSet<>();
    private VideoEncoderCore videoEncoder;

    public MediaMuxerWrapper(EncodingProfile profile) {
        this.profile = profile;
    }

    public EncodingProfile getEncodingConfig() {
        return profile;
    }

    public EncodingProfile getEncodingProfile() {
        return profile;
    }

    public Stats getStats() {
        return stats;
    }

    public synchronized void setVideoEncoder(VideoEncoderCore encoder) {
        this.videoEncoder = encoder;
    }

    public synchronized void setTrackEnabled(String mime, boolean enabled) {
        trackEnabled.put(mime, enabled);
    }

    public synchronized void stopTrack(int trackIndex) {
        stoppedTracks.add(trackIndex);
    }
}
