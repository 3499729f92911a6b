/*
 * Volume meter loop: while recording, with both tip and recorder present, each message re-posts
 * message 0 after 300 ms through recordHandler and shows the recorder's volume; otherwise the loop
 * ends.
 */
package com.fenvolin.lib.im.ui;

import android.os.Handler;
import android.os.Message;

import com.qualator.framework.annotation.Export;

@Export
class VolumeUpdateHandler extends Handler
{
    final ChatFragment fragment;

    VolumeUpdateHandler(ChatFragment fragment){
        super();
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if (fragment.isRecording && fragment.recordTipView != null && fragment.audioRecorder != null) {
            fragment.recordHandler.sendEmptyMessageDelayed(0, 300);
            fragment.recordTipView.updateVolume(fragment.audioRecorder.getVolume());
        }
    }
}
