/*
 * Parsed answer of the update check, which UpdateManager passes to UpdateActivity as a
 * Serializable extra. fastjson fills both the public fields and the bean properties from keys of
 * the same names.
 */
package com.jalnelix.wdupdate.lib;

import java.io.Serializable;

/**
 * Answer of the update check. updateType: 0 no update, 1 an update, 2 a forced update (the prompt
 * cannot be closed).
 */
public class UpdateResponse implements Serializable {
    /**
     * Defaults to 0 when the key is absent, so without a listener a missing updateType shows no
     * prompt.
     */
    public int updateType;
    public String apkUrl;
    public String description;
    private String title;
    private String versionName;
    /**
     * The new version's code as sent by the host; nothing in this class compares it with the
     * installed version.
     */
    private int versionCode;
    private String imgUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
