/*
 * Holds one video's links, preview image and title, mapped from JSON by fastjson.
 */
package com.jalnelix.vap.globalbuy.model.live;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class MeipaiVideo implements Serializable {
    public String url;
    /**
     * Read from the JSON key "img", not "thumbnail".
     */
    @JSONField(name = "img")
    public String thumbnail;
    @JSONField(name = "init_url")
    public String initUrl;
    public String title;
}
