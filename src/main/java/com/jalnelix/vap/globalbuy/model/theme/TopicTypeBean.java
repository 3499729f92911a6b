/*
 * Maps one topic category, binding type_id and type_name to id and name.
 */
package com.jalnelix.vap.globalbuy.model.theme;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

//分类bean
public class TopicTypeBean implements Serializable {
    /**
     * Fixed, so serialized instances stay readable after compatible changes to the fields.
     */
    private static final long serialVersionUID = 1L;
    @JSONField(name = "type_id")
    public String id;

    @JSONField(name = "type_name")
    public String name;

    @JSONField(name = "reqID")
    public String requestID;//用来dotting
}
