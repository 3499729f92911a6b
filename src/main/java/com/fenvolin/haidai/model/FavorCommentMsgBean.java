/*
 * Serializable message record whose field names already match snake_case keys, naming the acting
 * user, a replied-to user and a dynamic with its image.
 */
package com.fenvolin.haidai.model;

import java.io.Serializable;

public class FavorCommentMsgBean implements Serializable {

    public String id;
    public String news_type;
    public String seller_id;
    public String relation_id;
    public String user_id;
    public String user_name;
    public String user_header;
    public String comment_content;
    public String reply_user_id;
    public String reply_user_name;
    public String dynamic_id;
    public String dynamic_img;
    public String create_time;
}
