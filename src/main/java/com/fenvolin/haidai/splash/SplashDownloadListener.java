/*
 * Reports the result of a splash image download. It logs success or failure together with the
 * image URL under the "VGate" tag.
 */
package com.fenvolin.haidai.splash;

import android.util.Log;

import com.fenvolin.download.DownloadListener;
import com.jalnelix.vap.vgate.model.ScreenData;

class SplashDownloadListener implements DownloadListener {
    final SplashDataCallback callback;
    final ScreenData splashItem;

    SplashDownloadListener(SplashDataCallback callback, ScreenData splashItem) {
        this.callback = callback;
        this.splashItem = splashItem;
    }

    @Override
    public void onDownloadFinished(boolean isSucceed, String errorMsg) {
        if (isSucceed) {
            Log.e("VGate", splashItem.screenImg + " download success!");
        } else {
            Log.e("VGate", splashItem.screenImg + " download failed!");
        }
    }
}
