/*
 * Plain holder for one splash-screen entry as delivered in SplashData: a title, image, URL,
 * screenSecond and systemType as strings, an int themeDataId, and currentTime, startTime and
 * endTime as longs. toString labels its output Data{...} rather than ScreenData.
 */
package com.jalnelix.vap.vgate.model;

public final class ScreenData {
    public long currentTime;
    public String screenSecond;
    public String systemType;
    public String screenTitle;
    public String screenImg;
    public String screenUrl;
    public int themeDataId;
    public long startTime;
    public long endTime;

    @Override
    public String toString() {
        return "Data{" +
                "currentTime=" + currentTime +
                ", screenSecond='" + screenSecond + '\'' +
                ", systemType='" + systemType + '\'' +
                ", screenTitle='" + screenTitle + '\'' +
                ", screenImg='" + screenImg + '\'' +
                ", screenUrl='" + screenUrl + '\'' +
                ", themeDataId=" + themeDataId +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                '}';
    }
}
