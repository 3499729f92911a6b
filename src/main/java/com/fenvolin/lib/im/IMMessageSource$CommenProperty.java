package com.fenvolin.lib.im;

import com.qualator.framework.annotation.Export;

import java.io.Serializable;

@Export
public abstract class IMMessageSource$CommenProperty implements Serializable {
    /**
     * Image and jump URLs shared by the product and order sources.
     */
    public String mImageUrl;
    public String mJumpUrl;
}
