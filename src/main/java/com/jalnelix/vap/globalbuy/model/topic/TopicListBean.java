/*
 * Holds one topic row with description, creation time, id, image, name, operator and status, read
 * straight from fields whose names match the documented keys.
 */
package com.jalnelix.vap.globalbuy.model.topic;

import java.io.Serializable;

public class TopicListBean implements Serializable {

    /**
     * description : desc
     * gmt_create : gmt create
     * id : 主题id
     * img : 主题图片url
     * name : 主题名称
     * operator : 操作人
     * status : 0 未发布 1 已发布
     */

    public String description;
    public String gmt_create;
    public String id;
    public String img;
    public String name;
    public String operator;
    /**
     * Defaults to 0, which the doc above lists as unpublished, so a status that is never assigned
     * reads as unpublished.
     */
    public int status;

    @Override
    public String toString() {
        return "TopicListBean{" +
                "description='" + description + '\'' +
                ", gmt_create='" + gmt_create + '\'' +
                ", id='" + id + '\'' +
                ", img='" + img + '\'' +
                ", name='" + name + '\'' +
                ", operator='" + operator + '\'' +
                ", status=" + status +
                '}';
    }
}
