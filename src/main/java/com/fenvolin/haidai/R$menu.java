/*
 * Holds four menu-resource keys, 2131755008 to 2131755011, each one an ID that
 * MenuInflater.inflate accepts.
 */
package com.fenvolin.haidai;

public final class R$menu {
    public static final int ht_title_bar_home = 2131755008;
    public static final int ht_title_bar_productdetail = 2131755009;
    public static final int ht_title_bar_shopdetail = 2131755010;
    public static final int ht_title_bar_topicdetail = 2131755011;
}
