/*
 * One image with its caption, mapped by fastjson from the url and title keys.
 */
package com.fenvolin.haidai.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class ProductImgBean implements Serializable {
    @JSONField(name="url")
    public String imgUrl;// 图片地址
    @JSONField(name="title")
    public String imgDes;// 图片描述
}
