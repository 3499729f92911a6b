/*
 * Provides the splash-screen helpers. requestSplash starts the fetch, and SplashDataCallback
 * stores the results in SplashPrefs and the splash file. The readers here turn those stored values
 * into a link, a duration, a display time window and a decoded bitmap.
 */
package com.fenvolin.haidai.splash;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;

import com.jalnelix.vap.vgate.VGateLoader;

import java.io.File;

public class SplashHelper {
	/**
	 * 更新属性
	 */
	public static void requestSplash(Context context) {
        VGateLoader.loadScreens(new SplashDataCallback(context), context);
	}

	private static File getSplashDir(Context context) {
		return new File(context.getFilesDir().getPath());
	}

    public static File getSplashFile(Context context) {
        // A single fixed file name is used, so every download overwrites the same file, and
        // deleting it removes the splash.
        return new File(getSplashDir(context), "splash.png");
    }

	public static String getLinkUrl(Context context) {
        return SplashPrefs.getString(context, "splash_link_url");
	}

    /**
     * 闪屏停留的时间
     */
	public static int getDurationMillis(Context context) {
        int duration = 0;
        String secondsText = SplashPrefs.getString(context, "splash_duration_time");
        if (!TextUtils.isEmpty(secondsText)) {
            // A value that is not a number throws NumberFormatException here.
            int seconds = Integer.valueOf(secondsText);
            // For example, "3" gives 3000 ms, while a negative value leaves the duration at 0.
            if (seconds >= 0) {
                duration = seconds * 1000;
            }
        }
		return duration;
	}

    /**
     * 闪屏显示的开始时间
     */
    public static long getStartTime(Context context) {
        long t = SplashPrefs.getLong(context, "splash_start_time");
        // If the start time is missing (getLong returns -1) or is 0, it becomes Long.MAX_VALUE.
        // The check start > now in getSplashBitmap then always rejects it.
        if (t <= 0) {
            t = Long.MAX_VALUE;
        }
        return t;
    }

    /**
     * 闪屏显示的结束时间
     */
    public static long getEndTime(Context context) {
        long t = SplashPrefs.getLong(context, "splash_end_time");
        // If the end time is missing or not positive, it becomes 0. The check end < now then hides
        // the splash.
        if (t <= 0) {
            t = 0;
        }
        return t;
    }

	/** 以RGB_565解码图片 */
    private static Bitmap decodeBitmap(File file) {
	    BitmapFactory.Options opt = new BitmapFactory.Options();
		// RGB_565 uses 2 bytes per pixel instead of 4 and has no alpha, which halves the memory
		// used for a full-screen image.
		opt.inPreferredConfig = Bitmap.Config.RGB_565;
		return BitmapFactory.decodeFile(file.getAbsolutePath(), opt);
	}

	/**
	 * 加载闪屏的图片
	 * @param context 上下文引用
	 * @return 图片bitmap
	 */
	public static Bitmap getSplashBitmap(Context context) {
        Bitmap bitmap = null;

        long start = getStartTime(context);
        long end = getEndTime(context);
        long now = System.currentTimeMillis();
        // The bitmap is shown only when start <= now <= end. Outside that window null is returned,
        // even if the file exists.
        if (start > now || end < now) {
            return null;
        }

        File file = getSplashFile(context);
        if (file.exists()) {
            bitmap = decodeBitmap(file);
            // A corrupt or partly written file decodes to null, and the caller treats that the
            // same as having no splash.
            if (bitmap == null) {
                Log.e("VGate", "decode Bitmap failed!");
            }
        }
		return bitmap;
	}
}
