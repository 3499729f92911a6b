/*
 * Integer resource ids for two dimension values, one per constant.
 */
package com.qualator.httpdns;

public final class R$dimen {
    public static final int activity_horizontal_margin = 2131361815;
    public static final int activity_vertical_margin = 2131361816;
}
