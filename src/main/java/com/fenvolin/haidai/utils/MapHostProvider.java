package com.fenvolin.haidai.utils;

import android.util.Log;

import com.tencent.mapsdk.tile.MapConstants;

import java.util.Locale;

/**
 * map服务提供者
 * 
 */
public class MapHostProvider {

    public static String mapHost = null;
    private static MapHostProvider instance;

    public static MapHostProvider getInstance() {
        if (instance == null)
            instance = new MapHostProvider();
        return instance;
    }

    private MapHostProvider() {
    }
    /**
     * The map tile host of this machine (the tencent map's tile host, which draws /tile/z/x/y.png),
     * whatever the country. The result is also stored in the static mapHost.
     */
    public String resolveHost() {    
          
        Log.e("local",Locale.getDefault().getISO3Country() );
        mapHost = MapConstants.TILE_HOST;
        return mapHost;
    }
}
