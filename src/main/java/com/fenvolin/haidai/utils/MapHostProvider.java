package com.fenvolin.haidai.utils;

import android.util.Log;

import com.android.internal.util.Predicate;

import java.util.Locale;

/**
 * map服务提供者
 * 
 */
public class MapHostProvider {

    public static String mapHost = null;
    private static MapHostProvider instance;

    static {
        // Never runs; only keeps a reference to Predicate.
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public static MapHostProvider getInstance() {
        if (instance == null)
            instance = new MapHostProvider();
        return instance;
    }

    private MapHostProvider() {
    }
    /**
     * Country "CHN" gives ditu.google.cn; any other country, or none, gives maps.googleapis.com.
     * The result is also stored in the static mapHost.
     */
    public String resolveHost() {    
          
        Log.e("local",Locale.getDefault().getISO3Country() );
        String countryCode = Locale.getDefault().getISO3Country();
        if(countryCode!=null&&countryCode.equals("CHN")){
            mapHost = "http://ditu.google.cn";             
        }else{
            mapHost = "http://maps.googleapis.com";
        }
        return mapHost;
    }
}
