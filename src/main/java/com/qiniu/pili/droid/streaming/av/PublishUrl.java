/*
 * Supplies the publish URL, either the fixed string given at construction or one rebuilt from a
 * stream on every getUrl call.
 */
package com.qiniu.pili.droid.streaming.av;

import com.qiniu.pili.droid.streaming.StreamingProfile;
import com.qiniu.pili.droid.streaming.common.CommonUtils;

public class PublishUrl {
    private static final String overrideUrl  = null;

    private String url;
    private StreamingProfile.Stream stream;

    private PublishUrl () {}

    public PublishUrl(StreamingProfile.Stream stream, String url) {
        // When a stream is given, the url argument is dropped, because getUrl builds the URL from
        // the stream.
        if (stream == null) {
            this.url = url;
        }
        this.stream = stream;
    }

    public String getUrl() {
        if (stream != null) {
            url = buildUrl(stream);
        }
        // a fixed override url, when set, replaces the built one
        if (overrideUrl != null) {
            url = overrideUrl;
        }
        return url;
    }

    private String buildUrl(StreamingProfile.Stream stream) {
        String rtmpUrl = "";
        // Only "static" picks the static form; "dynamic", any other value or null all build the
        // dynamic RTMP URL, and calling equals on the literal keeps a null security value from
        // throwing.
        if ("dynamic".equals(stream.getPublishSecurity())) {
            rtmpUrl = CommonUtils.buildDynamicUrl(stream, "rtmp");
        } else if ("static".equals(stream.getPublishSecurity())) {
            rtmpUrl = CommonUtils.buildStaticUrl(stream, "rtmp");
        } else {
            rtmpUrl =  CommonUtils.buildDynamicUrl(stream, "rtmp");
        }
        return rtmpUrl;
    }
}
