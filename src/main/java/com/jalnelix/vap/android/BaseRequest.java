package com.jalnelix.vap.android;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.Map;

/**
 * 请求实体的基类；context中的项会覆盖公共上下文中的同名项
 */
public abstract class BaseRequest {
    private Map<String, String> context;

    @JSONField(serialize = false)
    public Map<String, String> getContext() {
        return context;
    }
}
