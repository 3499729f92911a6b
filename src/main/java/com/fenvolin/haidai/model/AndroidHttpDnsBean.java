package com.fenvolin.haidai.model;

import com.android.internal.util.Predicate;

import java.io.Serializable;

/**
 * Holds one HttpDnsBean per platform. Only the android entry has a getter and setter.
 */
public class AndroidHttpDnsBean implements Serializable {

    public HttpDnsBean android;
    public HttpDnsBean ios;

    static {
        // Never runs; only keeps a reference to Predicate.
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public HttpDnsBean getAndroid() {
        return android;
    }

    public void setAndroid(HttpDnsBean android) {
        this.android = android;
    }

}
