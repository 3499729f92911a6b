/*
 * Inflates a splash layout and shows the stored splash bitmap, or hides itself when there is none.
 * It stands in as its own click handler, forwarding to the caller's listener with a splash tag set
 * and dropping clicks within one second of the last forwarded one.
 */
package com.fenvolin.lib.splash;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fenvolin.lib.log.Logger;
import com.fenvolin.lib.log.LoggerFactory;

/**
 * 第二次展示闪屏的自定义View
 */
public class SplashImageView extends LinearLayout implements View.OnClickListener {
    private OnClickListener clickListener;
    /**
     * Starts at zero, so the first click is always forwarded.
     */
    private long lastClickTime;
    private Logger logger = LoggerFactory.getLogger("splash");

    public SplashImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.lib_splash_layout, this);
        Bitmap splashImage = SplashHelper.getSplashImage(context);
        if (splashImage != null) {
            ((ImageView) this.findViewById(R.id.lib_second_splash_picture)).setImageBitmap(splashImage);
            setVisibility(View.VISIBLE);
            logger.debug("There is a splash picture");
        } else {
            setVisibility(View.GONE);
            logger.debug("There is no splash picture");
        }
    }

    @Override
    public void setOnClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
        // The caller's listener is only stored; this view receives the clicks.
        super.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (null != clickListener) {
            long curTime = System.currentTimeMillis();
            // Only forwarded clicks update the time: forwarded at 5000 ms, a click at 5800 is
            // dropped, one at 6100 passes.
            if ((curTime - lastClickTime) > 1000) {
                lastClickTime = curTime;
                // Set before the callback so the listener can read it through getTag.
                view.setTag(SplashHelper.getSplashTag(getContext()));
                clickListener.onClick(view);
            }
        }
    }
}
