/*
 * Serializable holder of two HttpDnsBean values, one named android and one ios; only android has a
 * getter and setter.
 */
package com.fenvolin.haidai.model;

import java.io.Serializable;

public class AndroidHttpDnsBean implements Serializable {

    public HttpDnsBean android;
    public HttpDnsBean ios;

    public HttpDnsBean getAndroid() {
        return android;
    }

    public void setAndroid(HttpDnsBean android) {
        this.android = android;
    }

}
