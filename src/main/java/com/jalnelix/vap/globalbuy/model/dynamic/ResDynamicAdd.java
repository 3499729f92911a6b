/*
 * Result of publishing a dynamic: the new id, read from dynamic_id.
 */
package com.jalnelix.vap.globalbuy.model.dynamic;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 发布动态的结果
 */
public class ResDynamicAdd implements Serializable {
    @JSONField(name = "dynamic_id")
    public String id;
}
