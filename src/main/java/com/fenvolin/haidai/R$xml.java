/*
 * Holds one XML-resource key, 2131099648, which is read by ID through Resources.getXml.
 */
package com.fenvolin.haidai;

public final class R$xml {
    /**
     * 调试页面信息
     */
    public static final int ht_debug_preferences = 2131099648;
}
