// Stand-in for the Qiniu streaming SDK (PLDroidMediaStreaming core, served by no registry): its device quirks and
// publish URL helpers. No device here needs a quirk.
package com.qiniu.pili.droid.streaming.common;

import com.qiniu.pili.droid.streaming.StreamingProfile;

public final class CommonUtils {
    public static boolean isFrameDropEnabled() {
        return false;
    }

    public static boolean needsWidthAlignment() {
        return false;
    }

    /** Rounds the width up to a multiple of 16. */
    public static int alignWidth(int width, int height) {
        return (width + 15) & ~15;
    }

    /** scheme://host/hub/title?key=publishKey */
    public static String buildStaticUrl(StreamingProfile.Stream stream, String scheme) {
        return scheme + "://" + stream.getPublishHost() + "/" + stream.getHub() + "/" + stream.getTitle()
                + "?key=" + stream.getPublishKey();
    }

    /** scheme://host/hub/title?nonce=seconds&token=publishKey, the nonce making each URL new. */
    public static String buildDynamicUrl(StreamingProfile.Stream stream, String scheme) {
        return scheme + "://" + stream.getPublishHost() + "/" + stream.getHub() + "/" + stream.getTitle()
                + "?nonce=" + (System.currentTimeMillis() / 1000) + "&token=" + stream.getPublishKey();
    }
}
