/*
 * Holds a list of templates, each with display settings and a list of content entries, and can
 * print the whole tree for logging. Fields are public and named with underscores, with no mapping
 * annotations, so any JSON keys bound to them follow the field names exactly. The outer class and
 * both nested classes implement Serializable, so the whole object graph can be written with Java
 * serialization.
 */
package com.jalnelix.vap.globalbuy.model.shop;

import java.io.Serializable;
import java.util.List;

public class ShopTemplateData implements Serializable {

    /**
     * Null until assigned, and toString then prints template_infos=null.
     */
    public List<Template> template_infos;

    @Override
    public String toString() {
        return "ShopTemplateData{" +
                "template_infos=" + template_infos +
                '}';
    }

    public static class Template implements Serializable {

        public double aspect_ratio;//纵横比
        public int type;// 那个模板
        public int section_id;// 简单显示对应关系 上下比，******
        public int show_time_name;// 显示时间还是显示模板名称
        public int show_cart_btn;// 是否显示购物车
        public int show;// 是否显示
        /**
         * Each Content prints through its own toString, so the list appears as [Content{...}, ...]
         * inside the template's text.
         */
        public List<Content> content;
        public String reqID;// dotting 用

        @Override
        public String toString() {
            return "Template{" +
                    "aspect_ratio=" + aspect_ratio +
                    ", type=" + type +
                    ", section_id=" + section_id +
                    ", show_time_name=" + show_time_name +
                    ", show_cart_btn=" + show_cart_btn +
                    ", show=" + show +
                    ", content=" + content +
                    ", reqID='" + reqID + '\'' +
                    '}';
        }
    }

    public static class Content implements Serializable {
        public int cate_type;// id类型 是漫店，还是商品
        public String imgpath;// 图片地址
        public String url;//是漫店，还是活动
        public int linktype;
        public String id;
        public String linkname;// 时间或title
        public String shop_id;// 店主id
        public String title;

        @Override
        public String toString() {
            return "Content{" +
                    "cate_type=" + cate_type +
                    ", imgpath='" + imgpath + '\'' +
                    ", url='" + url + '\'' +
                    ", linktype=" + linktype +
                    ", id='" + id + '\'' +
                    ", linkname='" + linkname + '\'' +
                    ", shop_id='" + shop_id + '\'' +
                    ", title='" + title + '\'' +
                    '}';
        }
    }
}
