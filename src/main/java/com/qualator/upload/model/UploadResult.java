package com.qualator.upload.model;

/**
 * What an upload gives back: the stored file's URL without its scheme ("//host/path"), and the
 * same URL with the scheme that the uploader uses.
 */
public class UploadResult {
    private String url;
    private String schemeUrl;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSchemeUrl() {
        return schemeUrl;
    }

    public void setSchemeUrl(String schemeUrl) {
        this.schemeUrl = schemeUrl;
    }
}
