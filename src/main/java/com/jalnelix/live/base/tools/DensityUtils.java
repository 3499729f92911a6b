/*
 * Converts dp to pixels using the display density, without rounding: 10 dp at density 2.75 gives
 * 27.5.
 */
package com.jalnelix.live.base.tools;

import android.content.Context;
import android.util.TypedValue;

public class DensityUtils {

    public static float dipToPx(Context context, float dip) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip,
                context.getResources().getDisplayMetrics());
    }
}
