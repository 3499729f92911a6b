/*
 * Serializable comment with its author, the user it answers, and a list of links that fastjson
 * reads from comment_resolve_url.
 */
package com.fenvolin.haidai.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DynamicCommentBean implements Serializable {

    public String comment_id;	//评论ID
    public String comment_content;	//评论内容
    public String create_time;	//评论时间
    public String user_id;	//用户ID
    public String user_name;	//用户名
    public String reply_user_id;	//回复用户ID
    public String reply_user_name; //回复用户名
    /**
     * Starts as an empty list, so a comment whose JSON lacks the key still iterates and prints as
     * [].
     */
    @JSONField(name = "comment_resolve_url")
    public List<UrlBean> urlBeans = new ArrayList<>(); //评论链接

    @Override
    public String toString() {
        // The link list prints through each UrlBean's own toString.
        return "DynamicCommentBean{" +
                "comment_id='" + comment_id + '\'' +
                ", comment_content='" + comment_content + '\'' +
                ", create_time='" + create_time + '\'' +
                ", user_id='" + user_id + '\'' +
                ", user_name='" + user_name + '\'' +
                ", reply_user_id='" + reply_user_id + '\'' +
                ", reply_user_name='" + reply_user_name + '\'' +
                ", urlBeans=" + urlBeans +
                '}';
    }
}
