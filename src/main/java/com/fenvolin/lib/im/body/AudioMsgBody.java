package com.fenvolin.lib.im.body;

import android.net.Uri;
import android.text.TextUtils;

import com.fenvolin.lib.im.wire.msg.EConstMsgMediaTypes;

import java.io.File;
import java.util.Map;

/**
 * Message body for a voice message. Like ImageMsgBody it keeps its paths in the detail attributes:
 * the recorded file (localAudioPath), the uploaded file's URL (remoteAudioPath, which is what is
 * sent), the length in seconds, and whether it was listened to.
 */
public class AudioMsgBody extends AbsMsgBody {

    /** The file that plays, once it is on this device (set by the player). */
    public File audioFile;

    public AudioMsgBody() {
    }

    /**
     * A received voice message: its content is the uploaded file's URL.
     */
    public AudioMsgBody(String content, Map<String, Object> attributes, Map<String, Object> extraAttributes) {
        super(content, attributes, extraAttributes);
        if (!TextUtils.isEmpty(content)) {
            setRemoteAudioPath(content);
        }
    }

    public void setLocalAudioPath(String path) {
        addAttributeToDetail("localAudioPath", path);
    }

    public String getLocalAudioPath() {
        return getStrAttributeFromDetail("localAudioPath");
    }

    public void setRemoteAudioPath(String url) {
        addAttributeToDetail("remoteAudioPath", url);
    }

    public String getRemoteAudioPath() {
        return getStrAttributeFromDetail("remoteAudioPath");
    }

    /**
     * The recorded file while it is still on this device, else the uploaded one.
     */
    public Uri getAudioPlayPath() {
        String local = getLocalAudioPath();
        return !TextUtils.isEmpty(local) && new File(local).exists() ? Uri.fromFile(new File(local))
                : Uri.parse(getRemoteAudioPath() == null ? "" : getRemoteAudioPath());
    }

    public void setAudioTimeLength(int seconds) {
        addAttributeToDetail("audioTimeLength", seconds);
    }

    public int getAudioTimeLength() {
        return getIntAttributeFromDetail("audioTimeLength", 0);
    }

    public void setAudioNoSupportTip(String tip) {
        addAttributeToDetail("noSupportTip", tip);
    }

    public void setReaded(boolean readed) {
        addAttributeToDetail("readed", readed);
    }

    public boolean isReaded() {
        return getBooleanAttributeFromDetail("readed", false);
    }

    public void setAutoPlay(boolean autoPlay) {
        addAttributeToDetail("autoPlay", autoPlay);
    }

    public boolean isAutoPlay() {
        return getBooleanAttributeFromDetail("autoPlay", false);
    }

    @Override
    public String getSendMsgBodyData() {
        return getRemoteAudioPath();
    }

    @Override
    public String getSummary() {
        return "[语音]";
    }

    @Override
    public int getMediaType() {
        return EConstMsgMediaTypes.MSG_MEDIA_TYPE_AUDIO.getValue();
    }

    @Override
    public int getShowType() {
        return 3;
    }
}
