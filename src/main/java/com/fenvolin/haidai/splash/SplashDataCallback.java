/*
 * Receives the splash-screen data from VGateLoader. It caches the first entry's fields in
 * SplashPrefs and keeps the local splash image file in step with that entry. SplashHelper later
 * reads the same prefs and file to decide what to show.
 */
package com.fenvolin.haidai.splash;

import android.content.Context;
import android.text.TextUtils;

import com.fenvolin.download.DownloadManager;
import com.jalnelix.vap.android.Status;
import com.jalnelix.vap.vgate.Callback;
import com.jalnelix.vap.vgate.model.ScreenData;

import java.io.File;
import java.util.List;

final class SplashDataCallback implements Callback<List<ScreenData>> {
    final Context context;

    SplashDataCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onSuccess(List<ScreenData> dataList) {
        // An empty list means there is no current splash, so the cached image is deleted.
        // getSplashBitmap then finds no file and shows nothing.
        if (dataList.size() == 0) {
            File file = SplashHelper.getSplashFile(context);
            if (file.exists() && file.isFile()) {
                file.delete();
            }
        } else {
            // The previous URL is read before it is overwritten, so a changed image can be
            // detected below.
            String oldImgUrl = SplashPrefs.getString(context, "splash_img_url");
            // Only the first entry is used; any further entries are ignored.
            ScreenData data = dataList.get(0);
            SplashPrefs.putString(context, "splash_img_url", data.screenImg);
            SplashPrefs.putString(context, "splash_link_url", data.screenUrl);
            SplashPrefs.putString(context, "splash_duration_time", data.screenSecond);
            SplashPrefs.putString(context, "splash_title", data.screenTitle);
            SplashPrefs.putLong(context, "splash_start_time", data.startTime);
            SplashPrefs.putLong(context, "splash_end_time", data.endTime);
            SplashPrefs.putInt(context, "splash_theme_data_id", data.themeDataId);

            File file = SplashHelper.getSplashFile(context);
            final String imgUrl = data.screenImg;
            if (!TextUtils.isEmpty(imgUrl)) {
                // The image is downloaded again if the file is missing or the URL changed. For
                // example, an old "a.png" and a new "b.png" trigger a download, while the same URL
                // with an existing file skips it.
                if (!file.exists() || !TextUtils.equals(imgUrl, oldImgUrl)) {
                    DownloadManager.getInstance().download(imgUrl, file.getPath(), new SplashDownloadListener(this, data));
                }
            } else if (file.exists() && file.isFile()) {
                file.delete();
            }
        }
    }

    /**
     * On failure the prefs and the file keep their last values, so the previous splash still
     * applies.
     */
    @Override
    public void onFailure(Status status) {

    }
}
