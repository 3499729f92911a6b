package com.fenvolin.lib.im;

import com.qualator.framework.annotation.Export;

@Export
public class IMMessageSource$Product extends IMMessageSource$CommenProperty {

    /**
     * Price and title are kept as display strings, not numbers.
     */
    public String mProductPrice;
    public String mProductTitle;
}
