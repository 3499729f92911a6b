package com.jalnelix.live.push.activity;

import com.qiniu.pili.droid.streaming.StreamingState;
import com.qiniu.pili.droid.streaming.StreamingStateChangedListener;
import com.jalnelix.live.push.func.share.LiveLogger;

/**
 * Reacts to streaming state changes by logging each state and updating activity flags that are
 * read elsewhere.
 */
class PushStreamStateListener implements StreamingStateChangedListener {
  final PushStreamActivity activity;

  PushStreamStateListener(PushStreamActivity activity) {
    this.activity = activity;
  }

  @Override public void onStateChanged(StreamingState state, Object extra) {
    switch (state) {
      case PREPARING:
        LiveLogger.log("PushStream-> preparing");
        break;
      case READY:
        LiveLogger.log("PushStream-> Ready");
        // streamReady marks READY for StartPushClickListener. If liveStarted is already set, the
        // live session is started again here without a new click.
        activity.streamReady = true;
        if (activity.liveStarted) {
          activity.startLive();
        }
        break;
      case CONNECTING:
        LiveLogger.log("PushStream-> connecting");
        // ioError is cleared on CONNECTING and set on IOERROR, so it shows whether the last
        // connection attempt failed.
        activity.ioError = false;
        break;
      case STREAMING:
        // The toast goes through runOnUiThread instead of being shown directly from this callback.
        activity.runOnUiThread(new StartLiveToastRunnable(this));
        LiveLogger.log("PushStream-> pushing");
        break;
      case SHUTDOWN:
        LiveLogger.log("PushStream-> finished");
        // Only logs: the end notices of exitCountdown stay scheduled until onDestroy cancels them.
        break;
      case IOERROR:
        activity.ioError = true;
        LiveLogger.log("PushStream-> network connect error");
        break;
      case OPEN_CAMERA_FAIL:
        // The runnable shows a toast and then finishes the activity.
        activity.runOnUiThread(new CameraFailToastRunnable(this));
        LiveLogger.log("PushStream-> open camera failed");
        break;
      case DISCONNECTED:
        LiveLogger.log("PushStream-> disconnected");
        break;
      default:
        break;
    }
  }
}
