/*
 * Shows the cached splash image and opens its link when tapped. loadSplashImage asks SplashHelper
 * for a bitmap that is within its display window and hides the view if there is none. A tap
 * navigates to the stored link URL and closes the hosting SplashActivity.
 */
package com.fenvolin.haidai.splash;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.fenvolin.haidai.activity.SplashActivity;
import com.fenvolin.haidai.router.UrlNavigator;

public class WDSplashImageView extends ImageView implements View.OnClickListener {
    public WDSplashImageView(Context context) {
        super(context);
    }

    public WDSplashImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public WDSplashImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public WDSplashImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Returns true only if an image was set and the view made visible. The click listener is
     * attached either way.
     */
    public boolean loadSplashImage(Context context) {
        boolean ret = false;
        // 初始化图片
        setClickable(true);
        setOnClickListener(this);
        Bitmap bitmap = SplashHelper.getSplashBitmap(context);
        if (bitmap == null) {
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);
            setImageBitmap(bitmap);
            ret = true;
        }
        return ret;
    }
    /**
     * This starts at 0, so the first click always passes the debounce check.
     */
    private long lastClickTime;

    @Override
    public void onClick(View view) {
        long curTime = System.currentTimeMillis();
        // Clicks less than a second apart are ignored. For example, taps at 5000 ms and 5800 ms
        // open the link only once.
        if ((curTime - lastClickTime) > 1000) {
            lastClickTime = curTime;
            String url = SplashHelper.getLinkUrl(getContext());
            UrlNavigator.create(getContext()).openAppOrWebView(url);
            // The splash screen is finished only when the view is hosted directly by
            // SplashActivity.
            if (getContext() instanceof SplashActivity) {
                ((SplashActivity)getContext()).finish();
            }
        }
    }
}
