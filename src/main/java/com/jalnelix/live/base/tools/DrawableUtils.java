/*
 * Builds a solid-color rectangle drawable whose 4 dp corner radius is converted to pixels for the
 * context's screen density.
 */
package com.jalnelix.live.base.tools;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;

public class DrawableUtils {

    public static GradientDrawable createRoundedBackground(Context context, int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(DensityUtils.dipToPx(context, 4.0f));
        return drawable;
    }

}
