/*
 * Holds the parameters of a search: a name, func_type mapped to funcType, an integer cate, and
 * location and sort strings. ReSearchItem embeds one of these as input_param.
 */
package com.jalnelix.vap.globalbuy.model.search;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class InputParamsBean implements Serializable {
    public String name;
    @JSONField(name = "func_type")
    public int funcType;
    public int cate;
    public String location;
    public String sort;

    @Override
    public String toString() {
        return "InputParamsBean{" +
                "name='" + name + '\'' +
                ", funcType=" + funcType +
                ", cate=" + cate +
                ", location='" + location + '\'' +
                ", sort='" + sort + '\'' +
                '}';
    }
}
