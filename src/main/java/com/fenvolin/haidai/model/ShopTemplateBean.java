/*
 * A shop page layout block: its type, aspect ratio and the content items laid out inside it.
 */
package com.fenvolin.haidai.model;

import java.io.Serializable;
import java.util.List;

public class ShopTemplateBean implements Serializable {
    public String                       type;
    public double                       aspectRatio;
    public List<ShopTemplateContentBean> contents;
    public String                       reqID;
}
