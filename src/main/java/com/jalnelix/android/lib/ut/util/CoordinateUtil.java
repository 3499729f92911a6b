/*
 * Shifts a longitude/latitude pair by a nonlinear offset and returns it as {lon, lat}; points
 * outside a fixed bounding box come back unchanged. The two private helpers compute raw offsets
 * from polynomial and sine terms of the point's distance from 105, 35. transform then rescales
 * those offsets to degrees using the latitude's sine and cosine.
 */
package com.jalnelix.android.lib.ut.util;

public class CoordinateUtil {


    public static double[] transform(double wgLon, double wgLat) {
        double[] gps = new double[2];
        boolean outOfChina = CoordinateUtil.outOfChina(wgLon, wgLat);
        // Example: (0.0, 0.0) fails the lng < 72.004 test, so the result is {0.0, 0.0} with no
        // offset applied.
        if (outOfChina) {
            gps[0] = wgLon;
            gps[1] = wgLat;
            return gps;
        }
        double dLat = transformLat(wgLon - 105.0, wgLat - 35.0);
        double dLon = transformLng(wgLon - 105.0, wgLat - 35.0);
        // Latitude in radians; its sine and cosine make the scaling of both offsets depend on how
        // far north the point is.
        double radLat = wgLat / 180.0 * Math.PI;
        double magic = Math.sin(radLat);
        magic = 1 - 0.00669342162296594323 * magic * magic;
        double sqrtMagic = Math.sqrt(magic);
        dLat = (dLat * 180.0) / ((6378245.0 * (1 - 0.00669342162296594323)) / (magic * sqrtMagic) * Math.PI);
        dLon = (dLon * 180.0) / (6378245.0 / sqrtMagic * Math.cos(radLat) * Math.PI);
        gps[0] = wgLon + dLon;
        gps[1] = wgLat + dLat;
        return gps;
    }


    /**
     * Takes boxed Doubles, so the primitive arguments are autoboxed on each call.
     */
    private static boolean outOfChina(Double lng, Double lat) {
        return lng < 72.004 || lng > 137.8347 || lat < 0.8293
            || lat > 55.8271;
    }


    private static double transformLat(double lng, double lat) {
        double result = -100.0 + 2.0 * lng + 3.0 * lat + 0.2 * lat * lat + 0.1
            * lng * lat + 0.2 * Math.sqrt(Math.abs(lng));
        result += (20.0 * Math.sin(6.0 * lng * Math.PI) + 20.0 * Math
            .sin(2.0 * lng * Math.PI)) * 2.0 / 3.0;
        result += (20.0 * Math.sin(lat * Math.PI) + 40.0 * Math.sin(lat / 3.0 * Math.PI)) * 2.0 / 3.0;
        result += (160.0 * Math.sin(lat / 12.0 * Math.PI) + 320 * Math.sin(lat
            * Math.PI / 30.0)) * 2.0 / 3.0;
        return result;
    }


    private static double transformLng(double lng, double lat) {
        double result = 300.0 + lng + 2.0 * lat + 0.1 * lng * lng + 0.1 * lng
            * lat + 0.1 * Math.sqrt(Math.abs(lng));
        result += (20.0 * Math.sin(6.0 * lng * Math.PI) + 20.0 * Math
            .sin(2.0 * lng * Math.PI)) * 2.0 / 3.0;
        result += (20.0 * Math.sin(lng * Math.PI) + 40.0 * Math.sin(lng / 3.0 * Math.PI)) * 2.0 / 3.0;
        result += (150.0 * Math.sin(lng / 12.0 * Math.PI) + 300.0 * Math.sin(lng
            / 30.0 * Math.PI)) * 2.0 / 3.0;
        return result;
    }
}
