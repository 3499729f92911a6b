/*
 * Wraps the server time from a response, mapping the JSON key serv_time onto servTime and keeping
 * it as an unparsed string.
 */
package com.jalnelix.vap.globalbuy.model.system;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class ReSystemServTime implements Serializable {

    @JSONField(name = "serv_time")
    public String servTime;

    @Override
    public String toString() {
        return "ReSystemServTime{" +
                "servTime='" + servTime + '\'' +
                '}';
    }
}
