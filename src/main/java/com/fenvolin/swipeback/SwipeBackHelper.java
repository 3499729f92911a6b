/*
 * Adds swipe-back support to an activity. attach rejects null, clears the decor view's background
 * resource and gives the window a fully transparent color background, then creates a
 * SwipeBackLayout for that activity. getSwipeBackLayout returns that layout and builds a new one
 * only if the field is null.
 */
package com.fenvolin.swipeback;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;

public class SwipeBackHelper {
    private Activity activity;
    private SwipeBackLayout swipeBackLayout;

    private SwipeBackHelper(Activity activity){
        if(activity == null){
            throw new IllegalArgumentException("activity can not be null!");
        }
        this.activity = activity;
        this.activity.getWindow().getDecorView().setBackgroundResource(0);
        this.activity.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        this.swipeBackLayout = new SwipeBackLayout(this.activity);
    }

    public static SwipeBackHelper attach(Activity activity){
        return new SwipeBackHelper(activity);
    }

    public SwipeBackLayout getSwipeBackLayout(){
        if(swipeBackLayout == null){
            swipeBackLayout = new SwipeBackLayout(activity);
        }
        return swipeBackLayout;
    }
}
