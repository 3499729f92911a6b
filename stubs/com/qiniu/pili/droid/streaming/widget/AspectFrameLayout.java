// Stand-in for the Qiniu streaming SDK (PLDroidMediaStreaming core, served by no registry): the preview container.
package com.qiniu.pili.droid.streaming.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AspectFrameLayout extends FrameLayout {
    public enum SHOW_MODE {FULL}

    private SHOW_MODE showMode;

    public AspectFrameLayout(Context context) {
        super(context);
    }

    public AspectFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setShowMode(SHOW_MODE mode) {
        this.showMode = mode;
        requestLayout();
    }
}
