/*
 * Serializable comment record that fastjson fills from snake_case keys, such as buyer_name into
 * name and score into numFav; id binds by its own name.
 */
package com.fenvolin.haidai.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class CommentBean implements Serializable {
    public String id;
    @JSONField(name = "buyer_name")
    public String name;
    @JSONField(name = "comment")
    public String des;
    @JSONField(name = "score")
    public int numFav;
    @JSONField(name = "add_time")
    public String time;
    @JSONField(name = "comment_reply")
    public String sellerReply;
}
