/*
 * Holds what a product detail view receives: the product, its shop, comments, order records and
 * several image lists that fastjson fills from the response. getProductDetailAllImages merges the
 * main product image, the detail images and the notice image into one ordered list, so productBean
 * must be set before it is called.
 */
package com.fenvolin.haidai.model;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.jalnelix.vap.globalbuy.model.live.MeipaiVideo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ProductDetailBean implements Serializable {

    public OrderRecordBean orderRecordBean;//谁购买过该商品数据列表
    public ShopBean shopBean;//店铺信息
    public int commentCount;//评论总数
    public ArrayList<CommentBean> commentBeans;//评论列表
    public ProductBean productBean;//商品信息
    public ArrayList<ProductImgBean> imgDetailUrls = null;
    public String requestID;
    public double imgHowToBuyRatio;

    public MeipaiVideo meipaiVideo;
    
    @JSONField (name = "img_detail")
    public ArrayList<String> imgDetailOnlyImgs = null;
    @JSONField (name = "img_notice")
    public String imgDetailTip = null;
    
    public String imgHowToBuy = null;

    public ArrayList<ProductBean> mProductBeans = new ArrayList<ProductBean>();
    public ArrayList<String> itemTags;
    
    public List<UrlBean> urlBeans = new ArrayList<UrlBean>();

    /**
     * Returns the field itself, not a copy, so changes the caller makes to the list show up in
     * this bean; it stays null until something assigns it.
     */
    public ArrayList<ProductImgBean> getProductDetailImages() {
        return imgDetailUrls;
    }
    
    public ArrayList<String> getProductDetailOnlyImages() {
        return imgDetailOnlyImgs;
    }
    
    public String getProductDetailTipImages() {
        return imgDetailTip;
    }

    /**
     * Order is main image, then detail images, then tip. The main image needs a non-empty URL, but
     * the tip is added whenever it is non-null, and both entries get an empty description.
     */
    public ArrayList<ProductImgBean> getProductDetailAllImages() {
        ArrayList<ProductImgBean> allImgs = new ArrayList<ProductImgBean>();
        if(!TextUtils.isEmpty(productBean.imgUrl)){
            ProductImgBean mainImg = new ProductImgBean();
            mainImg.imgUrl = productBean.imgUrl;
            mainImg.imgDes = "";
            allImgs.add(mainImg);
        }
        if(imgDetailUrls != null){
            allImgs.addAll(imgDetailUrls);
        }
        if(imgDetailTip != null){
            ProductImgBean tip = new ProductImgBean();
            tip.imgUrl = imgDetailTip;
            tip.imgDes = "";
            allImgs.add(tip);
        }
        return allImgs;
    }
}
